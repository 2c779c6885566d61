/*
 * Checks the bill-number, check-digit, site-type and date helpers against base data downloaded
 * from the StandIn server. The server starts once for the whole class. Before every test the
 * base-data download runs again and must succeed, so each test reads freshly downloaded tables.
 */
package com.selderix.yunda_express;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that the scan jobs rest on, with the sites and bill rules downloaded as the app does. */
@RunWith(RobolectricTestRunner.class)
public class BaseDataRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.server();
    }

    @Before
    public void downloadSitesAndBillRules() {
        // The event must report success, otherwise the rule checks below would run without the
        // downloaded rules.
        Event event = StandIn.run(BusinessEventCode.DOWNLOAD_BaseData, 0x01 | 0x20);
        assertTrue(event.isSuccess());
    }

    /** 18 digits whose digits 13-17 are the check digits that RegexTool.isCorrectBit computes */
    private static String with18BitCheck(String first13) {
        // Worked example for "3301234567890": 9999 mod 7 is 3, so each check digit is 3n mod 7.
        // Digits 3, 4, 5 and 6 give 2, 5, 1 and 4, which sum to 12. The last digit is (12 + 0) mod
        // 10 = 2, which gives "330123456789025142".
        int[] n = new int[18];
        for (int i = 0; i < 13; i++) {
            n[i] = first13.charAt(i) - '0';
        }
        int sum = 0;
        for (int i = 5; i <= 8; i++) {
            n[i + 8] = (n[i] * 9999) % 7;
            sum += n[i + 8];
        }
        n[17] = (sum + (n[12] * 9999) % 7) % 10;
        StringBuilder sb = new StringBuilder();
        for (int d : n) {
            sb.append(d);
        }
        return sb.toString();
    }

    @Test
    public void billNumbersFollowTheEnabledRules() {
        assertTrue(RegexTool.isValidMasterBill("123456789"));
        assertFalse(RegexTool.isValidMasterBill("12345678A"));
        assertTrue(RegexTool.isValidSonBill("1234567890123"));
        assertTrue(RegexTool.isValidSonBill("123456789012345"));
        // the 10-digit rule is disabled (RD_STATUS 0)
        assertFalse(RegexTool.isValidBill("1234567890"));
        assertTrue(RegexTool.isReceiptBill("1000123456789"));
        assertFalse(RegexTool.isReceiptBill("2000123456789"));
    }

    @Test
    public void eighteenDigitBillsNeedTheirCheckDigits() {
        String good = with18BitCheck("3301234567890");
        assertTrue(RegexTool.isCorrectBit(good));
        assertTrue(RegexTool.isValidSonBill(good));
        // Changes only the final check digit, wrapping 9 to 0, so in the example above 2 becomes
        // 3.
        String bad = good.substring(0, 17) + (char) ('0' + (good.charAt(17) - '0' + 1) % 10);
        assertFalse(RegexTool.isCorrectBit(bad));
        // The helper returns the first 13 digits, with or without the "KY" prefix.
        assertEquals(good.substring(0, 13), StringUtils.getEncryptionBillToSonBill(good));
        assertEquals(good.substring(0, 13), StringUtils.getEncryptionBillToSonBill("KY" + good));
    }

    @Test
    public void siteTypesComeFromTheDownloadedSites() {
        assertEquals("分拨", StringUtils.getSiteType("33000000"));
        assertEquals("网点", StringUtils.getSiteType("33010001"));
        assertEquals("未知", StringUtils.getSiteType("99999999"));
        assertTrue(StringUtils.isSupSiteType("33010001", "33010001"));
    }

    @Test
    public void dateTimesRoundTripAndBadOnesReadAsZero() {
        // Milliseconds are dropped because the formatted time holds whole seconds and the round
        // trip must match exactly. Text that cannot be parsed reads as 0.
        Date now = new Date(System.currentTimeMillis() / 1000 * 1000);
        assertEquals(now.getTime(), DateUtil.getLong(DateUtil.getDateTime(now)));
        assertEquals(0, DateUtil.getLong("not a time"));
        assertEquals(DateUtil.getYMD2(), DateUtil.formatSamp(new Date()));
        // diffDate(now, 1) is exactly 86,400,000 ms earlier than now.
        assertEquals(24L * 3600 * 1000, now.getTime() - DateUtil.diffDate(now, 1).getTime());
        // A time two hours ahead gives no color (0). A time thirty hours back gives the
        // loadNoMore48 color.
        assertEquals(0, StringUtils.getColorByDBTime(DateUtil.getDateTime(new Date(now.getTime() + 2 * 3600000L))));
        assertEquals(R.color.loadNoMore48, StringUtils.getColorByDBTime(DateUtil.getDateTime(new Date(now.getTime() - 30 * 3600000L))));
    }
}
