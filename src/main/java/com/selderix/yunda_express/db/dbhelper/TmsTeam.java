/*
 * Stores team and group rows in the tmsTeam table of the shared YUNDAApplication.database and
 * reads them back as TeamDbModel objects. One lazily created instance serves all callers. Each
 * statement's exceptions are caught, logged and reported as false, or as null from findAll.
 * inserts runs repeated insert calls inside one transaction so that a batch is stored whole or not
 * at all. updateIsCheck rewrites the check flag by grouper code, and delete empties the table.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.TeamDbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 班组
 */
public class TmsTeam {

    /**
     * Created on the first getInstance call and kept for the life of the process; the class holds
     * no other state.
     */
    private static TmsTeam instance;

    private TmsTeam() {
    }

    public static TmsTeam getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (TmsTeam.class) {
                if (instance == null) {
                    instance = new TmsTeam();
                }
            }
        }
        return instance;
    }

    public boolean insert(TeamDbModel model) {

        try {
            // A null model writes nothing but counts as success, so a null entry inside an inserts
            // batch is skipped instead of aborting it.
            if (model == null)
                return true;

            // The team-leader name and code columns are always written as empty strings, and
            // findAll does not read them back. Values go through execSQL's bind array rather than
            // into the SQL text.
            YUNDAApplication.database
                    .execSQL("insert into tmsTeam(team,teamLeaderName,teamLeaderCode,grouperName,grouperCode,groupNumber, isCheck, isLeader) values(?,?,?,?,?,?,?,?)",
                            new String[]{
                                    model.getTeam(), "",
                                    "", model.getGrouperName(), model.getGrouperCode(),
                                    model.getGroup(), model.getIsCheck(), model.getIsLeader()});
            return true;
        } catch (Exception e) {
            LogUtil.error("[TmsTeam] insert()" + e.getMessage());
            return false;
        }
    }

    public boolean inserts(List<TeamDbModel> modelList) {
        // A null list opens no transaction and reports success.
        if (modelList == null) {
            return true;
        }
        // Begun before the try, so the finally block only ends a transaction that was actually
        // started.
        YUNDAApplication.database.beginTransaction();
        try {
            for (TeamDbModel model : modelList) {
                // insert() catches its own errors and returns false; a failed row stops the batch
                // and nothing in it is committed.
                if (!insert(model)) {
                    return false;
                }
            }
            // Reached only when every element was inserted or skipped; this marks the transaction
            // to be committed by endTransaction.
            YUNDAApplication.database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LogUtil.error("[TmsTeam] inserts()" + e.getMessage());
            return false;
        } finally {
            // Without the success mark this rolls back. For example, in a list of three where the
            // second insert fails, the first row is undone and the table is left as it was.
            YUNDAApplication.database.endTransaction();
        }
    }

    public boolean updateIsCheck(TeamDbModel record) {
        try {
            // Every row with the same grouper code is changed. A code that matches no row still
            // returns true, and a null record throws inside the try and yields false.
            YUNDAApplication.database.execSQL("update tmsTeam set isCheck = ? where grouperCode = ?", new String[]{
                    record.getIsCheck(),
                    record.getGrouperCode()});
            return true;
        } catch (Exception e) {
            LogUtil.error("[TmsTeam] updateIsCheck()" + e.getMessage());
            return false;
        }
    }

    /**
     * 获取班组表所有数据
     *
     * @return list，无数据时为null
     */
    public List<TeamDbModel> findAll() {

        // Stays null when the table is empty or the query fails, so callers must check for null
        // rather than for an empty list.
        List<TeamDbModel> list = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsTeam", null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                // If a column read throws partway through, the rows already added are still
                // returned.
                while (cursor.moveToNext()) {
                    TeamDbModel model = new TeamDbModel();
                    model.setGroup(cursor.getString(cursor.getColumnIndex("groupNumber")));
                    model.setGrouperCode(cursor.getString(cursor.getColumnIndex("grouperCode")));
                    model.setGrouperName(cursor.getString(cursor.getColumnIndex("grouperName")));
                    model.setTeam(cursor.getString(cursor.getColumnIndex("team")));
                    model.setIsCheck(cursor.getString(cursor.getColumnIndex("isCheck")));
                    model.setIsLeader(cursor.getString(cursor.getColumnIndex("isLeader")));
                    list.add(model);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsTeam] findAll()" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public boolean delete() {
        try {
            // Removes every row with no condition and no transaction.
            YUNDAApplication.database.execSQL("delete from tmsTeam");
            return true;
        } catch (Exception e) {
            LogUtil.error("[TmsTeam] delete()" + e.getMessage());
            return false;
        }
    }
}
