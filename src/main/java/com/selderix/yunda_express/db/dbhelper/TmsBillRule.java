/*
 * Keeps the bill-number rules in the tmsBillRule table of the shared database. Its static methods
 * insert one rule or a batch, delete all rules, and read rules back either all at once or filtered
 * by one column. The three write methods are synchronized on the class, so they never overlap each
 * other, but the two readers are not synchronized. Errors are logged and reported as false, or as
 * whatever rows were read before the failure.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.BillRuleEntity;

import java.util.ArrayList;
import java.util.List;

public class TmsBillRule {
    /**
     * 插入单个单号规则
     *
     * @return boolean
     */
    public synchronized static boolean insert(BillRuleEntity model) {

        // The entity's values are bound in the same order as the five listed columns.
        try {
            YUNDAApplication.database
                    .execSQL("insert into tmsBillRule(EWB_TYPE_ID,EWB_RULE_ORDER,EWB_RULE_VALUE,RD_STATUS,BILL_RULE_ID) values(?,?,?,?,?)",
                            new Object[]{model.getEWB_TYPE_ID(),
                                    model.getEWB_RULE_ORDER(),
                                    model.getEWB_RULE_VALUE(),
                                    model.getRD_STATUS(),
                                    model.getBILL_RULE_ID()});
            return true;
        } catch (Exception e) {
            LogUtil.info("[TmsBillRule.insert]" + e);
            return false;
        }

    }

    /**
     * 批量插入单号规则
     *
     * @param list list
     * @return boolean
     */
    public synchronized static boolean inserts(List<BillRuleEntity> list) {
        // A null or empty list counts as success and opens no transaction.
        if (list == null || list.size() <= 0)
            return true;

        // All rows go into one transaction; endTransaction in finally commits only if
        // setTransactionSuccessful was reached, and otherwise rolls the batch back.
        YUNDAApplication.database.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                // insert can be entered here because this thread already holds the class lock; its
                // own catch makes a failed row return false instead of throwing.
                insert(list.get(i));
            }
            YUNDAApplication.database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            return false;
        } finally {
            YUNDAApplication.database.endTransaction();
        }

        return true;
    }


    /**
     * 删除数据库中所有的单号规则
     *
     * @return boolean
     */
    public synchronized static boolean deleteAll() {
        try {
            YUNDAApplication.database.execSQL("DELETE FROM tmsBillRule");
            return true;
        } catch (Exception e) {
            LogUtil.info("[TmsBillRule.deleteAll]" + e);
            return false;
        }
    }

    /**
     * 查询本地数据库所有单号规则数据
     *
     * @return List
     */
    public static List<BillRuleEntity> getAll() {
        // An empty table gives an empty list; a failure returns the rules read before it.
        List<BillRuleEntity> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = YUNDAApplication.database.rawQuery(
                    "SELECT * FROM tmsBillRule", null);
            BillRuleEntity model = null;
            // One new entity per row; EWB_TYPE_ID, EWB_RULE_ORDER, RD_STATUS and BILL_RULE_ID are
            // read as ints and EWB_RULE_VALUE as a string.
            while (cursor.moveToNext()) {
                model = new BillRuleEntity();
                model.setEWB_TYPE_ID(cursor.getInt(cursor
                        .getColumnIndex("EWB_TYPE_ID")));
                model.setEWB_RULE_ORDER(cursor.getInt(cursor
                        .getColumnIndex("EWB_RULE_ORDER")));
                model.setEWB_RULE_VALUE(cursor.getString(cursor
                        .getColumnIndex("EWB_RULE_VALUE")));
                model.setRD_STATUS(cursor.getInt(cursor
                        .getColumnIndex("RD_STATUS")));
                model.setBILL_RULE_ID(cursor.getInt(cursor
                        .getColumnIndex("BILL_RULE_ID")));

                list.add(model);
            }
        } catch (Exception e) {
            LogUtil.info("[TmsBillRule.getAll]" + e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * 根据指定字段及其值查询本地数据库单号规则数据
     *
     * @return List
     */
    public static List<BillRuleEntity> findByKey(String key, String value) {
        List<BillRuleEntity> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            // key is placed in the SQL as a column name while value is bound. For example,
            // findByKey("EWB_TYPE_ID", "3") runs select * from tmsBillRule where EWB_TYPE_ID = ?
            // with "3". key must name a column of tmsBillRule, or the query fails and an empty
            // list is returned.
            String sql = "select *" + " from tmsBillRule" + " where " + key
                    + " = ?";
            cursor = YUNDAApplication.database.rawQuery(sql,
                    new String[]{value});

            BillRuleEntity model = null;
            while (cursor.moveToNext()) {
                model = new BillRuleEntity();

                model.setEWB_TYPE_ID(cursor.getInt(cursor
                        .getColumnIndex("EWB_TYPE_ID")));
                model.setEWB_RULE_ORDER(cursor.getInt(cursor
                        .getColumnIndex("EWB_RULE_ORDER")));
                model.setEWB_RULE_VALUE(cursor.getString(cursor
                        .getColumnIndex("EWB_RULE_VALUE")));
                model.setRD_STATUS(cursor.getInt(cursor
                        .getColumnIndex("RD_STATUS")));
                model.setBILL_RULE_ID(cursor.getInt(cursor
                        .getColumnIndex("BILL_RULE_ID")));

                list.add(model);
            }
        } catch (Exception e) {
            LogUtil.info("[TmsBillRule.getAll]" + e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }
}
