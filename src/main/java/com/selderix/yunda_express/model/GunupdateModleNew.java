/*
 * Builds the XML body of a gettask request: a header with version, site code, user, password and
 * device id, then a data block with two fixed d values inside one o element. Values are read from
 * SPUtil, Common and PdaHelper on every call, so Common.UseId and Common.password must be set
 * first.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

public class GunupdateModleNew {
    public String toErGunupdateXml(){
        StringBuffer xmlBuff = new StringBuffer();
        xmlBuff.append("<req op=\"gettask\">")
                .append("<h>")
                // 版本号
                .append("<ver>")
                .append("1.0")
                .append("</ver>")
                // 所属机构
                .append("<company>")
                .append(SPUtil.getSiteCode())
                .append("</company>")
                // 当前用户
                .append("<user>")
                .append(Common.UseId)
                .append("</user>")
                // 登陆密码
                .append("<pass>")
                .append(EncryptionUtil.md5(Common.password))
                .append("</pass>")
                .append("<dev1>")
                .append(PdaHelper.getDeviceId())
                .append("</dev1>")
                .append("</h>")
                .append("<data>")
                .append("<o>")
                .append("<d>")
                .append("6")
                .append("</d>")
                .append("<d>")
                .append("45")
                .append("</d>")
                .append("</o>")
                .append("</data>")
                .append("</req>");
        // Each call builds a fresh string, and the password goes out only after passing through
        // EncryptionUtil.md5, not as entered.
        return xmlBuff.toString();
    }
}
