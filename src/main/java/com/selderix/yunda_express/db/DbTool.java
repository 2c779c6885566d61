/*
 * Builds and extends the app's local SQLite schema through one SQLiteOpenHelper kept in a static
 * field. For a new file, onCreate builds a base set of tables and then runs onUpgrade itself, so
 * new and existing databases go through the same existence checks against sqlite_master. onUpgrade
 * never reads the version numbers it receives. Each of its steps tests whether a table or column
 * is present and creates or alters only when it is absent, so a second run changes nothing. The
 * create and add helpers each assemble one fixed SQL statement for execSQL, isTableExists and
 * isColumnExists do the querying, and addColumn builds generic ALTER statements.
 */
package com.selderix.yunda_express.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selderix.corelib.util.LogUtil;

/**
 * Owns the schema of the file com.selderix.yundaDot.db. Tables are built in onCreate, and onUpgrade
 * then adds every table and column it knows about to both new and old databases.
 */
public class DbTool extends SQLiteOpenHelper {
    /**
     * Set by the first getInstance call and returned by every later call, so all callers share one
     * helper and the database it caches once opened.
     */
    private static DbTool tool = null;    // 当前类的实例

    /**
     * File name given to SQLiteOpenHelper, which opens or creates a database of exactly this name
     * in the app's databases directory. A different name would open a separate, empty database and
     * leave the existing file untouched.
     */
    private static final String DBName = "com.selderix.yundaDot.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the stored one is lower. Because onUpgrade works from existence checks alone, a new step
     * added there reaches installed databases only if this number is also raised, for example from
     * 37 to 38. A lower number would route to onDowngrade, whose default implementation throws,
     * and this class does not override it.
     */
    private static final int dbVersion = 37;

    /**
     * Private so that instances come only from getInstance. The null factory selects the default
     * cursor factory, and the name and version come from the two constants above.
     */
    private DbTool(Context context) {
        super(context, DBName, null, dbVersion);
    }

    /**
     * Creates the helper on the first call and keeps the context passed then; contexts passed on
     * later calls are ignored because the field is already set. No database work happens here. The
     * file is opened, and onCreate or onUpgrade run, only when a readable or writable database is
     * first requested from the helper.
     */
    public static DbTool getInstance(Context context) {
        if (null == tool) {
            tool = new DbTool(context);

        }
        return tool;
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is 0, that is, for a newly created file,
     * and wraps it in a transaction. An exception from any execSQL here rolls back every table
     * made so far, leaves the version at 0, and the next open runs onCreate again from the start.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        sitStationTable(db);           //站点表
        problemTypeTable(db);        //问题件种类表
        billCodeTable(db);               //扫描单据表
        receiveBillingTable(db);       //收件单据表
        nativeOperat(db);                 //本地操作表，记录操作日志
        employeeTable(db);               //员工表
        billRuleTable(db);                   //单据规则表
        transportModeTable(db);           //运输方式表
        errorTypeTable(db);                  //问题件种类表
        createTabOpenBill(db);       //开单功能数据
        // Must follow sitStationTable, because the index refers to tmsSite. Only onCreate makes
        // this index; onUpgrade has no step for it.
        db.execSQL("CREATE  INDEX [IX_id] ON  [tmsSite] ([SITE_ID]) ");
     // tmsWareHouse is created before the onUpgrade call below, so that step's isTableExists check
     // finds it and skips doWareHouse. Without that check a second CREATE TABLE for the same name
     // would throw and roll back the whole creation.
     doWareHouse(db);
        // 新建库时补齐所有升级添加的表和列
        onUpgrade(db, 1, dbVersion);


    }

