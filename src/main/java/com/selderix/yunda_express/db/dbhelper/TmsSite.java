/*
 * Static helpers read and write the tmsSite table through the shared database handle in
 * YUNDAApplication.database, copying rows to and from SiteInformModle objects with one setter or
 * getter per column. Writes go through insert, the batch method inserts (one transaction that
 * calls insert for each row), deleteAll and deleteById. Reads return either one model built from
 * the first matching row, or null, or a list built from every matching row. The methods up to
 * deleteById are static synchronized and so take turns on the TmsSite class lock, while getAll and
 * the later queries take no lock. Every method catches its own exceptions and signals failure
 * through its return value instead of throwing.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点信息表操作类
 */
public class TmsSite {
    /**
     * Binds the twelve getters by position to the twelve column names listed in the statement, so
     * adding a column means changing the column list, the placeholder count and the Object array
     * together. Any SQL error, such as a constraint violation, is logged and becomes false, as
     * does a null argument, whose first getter call throws inside the try.
     */
    public static synchronized boolean insert(SiteInformModle siteInformModle) {
        try {
            // 插入
            YUNDAApplication.database
                    .execSQL("insert into tmsSite"
                                    + "(SITE_ID,"
                                    + "SITE_CODE,"
                                    + "SITE_NAME,"
                                    + "SITE_PINYIN,"
                                    + "SITE_TYPE,"
                                    + "PARENT_SITE_CODE,"
                                    + "RD_STATUS,"
                                    + "SITE_JC,"
                                    + "SITE_LB,"
                                    + "SITE_TELE,"
                                    + "TO_WINDOW,"
                                    + "STORE_GOODS_SITE)"
                                    + " values(?,?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[]{siteInformModle.getSITE_ID(),
                                    siteInformModle.getSITE_CODE(),
                                    siteInformModle.getSITE_NAME(),
                                    siteInformModle.getSITE_PINYIN(),
                                    siteInformModle.getSITE_TYPE(),
                                    siteInformModle.getPARENT_SITE_CODE(),
                                    siteInformModle.getRD_STATUS(),
                                    siteInformModle.getSITE_JC(),
                                    siteInformModle.getSITE_LB(),
                                    siteInformModle.getSITE_TELE(),
                                    siteInformModle.getTO_WINDOW(),
                                    siteInformModle.getSTORE_GOODS_SITE()});

            return true;
        } catch (Exception e) {
            LogUtil.info("[TmsSite.insert]" + e);
            return false;
        }
    }

    /**
     * Wraps all the inserts in one transaction so the rows are written as a single unit instead of
     * one commit per row. An empty list commits an empty transaction and returns true. A null list
     * throws on size() inside the try, so the method returns false and the finally block rolls
     * back.
     */
    public static synchronized boolean inserts(List<SiteInformModle> siteList) {
        try {
            YUNDAApplication.database.beginTransaction();
            for (int i = 0; i < siteList.size(); i++) {
                // insert catches its own errors and its boolean result is not checked here, so a
                // row that fails is logged and the loop moves on to the next row. insert takes the
                // same class lock, and Java monitors are reentrant, so this nested call does not
                // block.
                TmsSite.insert(siteList.get(i));
            }
            // Must run before endTransaction in the finally block; without this call
            // endTransaction rolls back every row written in the loop.
            YUNDAApplication.database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LogUtil.error("[TmsSite.inserts]" + e);
            return false;
        } finally {
            // Runs on every path, committing when setTransactionSuccessful was reached and rolling
            // back otherwise, so each beginTransaction is matched by exactly one endTransaction
            // even when the loop throws.
            YUNDAApplication.database.endTransaction();
        }
    }

    // 查询数据的总数
    public static synchronized int selectCount() {
        // The value -1 means failure: it comes back when the query throws or yields no row.
        // count(*) without GROUP BY always yields exactly one row, so a normal call returns the
        // number of rows, 0 for an empty table.
        int count = -1;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery(
                    "select count(*) from tmsSite ", null);

            // The body returns on its first pass, so this loop acts as a single if on the one
            // result row.
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
                return count;
            }
            return count;
        } catch (Exception e) {
            LogUtil.info("[TmsSite.selectCount]" + e);
            return count;
        } finally {
            // finally runs before the return inside the loop completes, so the cursor is closed on
            // the normal path as well as after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes all rows in one statement and returns true once it ran; the number of rows removed
     * is not reported.
     */
    public static synchronized boolean deleteAll() {
        try {
            YUNDAApplication.database.execSQL("DELETE FROM tmsSite");
            return true;
        } catch (Exception e) {
            LogUtil.info("[TmsSite.deleteAll]" + e);
            return false;
        }
    }

    /**
     * Looks up by SITE_CODE and maps only the first matching row, so when several rows share a
     * code the others are ignored. siteInformModle stays null when nothing matches, and null is
     * also returned after an exception, so a caller cannot tell a miss from an error.
     */
    public static synchronized SiteInformModle findBySiteCode(String id) {
        Cursor cursor = null;
        SiteInformModle siteInformModle = null;
        try {
            // select * with getColumnIndex by name means the mapping below does not depend on the
            // order of the columns in the table.
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSite"
                    + " where SITE_CODE = ?", new String[]{id});
            if (cursor.moveToFirst()) {
                siteInformModle = new SiteInformModle();
                siteInformModle.setSITE_ID(cursor.getString(cursor
                        .getColumnIndex("SITE_ID")));
                siteInformModle.setSITE_CODE(cursor.getString(cursor
                        .getColumnIndex("SITE_CODE")));
                siteInformModle.setSITE_NAME(cursor.getString(cursor
                        .getColumnIndex("SITE_NAME")));
                siteInformModle.setSITE_PINYIN(cursor.getString(cursor
                        .getColumnIndex("SITE_PINYIN")));
                siteInformModle.setSITE_TYPE(cursor.getString(cursor
                        .getColumnIndex("SITE_TYPE")));
                siteInformModle.setPARENT_SITE_CODE(cursor.getString(cursor
                        .getColumnIndex("PARENT_SITE_CODE")));
                siteInformModle.setRD_STATUS(cursor.getString(cursor
                        .getColumnIndex("RD_STATUS")));
                siteInformModle.setSITE_JC(cursor.getString(cursor
                        .getColumnIndex("SITE_JC")));
                siteInformModle.setSITE_LB(cursor.getString(cursor
                        .getColumnIndex("SITE_LB")));
                siteInformModle.setSITE_TELE(cursor.getString(cursor
                        .getColumnIndex("SITE_TELE")));
                siteInformModle.setTO_WINDOW(cursor.getString(cursor
                        .getColumnIndex("TO_WINDOW")));
                siteInformModle.setSTORE_GOODS_SITE(cursor.getString(cursor
                        .getColumnIndex("STORE_GOODS_SITE")));
            }
            return siteInformModle;
        } catch (Exception e) {
            // findBySiteId and findByName log under this same tag, so a logged failure does not
            // show which of the three lookups raised it.
            LogUtil.info("[TmsSite.fiandByid]" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an exception, because the try block returns on every other path.
        return null;
    }

    /**
     * Same mapping and same null rules as findBySiteCode, but the match is on SITE_ID; only the
     * first row the query yields is used.
     */
    public static synchronized SiteInformModle findBySiteId(String id) {
        Cursor cursor = null;
        SiteInformModle siteInformModle = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSite"
                            + " where SITE_ID = ?",
                    new String[]{id});
            if (cursor.moveToFirst()) {
                siteInformModle = new SiteInformModle();
                siteInformModle.setSITE_ID(cursor.getString(cursor
                        .getColumnIndex("SITE_ID")));
                siteInformModle.setSITE_CODE(cursor.getString(cursor
                        .getColumnIndex("SITE_CODE")));
                siteInformModle.setSITE_NAME(cursor.getString(cursor
                        .getColumnIndex("SITE_NAME")));
                siteInformModle.setSITE_PINYIN(cursor.getString(cursor
                        .getColumnIndex("SITE_PINYIN")));
                siteInformModle.setSITE_TYPE(cursor.getString(cursor
                        .getColumnIndex("SITE_TYPE")));
                siteInformModle.setPARENT_SITE_CODE(cursor.getString(cursor
                        .getColumnIndex("PARENT_SITE_CODE")));
                siteInformModle.setRD_STATUS(cursor.getString(cursor
                        .getColumnIndex("RD_STATUS")));
                siteInformModle.setSITE_JC(cursor.getString(cursor
                        .getColumnIndex("SITE_JC")));
                siteInformModle.setSITE_LB(cursor.getString(cursor
                        .getColumnIndex("SITE_LB")));
                siteInformModle.setSITE_TELE(cursor.getString(cursor
                        .getColumnIndex("SITE_TELE")));
                siteInformModle.setTO_WINDOW(cursor.getString(cursor
                        .getColumnIndex("TO_WINDOW")));
                siteInformModle.setSTORE_GOODS_SITE(cursor.getString(cursor
                        .getColumnIndex("STORE_GOODS_SITE")));
            }
            return siteInformModle;
        } catch (Exception e) {
            LogUtil.info("[TmsSite.fiandByid]" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Matches SITE_NAME exactly, not with LIKE.
     * Returns null on no match or on error.
     */
    public static synchronized SiteInformModle findByName(String name) {
        // When several sites share a name, only the first row the query yields is mapped. Here the
        // catch returns null itself, so no statement follows the try.
        Cursor cursor = null;
        SiteInformModle siteInformModle = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSite"
                            + " where SITE_NAME = ?",
                    new String[]{name});
            if (cursor.moveToFirst()) {
                siteInformModle = new SiteInformModle();
                siteInformModle.setSITE_ID(cursor.getString(cursor
                        .getColumnIndex("SITE_ID")));
                siteInformModle.setSITE_CODE(cursor.getString(cursor
                        .getColumnIndex("SITE_CODE")));
                siteInformModle.setSITE_NAME(cursor.getString(cursor
                        .getColumnIndex("SITE_NAME")));
                siteInformModle.setSITE_PINYIN(cursor.getString(cursor
                        .getColumnIndex("SITE_PINYIN")));
                siteInformModle.setSITE_TYPE(cursor.getString(cursor
                        .getColumnIndex("SITE_TYPE")));
                siteInformModle.setPARENT_SITE_CODE(cursor.getString(cursor
                        .getColumnIndex("PARENT_SITE_CODE")));
                siteInformModle.setRD_STATUS(cursor.getString(cursor
                        .getColumnIndex("RD_STATUS")));
                siteInformModle.setSITE_JC(cursor.getString(cursor
                        .getColumnIndex("SITE_JC")));
                siteInformModle.setSITE_LB(cursor.getString(cursor
                        .getColumnIndex("SITE_LB")));
                siteInformModle.setSITE_TELE(cursor.getString(cursor
                        .getColumnIndex("SITE_TELE")));
                siteInformModle.setTO_WINDOW(cursor.getString(cursor
                        .getColumnIndex("TO_WINDOW")));
                siteInformModle.setSTORE_GOODS_SITE(cursor.getString(cursor
                        .getColumnIndex("STORE_GOODS_SITE")));
            }
            return siteInformModle;
        } catch (Exception e) {
            LogUtil.info("[TmsSite.fiandByid]" + e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes every row whose SITE_CODE equals the argument and returns true whenever the
     * statement ran, also when no row matched. Errors return false without being logged, unlike
     * the other write methods.
     */
    public static synchronized boolean deleteById(String siteCode) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsSite where SITE_CODE = ?",
                    new Object[]{siteCode});
            return true;
        } catch (Exception e) {
            return false;

        }
    }


    /**
     * Maps every row of the table, in cursor order, into a new list. Rows are appended one at a
     * time, so an exception part way through returns the rows read so far, not an empty list. The
     * method takes no lock, so it can run at the same time as the synchronized writers above.
     */
    public static List<SiteInformModle> getAll() {
        List<SiteInformModle> siteInformArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("SELECT * FROM tmsSite ", null);

            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0; on
            // an empty result it returns false and the empty list comes back.
            while (cursor.moveToNext()) {
                // The list and lookup methods in this class each repeat this same twelve-column
                // mapping by name, so a new column has to be added to every copy as well as to
                // insert.
                SiteInformModle siteInformModle = new SiteInformModle();
                siteInformModle.setSITE_ID(cursor.getString(cursor
                        .getColumnIndex("SITE_ID")));
                siteInformModle.setSITE_CODE(cursor.getString(cursor
                        .getColumnIndex("SITE_CODE")));
                siteInformModle.setSITE_NAME(cursor.getString(cursor
                        .getColumnIndex("SITE_NAME")));
                siteInformModle.setSITE_PINYIN(cursor.getString(cursor
                        .getColumnIndex("SITE_PINYIN")));
                siteInformModle.setSITE_TYPE(cursor.getString(cursor
                        .getColumnIndex("SITE_TYPE")));
                siteInformModle.setPARENT_SITE_CODE(cursor.getString(cursor
                        .getColumnIndex("PARENT_SITE_CODE")));
                siteInformModle.setRD_STATUS(cursor.getString(cursor
                        .getColumnIndex("RD_STATUS")));
                siteInformModle.setSITE_JC(cursor.getString(cursor
                        .getColumnIndex("SITE_JC")));
                siteInformModle.setSITE_LB(cursor.getString(cursor
                        .getColumnIndex("SITE_LB")));
                siteInformModle.setSITE_TELE(cursor.getString(cursor
                        .getColumnIndex("SITE_TELE")));
                siteInformModle.setTO_WINDOW(cursor.getString(cursor
                        .getColumnIndex("TO_WINDOW")));
                siteInformModle.setSTORE_GOODS_SITE(cursor.getString(cursor
                        .getColumnIndex("STORE_GOODS_SITE")));

                siteInformArrayList.add(siteInformModle);
            }

        } catch (Exception e) {
            LogUtil.info("[TmsSite.getAll]" + e);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        // Returned after finally has closed the cursor; the result is never null.
        return siteInformArrayList;
    }

    /**
     * source 0 lists every site whose SITE_TYPE is 143, 144 or 145, whatever its parent. source 1
     * lists sites of type 139, 140, 141 or 146 that sit one or two levels below the code returned
     * by SPUtil.getSiteCode().
     */
    public static List<SiteInformModle> getAllByType(int source) {
        List<SiteInformModle> siteInformArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (source == 0) {
                cursor = YUNDAApplication.database.rawQuery(
                        "SELECT * FROM tmsSite WHERE SITE_TYPE IN ('143','144','145')", null);
            }

            // The site code is pasted into the SQL text without quotes instead of being bound as
            // an argument, so it appears in the statement as a bare literal; it is read twice,
            // once for each half of the UNION.
            if (source == 1) {
                cursor = YUNDAApplication.database.rawQuery(
                        "SELECT */*'ID','SITE_ID','SITE_CODE','SITE_NAME','SITE_PINYIN','SITE_TYPE','PARENT_SITE_CODE','RD_STATUS','SITE_JC','SITE_LB','SITE_TELE'*/FROM tmsSite "
                                + "WHERE SITE_TYPE IN ('139','140','141','146') AND PARENT_SITE_CODE ="
                                + SPUtil.getSiteCode()
                                + " UNION SELECT t2.*/*t2.'ID',t2.'SITE_ID',t2.'SITE_CODE',t2.'SITE_NAME',t2.'SITE_PINYIN',t2.'SITE_TYPE',t2.'PARENT_SITE_CODE',t2.'RD_STATUS',t2.'SITE_JC',t2.'SITE_LB',t2.''SITE_TELE'*/ FROM "
                                + "tmsSite t1,tmsSite t2 "
                                + "WHERE t2.SITE_TYPE IN ('139','140','141','146')  "
                                + "AND t1.PARENT_SITE_CODE ="
                                + SPUtil.getSiteCode() + " AND t2.PARENT_SITE_CODE = t1.SITE_CODE", null);
            }

            // 其他类型没有查询，cursor 为 null，异常在下方捕获
            while (cursor.moveToNext()) {
                SiteInformModle siteInformModle = new SiteInformModle();
                siteInformModle.setSITE_ID(cursor.getString(cursor
                        .getColumnIndex("SITE_ID")));
                siteInformModle.setSITE_CODE(cursor.getString(cursor
                        .getColumnIndex("SITE_CODE")));
                siteInformModle.setSITE_NAME(cursor.getString(cursor
                        .getColumnIndex("SITE_NAME")));
                siteInformModle.setSITE_PINYIN(cursor.getString(cursor
                        .getColumnIndex("SITE_PINYIN")));
                siteInformModle.setSITE_TYPE(cursor.getString(cursor
                        .getColumnIndex("SITE_TYPE")));
                siteInformModle.setPARENT_SITE_CODE(cursor.getString(cursor
                        .getColumnIndex("PARENT_SITE_CODE")));
                siteInformModle.setRD_STATUS(cursor.getString(cursor
                        .getColumnIndex("RD_STATUS")));
                siteInformModle.setSITE_JC(cursor.getString(cursor
                        .getColumnIndex("SITE_JC")));
                siteInformModle.setSITE_LB(cursor.getString(cursor
                        .getColumnIndex("SITE_LB")));
                siteInformModle.setSITE_TELE(cursor.getString(cursor
                        .getColumnIndex("SITE_TELE")));
                siteInformModle.setTO_WINDOW(cursor.getString(cursor
                        .getColumnIndex("TO_WINDOW")));
                siteInformModle.setSTORE_GOODS_SITE(cursor.getString(cursor
                        .getColumnIndex("STORE_GOODS_SITE")));

                siteInformArrayList.add(siteInformModle);
            }
        } catch (Exception e) {
            LogUtil.info("[TmsSite.getAllByType]" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteInformArrayList;
    }

    /**
     * 根据站点简码或名称，模糊查询
     */
    public static List<SiteInformModle> getFuzzyDataByCode(String txtCode) {
        // Wraps the text in % on both sides, so it matches anywhere inside SITE_CODE or SITE_NAME,
        // and any % or _ in the input acts as a wildcard too. Example: "12" matches code "A1234"
        // and every name containing "12".
        List<SiteInformModle> siteInformArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String str = "SELECT * FROM tmsSite WHERE SITE_CODE LIKE ? OR SITE_NAME LIKE ?";
            // A null txtCode is turned by string concatenation into the text null, so the pattern
            // becomes %null%.
            String like = "%" + txtCode + "%";

            // Both placeholders receive the same pattern, one per LIKE test. SQLite's default LIKE
            // ignores case for ASCII letters, so "ab" also matches "AB".
            cursor = YUNDAApplication.database.rawQuery(str, new String[]{like, like});

            while (cursor.moveToNext()) {
                SiteInformModle siteInformModle = new SiteInformModle();
                siteInformModle.setSITE_ID(cursor.getString(cursor
                        .getColumnIndex("SITE_ID")));
                siteInformModle.setSITE_CODE(cursor.getString(cursor
                        .getColumnIndex("SITE_CODE")));
                siteInformModle.setSITE_NAME(cursor.getString(cursor
                        .getColumnIndex("SITE_NAME")));
                siteInformModle.setSITE_PINYIN(cursor.getString(cursor
                        .getColumnIndex("SITE_PINYIN")));
                siteInformModle.setSITE_TYPE(cursor.getString(cursor
                        .getColumnIndex("SITE_TYPE")));
                siteInformModle.setPARENT_SITE_CODE(cursor.getString(cursor
                        .getColumnIndex("PARENT_SITE_CODE")));
                siteInformModle.setRD_STATUS(cursor.getString(cursor
                        .getColumnIndex("RD_STATUS")));
                siteInformModle.setSITE_JC(cursor.getString(cursor
                        .getColumnIndex("SITE_JC")));
                siteInformModle.setSITE_LB(cursor.getString(cursor
                        .getColumnIndex("SITE_LB")));
                siteInformModle.setSITE_TELE(cursor.getString(cursor
                        .getColumnIndex("SITE_TELE")));
                siteInformModle.setTO_WINDOW(cursor.getString(cursor
                        .getColumnIndex("TO_WINDOW")));
                siteInformModle.setSTORE_GOODS_SITE(cursor.getString(cursor
                        .getColumnIndex("STORE_GOODS_SITE")));
                siteInformArrayList.add(siteInformModle);
            }

        } catch (Exception e) {
            LogUtil.info("[TmsSite.getFuzzyDataByCode]" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteInformArrayList;
    }
    
    

    /**
     * 按站点类别查询站点
     * 
     * @param isZz true 查询类别 2、21、146、141，false 查询类别 3、144、145
     */
    public static List<SiteInformModle> getTypeByCode(boolean isZz) {
    	// Filters on SITE_LB, not on SITE_TYPE as getAllByType does. Each category value is bound
    	// as a string and compared with = in an OR chain, so a row is kept when its SITE_LB equals
    	// any one of them.
    	List<SiteInformModle> siteInformArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (isZz) {
                cursor = YUNDAApplication.database.rawQuery("SELECT * FROM tmsSite"
                        + " WHERE SITE_LB"
                        + " = ? or SITE_LB"
                        + " = ? or SITE_LB"
                        + " = ? or SITE_LB"
                        + " = ?"
                        ,
                        new String[] { "2", "21", "146", "141"});
            } else {
                cursor = YUNDAApplication.database.rawQuery("SELECT * FROM tmsSite"
                						+ " WHERE SITE_LB"
                						+ " = ? or SITE_LB"
                						+ " = ? or SITE_LB"
                						+ " = ?"
                						,
                						new String[] { "3", "144", "145" });
            }

            // Both branches always assign cursor, so this loop runs on a real cursor unless
            // rawQuery threw.
            while (cursor.moveToNext()) {
                SiteInformModle siteInformModle = new SiteInformModle();
                siteInformModle.setSITE_ID(cursor.getString(cursor
                        .getColumnIndex("SITE_ID")));
                siteInformModle.setSITE_CODE(cursor.getString(cursor
                        .getColumnIndex("SITE_CODE")));
                siteInformModle.setSITE_NAME(cursor.getString(cursor
                        .getColumnIndex("SITE_NAME")));
                siteInformModle.setSITE_PINYIN(cursor.getString(cursor
                        .getColumnIndex("SITE_PINYIN")));
                siteInformModle.setSITE_TYPE(cursor.getString(cursor
                        .getColumnIndex("SITE_TYPE")));
                siteInformModle.setPARENT_SITE_CODE(cursor.getString(cursor
                        .getColumnIndex("PARENT_SITE_CODE")));
                siteInformModle.setRD_STATUS(cursor.getString(cursor
                        .getColumnIndex("RD_STATUS")));
                siteInformModle.setSITE_JC(cursor.getString(cursor
                        .getColumnIndex("SITE_JC")));
                siteInformModle.setSITE_LB(cursor.getString(cursor
                        .getColumnIndex("SITE_LB")));
                siteInformModle.setSITE_TELE(cursor.getString(cursor
                        .getColumnIndex("SITE_TELE")));
                siteInformModle.setTO_WINDOW(cursor.getString(cursor
                        .getColumnIndex("TO_WINDOW")));
                siteInformModle.setSTORE_GOODS_SITE(cursor.getString(cursor
                        .getColumnIndex("STORE_GOODS_SITE")));
                siteInformArrayList.add(siteInformModle);
            }

        } catch (Exception e) {
            // The log tag reads getFuzzyDataByCode, so failures of this method show up under that
            // label.
            LogUtil.info("[TmsSite.getFuzzyDataByCode]" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteInformArrayList;
    }

    /**
     * 根据站点简码或名称及站点类别，模糊查询
     */
    public static List<SiteInformModle> getFuzzyDataByCodeAndType(String txtCode, int zzType) {
    	// zzType 0 keeps SITE_LB 3, 144 or 145, and any other value keeps 2, 21, 146 or 141, the
    	// same two sets getTypeByCode uses for false and true. The text is wrapped in % as in
    	// getFuzzyDataByCode.
    	List<SiteInformModle> siteInformArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String str = "";
            String like = "%" + txtCode + "%";
            if (zzType == 0) {
                // The parentheses around the two LIKE tests matter: without them AND binds tighter
                // than OR, and any SITE_CODE match would be returned whatever its SITE_LB.
                str = "SELECT * FROM tmsSite WHERE ("
                        + "SITE_CODE LIKE ? OR "
                        + "SITE_NAME LIKE ?"
                        + ") AND (SITE_LB = ?" + " or SITE_LB"
                        + " = ?" + " or SITE_LB = ?)";
                // Arguments fill the placeholders left to right: the pattern twice for the LIKE
                // tests, then the category values.
                cursor = YUNDAApplication.database.rawQuery(str, new String[]{like, like, "3", "144", "145"});
            } else {
                str = "SELECT * FROM tmsSite WHERE ("
                        + "SITE_CODE LIKE ? OR "
                        + "SITE_NAME LIKE ?"
                        + ") AND (SITE_LB = ?" + " or SITE_LB"
                        + " = ?" + " or SITE_LB = ?" + " or SITE_LB = ?)";
                // Same layout as the branch above with one more SITE_LB placeholder, so four
                // category values follow the two patterns.
                cursor = YUNDAApplication.database.rawQuery(str,
                        new String[]{like, like, "2", "21", "146", "141"});
            }
            while (cursor.moveToNext()) {
                SiteInformModle siteInformModle = new SiteInformModle();
                siteInformModle.setSITE_ID(cursor.getString(cursor.getColumnIndex("SITE_ID")));
                siteInformModle.setSITE_CODE(cursor.getString(cursor.getColumnIndex("SITE_CODE")));
                siteInformModle.setSITE_NAME(cursor.getString(cursor.getColumnIndex("SITE_NAME")));
                siteInformModle.setSITE_PINYIN(cursor.getString(cursor.getColumnIndex("SITE_PINYIN")));
                siteInformModle.setSITE_TYPE(cursor.getString(cursor.getColumnIndex("SITE_TYPE")));
                siteInformModle.setPARENT_SITE_CODE(cursor.getString(cursor.getColumnIndex("PARENT_SITE_CODE")));
                siteInformModle.setRD_STATUS(cursor.getString(cursor.getColumnIndex("RD_STATUS")));
                siteInformModle.setSITE_JC(cursor.getString(cursor.getColumnIndex("SITE_JC")));
                siteInformModle.setSITE_LB(cursor.getString(cursor.getColumnIndex("SITE_LB")));
                siteInformModle.setSITE_TELE(cursor.getString(cursor.getColumnIndex("SITE_TELE")));
                siteInformModle.setTO_WINDOW(cursor.getString(cursor.getColumnIndex("TO_WINDOW")));
                siteInformModle.setSTORE_GOODS_SITE(cursor.getString(cursor.getColumnIndex("STORE_GOODS_SITE")));
                siteInformArrayList.add(siteInformModle);
            }

        } catch (Exception e) {
            LogUtil.info("[TmsSite.getFuzzyDataByCodeAndType]" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteInformArrayList;
    }

    /**
     * Matches the text anywhere in SITE_NAME or SITE_CODE, then keeps only SITE_TYPE 143 or 144,
     * so type-145 sites that getAllByType(0) lists are not found here.
     */
    public static List<SiteInformModle> getFuzzyDataByName(String name) {
        List<SiteInformModle> siteInformArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String str = "SELECT * FROM tmsSite WHERE (SITE_NAME LIKE ? or "
                    + "SITE_CODE LIKE ?) and (SITE_TYPE = ? or SITE_TYPE = ?)";
            String like = "%" + name + "%";
            // The pattern is passed twice for the two LIKE tests, then the two type values in the
            // order their placeholders appear.
            cursor = YUNDAApplication.database.rawQuery(str, new String[]{like, like, "143", "144"});
            while (cursor.moveToNext()) {
                SiteInformModle siteInformModle = new SiteInformModle();
                siteInformModle.setSITE_ID(cursor.getString(cursor.getColumnIndex("SITE_ID")));
                siteInformModle.setSITE_CODE(cursor.getString(cursor.getColumnIndex("SITE_CODE")));
                siteInformModle.setSITE_NAME(cursor.getString(cursor.getColumnIndex("SITE_NAME")));
                siteInformModle.setSITE_PINYIN(cursor.getString(cursor.getColumnIndex("SITE_PINYIN")));
                siteInformModle.setSITE_TYPE(cursor.getString(cursor.getColumnIndex("SITE_TYPE")));
                siteInformModle.setPARENT_SITE_CODE(cursor.getString(cursor.getColumnIndex("PARENT_SITE_CODE")));
                siteInformModle.setRD_STATUS(cursor.getString(cursor.getColumnIndex("RD_STATUS")));
                siteInformModle.setSITE_JC(cursor.getString(cursor.getColumnIndex("SITE_JC")));
                siteInformModle.setSITE_LB(cursor.getString(cursor.getColumnIndex("SITE_LB")));
                siteInformModle.setSITE_TELE(cursor.getString(cursor.getColumnIndex("SITE_TELE")));
                siteInformModle.setTO_WINDOW(cursor.getString(cursor.getColumnIndex("TO_WINDOW")));
                siteInformModle.setSTORE_GOODS_SITE(cursor.getString(cursor.getColumnIndex("STORE_GOODS_SITE")));
                siteInformArrayList.add(siteInformModle);
            }

        } catch (Exception e) {
            LogUtil.info("[TmsSite.getFuzzyDataByName]" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Always a list, never null: empty when nothing matches or when the query fails before the
        // first row.
        return siteInformArrayList;
    }

}
