/*
 * Runs each server call of the start chain directly through StandIn.run, which adds a listener for
 * the event code, starts the event on the app's EventManager and waits until it ends. Each test
 * then compares what the app stored or returned with the rows that the server's Store holds. The
 * server is started once before the class and shared by every test. Calls that send the site code
 * are preceded by registeredDevice. Tests that add rows to the Store remove them again in a
 * finally block, so other tests see only the seed rows.
 */
package com.selderix.yunda_express;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.activity.LoginActivity;
import com.selderix.yunda_express.db.dbhelper.TmsBillRule;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.db.dbhelper.TmsProblemType;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsSiteTag;
import com.selderix.yunda_express.db.dbhelper.TmsWareHouse;
import com.selderix.yunda_express.model.ClazzManageReqModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.SnapCheckTaskEntity;
import com.selderix.yunda_express.runner.entity.UpdateReqModel;
import com.selderix.yunda_express.runner.entity.UpdateResModel;
import com.selderix.yunda_express.runner.entity.UpdateResultReqModel;
import com.selderix.yunda_express.runner.entity.response.LogTaskResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start chain's server calls, each run through the runner that the Application registers for its
 * code, against what the stand-in computes from its seed data and from what it was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCallsTest {

    /**
     * Starts the shared server before any test of the class; StandIn.server starts it only on the
     * first call and hands back the same instance after that.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandIn.server();
    }

    /**
     * Goes through StandIn.server, which after the first start only returns the running instance,
     * so this Store is the one that answers the app's calls.
     */
    private static Store store() throws Exception {
        return StandIn.server().store();
    }

    /**
     * Takes the final element of the table's row list, which the tests treat as the row just
     * written; on an empty table get(-1) throws IndexOutOfBoundsException.
     */
    private static JsonObject last(String table) throws Exception {
        List<JsonObject> rows = store().all(table);
        return rows.get(rows.size() - 1);
    }

    /** The login screen checks the device; the calls after it send the site the server registered it at. */
    private static void registeredDevice() {
        // setup takes the login screen through create, start and resume, and the device check it
        // starts runs on worker threads, so the next step has to wait for its result.
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Polls up to 2000 times, 10 ms apart, idling the main looper each time, then fails with
        // "timed out" if the saved site code is still not the registered one.
        StandIn.await(() -> "33000000".equals(SPUtil.getSiteCode()));
    }

    @Test
    public void staffsAreStoredForTheLocalPasswordCheck() throws Exception {
        // The event's one parameter is the flag that picks which base data to download; the run
        // must end through the success callback before the local table is compared.
        assertTrue(StandIn.run(BusinessEventCode.DOWNLOAD_BaseData, 0x04).isSuccess());
        // The row counts of the Store's table and the local employee table must be equal.
        assertEquals(store().all("employees").size(), TmsEmployee.getAll().size());
        assertEquals("王强", TmsEmployee.getUserdata("80000003").getEmployee_Name());
        // The password is checked against the downloaded row: one password matches this staff
        // number and another does not.
        assertTrue(TmsEmployee.findByIdANDPwd("80000003", "654321"));
        assertFalse(TmsEmployee.findByIdANDPwd("80000003", "123456"));
    }

    @Test
    public void companiesReplaceTheSiteTable() throws Exception {
        // A different flag; afterwards the local site table holds as many rows as the Store's
        // sites table, and one site id resolves to its name.
        assertTrue(StandIn.run(BusinessEventCode.DOWNLOAD_BaseData, 0x01).isSuccess());
        assertEquals(store().all("sites").size(), TmsSite.getAll().size());
        assertEquals("杭州滨江网点", TmsSite.findBySiteId("33010002").getSITE_NAME());
    }

    @Test
    public void warehousesAreThoseOfTheRegisteredSite() throws Exception {
        // The warehouse call sends the registered site, so the site code has to be saved before
        // the download starts.
        registeredDevice();
        assertTrue(StandIn.run(BusinessEventCode.DOWNLOAD_BaseData, 0x02).isSuccess());
        // Only the Store rows whose siteCode is the registered site are counted, so warehouses of
        // other sites must not reach the local table.
        assertEquals(store().where("warehouses", "siteCode", "33000000").size(), TmsWareHouse.getAll().size());
        assertEquals("32000000", TmsWareHouse.findByAreaCode("B01").getWareHouseCode());
    }

    @Test
    public void problemTypesComeSigned() throws Exception {
        // Problem types are read through the helper's singleton instance, not through static
        // methods as for staff and sites.
        assertTrue(StandIn.run(BusinessEventCode.DOWNLOAD_BaseData, 0x10).isSuccess());
        assertEquals(store().all("problemtypes").size(), TmsProblemType.getInstance().queryAll().size());
        assertEquals("错分", TmsProblemType.getInstance().query("3").getTypeName());
    }

    @Test
    public void billRulesArePagedIn() throws Exception {
        // Only the count is compared with the Store's billrules table.
        assertTrue(StandIn.run(BusinessEventCode.DOWNLOAD_BaseData, 0x20).isSuccess());
        assertEquals(store().all("billrules").size(), TmsBillRule.getAll().size());
    }

    @Test
    public void siteTagsComeWithTheSites() throws Exception {
        // The same flag as the site download also fills the site tag table.
        assertTrue(StandIn.run(BusinessEventCode.DOWNLOAD_BaseData, 0x01).isSuccess());
        assertEquals(1, TmsSiteTag.getInstance().query("TZTF_H").size());
        assertEquals(2, TmsSiteTag.getInstance().query("TZTF_M").size());
        // A tag with no rows gives null from query, not an empty list, so callers of query have to
        // check for null.
        assertNull(TmsSiteTag.getInstance().query("TZTF_L"));
    }

    @Test
    public void loginChecksThePasswordOnTheServer() {
        // Login sends the registered site too, so the device check runs first.
        registeredDevice();
        assertTrue(StandIn.run(BusinessEventCode.Login, "80000002", "123456").isSuccess());
        // A wrong password still ends the event, through the failure callback, which StandIn.run
        // catches in the same way as success.
        Event wrong = StandIn.run(BusinessEventCode.Login, "80000002", "654321");
        assertFalse(wrong.isSuccess());
        // The failed event carries the server's message as its first return parameter.
        assertEquals("用户名或密码错误", wrong.getReturnParamAtIndex(0));
    }

    @Test
    public void withoutAPackageForTheModelThereIsNoUpdate() {
        // ShadowBuild.setModel changes Build.MODEL for this test; with this model no package is
        // offered, so the answer names the installed version.
        ShadowBuild.setModel("K7");
        registeredDevice();
        Event event = StandIn.run(BusinessEventCode.CheckVersion, new UpdateReqModel("80000001", "123456"));
        assertTrue(event.isSuccess());
        UpdateResModel res = (UpdateResModel) event.getReturnParamAtIndex(0);
        // With no offer the version stays the installed one, and the task id is an empty string
        // rather than null.
        assertEquals("1.0.0.0", res.getVer());
        assertEquals("", res.getTaskId());
    }

    @Test
    public void theModelsPackageIsOffered() {
        // With this model a package is offered; the answer carries its version, its task id and
        // the download path on the server's HTTP port.
        ShadowBuild.setModel("CT48");
        registeredDevice();
        Event event = StandIn.run(BusinessEventCode.CheckVersion, new UpdateReqModel("80000001", "123456"));
        UpdateResModel res = (UpdateResModel) event.getReturnParamAtIndex(0);
        assertEquals("1.0.1.0", res.getVer());
        assertEquals("UPG20240002", res.getTaskId());
        assertEquals("http://localhost:18080/packages/standin-app.apk", res.getPath());
        // The version check also sends the staff number and password, and a wrong password makes
        // it fail with the same message as the login.
        Event wrong = StandIn.run(BusinessEventCode.CheckVersion, new UpdateReqModel("80000001", "000000"));
        assertFalse(wrong.isSuccess());
        assertEquals("用户名或密码错误", wrong.getReturnParamAtIndex(0));
    }

    @Test
    public void theUpgradeResultIsRecordedForAnOfferedTask() throws Exception {
        registeredDevice();
        // Reports the result for the task the server offered for the other model.
        Event event = StandIn.run(BusinessEventCode.CheckVersionResult,
                new UpdateResultReqModel("80000001", "123456", "UPG20240002", "1001", "1.0.1.0", "3"));
        assertTrue(event.isSuccess());
        // The newest upgrade record carries the task id, the upgrade type sent and the device
        // serial, which the request model was not given.
        JsonObject record = last("upgradeRecords");
        assertEquals("UPG20240002", record.get("taskId").getAsString());
        assertEquals("3", record.get("upgradeType").getAsString());
        assertEquals("PDA0000000001", record.get("dev1").getAsString());
        // A task id that the Store never offered is refused, and the message names that id.
        Event unknown = StandIn.run(BusinessEventCode.CheckVersionResult,
                new UpdateResultReqModel("80000001", "123456", "UPG20249999", "1001", "1.0.1.0", "3"));
        assertFalse(unknown.isSuccess());
        assertEquals("升级任务不存在：UPG20249999", unknown.getReturnParamAtIndex(0));
    }

    /**
     * Builds a team request from the saved site code, so registeredDevice has to run before it.
     */
    private static ClazzManageReqModel team(String members) {
        ClazzManageReqModel team = new ClazzManageReqModel();
        team.setSiteID(SPUtil.getSiteCode());
        team.setPda_src("ybx");
        // The access token is the MD5 of the site code followed by the current time as
        // DateUtil.formatSamp formats it, so it changes with the clock.
        team.setAccToken(EncryptionUtil.getMD5Str(SPUtil.getSiteCode() + DateUtil.formatSamp(new Date())));
        team.setTeam_man_cd("80000001");
        // The team code is the leader's number followed by DateUtil's current date and time.
        team.setTeam_cd("80000001" + DateUtil.getDateDetailTime());
        team.setTeam_mem(members);
        return team;
    }

    @Test
    public void aTeamOfKnownStaffIsKept() throws Exception {
        registeredDevice();
        // Members are staff numbers joined by "|", the leader first.
        ClazzManageReqModel team = team("80000001|80000003");
        // The event takes the request twice: as JSON text and as the model object.
        assertTrue(StandIn.run(BusinessEventCode.UploadClazz, new Gson().toJson(team), team).isSuccess());
        assertEquals(team.getTeam_cd(), last("teams").get("team_cd").getAsString());
        // One unknown number among the members is enough for the whole team to be refused, and the
        // message names that number.
        ClazzManageReqModel stranger = team("80000001|80000099");
        Event refused = StandIn.run(BusinessEventCode.UploadClazz, new Gson().toJson(stranger), stranger);
        assertFalse(refused.isSuccess());
        assertEquals("工号不存在：80000099", refused.getReturnParamAtIndex(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSnapCheckPollListsTheUsersTasks() {
        // The poll reads the user and the site from Common's static fields, not from preferences,
        // so the test sets them without signing in.
        Common.UseId = "80000002";
        Common.SiteCode = "33000000";
        List<SnapCheckTaskEntity> tasks = (List<SnapCheckTaskEntity>) StandIn.run(BusinessEventCode.QuerySnapCheckTask).getReturnParamAtIndex(0);
        // This user has one snap check task; another known user has none, and an unknown user
        // makes the poll fail.
        assertEquals(1, tasks.size());
        assertEquals("3300012345678", tasks.get(0).getShip_id());
        Common.UseId = "80000001";
        assertTrue(((List<?>) StandIn.run(BusinessEventCode.QuerySnapCheckTask).getReturnParamAtIndex(0)).isEmpty());
        Common.UseId = "80000099";
        assertFalse(StandIn.run(BusinessEventCode.QuerySnapCheckTask).isSuccess());
    }

    /**
     * A log task row as the Store keeps it: the device serial, the task id, the upload type and
     * the days asked for.
     */
    private static JsonObject logTask(String device, String taskId, String type, String days) {
        JsonObject task = new JsonObject();
        task.addProperty("deviceCode", device);
        task.addProperty("taskId", taskId);
        task.addProperty("uploadType", type);
        task.addProperty("taskAsk", days);
        return task;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void logTasksAreThoseOfTheDevice() throws Exception {
        // Two tasks for two devices; only the task whose device code is this device's serial may
        // come back.
        JsonObject mine = logTask("PDA0000000001", "LOG-T1", "2", "20240601,20240602");
        JsonObject other = logTask("PDA0000000002", "LOG-T2", "1", "20240601");
        store().add("logtasks", mine);
        store().add("logtasks", other);
        // The rows are taken out in finally, so a failed assertion does not leave tasks that other
        // tests would then see.
        try {
            List<LogTaskResEntity> tasks = (List<LogTaskResEntity>) StandIn.run(BusinessEventCode.LogUpTaskQuery).getReturnParamAtIndex(0);
            assertEquals(1, tasks.size());
            assertEquals("LOG-T1", tasks.get(0).getTaskId());
            assertEquals("2", tasks.get(0).getUploadType());
            assertEquals("20240601,20240602", tasks.get(0).getTaskAsk());
        } finally {
            store().remove("logtasks", mine);
            store().remove("logtasks", other);
        }
    }

    @Test
    public void pickedLogsAreZippedAndKept() throws Exception {
        // The directory must not exist beforehand, since mkdirs returns false otherwise and the
        // assertion fails.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "2024-06-01.log").toPath(), "装车扫描 3300012345678".getBytes("UTF-8"));
        // Asks for two files, of which only the first exists, with upload type 1 and the directory
        // they are read from.
        Event event = StandIn.run(BusinessEventCode.LogUpload, Arrays.asList("2024-06-01.log", "2024-05-31.log"), 1, dir.getPath());
        assertTrue(event.isSuccess());
        // The first return parameter lists the names that could not be found, here only the second
        // one.
        assertEquals(Arrays.asList("2024-05-31.log"), event.getReturnParamAtIndex(0));
        JsonObject upload = last("logUploads");
        assertEquals("PDA0000000001", upload.get("deviceCode").getAsString());
        assertEquals(1, upload.get("uploadType").getAsInt());
        // Only the existing file goes into the archive, and the Store records its entry names as a
        // JSON array.
        assertEquals("[\"2024-06-01.log\"]", upload.get("entries").toString());
        // The archive that the record names is not left behind in the directory after the upload.
        assertFalse(new File(dir, upload.get("fileName").getAsString()).exists());
    }
}