    /**
     * Each step pairs a presence test with the statement that supplies the absent piece, so the
     * order of steps carries the meaning and the version arguments do not. A table must be created
     * before any step that alters it; tmsLoadUnload, for instance, is created before
     * relevance_ewbsListNo, remark4 and its later columns are added. On a fresh database the
     * tables built here already carry most later columns, so only the columns their CREATE text
     * lacks are appended afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // tmsScanData comes from billCodeTable in onCreate, whose statement contains none of
        // DestinationSiteId, weight or volume. On a fresh database all three ALTERs therefore run;
        // on an existing one only those still absent do.
        if (!isColumnExists(db, "tmsScanData", "DestinationSiteId")) {
            addColumn(db, "tmsScanData", "DestinationSiteId", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsScanData", "weight")) {
            addColumn(db, "tmsScanData", "weight", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsScanData", "volume")) {
            addColumn(db, "tmsScanData", "volume", "NVARCHAR");
        }
        // Each later table is created by its own helper only when sqlite_master has no table of
        // that name, so a rerun of this block creates nothing twice.
        if (!isTableExists(db, "tmsDownLimit")) {//添加限制下载表
            createTabDownLimit(db);
        }
        if (!isTableExists(db, "tmsLoadUnload")) {//添加 装卸车表
            createTabLoadUnload(db);
        }

        if (!isTableExists(db, "tmsTeam")) {//添加 团队表
            createTabTeam(db);
        }
        if (!isTableExists(db, "tmsEwbsListNo")) {//添加装车票表
            createTabEwbsList(db);
        }
        if (!isTableExists(db, "tmsCollectNo")) {//添加 收集单号表
            createCollectNoTable(db);
        }
        if (!isTableExists(db, "tmsSort")) {//添加 分拣表
            createSortingTable(db);
        }
        // On a fresh database createTabLoadUnload has just built tmsLoadUnload without
        // relevance_ewbsListNo, so this ALTER runs even then. Under LIKE the underscore in the
        // name matches any single character, so the check looks for 'relevance', then one
        // character, then 'ewbsListNo'.
        if (!isColumnExists(db, "tmsLoadUnload", "relevance_ewbsListNo")) {//修改卸车
            addRelevanceColumn(db);
        }
        if (!isTableExists(db, "tmsClazz")) {//添加 班次表
            createClazzTable(db);
        }
        // createSortingTable leaves out COLLECT_PICS and EWB_PICS, so a newly made tmsSort always
        // receives them here, with the INT type and '' default set in the two helpers.
        if (!isColumnExists(db, "tmsSort", "COLLECT_PICS")) {//修改分拣
            addCollectPicsColumn(db);
        }
        if (!isColumnExists(db, "tmsSort", "EWB_PICS")) {//修改分拣
            addEwbPicsColumn(db);
        }
        // createTabLoadUnload defines only remark1 to remark3, and the pattern '%remark4%' matches
        // none of them, so remark4 is always added here.
        if (!isColumnExists(db, "tmsLoadUnload", "remark4")) {//修改卸车
            addRemark4Column(db);
        }
        if (!isTableExists(db, "tmsClearStore")) {//添加 清仓主表
            createClearStoreTable(db);
        }
        if (!isTableExists(db, "tmsClearStoreScan")) {//添加 清仓扫描表
            createClearStoreScanDataTable(db);
        }
        if (!isColumnExists(db, "tmsLoadUnload", "encryption")) {//修改卸车
            addEncryptionColumn(db);
        }
        if (!isColumnExists(db, "tmsLoadUnload", "platform")) {//修改卸车
            addPlatformColumn(db);
        }
        if (!isColumnExists(db, "tmsLoadUnload", "changeType")) {//修改卸车
            addChangeType(db);
        }
        if (!isColumnExists(db, "tmsLoadUnload", "printTagFlag")) {//修改卸车
            addPrintTagFlag(db);
        }
        if (!isTableExists(db, "tmsProblem")) {//添加 问题件种类
            createProblemTypeTable(db);
        }
        if (!isTableExists(db, "tmsProblemRecord")) {//添加 问题件数据记录
            createProblemRecordTable(db);
        }
        if (!isTableExists(db, "SnapCheckSpec")) {//快照添加
            createSnapCheckSpecTable(db);
        }
        if (!isTableExists(db, "SnapCheckInfo")) {//快照添加
            createSnapCheckInfoTable(db);
        }
        // Unlike the dedicated add helpers, addColumn sets no default, so rows already in
        // tmsLoadUnload read NULL in a column added this way. On a fresh database the column is
        // already in createTabLoadUnload and the step is skipped.
        if (!isColumnExists(db, "tmsLoadUnload", "receiptIdentification")) {
            addColumn(db, "tmsLoadUnload", "receiptIdentification", "NVARCHAR");
        }
        // A fresh database already has tmsWareHouse from onCreate; this step creates it for an
        // existing database that lacks it.
        if (!isTableExists(db, "tmsWareHouse")) {//库位
            doWareHouse(db);
        }
        if (!isColumnExists(db, "tmsLoadUnload", "DB_TIME")) {
            addColumn(db, "tmsLoadUnload", "DB_TIME", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsLoadUnload", "taskIsExist")) {
            addColumn(db, "tmsLoadUnload", "taskIsExist", "NVARCHAR");
        }
         // tmsEmployee is built only in onCreate, and that statement already holds position_name,
         // so this ALTER runs only on an existing table without the column.
         if (!isColumnExists(db, "tmsEmployee", "position_name")) {
            addColumn(db, "tmsEmployee", "position_name", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsClazz", "LD_CODE")) {
            addColumn(db, "tmsClazz", "LD_CODE", "NVARCHAR");
        }
        if (!isTableExists(db, "tmsHeadless")) {//拦截功能
            doHeadless(db);
        }
        if (!isColumnExists(db, "tmsScanData", "MainBill")) {
            addColumn(db, "tmsScanData", "MainBill", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsScanData", "storageStatus")) {
            addColumn(db, "tmsScanData", "storageStatus", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsLoadUnload", "iswhole")) {
            addColumn(db, "tmsLoadUnload", "iswhole", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsLoadUnload", "tallycollect")) {
            addColumn(db, "tmsLoadUnload", "tallycollect", "NVARCHAR");
        }
        if (!isTableExists(db, "tmsSiteTag")) {//添加站点标签
            siteTagTable(db);
        }
        if (!isColumnExists(db, "tmsLoadUnload", "normLoad")) {
            addColumn(db, "tmsLoadUnload", "normLoad", "NVARCHAR");
        }
        if (!isTableExists(db, "AbnormalAreaUpload")) {
            createAbnormalUploadTable(db);
        }
        // Presence of tralCarNo alone decides all three ALTERs, so frgtNo and carLineName are
        // added only together with it. An ALTER for a name that is already present throws, so the
        // three columns must keep being added as one group.
        if (!isColumnExists(db, "tmsLoadUnload", "tralCarNo")) {
            addColumn(db, "tmsLoadUnload", "frgtNo", "NVARCHAR");
            addColumn(db, "tmsLoadUnload", "carLineName", "NVARCHAR");
            addColumn(db, "tmsLoadUnload", "tralCarNo", "NVARCHAR");
        }
        // createAbnormalUploadTable already names OBJ_ID and UDF_05, so on a table it built both
        // steps find the names and do nothing.
        if (!isColumnExists(db, "AbnormalAreaUpload", "OBJ_ID")) {
            addColumn(db, "AbnormalAreaUpload", "OBJ_ID", "NVARCHAR");
        }
        if (!isColumnExists(db, "AbnormalAreaUpload", "UDF_05")) {
            addColumn(db, "AbnormalAreaUpload", "UDF_05", "NVARCHAR");
        }
        if (!isTableExists(db, "WareHouseInventory")) {//扫描盘库
            createWareHouseInventoryTable(db);
        }
        if (!isColumnExists(db, "tmsLoadUnload", "UDF_13")) {
            addColumn(db, "tmsLoadUnload", "UDF_13", "NVARCHAR");
        }
        if (!isTableExists(db, "tmsSealingList")) {
            createSealingListTable(db);
        }
        // Same grouped pattern as tralCarNo: absence of SITE_JC adds SITE_LB and SITE_TELE as
        // well. sitStationTable already defines all three, so fresh databases skip this step.
        if (!isColumnExists(db, "tmsSite", "SITE_JC")) {
            addColumn(db, "tmsSite", "SITE_JC", "NVARCHAR");
            addColumn(db, "tmsSite", "SITE_LB", "NVARCHAR");
            addColumn(db, "tmsSite", "SITE_TELE", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsClazz", "PL_TEAM_MEM")) {
            // The only type here with a length. SQLite does not enforce NVARCHAR lengths, so the
            // 200 appears only in the stored schema text.
            addColumn(db, "tmsClazz", "PL_TEAM_MEM", "NVARCHAR(200)");
        }
        if (!isColumnExists(db, "tmsLoadUnload", "isNoneTask")) {
            addColumn(db, "tmsLoadUnload", "isNoneTask", "NVARCHAR");
        }
        if (!isTableExists(db, "tmsPropInv")) {//交接单扫描
            createPropInvTable(db);
        }
        // INT gives the new column integer affinity, so text that looks like a whole number, such
        // as '3', is stored as the integer 3.
        if (!isColumnExists(db, "tmsScanData", "piece")) {
            addColumn(db, "tmsScanData", "piece", "INT");
        }
        if (!isColumnExists(db, "tmsSite", "TO_WINDOW")) {
            addColumn(db, "tmsSite", "TO_WINDOW", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsLoadUnload", "countUnLoad")) {
            addColumn(db, "tmsLoadUnload", "countUnLoad", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsSite", "STORE_GOODS_SITE")) {
            addColumn(db, "tmsSite", "STORE_GOODS_SITE", "NVARCHAR");
        }
        if (!isColumnExists(db, "tmsLoadUnload", "arvSiteBlStore")) {
            addColumn(db, "tmsLoadUnload", "arvSiteBlStore", "NVARCHAR");
        }
        // packageType is in no CREATE statement for tmsLoadUnload, so every database gets it from
        // this last ALTER. Steps added after it can rely on every table above already existing.
        if (!isColumnExists(db, "tmsLoadUnload", "packageType")) {
            addColumn(db, "tmsLoadUnload", "packageType", "NVARCHAR");
        }
    }

    /**
     * Each create helper builds one CREATE TABLE statement in pieces and runs it with execSQL,
     * which throws SQLException if the table already exists, so every caller either guards with
     * isTableExists or runs on a fresh file. A column declared [ID] INTEGER NOT NULL PRIMARY KEY
     * aliases SQLite's rowid, so an insert that leaves ID out receives the next integer
     * automatically.
     */
    private void createProblemRecordTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsProblemRecord([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[barcode]          NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[uploadTime]          NVARCHAR(20)    NULL    DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * tmsProblem is a separate table from tmsProblemType in onCreate. typeId has integer affinity,
     * but its '' default cannot convert to a number, so rows inserted without a typeId store an
     * empty text value there.
     */
    private void createProblemTypeTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsProblem([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[typeId]          INT             NULL    DEFAULT '',");
        sb.append("[typeName]          NVARCHAR(20)    NULL    DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * Called only when isColumnExists finds no printTagFlag in tmsLoadUnload. ALTER TABLE ADD
     * appends the column at the end and rewrites the CREATE text kept in sqlite_master, which is
     * what lets later existence checks see it.
     */
    private void addPrintTagFlag(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("ALTER TABLE tmsLoadUnload ADD printTagFlag INT  NULL DEFAULT ''");
        db.execSQL(sb.toString());

    }

    /**
     * The '' default means rows already in tmsLoadUnload read an empty string in changeType after
     * the ALTER, not NULL.
     */
    private void addChangeType(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("ALTER TABLE tmsLoadUnload ADD changeType NVARCHAR(50)  NULL DEFAULT ''");
        db.execSQL(sb.toString());

    }

    /**
     * Builds tmsEwbNo. The DOUBLE columns get real affinity, so numeric text written to weight,
     * vol or calcWeight is stored as a floating-point number, while piece and printTagFlag have
     * integer affinity.
     */
    private void createEwbNoTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsEwbNo([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[ewbNo]          NVARCHAR(15)             NULL    DEFAULT '',");
        sb.append("[sendSiteCode]          NVARCHAR(50)    NULL    DEFAULT '', ");
        sb.append("[sendSiteName]          NVARCHAR(50)    NULL    DEFAULT '', ");
        sb.append("[dispatchSiteCode]          NVARCHAR(20)    NULL    DEFAULT '', ");
        sb.append("[dispatchSiteName]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[mainWeight]          DOUBLE        NULL    DEFAULT '', ");
        sb.append("[weight]          DOUBLE        NULL    DEFAULT '', ");
        sb.append("[mainVol]          DOUBLE        NULL    DEFAULT '', ");
        sb.append("[vol]          DOUBLE        NULL    DEFAULT '', ");
        sb.append("[ewbData]          NVARCHAR(30)        NULL    DEFAULT '', ");
        sb.append("[discenterSiteCode]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[calcWeight]          DOUBLE    NULL    DEFAULT '', ");
        sb.append("[servicesType]          NVARCHAR(30)    NULL    DEFAULT '', ");
        sb.append("[piece]          INT    NULL    DEFAULT '', ");
        sb.append("[outStockPiece]          NVARCHAR(30)    NULL    DEFAULT '', ");
        sb.append("[routea]          NVARCHAR(30)    NULL    DEFAULT '', ");
        sb.append("[changeType]          NVARCHAR(30)    NULL    DEFAULT '', ");
        sb.append("[printTagFlag]          INT    NULL    DEFAULT '', ");
        sb.append("[ewbsListNo]          NVARCHAR(30)    NULL    DEFAULT '', ");
        sb.append("[scanType]        NVARCHAR(20)    NULL        DEFAULT '')");
        db.execSQL(sb.toString());
    }

    /**
     * Follows the same pattern as addChangeType for the platform column; the 50 in NVARCHAR(50) is
     * kept in the schema text but not enforced.
     */
    private void addPlatformColumn(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("ALTER TABLE tmsLoadUnload ADD platform NVARCHAR(50)  NULL DEFAULT ''");
        db.execSQL(sb.toString());

    }

    /**
     * Guarded in onUpgrade by the encryption check, because repeating this ALTER on a table that
     * already has the column throws.
     */
    private void addEncryptionColumn(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("ALTER TABLE tmsLoadUnload ADD encryption NVARCHAR(50)  NULL DEFAULT ''");
        db.execSQL(sb.toString());

    }

    /**
     * tmsClearStoreScan gives docId and sdocId no key or index, so the schema accepts several rows
     * with the same pair. sndSdocCnt, invSdocCnt and scanCnt have integer affinity; the other
     * columns are text.
     */
    private void createClearStoreScanDataTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsClearStoreScan([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[docId]          NVARCHAR(50)             NULL    DEFAULT '',");
        sb.append("[sdocId]          NVARCHAR(50)    NULL    DEFAULT '', ");
        sb.append("[scanSite]          NVARCHAR(50)    NULL    DEFAULT '', ");
        sb.append("[scanTime]          NVARCHAR(20)    NULL    DEFAULT '', ");
        sb.append("[scanMan]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[prodTyp]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[packTyp]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[prgeId]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[lessCnt]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[storageStatus]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[scanType]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[sndSdocCnt]          INT    NULL    DEFAULT '', ");
        sb.append("[invSdocCnt]          INT    NULL    DEFAULT '', ");
        sb.append("[scanCnt]          INT    NULL    DEFAULT '', ");
        sb.append("[uploadStatus]        NVARCHAR(20)    NULL        DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * Shares the docId, prodTyp, scanType and uploadStatus column names with tmsClearStoreScan. No
     * foreign key links the two tables, so any pairing is left to the code that reads them.
     */
    private void createClearStoreTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsClearStore([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[invSdocCnt]          INT             NULL    DEFAULT '',");
        sb.append("[shipArea]          NVARCHAR(50)    NULL    DEFAULT '', ");
        sb.append("[mc]          NVARCHAR(50)    NULL    DEFAULT '', ");
        sb.append("[docId]          NVARCHAR(20)    NULL    DEFAULT '', ");
        sb.append("[prgeTyp]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[diffCod]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[prodTyp]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[prgeMan]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[endTm]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[diffStatus]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[scanType]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[invDocCnt]          INT    NULL    DEFAULT '', ");
        sb.append("[lessCnt]          INT    NULL    DEFAULT '', ");
        sb.append("[uploadStatus]        NVARCHAR(20)    NULL        DEFAULT '')");
        db.execSQL(sb.toString());
    }

    /**
     * Adds remark4 after the remark1 to remark3 that createTabLoadUnload defines, with an
     * empty-string default for existing rows.
     */
    private void addRemark4Column(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("ALTER TABLE tmsLoadUnload ADD remark4 NVARCHAR(50)  NULL DEFAULT ''");
        db.execSQL(sb.toString());
    }

    /**
     * EWB_PICS gets integer affinity and a '' default, so a row inserted without it stores empty
     * text there, not 0.
     */
    private void addEwbPicsColumn(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("ALTER TABLE tmsSort ADD EWB_PICS INT  NULL DEFAULT ''");
        db.execSQL(sb.toString());
    }

    /**
     * Same shape as addEwbPicsColumn for COLLECT_PICS; both run from onUpgrade after the tmsSort
     * step has made sure the table exists.
     */
    private void addCollectPicsColumn(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("ALTER TABLE tmsSort ADD COLLECT_PICS INT  NULL DEFAULT ''");
        db.execSQL(sb.toString());
    }

    /**
     * tmsClazz already carries LD_CODE and PL_TEAM_MEM, so on a table built here the later
     * onUpgrade steps for those names find them and do nothing.
     */
    private void createClazzTable(SQLiteDatabase db) {

        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsClazz([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[TEAM_NAME]          NVARCHAR(100)            NULL    DEFAULT '',");
        sb.append("[TEAM_CD]            NVARCHAR(100)            NULL    DEFAULT '',");
        sb.append("[TEAM_MAN]           NVARCHAR(50)             NULL    DEFAULT '',");
        sb.append("[TEAM_MAN_CD]        NVARCHAR(50)             NULL    DEFAULT '',");
        sb.append("[TEAM_COUNT]         NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[IS_CHECKED]         NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[TEAM_MEM]           NVARCHAR(200)            NULL    DEFAULT '',");
        sb.append("[SOURCE_ID]          NVARCHAR(200)            NULL    DEFAULT '',");
        sb.append("[DATE]               NVARCHAR(200)            NULL    DEFAULT '',");
        sb.append("[PUB_PERSON]         NVARCHAR(50)             NULL    DEFAULT '',");
        sb.append("[LD_CODE]            NVARCHAR(50)             NULL    DEFAULT '',");
        sb.append("[PL_TEAM_MEM]        NVARCHAR(200)            NULL    DEFAULT '')");
        db.execSQL(sb.toString());
    }


    /**
     * Once added, the stored CREATE text contains relevance_ewbsListNo, so the onUpgrade check
     * returns true on every later run and the ALTER is not repeated.
     */
    private void addRelevanceColumn(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("ALTER TABLE tmsLoadUnload ADD relevance_ewbsListNo NVARCHAR(50) NULL DEFAULT ''");
        db.execSQL(sb.toString());
    }

    /**
     * tmsSort starts without COLLECT_PICS and EWB_PICS, which onUpgrade appends right after
     * creating it. PICKING_ID and GOODS_AREA are declared DOUBLE and get real affinity, so
     * numeric-looking text stored there becomes a float.
     */
    private void createSortingTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsSort([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[COLLECT_NO]          NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[EWB_NO]          NVARCHAR(50)    NULL    DEFAULT '', ");
        sb.append("[HEWB_NO]          NVARCHAR(50)    NULL    DEFAULT '', ");
        sb.append("[NEXT_SITE_ID]          NVARCHAR(20)    NULL    DEFAULT '', ");
        sb.append("[NEXT_SITE_NAME]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[OBJ_WEI]          DOUBLE    NULL    DEFAULT '', ");
        sb.append("[TOTAL_WEI]       DOUBLE    NULL        DEFAULT '',");
        sb.append("[COLLECT_WEI]        DOUBLE    NULL        DEFAULT '',  ");
        //剩余重量
        sb.append("[BE_LEFT_WEI]        DOUBLE    NULL        DEFAULT '',  ");
        sb.append("[PICKING_ID]        DOUBLE    NULL        DEFAULT '',  ");
        sb.append("[GOODS_AREA]        DOUBLE    NULL        DEFAULT '',  ");
        sb.append("[UPLOAD_STATUS]        NVARCHAR    NULL        DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * Each row pairs a COLLECT_NO with an IS_UPLOAD value. Nothing in the schema rejects the same
     * COLLECT_NO being inserted twice.
     */
    private void createCollectNoTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsCollectNo([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[COLLECT_NO]          NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[IS_UPLOAD]          INT    NULL    DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * tmsEwbsListNo keeps site types and list status as integer affinity, names and codes as text;
     * the last column, STATUS, is NVARCHAR with no length.
     */
    private void createTabEwbsList(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsEwbsListNo([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[EWBS_LIST_NO]          NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[EWB_LIST_STATUS]          INT    NULL    DEFAULT '', ");
        sb.append("[SITE_NAME]          NVARCHAR(20)    NULL    DEFAULT '', ");
        sb.append("[SITE_CODE]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[SITE_TYPE]          INT    NULL    DEFAULT '', ");
        sb.append("[NEXT_SITE_NAME]       NVARCHAR(20)    NULL        DEFAULT '',");
        sb.append("[NEXT_SITE_CODE]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[CAR_NO]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[NEXT_SITE_TYPE]          INT     NULL    DEFAULT '', ");
        sb.append("[SCAN_TYPE]          NVARCHAR(20)     NULL    DEFAULT '', ");
        sb.append("[STATUS]        NVARCHAR    NULL        DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * team, teamLeaderName, teamLeaderCode and groupNumber are NOT NULL with default ''. An insert
     * that omits them stores '', but one that passes an explicit null fails with a constraint
     * error.
     */
    private void createTabTeam(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsTeam([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[team]          NVARCHAR(20)             NOT NULL    DEFAULT '',");
        sb.append("[teamLeaderName]          NVARCHAR(20)             NOT NULL    DEFAULT '',");
        sb.append("[teamLeaderCode]          NVARCHAR(20)             NOT NULL    DEFAULT '',");
        sb.append("[grouperName]          NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[grouperCode]          NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[isCheck]          NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[isLeader]          NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[groupNumber]        NVARCHAR(20)           NOT NULL    DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * weight, vol, piece and the other quantities here are NVARCHAR, so they have text affinity
     * and compare and sort as strings; '10' sorts before '9'. The statement already includes every
     * column that onUpgrade later adds through addColumn, but not relevance_ewbsListNo, remark4,
     * encryption, platform, changeType, printTagFlag or packageType, which are appended
     * afterwards.
     */
    private void createTabLoadUnload(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsLoadUnload([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[ewbNo]          NVARCHAR(20)             NULL    DEFAULT '',");
        sb.append("[hewbNo]          NVARCHAR(20)    NULL    DEFAULT '', ");
        sb.append("[storageStatus]          NVARCHAR(20)    NULL    DEFAULT '', ");
        sb.append("[scanTime]          NVARCHAR(20)        NULL    DEFAULT '', ");
        sb.append("[ewbsListNo]          NVARCHAR(20)    NULL    DEFAULT '', ");
        sb.append("[siteName]       NVARCHAR(20)    NULL        DEFAULT '',");
        sb.append("[carNo]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[mainWeight]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[mainVol]          NVARCHAR(20)     NULL    DEFAULT '', ");
        sb.append("[weight]          NVARCHAR(20)              NULL    DEFAULT '', ");
        sb.append("[vol]          NVARCHAR(20)              NULL    DEFAULT '', ");
        sb.append("[piece]          NVARCHAR(20)              NULL    DEFAULT '', ");
        sb.append("[serviceType]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[outStockPiece]        NVARCHAR(40)    NULL        DEFAULT '',  ");
        sb.append("[inputType]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[siteCode]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[createdBy]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[packageNum]        NVARCHAR(50)    NULL        DEFAULT '',  ");
        sb.append("[packageCount]        NVARCHAR(10)    NULL        DEFAULT '',  ");
        sb.append("[scanType]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[scanSourceId]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[ewbDate]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[nextSiteCode]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[nextSiteName]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[sendSiteCode]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[sendSiteName]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[dispatchSiteCode]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[disCenterSiteCode]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[dispatchSiteName]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[disCenterSiteName]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[groupCode]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[groupName]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[receiptIdentification]        NVARCHAR    NULL        DEFAULT '',  ");
         sb.append("[DB_TIME]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[taskIsExist]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[iswhole]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[tallycollect]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[normLoad]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[remark1]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[remark2]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[remark3]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[frgtNo]         NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[carLineName]         NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[tralCarNo]         NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[UDF_13]         NVARCHAR    NULL        DEFAULT '', ");
        sb.append("[isNoneTask]       NVARCHAR    NULL    DEFAULT '',");
        sb.append("[countUnLoad]       NVARCHAR    NULL    DEFAULT '',");
        sb.append("[arvSiteBlStore]       NVARCHAR    NULL    DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * Both columns are NOT NULL with default ''. Leaving them out stores empty text, which is not
     * equal to any integer in a comparison.
     */
    private void createTabDownLimit(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsDownLimit([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[limitType]          INT             NOT NULL    DEFAULT '',");
        sb.append("[limitSiteId]        INT             NOT NULL    DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * tmsOpenBill is built in onCreate only, and no onUpgrade step refers to it. countryId and
     * scanDate default to the local time of the insert, produced by datetime('now','localtime') as
     * text in the form YYYY-MM-DD HH:MM:SS. address takes the fixed integer default shown when an
     * insert omits it.
     */
    private void createTabOpenBill(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsOpenBill([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[address]          INT             NOT NULL    DEFAULT 115111,");
        sb.append("[blInput]          NVARCHAR(20)    NOT NULL    DEFAULT '', ");
        sb.append("[cityId]          NVARCHAR(20)    NOT NULL    DEFAULT '', ");
        sb.append("[countryId]          DATETIME        NOT NULL    DEFAULT (datetime('now','localtime')), ");
        sb.append("[countyId]          NVARCHAR(20)    NOT NULL    DEFAULT '', ");
        sb.append("[dispatchSiteId]       NVARCHAR(20)    NULL        DEFAULT '',");
        sb.append("[ewbNo]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[goods_name]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[images]          NVARCHAR(20)     NULL    DEFAULT '', ");
        sb.append("[packageType]          INT              NULL    DEFAULT '', ");
        sb.append("[pickGoodsModeId]          INT              NULL    DEFAULT '', ");
        sb.append("[piece]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[printOrder]        NVARCHAR(40)    NULL        DEFAULT '',  ");
        sb.append("[provinceId]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[scanSourceId]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[sendSiteId]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[servicesTypeId]        INT    NULL        DEFAULT '',  ");
        sb.append("[userId]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[vol]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[weight_mini]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[re]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[remark1]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[remark2]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[remark3]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[scanDate]          DATETIME         NULL    DEFAULT (datetime('now','localtime')), ");
        sb.append("[booSubmit]     NVARCHAR(10)   NULL        DEFAULT '')");
        db.execSQL(sb.toString());

    }

    /**
     * tmsScanData is made in onCreate; onUpgrade later appends DestinationSiteId, weight, volume,
     * MainBill, storageStatus and piece. ScanSite, ScanUser and ScanHawb are NOT NULL with default
     * '', and ScanTime and SubmitTime default to the local time of the insert. The LONG type of
     * NoticeSite matches none of SQLite's affinity keywords, so that column gets numeric affinity.
     */
    private void billCodeTable(SQLiteDatabase db) {

        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsScanData([ID] INTEGER NOT NULL PRIMARY KEY,");
        sb.append("[ScanType]          INT             NOT NULL    DEFAULT 115111,");
        sb.append("[ScanSite]          NVARCHAR(20)    NOT NULL    DEFAULT '', ");
        sb.append("[ScanUser]          NVARCHAR(20)    NOT NULL    DEFAULT '', ");
        sb.append("[ScanTime]          DATETIME        NOT NULL    DEFAULT (datetime('now','localtime')), ");
        sb.append("[ScanHawb]          NVARCHAR(20)    NOT NULL    DEFAULT '', ");
        sb.append("[PriorSiteID]       NVARCHAR(20)    NULL        DEFAULT '',");
        sb.append("[NextSiteID]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[BusinessMan]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[ContId]          NVARCHAR(20)     NULL    DEFAULT '', ");
        sb.append("[SignType]          INT              NULL    DEFAULT '', ");
        sb.append("[SignReason]          INT              NULL    DEFAULT '', ");
        sb.append("[ReceivName]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[ReceivPhone]        NVARCHAR(40)    NULL        DEFAULT '',  ");
        sb.append("[ReceivNumber]        NVARCHAR(20)    NULL        DEFAULT '',  ");
        sb.append("[ReceivContent]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[Receivable]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[PayMethod]        INT    NULL        DEFAULT '',  ");
        sb.append("[SignName]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[Remark]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[Remark1]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[ProblemTypes]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[PhotoTag]        NVARCHAR    NULL        DEFAULT '',  ");
        sb.append("[PhotoNumber]        INT    NULL        DEFAULT '',  ");
        sb.append("[NoticeSite]        LONG    NULL        DEFAULT '',  ");
        sb.append("[SubmitTime]          DATETIME         NULL    DEFAULT (datetime('now','localtime')), ");
        sb.append("[BooleanScan]          NVARCHAR(10)     NULL    DEFAULT '', ");
        sb.append("[BooleanSubmit]     NVARCHAR(10)   NULL        DEFAULT '')");
        db.execSQL(sb.toString());
    }

    /**
     * Every tmsBilling column except ID is NVARCHAR. remark3 alone is NOT NULL, so an insert must
     * leave it out to get '' or supply a non-null value. The \t sequences are only whitespace
     * inside the SQL.
     */
    private void receiveBillingTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsBilling ([ID]\t\t\tINTEGER         NOT NULL    PRIMARY KEY,");
        sb.append("[Bill]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[Product]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[ToTalCase]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[DeliveryWay]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[Weight]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[Volume]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[ArriveSite]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[DetailAddress]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[GoodsName]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[Paper]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[PaperCase]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[Wood]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[WoodCase]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[Bag]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[BagCase]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[SerialNo]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[ScanTime]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[UpLoadState]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[Type]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[remark1]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[remark2]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[remark3]\t    \tNVARCHAR   NOT NULL    DEFAULT '')");
        db.execSQL(sb.toString());
    }

    /**
     * tmsSite is indexed on SITE_ID in onCreate. It already defines SITE_JC, SITE_LB, SITE_TELE,
     * TO_WINDOW and STORE_GOODS_SITE, so the onUpgrade steps for those columns are skipped on
     * fresh databases.
     */
    private void sitStationTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsSite([ID]            INTEGER        NOT NULL   PRIMARY KEY,");
        sb.append("[SITE_ID]        NVARCHAR(20)    NOT NULL    DEFAULT '', ");
        sb.append("[SITE_CODE]      NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[SITE_NAME]      NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[SITE_PINYIN]      NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[SITE_TYPE]      NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[PARENT_SITE_CODE]      NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[RD_STATUS]      NVARCHAR(10)    NULL        DEFAULT '', ");
        sb.append("[SITE_JC]      NVARCHAR    NULL        DEFAULT '', ");
        sb.append("[SITE_LB]      NVARCHAR    NULL        DEFAULT '', ");
        sb.append("[SITE_TELE]      NVARCHAR    NULL        DEFAULT '', ");
        sb.append("[TO_WINDOW]      NVARCHAR    NULL        DEFAULT '', ");
        sb.append("[STORE_GOODS_SITE]      NVARCHAR    NULL        DEFAULT '')");
        db.execSQL(sb.toString());
    }

    /**
     * user_id is the only NOT NULL column apart from ID. position_name is already here, which
     * makes the matching onUpgrade step apply only to tables created without it.
     */
    private void employeeTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsEmployee([ID]            INTEGER        NOT NULL   PRIMARY KEY,");
        sb.append("[user_id]        NVARCHAR(20)    NOT NULL    DEFAULT '', ");  //用户id
        sb.append("[employee_code]      NVARCHAR(50)    NULL        DEFAULT '', "); //用户code
        sb.append("[employee_name]      NVARCHAR(50)    NULL        DEFAULT '', ");  //用户名称
        sb.append("[employee_pinyin]      NVARCHAR(50)    NULL        DEFAULT '', ");  //用户名称拼音
        sb.append("[pda_pwd]      NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[parent_site_code]      NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[employee_no]      NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[rd_status]      NVARCHAR(10)    NULL        DEFAULT '',");
        sb.append("[position_name]  NVARCHAR(50)    NULL        DEFAULT '')");
        db.execSQL(sb.toString());
    }

    /**
     * tmsBillRule keeps everything except EWB_RULE_VALUE as integer affinity. Each INT column's ''
     * default stores empty text for rows that omit it.
     */
    private void billRuleTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsBillRule([ID]            INTEGER        NOT NULL   PRIMARY KEY,");
        sb.append("[EWB_TYPE_ID]        INT    NULL    DEFAULT '', ");
        sb.append("[EWB_RULE_ORDER]      INT    NULL        DEFAULT '', ");
        sb.append("[EWB_RULE_VALUE]      NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[RD_STATUS]            INT   NULL        DEFAULT '', ");
        sb.append("[BILL_RULE_ID]          INT    NULL        DEFAULT '')");
        db.execSQL(sb.toString());
    }

    /**
     * Created only from onUpgrade. site_code and tag_code have no key or uniqueness, so the same
     * pair can appear more than once.
     */
    private void siteTagTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsSiteTag([ID]            INTEGER        NOT NULL   PRIMARY KEY,");
        sb.append("[site_code]       NVARCHAR   NULL    DEFAULT '', "); //站点
        sb.append("[tag_code]      NVARCHAR   NULL    DEFAULT '', "); //标签
        sb.append("[Remark]         NVARCHAR   NULL    DEFAULT '')");
        db.execSQL(sb.toString());
    }

    /**
     * PARENT_PROBLEM_CODE lets one row name another by PROBLEM_CODE, but no foreign key checks
     * that the parent exists.
     */
    private void problemTypeTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsProblemType([ID]            INTEGER          NOT NULL    PRIMARY KEY, ");
        sb.append("[PROBLEM_ID]   INT    NULL    DEFAULT '', ");
        sb.append("[PROBLEM_CODE]   NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[PROBLEM_NAME]   NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[PROBLEM_PINYIN]   NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[PARENT_PROBLEM_CODE]   NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[RD_STATUS]      INT             NULL        DEFAULT '' )");
        db.execSQL(sb.toString());
    }

    /**
     * Queries elsewhere must use the table name tmsTranportMode exactly as written here, because
     * SQLite resolves table names by their stored spelling.
     */
    private void transportModeTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsTranportMode([ID]            INTEGER          NOT NULL    PRIMARY KEY, ");
        sb.append("[DICT_ID]   INT    NULL    DEFAULT '', ");
        sb.append("[DICT_CODE]   NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[DICT_NAME]   NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[DICT_PINYIN]   NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[RD_STATUS]      INT             NULL        DEFAULT '' )");
        db.execSQL(sb.toString());
    }

    /**
     * tmsErrorType stores its IS_* flags with integer affinity; a row inserted without a flag
     * holds '' in it rather than 0.
     */
    private void errorTypeTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsErrorType([ID]      INTEGER          NOT NULL    PRIMARY KEY, ");
        sb.append("[SLIP_ID]   INT    NULL    DEFAULT '', ");  //单据类型id
        sb.append("[SLIP_CODE]   NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[SLIP_NAME]   NVARCHAR(50)    NULL        DEFAULT '', ");  //类型名称
        sb.append("[SLIP_PINYIN]   NVARCHAR(50)    NULL        DEFAULT '', ");
        sb.append("[PARENT_SLIP_CODE]   NVARCHAR(50)    NULL        DEFAULT '', ");  //上级类型code
        sb.append("[IS_PIC_UP]   INT    NULL    DEFAULT '', ");      //是否允许上传拍照
        sb.append("[IS_CENTER_USE]   INT    NULL    DEFAULT '', ");   //是否中心使用
        sb.append("[IS_SITE_USE]   INT    NULL    DEFAULT '', ");   //是否站点使用
        sb.append("[IS_SIGN_USE]   INT    NULL    DEFAULT '', ");
        sb.append("[RD_STATUS]     INT    NULL    DEFAULT '' )");
        db.execSQL(sb.toString());
    }

    /**
     * ScanType is NOT NULL with a fixed integer default, and OperatTime defaults to the local time
     * of the insert, so a log row needs at least UserId to be written.
     */
    private void nativeOperat(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsNativeOperat([ID]            INTEGER        NOT NULL   PRIMARY KEY,");
        sb.append("[UserId]        NVARCHAR(20)    NOT NULL    DEFAULT '', ");
        sb.append("[UserName]      NVARCHAR(20)    NULL        DEFAULT '', ");
        sb.append("[ScanType]          INT             NOT NULL    DEFAULT 115111,");
        sb.append("[OperatHawb]      NVARCHAR(20)    NULL        DEFAULT '', ");
        sb.append("[OperatType]      INT    NULL        DEFAULT '', ");
        sb.append("[OperatTime]      DATETIME    NULL        DEFAULT (datetime('now','localtime')))");
        db.execSQL(sb.toString());
    }

    /**
     * 库位表
     */
    private void doWareHouse(SQLiteDatabase db) {
        // Called from onCreate and, when the table is absent, from onUpgrade. remark2 is NOT NULL
        // with default '', so inserts may leave it out but not set it to null.
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsWareHouse ([ID]\t\t\tINTEGER         NOT NULL    PRIMARY KEY,");
        sb.append("[wareHouse]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[wareHouseName]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[wareHouseCode]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[remark1]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[remark2]\t    \tNVARCHAR   NOT NULL    DEFAULT '')");
        db.execSQL(sb.toString());
    }


    /**
     * Created only from onUpgrade when tmsHeadless is absent. scanTime is NOT NULL and defaults to
     * the local time of the insert.
     */
    private void doHeadless(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsHeadless ([ID]            INTEGER          NOT NULL    PRIMARY KEY, ");
        sb.append("[sdoc_ID]\t\tNVARCHAR   NULL    DEFAULT '',");
        sb.append("[scan_SITE]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[scan_MAN]         NVARCHAR   NULL    DEFAULT '',");
        sb.append("[scanTime]          DATETIME        NOT NULL    DEFAULT (datetime('now','localtime')), ");
        sb.append("[RD_STATUS]        INT    NULL    DEFAULT '',");
        sb.append("[remark1]         NVARCHAR   NULL    DEFAULT '')");
        db.execSQL(sb.toString());
    }


    /**
     * AbnormalAreaUpload 表，主键为 (SDOC_ID, UDF_01)
     */
    private void createAbnormalUploadTable(SQLiteDatabase db) {
        // The table has no [ID] column, so rows rely on SQLite's hidden rowid. The composite key
        // rejects a second row with the same SDOC_ID and UDF_01 unless the insert uses a conflict
        // clause such as INSERT OR REPLACE. Weight, OBJ_ID and UDF_05 have a declared type
        // containing CHAR, which SQLite maps to text affinity just like NVARCHAR.
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE AbnormalAreaUpload ([DOC_ID]         NVARCHAR    NULL    ,");
        sb.append("[SDOC_ID]        NVARCHAR    NOT NULL,");
        sb.append("[CLS_ID]         NVARCHAR    NULL    ,");
        sb.append("[SCAN_SITE]      NVARCHAR    NULL    ,");
        sb.append("[SCAN_MAN]       NVARCHAR    NULL    ,");
        sb.append("[SCAN_TYPE]      NVARCHAR    NULL    ,");
        sb.append("[SCAN_TIME]      DATETIME    NULL    ,");
        sb.append("[NEXT_SITE]      NVARCHAR    NULL    ,");
        sb.append("[WORK_MAN]       NVARCHAR    NULL    ,");
        sb.append("[WORK_TEAM]      NVARCHAR    NULL    ,");
        sb.append("[WORK_GRP]       NVARCHAR    NULL    ,");
        sb.append("[GUN_ID]         NVARCHAR    NULL    ,");
        sb.append("[UDF_09]         NVARCHAR    NULL    ,");
        sb.append("[UDF_10]         NVARCHAR    NULL    ,");
        sb.append("[UDF_16]         NVARCHAR    NULL    ,");
        sb.append("[UDF_11]         NVARCHAR    NULL    ,");
        sb.append("[UDF_01]         NVARCHAR    NULL    ,");   //barcode
        sb.append("[UDF_02]         NVARCHAR    NULL    ,");
        sb.append("[UDF_03]         NVARCHAR    NULL    ,");
        sb.append("[CMT_ID]         NVARCHAR    NULL    ,");
        sb.append("[CMT_INF]         NVARCHAR    NULL   ,");
        sb.append("[OP_FID]         NVARCHAR    NULL    ,");
        sb.append("[Weight]         NAVRCHAR    NULL    ,");
        sb.append("[OBJ_ID]         NAVRCHAR    NULL    ,");
        sb.append("[UDF_05]         NAVRCHAR    NULL    ,");
        sb.append("PRIMARY KEY (SDOC_ID,UDF_01))");
        db.execSQL(sb.toString());
    }

    /**
     * The composite key on (Id, ship_id) rejects a repeated pair. Every declared type contains
     * CHAR, so every column has text affinity, including the weights and pause_time.
     */
    private void createSnapCheckInfoTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE SnapCheckInfo ([Id]         NAVRCHAR     NULL    ,");
        sb.append("[ship_id]         NAVRCHAR     NULL    ,");
        sb.append("[ship_num]         NAVRCHAR     NULL    ,");
        sb.append("[bm]         NAVRCHAR     NULL    ,");
        sb.append("[bq_wgt]         NAVRCHAR     NULL    ,");
        sb.append("[bq_measure_wgt]         NAVRCHAR     NULL    ,");
        sb.append("[order_wgt]         NAVRCHAR     NULL    ,");
        sb.append("[userId]         NAVRCHAR     NULL    ,");
        sb.append("[bq_source]         NAVRCHAR     NULL    ,");
        sb.append("[bq_equip]         NAVRCHAR     NULL    ,");
        sb.append("[siteId]         NAVRCHAR     NULL    ,");
        sb.append("[gh_oa]         NAVRCHAR     NULL    ,");
        sb.append("[str_cd]         NAVRCHAR     NULL    ,");
        sb.append("[crt_tm]         NAVRCHAR     NULL    ,");
        sb.append("[filepathZ]         NAVRCHAR     NULL    ,");
        sb.append("[isPause]         NAVRCHAR     NULL    ,");
        sb.append("[reserv_cd]         NAVRCHAR     NULL    ,");
        sb.append("[pause_time]         NAVRCHAR     NULL    ,");
        sb.append("PRIMARY KEY (Id,ship_id))");
        db.execSQL(sb.toString());
    }

    /**
     * SnapCheckSpec has no declared key, so repeated Id and ship_id pairs are accepted. length,
     * width, height and count are stored as text.
     */
    private void createSnapCheckSpecTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE SnapCheckSpec ([Id]         NAVRCHAR     NULL    ,");
        sb.append("[ship_id]         NAVRCHAR     NULL    ,");
        sb.append("[length]         NAVRCHAR     NULL    ,");
        sb.append("[width]         NAVRCHAR     NULL    ,");
        sb.append("[height]         NAVRCHAR     NULL    ,");
        sb.append("[filepathL]         NAVRCHAR     NULL    ,");
        sb.append("[filepathW]         NAVRCHAR     NULL    ,");
        sb.append("[filepathH]         NAVRCHAR     NULL    ,");
        sb.append("[count]         NAVRCHAR     NULL    )");

        db.execSQL(sb.toString());
    }

    /**
     *  扫描盘库
     */
    private void createWareHouseInventoryTable(SQLiteDatabase db) {
        // The concatenations produce ordinary bracketed names; "[" + "UDF_02" + "]" is just
        // [UDF_02]. The table has no key, so duplicate SDOC_ID rows are accepted.
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE WareHouseInventory ([SDOC_ID]         NVARCHAR    NULL    ,");
        sb.append("[CMT_ID]         NVARCHAR    NULL    ,");
        sb.append("[" + "UDF_02" + "]         NVARCHAR    NULL    ,");
        sb.append("[" + "UDF_03" + "]         NVARCHAR    NULL    ,");
        sb.append("[" + "UDF_04" + "]         NVARCHAR    NULL    ,");
        sb.append("[" + "UDF_05" + "]         NVARCHAR    NULL    ,");  //cust_name
        sb.append("[" +  "SCAN_TIME" + "]         NVARCHAR    NULL    ,");
        sb.append("[" + "UDF_08" + "]         NVARCHAR    NULL    ,");   //cust_addr
        sb.append("[" + "NEXT_SITE" + "]         NVARCHAR    NULL    ,");
        sb.append("[" + "NEXT_SITE_NAME" + "]         NVARCHAR    NULL    ,");
        sb.append("[" + "UDF_07" + "]         NVARCHAR    NULL    ,");  //remark3
        sb.append("[" + "OBJ_ID" + "]         NVARCHAR    NULL    ,");
        sb.append("[" + "Weight" + "]         NVARCHAR    NULL    )");
        db.execSQL(sb.toString());
    }

    /**
     * Two text columns and no key, so the same Sealing value can be stored under several SCAN_TYPE
     * values, or twice under one.
     */
    private void createSealingListTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsSealingList ([Sealing]          NVARCHAR    NULL    ,");
        sb.append("[SCAN_TYPE]        NVARCHAR    NULL    )");
        db.execSQL(sb.toString());
    }

    /**
     *  交接单扫描
     */
    private void createPropInvTable(SQLiteDatabase db) {
        // Three text columns and no key; a repeated ewbsListNo and invCode pair is stored as
        // another row.
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE tmsPropInv ([ewbsListNo]       NVARCHAR    NULL    ,");
        sb.append("[invCode]          NVARCHAR    NULL    ,");
        sb.append("[scanType]        NVARCHAR    NULL    )");
        db.execSQL(sb.toString());
    }

    /**
     * 判断列是否存在
     */
    private boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        // Declared outside the try so that the finally block can close it whether the query
        // succeeds or throws.
        Cursor cursor = null;
        boolean isHave = false;
        // An empty name returns false without querying. A null name is not checked, and isEmpty
        // throws NullPointerException.
        if (tableName.isEmpty() || columnName.isEmpty()) {
            return isHave;
        }
        // The query looks for the sqlite_master row named after the table whose stored CREATE text
        // contains the column name anywhere. LIKE ignores ASCII case, so 'WEIGHT' matches
        // 'weight'. Because ALTER TABLE ADD rewrites that text, columns added later are found too.
        try {
            //查询一条数据，返回的游标包含sql建表语句
            cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE name=? AND sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            // Any returned row means the name occurs in the table's schema text; no row means the
            // table is absent or the text lacks the name.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    isHave = true;
                }
            }
        } catch (Exception e) {
            // The error is logged and false is returned. In onUpgrade a failed query is therefore
            // read as an absent column, and the caller goes on to the ALTER.
            LogUtil.error("isColumnExists错误：" + e.getMessage());
        } finally {
            // Closing here releases the cursor on every path, including after a caught exception.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // false covers three cases: an empty name, no matching row, and a failed query.
        return isHave;
    }

    /**
     * 判断表是否存在
     */
    private boolean isTableExists(SQLiteDatabase db, String tableName) {
        // Declared outside the try so that the finally block can close it.
        Cursor cursor = null;
        boolean isExist = false;
        // An empty name returns false without querying, and a null name throws on isEmpty.
        if (tableName.isEmpty()) {
            return isExist;
        }
        try {
            // COUNT always yields exactly one row, so the count value decides, not row presence.
            // type='table' excludes indexes, so the index IX_id would not count as a table of that
            // name.
            cursor = db.rawQuery("SELECT COUNT(1) AS c FROM sqlite_master WHERE type='table' and name =?",
                    new String[]{tableName});
            // Reads the single count row; the break ends the loop after the first pass in any
            // case.
            while (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    isExist = true;
                }
                // Stops after the first row; the loop form adds nothing beyond one read.
                break;
            }
        } catch (Exception e) {
            // A query failure is logged and the method returns false, which onUpgrade treats as an
            // absent table and then runs the matching create helper.
            LogUtil.error("isTableExists错误：" + e.getMessage());
        } finally {
            // Releases the cursor on success and after a caught exception alike.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // true only when the count was above zero; an empty name or a failed query both give
        // false.
        return isExist;
    }

    /**
     * 添加一列
     */
    private void addColumn(SQLiteDatabase db, String tableName, String columnName, String columnType) {
        // Builds a bare ALTER statement from its three arguments, so the names must be plain
        // identifiers. addColumn(db, "tmsScanData", "piece", "INT") yields ALTER TABLE tmsScanData
        // ADD piece INT.
        StringBuffer sb = new StringBuffer();
        // The table and column names are concatenated unquoted, so a name containing a space or a
        // keyword would break the statement.
        sb.append("ALTER TABLE " + tableName + " ADD ");
        sb.append(columnName + " ");
        sb.append(columnType);
        // No DEFAULT is appended, so existing rows read NULL in the new column. execSQL throws
        // SQLException if the column already exists, which is why every call is guarded by
        // isColumnExists.
        db.execSQL(sb.toString());
    }
}
