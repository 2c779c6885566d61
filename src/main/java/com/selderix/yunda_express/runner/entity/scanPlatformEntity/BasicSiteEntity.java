/*
 * Holds an organisation record and maps it onto a SiteInformModle through transform. That method
 * makes eleven setter calls from ten source fields. COMP_STATUS and ORG_ID are not carried over.
 * If a setter throws NullPointerException, the error is logged and the partly filled model is
 * still returned.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.SiteInformModle;

public class BasicSiteEntity {
    /**
     * 机构id（机构代码） {CMPT_GROUP_FK ID}
     */
    private String COMP_ID;
    /**
     * 机构名称
     */
    private String COMP_NAME;
    /**
     * 机构名称拼音
     */
    private String COMP_NAME_PINYIN;
    /**
     * 机构简称
     */
    private String COMP_JC;
    /**
     * 上级机构代码
     */
    private String SUPER_COMP_ID;
    /**
     * 机构状态  01  启用    02  禁用
     */
    private String COMP_STATUS;
    /**
     * 机构类别
     */
    private String COMP_LB;
    /**
     * 机构类型
     */
    private String COMP_TYPE;
    /**
     * 是否到总部取票
     */
    private String TO_WINDOW;
    /**
     * 是否是存货点
     */
    private String STORE_GOODS_SITE;
    /**
     * 机构电话
     */
    private String COMP_TELE;
    /**
     * 所属组织id
     */
    private String ORG_ID;

    public BasicSiteEntity() {
    }

    /**
     * Builds a new model on every call, so later changes to this entity do not affect a model
     * already returned.
     */
    public SiteInformModle transform() {
        SiteInformModle siteInformModle = new SiteInformModle();
        try {
            /**
             * 上级机构代码
             */
            siteInformModle.setPARENT_SITE_CODE(this.SUPER_COMP_ID);
            /**
             * 机构id {CMPT_GROUP_FK ID}
             */
            siteInformModle.setSITE_ID(this.COMP_ID);
            // COMP_ID feeds both SITE_ID and SITE_CODE, so on a converted site the id and the code
            // are always equal.
            siteInformModle.setSITE_CODE(this.COMP_ID);
            /**
             * 机构名称
             */
            siteInformModle.setSITE_NAME(this.COMP_NAME);
            /**
             *  机构名称拼音
             */
            siteInformModle.setSITE_PINYIN(this.COMP_NAME_PINYIN);
            /**
             * 机构类型
             */
            siteInformModle.setSITE_TYPE(this.COMP_TYPE);
            /**
             *  机构简称
             */
            siteInformModle.setSITE_JC(this.COMP_JC);
            /**
             * 机构类别    1:直营; 5:加盟; -1:其他
             */
            siteInformModle.setSITE_LB(this.COMP_LB);
            /**
             * 机构电话
             */
            siteInformModle.setSITE_TELE(this.COMP_TELE);

            /**
             * 是否到总部取票
             */
            siteInformModle.setTO_WINDOW(this.TO_WINDOW);
            /**
             * 是否是存货点
             */
            siteInformModle.setSTORE_GOODS_SITE(this.STORE_GOODS_SITE);
        } catch (NullPointerException e) {
            // The log text joins the simple class name directly to the exception message with no
            // separator. A null message prints as "null", for example "BasicSiteEntitynull".
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
        return siteInformModle;

    }

}
