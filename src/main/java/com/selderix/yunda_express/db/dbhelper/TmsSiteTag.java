/*
 * Stores site-to-tag links in the local tmsSiteTag table as site_code/tag_code pairs and maps rows
 * back to SiteTagModel objects. Links can be loaded one by one or as one all-or-nothing batch.
 * They can be looked up by site or by tag, and removed for one site or all together. Every call
 * uses the shared YUNDAApplication.database, and failures are logged and returned as false or
 * null.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.SiteTagModel;

import java.util.ArrayList;
import java.util.List;

public class TmsSiteTag {
    private static TmsSiteTag instance;

    /**
     * Creates the single instance on first use, taking the class lock only while it is still null.
     */
    public static TmsSiteTag getInstance() {
        if (instance == null) {
            synchronized (TmsSiteTag.class) {
                if (instance == null) {
                    instance = new TmsSiteTag();
                }
            }
        }

        return instance;
    }

    private TmsSiteTag() {
    }

    /*
    添加网点标签信息
     */
    public boolean insert(SiteTagModel siteModel) {
        try {
            YUNDAApplication.database.execSQL("insert into tmsSiteTag(site_code, tag_code) values(?,?)",
                    new String[]{siteModel.getSiteCode(),
                            siteModel.getTag_code()});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }
    /*
    批量添加网点标签信息
     */
    public boolean inserts(List<SiteTagModel> list) {
        // A null list counts as success and touches nothing. An empty list opens and commits an
        // empty transaction and also returns true.
        if (list == null) {
            return true;
        }

        // Begun before the try so that endTransaction in finally always pairs with it. A
        // transaction left unmarked there is rolled back.
        YUNDAApplication.database.beginTransaction();
        try {
            for (SiteTagModel siteTagModel : list) {
                 // insert catches its own exceptions and returns false, so one failing row ends
                 // the loop, every row rolls back, and false is returned.
                 if (!insert(siteTagModel)) {
                     return false;
                 }
            }
            YUNDAApplication.database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.error("[TmsSiteTag] inserts()"+e.getMessage());
            return false;
        } finally {
            YUNDAApplication.database.endTransaction();
        }

        return true;
    }


    /**
     * Returns the first row for the site code, or null when none exists or the query fails.
     */
    public SiteTagModel queryByChecked(String code)
    {
        Cursor cursor = null;
        SiteTagModel model = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSiteTag where site_code = ?", new String[]{code});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                model = new SiteTagModel();
                model = inPackage(cursor);
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return model;
    }
    /**
     * 根据 标签批量查询网点信息
     */
    public List<SiteTagModel> query(String tag_code) {
        // Collects every site carrying this tag. The list stays null when no row matches or the
        // query fails, so callers must null-check.
        Cursor cursor = null;
        List<SiteTagModel> list = null;
        SiteTagModel siteModel;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSiteTag where tag_code=? ", new String[]{tag_code});
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    siteModel = inPackage(cursor);
                    list.add(siteModel);
                }
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }



    /*
   删除表所有数据
    */
    public boolean delete() {
        try {
            YUNDAApplication.database.execSQL("delete from tmsSiteTag");
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /*
   根据site_code删除
    */
    public boolean delete(String site) {
        // Removes all rows for that site code, whichever tags they carry.
        try {
            YUNDAApplication.database.execSQL("delete from tmsSiteTag where site_code = ?", new String[]{site});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * Maps the current cursor row. A failed column lookup is logged, and the model is returned
     * with later fields unset.
     */
    private SiteTagModel inPackage(Cursor cursor) {
        SiteTagModel model = new SiteTagModel();
        try {
            model.setSiteCode(cursor.getString(cursor.getColumnIndex("site_code")));
            model.setTag_code(cursor.getString(cursor.getColumnIndex("tag_code")));

        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }

        return model;
    }
}
