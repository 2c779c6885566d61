/*
 * Caches problem types in the local tmsProblem table as typeId/typeName pairs and maps rows back
 * to ProblemTypeModel objects. All methods go through the shared YUNDAApplication.database handle.
 * Batch loading is all-or-nothing within one transaction, and the single-row lookup accepts either
 * an id or a name. Failures are logged and come back as false or null.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.problem.ProblemTypeModel;

import java.util.ArrayList;
import java.util.List;

public class TmsProblemType {

    private static TmsProblemType instance;

    /**
     * Creates the one shared instance lazily, taking the class lock only while it is still null.
     */
    public static TmsProblemType getInstance() {

        if (instance == null) {
            synchronized (TmsProblemType.class) {
                if (instance == null) {

                    instance = new TmsProblemType();
                }
            }
        }
        return instance;
    }

    private TmsProblemType() {

    }

    /**
     * Logs and returns false when the SQL fails. inserts relies on that result to stop the batch.
     */
    public boolean insert(ProblemTypeModel problemTypeModel) {

        try {
            YUNDAApplication.database.execSQL("insert into tmsProblem(typeId, typeName) values(?, ?)", new String[]{String.valueOf(problemTypeModel.getTypeId()), problemTypeModel.getTypeName()});
            return true;
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return false;
    }

    /**
     * insert catches each row's failure itself and returns false, so a failing row ends the batch,
     * every row rolls back, and the method returns false.
     */
    public boolean inserts(List<ProblemTypeModel> list) {

        try {
            YUNDAApplication.database.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                if (!insert(list.get(i))) {
                    return false;
                }
            }
            YUNDAApplication.database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LogUtil.error(e);
        } finally {
            YUNDAApplication.database.endTransaction();
        }
        return false;
    }

    /**
     * Null rather than an empty list is returned when the table is empty or the read fails.
     */
    public List<ProblemTypeModel> queryAll() {

        Cursor cursor = null;

        List<ProblemTypeModel> list = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsProblem", null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<ProblemTypeModel>();
                while (cursor.moveToNext()) {
                    ProblemTypeModel problemTypeModel = new ProblemTypeModel();
                    problemTypeModel.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
                    problemTypeModel.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
                    list.add(problemTypeModel);
                }
            }
        } catch (Exception e) {
            LogUtil.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The same string is bound to both placeholders, so a caller may pass either a type id such as
     * "3" or a type name. If several rows match, only the first row the cursor yields becomes the
     * model. Null means no match or a failed query.
     */
    public ProblemTypeModel query(String typeID) {


        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsProblem where typeId = ? or typeName = ?", new String[]{typeID, typeID});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                ProblemTypeModel problemTypeModel = new ProblemTypeModel();
                problemTypeModel.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
                problemTypeModel.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
                return problemTypeModel;
            }
        } catch (Exception e) {
            LogUtil.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Empties the whole table and returns false only if the delete statement throws.
     */
    public boolean deleteAll() {

        try {
            YUNDAApplication.database.execSQL("delete from tmsProblem");
            return true;
        } catch (Exception e) {
            LogUtil.error(e);
            return false;
        }
    }
}
