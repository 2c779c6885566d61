/*
 * Validates shipment bill numbers by length, prefix and, for 18-character numbers, a check-digit
 * scheme. Each check ends in isOriginalRule, which matches the number against the regular
 * expressions of rules whose RD_STATUS is 1 in the TmsBillRule table. A number is valid as a
 * 9-character master bill or as a 13-, 15- or 18-character child bill; 20-character KY numbers and
 * 13-character receipt numbers have their own checks.
 */
package com.selderix.yunda_express.util;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsBillRule;
import com.selderix.yunda_express.model.BillRuleEntity;

import java.util.List;

/**
 * 正则工具类
 */
public class RegexTool {

    /**
     * 校验是否有效单号（主单号或子单号）
     */
    public static boolean isValidBill(String bill) {
        return isValidMasterBill(bill) || isValidSonBill(bill);
    }

    /**
     * 判断以KY开头的20位单号是否符合规则
     */
    public static boolean isCorrect20Bit(String bill) {
        if (bill == null || bill.length() != 20 || !bill.startsWith("KY")) {
            return false;
        }
        return isOriginalRule(bill);
    }

    /**
     * 校验是否主单号的规则
     */
    public static boolean isValidMasterBill(String bill) {
        return bill.length() == 9 && isOriginalRule(bill);
    }

    /**
     * 校验是否子单号的规则
     */
    public static boolean isValidSonBill(String bill) {
        return isValid13BitSonbill(bill) || isCorrectBit(bill);
    }

    /**
     * 校验是否13或15位子单号的规则
     */
    private static boolean isValid13BitSonbill(String bill) {
        return (bill.length() == 13 || bill.length() == 15) && isOriginalRule(bill);
    }

    /**
     * 判断收货签收单号是否符合规则
     */
    public static boolean isReceiptBill(String bill) {
        // Expects 1000 followed by nine characters; only those nine characters, not the whole
        // number, must pass the master-bill check.
        return bill.length() == 13 && bill.startsWith("1000") &&
                isValidMasterBill(bill.substring(4));
    }

    /**
     * 判断18位单号是否符合规则
     */
    public static boolean isCorrectBit(String bill) {
        try {
            if (bill == null || bill.length() != 18) {
                return false;
            }

            // Each character becomes its offset from '0', so digits map to 0 to 9 and any other
            // character to a value outside that range, which then fails the comparisons below.
            char[] chars = bill.toCharArray();
            int[] nums = new int[chars.length];
            char c;
            for (int i = 0; i < chars.length; i++) {
                c = chars[i];
                nums[i] = c - '0'; //将数字字符转为对应的数值
            }

            int sum = 0;
            int i;
            // For each digit d at positions 5 to 8, (d × 9999) mod 7 must equal the digit eight
            // places later, at 13 to 16. Since 9999 mod 7 is 3, this is 3d mod 7: digits 1, 2, 3,
            // 4 require 3, 6, 2, 5.
            for (i = 5; i <= 8; i++) {
                int value = (nums[i] * 9999) % 7;
                if (value != nums[i + 8]) {
                    return false;
                }

                sum += value;
            }

            sum += (nums[12] * 9999) % 7;
            // The last digit must equal, mod 10, the sum of those four values plus the same
            // transform of position 12. Continuing the example with 0 at position 12, the sum is
            // 16, so the final digit must be 6.
            i = sum % 10;
            if (i != nums[17]) {
                return false;
            }

            return isOriginalRule(bill);
        } catch (Exception e) {
            LogUtil.error("单号校验位校验错误，单号：" + bill + ";原因：" + e.getMessage());
        }

        return false;
    }

    /**
     * 判断单号是否符合任一启用的单号规则
     *
     * @param newEwbNo
     * @return
     */
    public static boolean isOriginalRule(String newEwbNo) {
        boolean isTrue = false;
        // Reads the enabled rules from the database on every call. String.matches needs the whole
        // number to match a rule's EWB_RULE_VALUE, and a null or empty rule list gives false.
        List<BillRuleEntity> tmsBillRuleEntities = TmsBillRule.findByKey("RD_STATUS", "1");
        if (tmsBillRuleEntities != null) {
            for (int i = 0; i < tmsBillRuleEntities.size(); i++) {
                if (newEwbNo.matches(tmsBillRuleEntities.get(i).getEWB_RULE_VALUE())) {
                    isTrue = true;
                }
            }
        }
        return isTrue;
    }
}
