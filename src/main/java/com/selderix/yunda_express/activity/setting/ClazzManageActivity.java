/*
 * Screen for editing the team (班组) that the logged-in user leads, with an optional separate
 * pipeline crew, and for uploading it. initValue reads the TYPE and isPipeLine intent extras,
 * fills in the leader from the local employee table, loads the checked team from TmsClazz into one
 * or two list adapters and fills the superior spinner. onClick adds rows or calls submit, which
 * validates the input, builds a ClazzManageReqModel and runs the UploadClazz event. On success the
 * stored team is replaced by the uploaded one and the screen goes back, opening the main menu
 * first when TYPE is "0". selectItem is shared between the spinner listener and the LeaderSelect
 * preference.
 */
package com.selderix.yunda_express.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.adapter.ClazzManageAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.ClazzManageModel;
import com.selderix.yunda_express.model.ClazzManageReqModel;
import com.selderix.yunda_express.model.EmployeeModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.ArraysUtils;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements TextWatcher so that typing an employee number into etNumber looks up that employee's
 * name; only afterTextChanged does any work.
 */
public class ClazzManageActivity extends BaseActivity implements TextWatcher {
    /**
     * These view fields are package-private because the binder writes them directly. They are null
     * before ButterKnife.bind runs.
     */
    EditText etNumber;
    EditText etName;
    Button btnOperate;
    ListView lvListView;
    Button btnConfirm;
    Spinner spldName;
    EditText ldWork;

    LinearLayout ll1;
    Button btnAddPipeLine;
    ListView lvListView2;

    /**
     * Backing lists of the two adapters. They are only changed in place and followed by
     * notifyDataSetChanged. The pipeline list and its adapter are created only when isPipeLine is
     * true.
     */
    private List<ClazzManageModel> manageModels;
    private List<ClazzManageModel> manageModelsPipeLine;
    private ClazzManageAdapter mAdapter;
    private ClazzManageAdapter mAdapterPipeLine;
    private List<EmployeeModle> employeeModleList;
    // 用来存放下拉框数据的List
    private List<String> listSpinner;
    /**
     * Parallel to listSpinner: index i holds the position name of the employee shown at spinner
     * index i. Index 0 pairs the prompt with an empty string.
     */
    private List<String> listWork;
    /**
     * Taken from the isPipeLine extra. It decides whether the crew list is shown, loaded and
     * validated, and whether back is blocked until a crew is saved.
     */
    private boolean isPipeLine;
    TextView tvTips;
    private Handler mHandler;

    /**
     * Spinner position of the chosen superior, where 0 is the prompt. It is saved as LeaderSelect
     * on confirm and restored when TYPE is not "0".
     */
    private int selectItem;

    @Override
    protected void initUI() {
        setTitle("团队管理");
        ButterKnife.bind(this);
        // Registers for UploadClazz, the event that submit runs and that both onEventRun callbacks
        // check for.
        registerCodeForEventListener(BusinessEventCode.UploadClazz);
    }

    @Override
    protected void initValue() {
        btnOperate.setText("+");
        String userId = SPUtil.getString("LOGIN_USERID", "");
        String type = getIntent().getStringExtra("TYPE");
        isPipeLine = getIntent().getBooleanExtra("isPipeLine", false);
        // The caller must supply the TYPE extra, because equals is called on it directly. With "0"
        // the spinner starts on the prompt; any other value starts it on the position saved at the
        // last confirm.
        if (type.equals("0")) {
            selectItem = 0;
        } else {
            selectItem = SPUtil.getInt("LeaderSelect", 0);
        }

        // When the logged-in user exists locally, the leader's number and name are filled in and
        // the number is locked. The text watcher is attached only later, so this setText does not
        // trigger a lookup.
        EmployeeModle userdata = TmsEmployee.getUserdata(userId);
        if (userdata != null) {
            etNumber.setText(userId);
            etName.setText(userdata.getEmployee_Name());
            etNumber.setEnabled(false);
        }
        manageModels = new ArrayList<>();
        mAdapter = new ClazzManageAdapter(this, manageModels);
        lvListView.setAdapter(mAdapter);

        // In pipeline mode the back arrow is hidden, and the crew section and its list are shown
        // with their own adapter.
        if (isPipeLine) {
            showLeftButton(false);
            ll1.setVisibility(View.VISIBLE);
            lvListView2.setVisibility(View.VISIBLE);
            manageModelsPipeLine = new ArrayList<>();
            mAdapterPipeLine = new ClazzManageAdapter(this, manageModelsPipeLine);
            lvListView2.setAdapter(mAdapterPipeLine);
            initHandler();
        }
        etNumber.addTextChangedListener(this);
        // initTeam fills the adapters created above. initSpinner builds listWork, which submit
        // reads, so it has to run before any confirm tap.
        initTeam();
        initSpinner();
        initHandler();
    }

