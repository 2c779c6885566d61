/*
 * Drives an AGV sorting screen where a scanned or typed sub waybill is checked, looked up offline
 * and then searched for sorting rows, which fill a five-column list. Once sorting rows and a valid
 * AGV code are both present, an AGV task is sent. For type "2" it goes as a SOAP call on a
 * background thread whose result comes back through a Handler; other types send it as a business
 * event. A successful AGV send triggers submit(), which uploads one sorting record per sub waybill
 * and then clears the screen. The models list and dispatchCode carry data between these
 * asynchronous steps, and mAgvType, read from the launching intent, selects both the AGV code
 * rules and the send path.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.SortAgvLJReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.SortUploadReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.SoundUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;
import com.selderix.yunda_express.webservice.WsInvoker;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SortAGVActivity extends BaseScanActivity {
    EditText editText, editTextagv;
    TitlesListView listView;
    TextView textView;
    Button btnCargo,btnagv;
    /**
     * Rows from the latest successful sorting search. It is set to null after an upload or a
     * failed lookup, and its first entry supplies the collect number and next site for AGV sends.
     */
    private List<SortingResultModle> models;
    /**
     * Set while scanning rows by service name, and all three are cleared right after the voice
     * prompt is chosen, so they never carry over between searches.
     */
    private boolean isYue,isAn,isYun;
    /**
     * Dispatch site code from the last offline query, passed along with event-based AGV sends.
     */
    private String dispatchCode;
    /**
     * Intent extra keyed by TAG. "0" and "1" enforce the F1-/JL- code formats, "2" uses the SOAP
     * path, and any other value accepts any non-empty code.
     */
    private String mAgvType;
    private WsInvoker wsInvoker;
    public static final String TAG = "[SortAGVActivity]";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sortting_agv;
    }
    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        mAgvType = getIntent().getStringExtra(TAG);
        setTitle(getString(R.string.MainMenu_AGVWork));
        listView.onInitTitlePanel4Full();
        // Titles are given in the same order as the columns that the SortingSearch handler adds
        // for each row.
        onInitTitlesListViews(listView, getString(R.string.TitleListView_Text0), getString(R.string.TitleListView_Text1), getString(R.string.TitleListView_Text6),
                getString(R.string.TitleListView_Text2), getString(R.string.TitleListView_Text5));
        setMarquee(textView);
        showRightButton(true,getString(R.string.CallForklift_AGVWork));
    }

    @Override
    protected void initValue() {
        // Subscribes to the four event codes that the success and failure callbacks below branch
        // on.
        registerCodeForEventListener(BusinessEventCode.SortingSearch);
        registerCodeForEventListener(BusinessEventCode.UploadSorting);
        registerCodeForEventListener(BusinessEventCode.AGVUpload);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
    }

    @Override
    public void onGetBarcode(int type, String value) {
        super.onGetBarcode(type, value);
        // Codes with the F1-, JL- or YD prefix go to the AGV field. Anything else is treated as a
        // waybill, mapped to its sub bill and searched.
        if (value.startsWith("F1-") ||
                value.startsWith("JL-") ||
                value.startsWith("YD")) {
            editTextagv.setText(mBillCode);
            inputAgvBill();
        }else {
            String newBill = StringUtils.getEncryptionBillToSonBill(value);
            editText.setText(newBill);
            search();
        }
    }
    /**
     * Checks the AGV code and sends the AGV task at once if a valid bill and sorting rows are
     * already present. Otherwise it only prepares the input, and the send happens later when the
     * SortingSearch result arrives and finds this code in the field.
     */
    private void inputAgvBill() {
        String agvBill = editTextagv.getText().toString().toUpperCase().trim();
        String bill = editText.getText().toString().toUpperCase().trim();
        if (!TextUtils.isEmpty(agvBill)) {
            if (!isValidAgv(agvBill)) {
                editTextagv.setText("");
                ToastUtil.showError(this, "AGV条码不符合规则,请重新扫描");
                return;
            }
            // When the AGV code is scanned before the bill, this confirms with a sound and moves
            // focus to the bill field; the bill check below then returns.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                SoundUtil.getInstance(this).playSuccessSound();
                editText.requestFocus();
            }
            // This path accepts 13- or 15-character bills, while search() only accepts 13.
            if (!RegexTool.isValidBill(bill) || (bill.length() != 13&&bill.length() != 15)) {
                return;
            }
            // Without rows from a search there is no collect number or next site yet, so nothing
            // is sent here.
            if (!StringUtils.checkEmpty(models)) {
                showProgress(getString(R.string.searching));
                agvUpLoad(agvBill, models.get(0).getCollectNo(), models.get(0).getNextSiteId(), dispatchCode,
                        mAgvType);
            }
        }else {
            editTextagv.setText("");
            ToastUtil.showError(this, "AGV条码不符合规则,请重新扫描");
            return;
        }
    }
    public boolean isNumeric(String str){
        // The pattern matches zero or more digits, so an empty string counts as numeric;
        // isValidAgv always passes exactly two characters.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // agvbtnAdd and btnAdd repeat the two scan paths for typed input, while btnConfirm uploads
        // the rows without any AGV send.
        switch (v.getId()) {
            case R.id.agvbtnAdd:
                inputAgvBill();
                break;
            case R.id.btnAdd:
                search();
                break;
            case R.id.btnCargo:
                ActivityEntry.clazzManageActivityLaunch(this, "1");
                break;
            case R.id.btnConfirm:
                submit();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }
    /**
     * Builds the sorting upload from the current rows and runs UploadSorting. It is reached after
     * an AGV send succeeds or from the confirm button.
     */
    private void submit() {
        // List rows are only ever added from models, so a non-zero count means a search has filled
        // models.
        if (listView.getCount() == 0) {
            ToastUtil.showError(this, getString(R.string.Sorting_Text0));
            return;
        }
        showProgress(getString(R.string.uploading));
        List<SortUploadReqEntity> mSortUploadReqEntitys = new ArrayList<>();
        // Team details come from the team row currently marked as checked in the local team table.
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        final String team_cd = clazzDbModel.getTeam_cd();// 班组代码
        final String team_name = clazzDbModel.getTeam_name();// 班组名称
        final String team_mem = clazzDbModel.getTeam_mem();// 班组成员
        final String super_cd = clazzDbModel.getSuper_cd();//主管
        // One entity is made per sub waybill, and rows with an empty sub list are skipped; for
        // example, rows holding 3 and 0 sub numbers produce 3 entities.
        for (int i = 0; i < models.size(); i++) {
            if (StringUtils.checkEmpty(models.get(i).getSubEwbNo())) {
                continue;
            }
            for (int j = 0; j < models.get(i).getSubEwbNo().size(); j++) {
                SortUploadReqEntity entity = new SortUploadReqEntity();
                entity.setDOC_ID(models.get(i).getEwbNo());
                entity.setSDOC_ID(models.get(i).getSubEwbNo().get(j));
                entity.setCMT_ID(models.get(i).getCollectNo());
                entity.setDEST_ZONE(models.get(i).getGoodsArea());
                entity.setUDF_01("");
                entity.setUDF_02("");
                entity.setUDF_03("");
                entity.setOBJ_VOL("");
                entity.setSCAN_SITE(SPUtil.getSiteCode());
                // An empty next site is sent as "0".
                if (!TextUtils.isEmpty(models.get(i).getNextSiteId())) {
                    entity.setNEXT_SITE(models.get(i).getNextSiteId());
                } else {
                    entity.setNEXT_SITE("0");
                }
                entity.setDEST_SITE("");
                entity.setWORK_MAN(team_mem);
                entity.setSCAN_MAN(Common.UseId);
                entity.setWORK_TEAM(team_cd);
                entity.setWORK_GRP(team_name);
                entity.setSCAN_TYPE(ScanType.SORTUPLOAD.getScanType());
                entity.setSCAN_TIME(DateUtil.getDateTime(new Date()));
                entity.setGUN_ID(PdaHelper.getDeviceId());
                entity.setUDF_09("33");
                entity.setUDF_10("allot");
                entity.setUDF_06("1");
                entity.setUDF_07(super_cd);
                mSortUploadReqEntitys.add(entity);
            }
        }
        // The whole list goes as one JSON array in a single UploadSorting event.
        String dataJson = new Gson().toJson(mSortUploadReqEntitys);
        runEvent(BusinessEventCode.UploadSorting, dataJson);
    }
    /**
     * Only 13-character bills that pass RegexTool are queried, and a bad one is cleared with a
     * vibrating error. The offline query result later chains into SortingSearch.
     */
    private void search() {
        String bill = editText.getText().toString().trim();
        if (!RegexTool.isValidBill(bill) ||
                (bill.length() != 13)) {
            editText.setText("");
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        showProgress(getString(R.string.searching));
        runEvent(BusinessEventCode.OfflineQuery, bill);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            // The old rows are cleared before the result is read, so a failure while parsing
            // leaves an empty list.
            listView.clear();
            try {
                dismissProgress();
                models = (List<SortingResultModle>) event.getReturnParamAtIndex(0);

                if (!StringUtils.checkEmpty(models)) {
                    String agvBill = "";
                    for (int i = 0; i < models.size(); i++) {
                        final SortingResultModle modle = models.get(i);
                        listView.addRecord(new CommonBindColumn(new String[]{modle.getEwbNo(), modle.getNextSiteName(),
                                modle.getCollectPics() + "", modle.getServiceName(), modle.getGoodsArea()}));
                        // Service names are matched exactly against three single characters to
                        // choose a voice prompt.
                        if ("准".equals(modle.getServiceName())) {
                            isYun = true;
                        } else if ("粤".equals(modle.getServiceName())) {
                            isYue = true;
                        } else if ("安".equals(modle.getServiceName())) {
                            isAn = true;
                        }
                    }
                    textView.setText(models.get(0).getCollectNo());
                    // 数据包含"准"时进行语音播报
                    if (isYun) {
                        ToastUtil.playYunSound(this);
                        isYun = false;
                        isYue = false;
                        isAn = false;
                    } else if (isYue) {// 数据包含"粤"时进行语音播报
                        ToastUtil.playYueSound(this);
                        isYue = false;
                        isAn = false;
                    } else if(isAn){// 数据包含"安"时进行语音播报
                        ToastUtil.playAnSound(this);
                        isAn = false;
                    }
                    agvBill = editTextagv.getText().toString().trim();
                    // With no AGV code yet, this focuses the AGV field and leaves the send to
                    // inputAgvBill.
                    if (TextUtils.isEmpty(agvBill)) {
                        editTextagv.requestFocus();
                    }
                    // The send needs a next site on the first row and a valid AGV code, so a code
                    // entered before the search is picked up here.
                    if (!TextUtils.isEmpty(models.get(0).getNextSiteId()) &&
                            !TextUtils.isEmpty(agvBill) && isValidAgv(agvBill)) {
                        showProgress(getString(R.string.searching));
                        agvUpLoad(agvBill, models.get(0).getCollectNo(), models.get(0).getNextSiteId(), dispatchCode, mAgvType);
                    }
                }else {
                    ToastUtil.showError(this,"该子单无分拣数据");
                }
            } catch (Exception e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.UploadSorting) {
            try {
                // Resets the fields, the list and models so the next scan starts from an empty
                // screen.
                dismissProgress();
                editText.setText("");
                listView.clear();
                textView.setText("");
                editTextagv.setText("");
                editText.setText("");
                models = null;
                ToastUtil.showSuccess(this, "分拣" + getString(R.string.Success));
            } catch (Exception e) {
                LogUtil.error("SortingActivity" + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.AGVUpload) {
            try {
                // The event-based AGV send succeeded, so the code is cleared and the sorting rows
                // are uploaded, the same follow-up as Handler message 2000.
                dismissProgress();
                editTextagv.setText("");
                submit();
                ToastUtil.showSuccess(this, "AGV" + getString(R.string.Success));
            } catch (Exception e) {
                LogUtil.error("SortingActivity" + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            try {
                // The offline query supplies the dispatch code and the waybill number that the
                // sorting search needs; SortingSearch is only started from here, so it always
                // follows this query.
                dismissProgress();
                EwbNoResEntity entity = (EwbNoResEntity) event.getReturnParamAtIndex(0);
                dispatchCode = entity.getDispatchSiteCode();

                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), entity.getEwbNo());
            } catch (Exception e) {
                LogUtil.error("SortingActivity" + e.getMessage());
            }
        }
    }

    /**
     * Type "2" builds a task entity and calls the SOAP service on a new thread. It reports back
     * through mhandler with 2000 for a reply containing "true" and 3000 otherwise. Other types run
     * the AGVUpload event with the code, collect number, next site, dispatch code and type.
     */
    private void agvUpLoad(String agvBill, String mCollectNo, String targetSiteCode, String dispatchCode, String type) {
        showProgress("AGV上传中");
        if (type.equals("2")) {
            final SortAgvLJReqEntity reqEntity = new SortAgvLJReqEntity();
            reqEntity.setTASKID(123456789L);
            reqEntity.setTASKSTATUS(0);
            reqEntity.setTASKSTARTPOINT("");
            // Only the end point (the next site) and the vehicle name (the AGV code) are copied
            // into the SOAP request; the other fields stay on the entity.
            reqEntity.setTASKENDPOINT(targetSiteCode);
            reqEntity.setPRIORITY(1);
            reqEntity.setVEHICLETYPE("LNF");
            reqEntity.setPRODUCETIME(DateUtil.getFormatNowTime());
            reqEntity.setUPDATETIME("");
            reqEntity.setVEHICLENAME(agvBill);
            reqEntity.setNOTES("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String res = getwebservices(reqEntity);
                        LogUtil.info("webserice res=" + res);
                        // Success is a substring test, so any reply text containing "true" counts.
                        if (res.contains("true")) {
                            mhandler.sendEmptyMessage(2000);
                            LogUtil.info("成功");
                        } else {
                            mhandler.sendEmptyMessage(3000);
                            LogUtil.info("失败");
                        }
                    } catch (IOException e) {
                        LogUtil.info(e.getMessage());
                        ToastUtil.showError(SortAGVActivity.this,e.getMessage());
                        mhandler.sendEmptyMessage(3000);
                        e.printStackTrace();
                    } catch (XmlPullParserException e) {
                        LogUtil.info(e.getMessage());
                        ToastUtil.showError(SortAGVActivity.this,e.getMessage());
                        mhandler.sendEmptyMessage(3000);
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            runEvent(BusinessEventCode.AGVUpload, agvBill, mCollectNo, targetSiteCode, dispatchCode, type);
        }
    }
    /**
     * Created without a looper argument, so it is bound to the thread that creates the activity;
     * the SOAP result is therefore handled there, where the views can be touched.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgress();
            // 2000 repeats the AGVUpload success branch and 3000 its failure branch.
            if (msg.what == 2000) {
                dismissProgress();
                editTextagv.setText("");
                submit();
                ToastUtil.showSuccess(SortAGVActivity.this, "AGV" + getString(R.string.Success));
            } else if (msg.what == 3000) {
                editTextagv.setText("");
                ToastUtil.showError(SortAGVActivity.this, "AGV上传失败");
            }
        }
    };
    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.AGVUpload) {
            editTextagv.setText("");
            ToastUtil.showError(this, "AGV上传失败" + event.getReturnParamAtIndex(0));
        } else if (event.getEventCode() == BusinessEventCode.SortingSearch ||
                event.getEventCode() == BusinessEventCode.OfflineQuery) {
            editText.setText("");
            listView.clear();
            textView.setText("");
            editTextagv.setText("");
            models = null;
            editText.requestFocus();
            ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        } else {
            ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        }
    }
    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... titlesName) {
        List<TitlesListView.Title> titles = new LinkedList<>();
        TitlesListView.Title title = new TitlesListView.Title(titlesName[0], 0, 1f);
        titles.add(title);
        TitlesListView.Title title2 = new TitlesListView.Title(titlesName[1], 0, 1f);
        titles.add(title2);
        TitlesListView.Title title3 = new TitlesListView.Title(titlesName[2], 0, 1f);
        titles.add(title3);
        TitlesListView.Title title4 = new TitlesListView.Title(titlesName[3], 0, 1f);
        titles.add(title4);
        TitlesListView.Title title5 = new TitlesListView.Title(titlesName[4], 0, 2f);
        titles.add(title5);
        listView.setTitles(titles);
    }

    /**
     * Types "0" and "1" require their prefix, exactly 9 characters and digits at indexes 6 and 7.
     * For example, "F1-ABC12X" passes for type "0" because substring(6, 8) is "12". Any other type
     * accepts any non-empty code.
     */
    private boolean isValidAgv(String agvBill) {
        boolean result = false;
        if (!TextUtils.isEmpty(agvBill)) {
            if (mAgvType.equals("0")) {
                if (agvBill.startsWith("F1-") && agvBill.length() == 9 && isNumeric(agvBill.substring(6, 8))) {
                    result = true;
                }
            } else if (mAgvType.equals("1")) {
                if (agvBill.startsWith("JL-") && agvBill.length() == 9 && isNumeric(agvBill.substring(6, 8))) {
                    result = true;
                }
            } else {
                result = true;//其它类型 ，默认就为true
            }
        }
        return result;
    }

    @Override
    protected void onRightButtonClick(View view) {
        super.onRightButtonClick(view);
        // Type "2" has no call-forklift screen; every other type opens it and passes its type
        // along.
        if (!mAgvType.equals("2")){
            ActivityEntry.AGVCallForkActivityLaunch(this,mAgvType);
        }else {
            ToastUtil.showError(this,"暂不支持该功能");
        }
    }

    /**
     * Sends a SOAP 1.1 CreateTheAgvTask request with a 15-second timeout and returns the reply's
     * first property as text. Any failure inside the call is caught, and its message is returned
     * instead.
     */
    private String getwebservices(SortAgvLJReqEntity reqEntity) throws IOException, XmlPullParserException {
        String urls = HttpUrlConfigUtil.getAGvLJUrl();
        String result = "";
        SoapObject object = new SoapObject("http://tempuri.org/", "CreateTheAgvTask");
        object.addProperty("startPoint", "");
        object.addProperty("endPoint", reqEntity.getTASKENDPOINT());
        object.addProperty("agv", reqEntity.getVEHICLENAME());
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // dotNet mode makes ksoap2 write the parameters in the form that .NET-style services
        // expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(object);
        envelope.bodyOut = object;
        try {
            HttpTransportSE aste = new HttpTransportSE(urls, 15000);
            logRequest(object);
            aste.call("http://tempuri.org/IAgvService/CreateTheAgvTask", envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;
            result = response.getProperty(0).toString();
        } catch (Exception e) {
            e.printStackTrace();
            result  = e.getMessage();
        }
        return result;
    }

    /**
     * Reads the SoapObject's private properties vector by reflection and logs the parameters as
     * JSON-like text. Values that already start with "{" are inserted without quotes.
     */
    private void logRequest(SoapObject request) {
        try {
            Field f = request.getClass().getDeclaredField("properties");
            f.setAccessible(true);
            Vector<Object> properties = (Vector<Object>) f.get(request);
            StringBuilder params = new StringBuilder("{");
            for (Object obj : properties) {
                if (obj instanceof PropertyInfo) {
                    String key = ((PropertyInfo) obj).getName();
                    Object value = ((PropertyInfo) obj).getValue();
                    params.append('"');
                    params.append(key);
                    params.append('"');
                    params.append(':');
                    if (value instanceof String && ((String) value).startsWith("{")) {
                        params.append(value);
                        params.append(',');
                    } else {
                        params.append('"');
                        params.append(value);
                        params.append('"');
                        params.append(',');
                    }
                }
            }
            String s = params.toString();

            // Drops the trailing comma and closes the brace, so {"endPoint":"A1", becomes
            // {"endPoint":"A1"}. With no properties the text stays "{".
            if (s.length() > 1) {
                s = s.substring(0, params.length() - 1);
                s += "}";
            }

            LogUtil.info("request url:" + String.format("%s?op=%s", HttpUrlConfigUtil.getAGvLJUrl(), "CreateTheAgvTask"));
            LogUtil.info("request body:" + s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
