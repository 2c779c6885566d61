/*
 * Builds the XML text of a "subrecord" request. The header carries version 1.0, the site code, the
 * user id, the password run through EncryptionUtil.md5 and the device id. One row of five unnamed
 * d elements follows.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.Date;

public class AppUpdateSubModle {
    // 更新回调参数
    public String toErGunupdateXml(int i) {
        StringBuffer ComXml = new StringBuffer();
        ComXml.append("<req op=\"subrecord\">").append("<h>").append("<ver>")
                .append("1.0").append("</ver>").append("<company>")
                .append(SPUtil.getSiteCode()).append("</company>")
                .append("<user>").append(Common.UseId).append("</user>")
                .append("<pass>")
                .append(EncryptionUtil.md5(Common.password)).append("</pass>")
                .append("<dev1>").append(PdaHelper.getDeviceId()).append("</dev1>")
                .append("</h>");
        // The d values are told apart only by position: taskId, verId, verName, the current time,
        // then the argument. A key missing from SPUtil falls back to "", giving an empty element.
        ComXml.append("<data>").append("<o>").append("<d>")
                .append(SPUtil.getString("taskId","")).append("</d>");
        ComXml.append("<d>").append(SPUtil.getString("verId","")).append("</d>")
                .append("<d>").append(SPUtil.getString("verName","")).append("</d>");
        ComXml.append("<d>").append(DateUtil.getDateTime(new Date())).append("</d>");
        // i+"" turns the int into text, so a call with 1 writes <d>1</d>.
        ComXml.append("<d>").append(i+"").append("</d>");
        ComXml.append("</o>").append("</data>").append("</req>");
        return ComXml.toString();

    }
}