    /**
     * Builds the superior spinner from all local employees whose position name equals an entry of
     * the Ld_Work array. Each match adds the name and code to listSpinner and the position to
     * listWork at the same index.
     */
    private void initSpinner() {
        employeeModleList = new ArrayList<EmployeeModle>();
        listWork = new ArrayList<String>();
        listSpinner = new ArrayList<String>();
        employeeModleList = TmsEmployee.getAll();
        listSpinner.add(getString(R.string.spinnerChoose));
        listWork.add("");
        String[] workGroup = getResources().getStringArray(R.array.Ld_Work);
        for (EmployeeModle mapp : employeeModleList) {
            for (String group : workGroup) {
                if (group.equals(mapp.getPOSITION_NAME())) {
                    if (!TextUtils.isEmpty(mapp.getPOSITION_NAME())) {
                        // Name and code are separated by two spaces. submit later reads the
                        // superior's code as the last 8 characters of this text.
                        listSpinner.add(mapp.getEmployee_Name() + "  " + mapp.getEmployee_Code());
                        listWork.add(mapp.getPOSITION_NAME());
                    }
                }
            }
        }
        // 数据配置适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listSpinner);
        // 设置下拉列表选择样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spldName.setAdapter(adapter);
        spldName.setSelection(selectItem);
        spldName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps ldWork showing the chosen superior's position. Choosing the prompt at 0
                // gives empty text, which submit treats as no superior.
                ldWork.setText(listWork.get(position));
                selectItem = position;
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the lists from the team flagged as checked in TmsClazz. team_mem holds
     * "|"-separated codes with the leader first, so reading starts at index 1: "L|A|B" gives rows
     * A and B. pl_team_mem is read from index 0. A code missing from the employee table gives a
     * row with only its code.
     */
    private void initTeam() {
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        if (clazzDbModel != null) {
            String teamMem = clazzDbModel.getTeam_mem();
            String plMem = clazzDbModel.getPl_team_mem();
            if (!TextUtils.isEmpty(teamMem)) {
                String[] strings = teamMem.split("\\|");
                if (strings != null) {
                    if (strings.length > 1) {
                        for (int i = 1; i < strings.length; i++) {
                            ClazzManageModel clazzManageModel = new ClazzManageModel();
                            clazzManageModel.setEmployeeCode(strings[i]);
                            EmployeeModle tmpEmploy = TmsEmployee.getUserdata(strings[i]);
                            if (tmpEmploy != null) {
                                clazzManageModel.setEmployeeName(tmpEmploy.getEmployee_Name());
                            }
                            manageModels.add(clazzManageModel);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            if (!TextUtils.isEmpty(plMem) && isPipeLine) {
                String[] plArr = plMem.split("\\|");
                if (plArr != null && plArr.length > 0) {
                    for (int i = 0; i < plArr.length; i++) {
                        ClazzManageModel clazzManageModel = new ClazzManageModel();
                        clazzManageModel.setEmployeeCode(plArr[i]);
                        EmployeeModle tmpEmploy = TmsEmployee.getUserdata(plArr[i]);
                        if (tmpEmploy != null) {
                            clazzManageModel.setEmployeeName(tmpEmploy.getEmployee_Name());
                        }
                        manageModelsPipeLine.add(clazzManageModel);
                    }
                    mAdapterPipeLine.notifyDataSetChanged();
                }
                // Shows the hint for 5 seconds when the stored crew text splits into no codes, as
                // "|" alone does.
                if (manageModelsPipeLine.size() == 0) {
                    showTips();
                }
            }
        }
    }

    /**
     * Message 1 hides the tips text, and showTips posts it with a 5000 ms delay. Returning false
     * passes the message on to the Handler's own handleMessage.
     */
    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    tvTips.setVisibility(View.GONE);
                }
                return false;
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clazz_manage;
    }

    /**
     * LeaderSelect is saved on every confirm tap, even when submit rejects the input or the upload
     * later fails.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnOperate:
                addItem();
                break;
            case R.id.btnAddPipeLine:
                addItemPipeLine();
                break;
            case R.id.btnConfirm:
                submit();
                SPUtil.saveInt("LeaderSelect", selectItem);
                break;
        }
    }

    private ClazzDbModel isExistClazz() {
        List<String> teamList = new ArrayList<>();
        teamList.add(etNumber.getText().toString());
        for (int i = 0; i < manageModels.size(); i++) {
            teamList.add(manageModels.get(i).getEmployeeCode());
        }
        List<ClazzDbModel> clazzDbModels = TmsClazz.getInstance().query();
        if (clazzDbModels != null && clazzDbModels.size() > 0) {
            for (int i = 0; i < clazzDbModels.size(); i++) {
                String teamMem = clazzDbModels.get(i).getTeam_mem();
                List<String> temList;
                if (teamMem.contains("|")) {
                    String[] teamArr = teamMem.split("\\|");
                    temList = Arrays.asList(teamArr);
                } else {
                    temList = new ArrayList<>();
                    temList.add(teamMem);
                }
                if (ArraysUtils.compare(teamList, temList)) {
                    return clazzDbModels.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Checks run in order, and the first one that fails shows a toast and returns. The order is:
     * empty or repeated team rows; then, in pipeline mode, an empty crew (which shows the hint)
     * and empty or repeated crew rows; last, a missing superior.
     */
    private void submit() {
        if (mAdapter.isExistEmptyEmployee()) {
            ToastUtil.showError(this, "请填写完整组员信息");
            return;
        }
        if (mAdapter.isExistSampleEmployee()) {
            ToastUtil.showError(this, "成员不能重复");
            return;
        }
        if (isPipeLine) {
            if (manageModelsPipeLine.size() == 0) {
                showTips();
                return;
            }
            if (mAdapterPipeLine.isExistEmptyEmployee()) {
                ToastUtil.showError(this, "请填写完整流水线组员信息");
                return;
            }
            if (mAdapterPipeLine.isExistSampleEmployee()) {
                ToastUtil.showError(this, "流水线组员成员不能重复");
                return;
            }
        }

        // listWork always holds the empty placeholder, so a size above 1 means at least one
        // candidate exists. Only then is choosing a superior required.
        if (listWork.size() > 1 && spldName.getSelectedItemPosition() == 0) {
            ToastUtil.showError(this, "请选择班组上级所属");
            return;
        }

        showProgress(getString(R.string.uploading));
        ClazzManageReqModel clazzManageModel = new ClazzManageReqModel();
        clazzManageModel.setSiteID(SPUtil.getSiteCode());
        clazzManageModel.setPda_src("ybx");
        // The access token is the MD5 of the site code followed by the formatted current time.
        clazzManageModel.setAccToken(EncryptionUtil.getMD5Str(SPUtil.getSiteCode() + DateUtil.formatSamp(new Date())));
        String currentTime = DateUtil.getDateDetailTime();
        // The current time is appended to the team name and code, so uploads made at different
        // times carry different names and codes.
        clazzManageModel.setTeam_name(etName.getText().toString() + currentTime);
        clazzManageModel.setTeam_cd(etNumber.getText().toString() + currentTime);
        clazzManageModel.setTeam_man_cd(etNumber.getText().toString());
        clazzManageModel.setTeam_man(etName.getText().toString());
        clazzManageModel.setPub_person(etName.getText().toString());
        clazzManageModel.setPub_cd(etNumber.getText().toString());
        clazzManageModel.setPub_dt(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // The leader is not a row, so the count adds one: 3 rows give "4".
        clazzManageModel.setTeam_count((mAdapter.getCount() + 1) + "");
        // A superior code is sent only when ldWork holds text. The code is the last 8 characters
        // of the spinner text, so "Name  12345678" gives "12345678". Text of 8 characters or fewer
        // gives an empty code.
        if (!TextUtils.isEmpty(ldWork.getText().toString())) {
            String selectStr = spldName.getSelectedItem().toString();
            if (selectStr.length() > 8) {
                String spcode = selectStr.substring(selectStr.length() - 8, selectStr.length());
                clazzManageModel.setSuper_cd(spcode);
            } else {
                clazzManageModel.setSuper_cd("");
            }
        } else {
            clazzManageModel.setSuper_cd("");
        }

        // The leader code comes first, followed by "|" and the adapter's code string. initTeam
        // skips this first entry when it reloads the rows.
        if (!TextUtils.isEmpty(mAdapter.buildEmployeeCode())) {
            clazzManageModel.setTeam_mem(etNumber.getText().toString() + "|" + mAdapter.buildEmployeeCode());
        } else {
            clazzManageModel.setTeam_mem(etNumber.getText().toString());
        }

        if (isPipeLine) {
            if (!TextUtils.isEmpty(mAdapterPipeLine.buildEmployeeCode())) {
                clazzManageModel.setSort_men(mAdapterPipeLine.buildEmployeeCode());
            } else {
                // If the crew adapter returns no codes, the leader's own number is sent as the
                // crew.
                clazzManageModel.setSort_men(etNumber.getText().toString());
            }
        }
        String json = new Gson().toJson(clazzManageModel);
        // The request object is passed along with the JSON, and onEventRunSuccess reads it back as
        // parameter 1 to build the stored record.
        runEvent(BusinessEventCode.UploadClazz, json, clazzManageModel);
    }

    /**
     * On a successful upload the stored team is deleted and the uploaded model is inserted. The
     * screen goes back only if both steps succeed; otherwise only the progress dialog closes.
     */
    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.UploadClazz) {
            ClazzManageReqModel upLoadModel = (ClazzManageReqModel) event.getParamAtIndex(1);
            ClazzDbModel clazzDbModel = new ClazzDbModel(upLoadModel);
            boolean bDel = TmsClazz.getInstance().delete();
            if (bDel) {
                boolean bIns = TmsClazz.getInstance().insert(clazzDbModel);
                if (bIns) {
                    LogUtil.info("班组选择：" + clazzDbModel.toString());
                    String type = getIntent().getStringExtra("TYPE");
                    if ("0".equals(type)) {
                        trans2MainMenu();
                    }
                    // onBackPressed checks the stored record again, so in pipeline mode the screen
                    // closes only if the record just saved is read back as checked and has crew
                    // codes.
                    onBackPressed();
                }
            }
        }
    }

    private void trans2MainMenu() {
        MainMenuActivity.launch(this, false);
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.UploadClazz) {
            // The first return parameter of the failed event is shown as the error text.
            String err = (String) event.getReturnParamAtIndex(0);
            ToastUtil.showError(this, err);
        }
    }

    private void addItem() {
        if (manageModels != null) {
            // size + 1 >= 20 allows at most 19 rows, which with the leader makes 20 members. At 18
            // rows a tap adds the 19th; at 19 rows it is refused.
            if (manageModels.size() + 1 >= 20) {
                ToastUtil.showError(this, "班组人数不允许超过20人");
                return;
            }
        }
        ClazzManageModel clazzManageModel = new ClazzManageModel();
        manageModels.add(clazzManageModel);
        mAdapter.notifyDataSetChanged();
    }

    private void addItemPipeLine() {
        if (manageModelsPipeLine != null) {
            // The crew has no leader row, so the limit is 15: at 15 rows, 16 >= 16 refuses the
            // tap.
            if (manageModelsPipeLine.size() + 1 >= 16) {
                ToastUtil.showError(this, "流水线班组人数不允许超过15人");
                return;
            }
        }
        ClazzManageModel clazzManageModel = new ClazzManageModel();
        manageModelsPipeLine.add(clazzManageModel);
        mAdapterPipeLine.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit looks the whole typed text up in the employee table. The name is filled in on
        // a match and cleared otherwise, so a partly typed number leaves etName empty.
        EmployeeModle tmpEmploy = TmsEmployee.getUserdata(s.toString());
        if (tmpEmploy != null) {
            etName.setText(tmpEmploy.getEmployee_Name());
        } else {
            etName.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending hide message so that it does not run after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示提示，5秒后隐藏
     */
    private void showTips() {
        // Each call queues another message, so an earlier pending one can hide the text less than
        // 5 seconds after a later call.
        tvTips.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    public void onBackPressed() {
        // In pipeline mode back is refused until the checked team has stored crew codes, and then
        // default back handling runs. Outside pipeline mode finish() is called before the default
        // handling.
        if (isPipeLine) {
            ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
            if (clazzDbModel == null || TextUtils.isEmpty(clazzDbModel.getPl_team_mem())) {
                ToastUtil.showError(this, "当前流水线卸车员工信息未保存，请选择保存！！");
                return;
            }
        } else {
            finish();
        }
        super.onBackPressed();
    }
}
