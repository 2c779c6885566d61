/*
 * Holds a rule record and converts it to a BillRuleEntity through transform. Only rule is copied,
 * into EWB_RULE_VALUE. range, valid_date, status and comp_id are not carried over.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.BillRuleEntity;

public class BasicRuleEntity {
    /**
     * 规则内容
     */
    private String rule;
    /**
     * 规则起始范围
     */
    private String range;

    /**
     * 生效日期
     */
    private String valid_date;
    /**
     * 规则状态
     */
    private String status;

    /**
     * 单号归属公司
     */
    private String comp_id;


    public BasicRuleEntity() {

    }

    public BillRuleEntity transform() {
        BillRuleEntity billRuleEntity = new BillRuleEntity();
        try {
            /**
             * 正则表达
             */
            billRuleEntity.setEWB_RULE_VALUE(this.rule);

        } catch (NullPointerException e) {
            // Reached only if the setter throws. The BillRuleEntity is still returned, never null,
            // though EWB_RULE_VALUE may then be unset.
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }

        return billRuleEntity;

    }
}
