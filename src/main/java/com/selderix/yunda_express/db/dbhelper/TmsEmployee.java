/*
 * Stores employee records in the tmsEmployee table of the shared YUNDAApplication.database and
 * reads them back as EmployeeModle objects. Writes go through insert, which inserts wraps in one
 * transaction for a batch, or through deleteAll and deleteById. Reads do one of three things: test
 * whether a row exists (findById, findByIdANDPwd), count rows, or copy every column of each
 * matching row onto a new model. Every method catches its own exceptions and reports failure only
 * through its return value: false, -1, an empty or partial list, or null. The writers, the
 * existence checks and the count are synchronized on the class, while getAll, getFuzzydata and
 * getUserdata are not.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.EmployeeModle;

import java.util.ArrayList;
import java.util.List;

public class TmsEmployee {
    /**
     * 插入一行
     */
    public synchronized static boolean insert(EmployeeModle model){
        try{
            // Null fields, position_name included, bind as SQL NULL.
            YUNDAApplication.database
                    .execSQL(
                            "insert into tmsEmployee(user_id,employee_code,employee_name,employee_pinyin,pda_pwd,parent_site_code,employee_no, rd_status,position_name) values(?,?,?,?,?,?,?,?,?)",
                            new Object[]{model.getUser_ID(), model.getEmployee_Code(), model.getEmployee_Name(), model.getEmployee_Pinyin(),
                                    model.getPDA_PWD(), model.getParent_Site_Code(), model.getEmployee_NO(), model.getRD_Status(), model.getPOSITION_NAME()});
            // True means execSQL finished without throwing; any failure is logged and shows up
            // only as false.
            return true;
        }catch(Exception e){
            LogUtil.info("[TmsEmployee.insert]"+e);
            return false;
        }
    }

    /**
     * 插入多行
     */
    public synchronized static boolean inserts(List<EmployeeModle> model){
        try {
            // Starting the transaction before the loop makes the whole batch one commit instead of
            // one per row.
            YUNDAApplication.database.beginTransaction();
            // insert catches its own exceptions and returns false, which this loop ignores, so a
            // row that fails is logged and skipped and the loop still reaches
            // setTransactionSuccessful.
            for (int i = 0; i < model.size(); i++) {
                // Calling insert from here works because both methods hold the same class lock,
                // and Java monitors are reentrant.
                insert(model.get(i));
            }
            YUNDAApplication.database.setTransactionSuccessful();
            return true;
        }catch (Exception e){
            LogUtil.error("[TmsEmployee.inserts]"+e);
            return false;
        }finally {
            // endTransaction commits only if setTransactionSuccessful ran. If the loop throws, for
            // example on a null list at model.size(), the batch rolls back and false is returned.
            // An empty list commits nothing and returns true.
            YUNDAApplication.database.endTransaction();
        }
    }

    /**
     * 查询总条数
     */
    public synchronized static int selectCount() {
        Cursor c = null;
        try {
            c = YUNDAApplication.database.rawQuery("select count(*) from tmsEmployee " , null);
            // count(*) always yields exactly one row, so an empty table gives 0 here, and -1 in
            // practice signals a failed query.
            if(c.moveToNext()){
                return c.getInt(0);
            }
            return -1;
        } catch (Exception ex) {
            LogUtil.info("[TmsEmployee.selectCount]"+ex);
            return -1;
        } finally {
            if(c!=null) c.close();
        }
    }

    /**
     * 删除所有信息
     */
    public synchronized static boolean deleteAll() {
        try {
            YUNDAApplication.database.execSQL("DELETE FROM tmsEmployee");
            return true;
        } catch (Exception ex) {
            LogUtil.info("[TmsEmployee.deleteAll]"+ex);
            return false;
        }
    }

    /**
     * 根据id查找数据
     */
    public synchronized static boolean findById(String user_id) {
        Cursor c = null;
        try {
            c = YUNDAApplication.database.rawQuery("select id from tmsEmployee where user_id = ?", new String[]{user_id});
            // True when at least one row has this user_id; the selected id value itself is never
            // read.
            return c.moveToNext();
        } catch (Exception ex) {
            LogUtil.info("[TmsEmployee.fiandById]"+ex);
            return false;
        }finally {
            if(c!=null) c.close();
        }
    }
    /**
     * The first argument is matched against employee_code, not user_id, and both it and pwd must
     * equal the stored values exactly for the result to be true.
     */
    public synchronized static boolean findByIdANDPwd(String user_id, String pwd) {
        Cursor c = null;
        try {
            c = YUNDAApplication.database.rawQuery("select id from tmsEmployee where employee_code = ? and pda_pwd = ?", new String[]{user_id, pwd});
            return c.moveToNext();
        } catch (Exception ex) {
            LogUtil.info("[TmsEmployee.fiandById]"+ex);
            return false;
        }finally {
            if(c!=null) c.close();
        }
    }

    /**
     * Removes every row with this user_id. Matching no row still returns true, and an exception
     * returns false without being logged.
     */
    public synchronized static boolean deleteById(String user_id){
        try{
            YUNDAApplication.database.execSQL("delete from tmsEmployee where user_id=?", new Object[]{user_id});
            return true;
        }catch(Exception e){
            return false;
        }
    }

    /**
     * 返回全部员工信息
     */
    public static List<EmployeeModle> getAll() {
        List<EmployeeModle> employeeList = new ArrayList<EmployeeModle>();
        Cursor c=null;
        try {
            c = YUNDAApplication.database.rawQuery("SELECT * FROM tmsEmployee ", null);//获取表里所有数据
            // Each row becomes a new model. If reading fails partway through, the catch does not
            // clear the list, so the rows already added are returned as a partial result.
            while (c.moveToNext()) {
                EmployeeModle model = new EmployeeModle();
                // Columns are looked up by name, so their order in the table does not matter; a
                // missing column makes the getter throw, which the catch absorbs.
                model.setUser_ID(c.getString(c.getColumnIndex("user_id")));
                model.setEmployee_Code(c.getString(c.getColumnIndex("employee_code")));
                model.setEmployee_Name(c.getString(c.getColumnIndex("employee_name")));
                model.setEmployee_Pinyin(c.getString(c.getColumnIndex("employee_pinyin")));
                model.setPDA_PWD(c.getString(c.getColumnIndex("pda_pwd")));
                model.setParent_Site_Code(c.getString(c.getColumnIndex("parent_site_code")));
                model.setEmployee_NO(c.getString(c.getColumnIndex("employee_no")));
                model.setRD_Status(c.getString(c.getColumnIndex("rd_status")));
                model.setPOSITION_NAME(c.getString(c.getColumnIndex("position_name")));
                employeeList.add(model);
            }
        }catch(Exception e){
            LogUtil.info("[TmsEmployee.getAll]"+e);
        }
        finally {
            if(c!=null) {
                c.close();
            }
        }
        return employeeList;
    }

    /**
     * 返回模糊查询的数据集合
     */
    public static List<EmployeeModle> getFuzzydata(String user_id) {
        List<EmployeeModle> datas = new ArrayList<EmployeeModle>();
        Cursor c=null;
        try {
            // The input is wrapped in % on both sides, so "12" matches codes such as "A123" or
            // "120". Any % or _ the caller passes also acts as a wildcard, and a null input
            // becomes the literal pattern "%null%" through string concatenation.
            c = YUNDAApplication.database.rawQuery("SELECT * FROM tmsEmployee WHERE employee_code" + " LIKE ?", new String[]{"%"+user_id+"%"});
            while (c.moveToNext()) {
                EmployeeModle model = new EmployeeModle();
                model.setUser_ID(c.getString(c.getColumnIndex("user_id")));
                model.setEmployee_Code(c.getString(c.getColumnIndex("employee_code")));
                model.setEmployee_Name(c.getString(c.getColumnIndex("employee_name")));
                model.setEmployee_Pinyin(c.getString(c.getColumnIndex("employee_pinyin")));
                model.setPDA_PWD(c.getString(c.getColumnIndex("pda_pwd")));
                model.setParent_Site_Code(c.getString(c.getColumnIndex("parent_site_code")));
                model.setEmployee_NO(c.getString(c.getColumnIndex("employee_no")));
                model.setRD_Status(c.getString(c.getColumnIndex("rd_status")));
                model.setPOSITION_NAME(c.getString(c.getColumnIndex("position_name")));
                datas.add(model);
            }
        }catch(Exception e){
            LogUtil.info("[TmsEmployee.getFuzzyDataByCode]"+e);
        }
        finally {
            if(c!=null) {
                c.close();
            }
        }
        return datas;
    }

    public static EmployeeModle getUserdata(String userId) {
        EmployeeModle model=null;
        Cursor c=null;
        try {
            c = YUNDAApplication.database.rawQuery("SELECT * FROM tmsEmployee WHERE employee_code = ?", new String[]{userId});
            // Each row overwrites model, so when several rows share an employee_code the last one
            // read wins. With no match, or an error before the first row, the result stays null.
            while (c.moveToNext()) {
                model = new EmployeeModle();
                model.setUser_ID(c.getString(c.getColumnIndex("user_id")));
                model.setEmployee_Code(c.getString(c.getColumnIndex("employee_code")));
                model.setEmployee_Name(c.getString(c.getColumnIndex("employee_name")));
                model.setEmployee_Pinyin(c.getString(c.getColumnIndex("employee_pinyin")));
                model.setPDA_PWD(c.getString(c.getColumnIndex("pda_pwd")));
                model.setParent_Site_Code(c.getString(c.getColumnIndex("parent_site_code")));
                model.setEmployee_NO(c.getString(c.getColumnIndex("employee_no")));
                model.setRD_Status(c.getString(c.getColumnIndex("rd_status")));
                model.setPOSITION_NAME(c.getString(c.getColumnIndex("position_name")));
            }
        }catch(Exception e){
            LogUtil.info("[TmsEmployee.getUserdata]"+e);
        }
        finally {
            if(c!=null) {
                c.close();
            }
        }
        return model;
    }
}
