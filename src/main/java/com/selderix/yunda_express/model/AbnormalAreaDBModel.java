/*
 * Carries two lists side by side: abnormal-area upload records and Double weight values. The
 * constructor sets both together and the setters set them one at a time. The getters hand back the
 * stored list references, and nothing here checks them for null.
 */
package com.selderix.yunda_express.model;

import java.util.List;

public class AbnormalAreaDBModel {

    // 更新数据
    private List<AbnormalAreaUploadModel> listUploadModel;
    // 匹配重泡
    private List<Double> listWeight;

    public List<AbnormalAreaUploadModel> getListUploadModel() {
        return listUploadModel;
    }

    public void setListUploadModel(List<AbnormalAreaUploadModel> listUploadModel) {
        this.listUploadModel = listUploadModel;
    }

    public List<Double> getListWeight() {
        return listWeight;
    }

    public void setListWeight(List<Double> listWeight) {
        this.listWeight = listWeight;
    }

    public AbnormalAreaDBModel(List<AbnormalAreaUploadModel> listUploadModel, List<Double> listWeight) {
        this.listUploadModel = listUploadModel;
        this.listWeight = listWeight;
    }
}
