/*
 * Models a lookup response made of a return code and a result holding two lists of plain-string
 * rows: goods types and abnormal sites. The result offers three lookups. Each one scans a list
 * from the start and returns the first row whose field equals the given text, or null when none
 * does. Rslt is an inner class of the outer model, and GoodsType and AbnormalSite are inner
 * classes of Rslt, so each instance can only be built through an instance of its enclosing class,
 * for example outer.new Rslt(types, sites).
 */
package com.selderix.yunda_express.model;

import java.util.List;

public class AbnormalAreaTypeModel {

    /**
     * Return code text; nothing in this class reads or tests it.
     */
    private String retCode;
    private Rslt rslt;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public Rslt getRslt() {
        return rslt;
    }

    public void setRslt(Rslt rslt) {
        this.rslt = rslt;
    }

    public AbnormalAreaTypeModel(String retCode, Rslt rslt) {
        this.retCode = retCode;
        this.rslt = rslt;
    }

    /**
     * Non-static inner class: creating one needs an AbnormalAreaTypeModel instance, and its
     * lookups use whatever lists were handed to the constructor or setters.
     */
    public class Rslt{
        private List<GoodsType> goodsTypeList;
        private List<AbnormalSite> abnormalSiteList;

        public List<GoodsType> getGoodsTypeList() {
            return goodsTypeList;
        }

        public void setGoodsTypeList(List<GoodsType> goodsTypeList) {
            this.goodsTypeList = goodsTypeList;
        }

        public List<AbnormalSite> getAbnormalSiteList() {
            return abnormalSiteList;
        }

        public void setAbnormalSiteList(List<AbnormalSite> abnormalSiteList) {
            this.abnormalSiteList = abnormalSiteList;
        }

        public Rslt(List<GoodsType> goodsTypeList, List<AbnormalSite> abnormalSiteList) {
            this.goodsTypeList = goodsTypeList;
            this.abnormalSiteList = abnormalSiteList;
        }

        public class GoodsType{
            private String goodsTypeCd;
            private String goodsTypeNm;

            public String getGoodsTypeCd() {
                return goodsTypeCd;
            }

            public void setGoodsTypeCd(String goodsTypeCd) {
                this.goodsTypeCd = goodsTypeCd;
            }

            public String getGoodsTypeNm() {
                return goodsTypeNm;
            }

            public void setGoodsTypeNm(String goodsTypeNm) {
                this.goodsTypeNm = goodsTypeNm;
            }

            public GoodsType(String goodsTypeCd, String goodsTypeNm) {
                this.goodsTypeCd = goodsTypeCd;
                this.goodsTypeNm = goodsTypeNm;
            }

        }

        /**
         * One abnormal-area row; findSiteByNum matches on crgAreaNum and findSiteByCd on
         * crgAreaCd, while the other four fields are only carried.
         */
        public class AbnormalSite{
            private String dbctCd;
            private String abcbNm;
            private String crgAreaNum;
            private String crgAreaCd;
            private String crgAreaNm;
            private String crgAreaType;

            public String getDbctCd() {
                return dbctCd;
            }

            public void setDbctCd(String dbctCd) {
                this.dbctCd = dbctCd;
            }

            public String getAbcbNm() {
                return abcbNm;
            }

            public void setAbcbNm(String abcbNm) {
                this.abcbNm = abcbNm;
            }

            public String getCrgAreaNum() {
                return crgAreaNum;
            }

            public void setCrgAreaNum(String crgAreaNum) {
                this.crgAreaNum = crgAreaNum;
            }

            public String getCrgAreaCd() {
                return crgAreaCd;
            }

            public void setCrgAreaCd(String crgAreaCd) {
                this.crgAreaCd = crgAreaCd;
            }

            public String getCrgAreaNm() {
                return crgAreaNm;
            }

            public void setCrgAreaNm(String crgAreaNm) {
                this.crgAreaNm = crgAreaNm;
            }

            public String getCrgAreaType() {
                return crgAreaType;
            }

            public void setCrgAreaType(String crgAreaType) {
                this.crgAreaType = crgAreaType;
            }

            public AbnormalSite(String dbctCd, String abcbNm, String crgAreaNum, String crgAreaCd, String crgAreaNm, String crgAreaType) {
                this.dbctCd = dbctCd;
                this.abcbNm = abcbNm;
                this.crgAreaNum = crgAreaNum;
                this.crgAreaCd = crgAreaCd;
                this.crgAreaNm = crgAreaNm;
                this.crgAreaType = crgAreaType;
            }
        }

        /*
         * 功能：通过商品类型名称获取商品类型
         * 参数：商品类型名称
         */
        public GoodsType findTypeByName(String goodsTypeNm){
            // Returns the first entry whose name equals the argument, so with duplicate names
            // later entries are never reached; e.g. names ["A","B","B"] searched with "B" yield
            // the entry at index 1. A null argument throws NullPointerException at equals, and so
            // does a null goodsTypeList.
            GoodsType goodsType = null;
            for (int i = 0;i<goodsTypeList.size();i++){
                if (goodsTypeNm.equals(goodsTypeList.get(i).getGoodsTypeNm())){
                    goodsType = goodsTypeList.get(i);
                    return goodsType;
                }
            }
            return goodsType;
        }

        /*
         * 功能：通过异常区域号获取异常区域
         * 参数：异常区域号
         */
        public AbnormalSite findSiteByNum(String crgAreaNum){
            // Same first-match scan over abnormalSiteList by crgAreaNum; returns null when the
            // list is empty or nothing matches, and throws on a null argument or null list.
            AbnormalSite abnormalSite = null;
            for (int i = 0;i < abnormalSiteList.size();i++){
                if (crgAreaNum.equals(abnormalSiteList.get(i).getCrgAreaNum())){
                    abnormalSite = abnormalSiteList.get(i);
                    return abnormalSite;
                }
            }
            return abnormalSite;
        }

        /*
         * 功能：通过异常区域代码获取异常区域
         * 参数：异常区域代码
         */

        public AbnormalSite findSiteByCd(String crgAreaCd){
            // Matches on crgAreaCd rather than crgAreaNum; otherwise identical to findSiteByNum,
            // including the first-match rule and the null cases.
            AbnormalSite abnormalSite = null;
            for (int i = 0;i < abnormalSiteList.size();i++){
                if (crgAreaCd.equals(abnormalSiteList.get(i).getCrgAreaCd())){
                    abnormalSite = abnormalSiteList.get(i);
                    return abnormalSite;
                }
            }
            return abnormalSite;
        }
    }
}
