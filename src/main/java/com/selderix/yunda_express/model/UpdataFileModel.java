package com.selderix.yunda_express.model;

/**
 * Field names are lowercase while the sample keys are capitalized. All values, including result,
 * are kept as strings.
 */
public class UpdataFileModel {


    /**
     * Result : true
     * Reason : 处理成功
     * ResultCode : 0
     * ResultInfo : {"url":"..."}
     */
    public String result;
    public String reason;
    public String resultCode;
    public String resultInfo;

}
