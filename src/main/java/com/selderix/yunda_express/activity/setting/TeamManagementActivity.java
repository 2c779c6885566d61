/*
 * Lets a leader build a team from employees and saves the leader and the members as rows of the
 * TmsTeam table. initUI binds the views and watches the leader-code field. initValue fills the
 * leader from the login user id and then from any stored team rows, loading members into a
 * two-column list and the team and group numbers from SPUtil. Add opens EmployeeNameActivity with
 * request code 0, and onActivityResult appends the chosen employee or offers to remove a
 * duplicate. Confirm checks the input, replaces every stored row with the new team, can open the
 * main menu, and then leaves the screen.
 */
package com.selderix.yunda_express.activity.setting;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.basicdata.EmployeeNameActivity;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.db.dbhelper.TmsTeam;
import com.selderix.yunda_express.model.EmployeeModle;
import com.selderix.yunda_express.model.TeamDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TeamManagementActivity extends BaseActivity implements TextWatcher {
    /**
     * TAG also serves as the intent extra key that initUI reads into isMainActivityLaunch.
     */
    public static final String TAG = "TeamManagementActivity";
    EditText etLeaderCode;
    EditText etLeaderDepart;
    Button btnBack;
    Button btnConfirm;
    EditText etTeam;
    EditText etGroup;
    Button btnAdd;
    Button btnDelete;
    TitlesListView lvListView;
    /**
     * This is false when the extra is absent. When it is true, confirm opens MainMenuActivity
     * after the delete and the insert have both succeeded.
     */
    private boolean isMainActivityLaunch;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_management;
    }

    @Override
    protected void initUI() {
        setTitle(getString(R.string.Team_Management_Title));
        // Binding has to happen first, because the view fields stay null until then and the next
        // line would fail.
        ButterKnife.bind(this);
        // From here on, every text change in the leader code, including the setText calls in
        // initValue, runs afterTextChanged and looks up the leader's name.
        etLeaderCode.addTextChangedListener(this);
        // Column 0 holds the member code and column 1 the member name. Confirm and
        // onActivityResult read the columns back through getItemValOfI(0, i) and getItemValOfI(1,
        // i).
        onInitTitlesListViews(lvListView, "组员编码", "组员名称");
        isMainActivityLaunch = getIntent().getBooleanExtra(TAG, false);
    }

    @Override
    protected void initValue() {
            // The logged-in user id is the default leader. Its setText already fills the name
            // through afterTextChanged, and the lookup below sets the same name again.
            String master=SPUtil.getString("LOGIN_USERID","");
            etLeaderCode.setText(master);
            EmployeeModle employeeModle= TmsEmployee.getUserdata(master);
            if(employeeModle!=null){
                etLeaderDepart.setText(employeeModle.getEmployee_Name());
            }
            List<TeamDbModel> list=TmsTeam.getInstance().findAll();
            // An empty table returns here, before etTeam and etGroup are read from preferences.
            if(list==null||list.size()==0){
                return;
            }
            for(int i=0;i<list.size();i++){
                TeamDbModel teamDbModel=list.get(i);
                // A row flagged "1" fills the leader fields and overrides the login user. If there
                // are several such rows, the last one wins. The stored name is written after
                // setText on the code, so it replaces the name the watcher just looked up.
                if("1".equals(teamDbModel.getIsLeader())){
                    etLeaderCode.setText(teamDbModel.getGrouperCode());
                    etLeaderDepart.setText(teamDbModel.getGrouperName());
                }else {
                    CommonBindColumn commonBindColumn=new CommonBindColumn(new String[]{teamDbModel.getGrouperCode(),teamDbModel.getGrouperName()});
                    lvListView.addRecord(commonBindColumn);
                }
            }
            // Both numbers fall back to "1" when nothing has been saved yet.
            etTeam.setText(SPUtil.getString("Team_Team","1"));
            etGroup.setText(SPUtil.getString("Team_Group","1"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                confirm();
                break;
            case R.id.btnDelete:
                delete();
                break;
            case R.id.btnAdd:
                // Request code 0 is the value that onActivityResult checks for before it adds the
                // chosen employee.
                EmployeeNameActivity.launch(this, 0);
                break;
        }
    }

    private void delete() {
        // A position of -1 is treated as no row selected. The user gets an error and the list is
        // left unchanged.
        if(lvListView.getChoicePostion()==-1){
            ToastUtil.showError(this,getString(R.string.Team_Management_Select));
            return;
        }
        lvListView.remove(lvListView.getChoicePostion());
    }

    private void confirm() {
        // Empty team or group numbers stop the save before anything is written to preferences or
        // the database.
        if(TextUtils.isEmpty(etGroup.getText().toString())||TextUtils.isEmpty(etTeam.getText().toString())){
            ToastUtil.showError(this,getString(R.string.Team_Management_Group_Team_null));
            return;
        }
        // afterTextChanged clears the leader name when the code matches no employee, so an unknown
        // leader code stops the save here.
        if(TextUtils.isEmpty(etLeaderDepart.getText().toString())){
            ToastUtil.showError(this,getString(R.string.Team_Management_Leader_null));
            return;
        }
        SPUtil.saveString("Team_Team",etTeam.getText().toString());
        SPUtil.saveString("Team_Group",etGroup.getText().toString());
        String leaderName=etLeaderDepart.getText().toString();
        String leaderCode=etLeaderCode.getText().toString();
        // Every row gets the same team and group keys, built from the leader's code and name plus
        // this time string. For example, code "1001" with suffix "X" gives team "1001X". Each
        // confirm therefore produces new keys.
        String uuid= DateUtil.getDateDetailTime();
        String team=leaderCode+uuid;
        String group =leaderName+uuid;
        List<TeamDbModel> list=new ArrayList<>();
        int nums=lvListView.getCount();
        if(nums>0){
            // Members are copied in list order. Their isLeader is never set to "1", so initValue
            // later loads them back into the list rather than into the leader fields.
            for(int i=0;i<nums;i++){
                TeamDbModel teamDbModel=new TeamDbModel();
                teamDbModel.setTeam(team);
                teamDbModel.setGroup(group);
                teamDbModel.setGrouperCode(lvListView.getItemValOfI(0,i));
                teamDbModel.setGrouperName(lvListView.getItemValOfI(1,i));
                teamDbModel.setIsCheck("1");
                list.add(teamDbModel);
            }
        }
        // The leader row is added last and is the only row flagged as leader.
        TeamDbModel teamDbModel=new TeamDbModel();
        teamDbModel.setTeam(team);
        teamDbModel.setGroup(group);
        teamDbModel.setGrouperCode(leaderCode);
        teamDbModel.setGrouperName(leaderName);
        teamDbModel.setIsLeader("1");
        teamDbModel.setIsCheck("1");
        list.add(teamDbModel);
        // The whole table is cleared before the new rows are inserted. Because of the &&, inserts
        // runs only if delete returned true.
        if(TmsTeam.getInstance().delete()&&TmsTeam.getInstance().inserts(list)){
            if(isMainActivityLaunch){
                MainMenuActivity.launch(this, false);
            }
        }
        // The screen is left whether or not the save succeeded.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 0, sent by the Add button, changes the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                final String employeeCode = data.getStringExtra("employeeCode");
                String employeeName = data.getStringExtra("employeeName");
                int nums = lvListView.getCount();
                if (nums > 0) {
                    boolean isExist = false;
                    // The scan compares codes in column 0 and stops at the first match, so at most
                    // one dialog opens for each pick.
                    for (int i = 0; i < lvListView.getCount(); i++) {
                        String temp = lvListView.getItemValOfI(0, i);
                        if (employeeCode.equals(temp)) {
                            isExist = true;
                            final int index=i;
                            // Picking a code that is already listed does not add it twice. Instead
                            // the dialog offers to remove the existing row, and index is captured
                            // as final so the listener can use it.
                            showDialog("提示", getString(R.string.Team_Management_Grout_Exist, employeeCode), "取消", "确认", new TwoButtonsDialogFragment.OnClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog, View view, int which) {
                                    switch (which){
                                        case TwoButtonsDialogFragment.Which_Button1:
                                            // Only Which_Button1 removes the row, and any other
                                            // button leaves the list as it is.
                                            lvListView.remove(index);
                                    }

                                }
                            });

                            break;
                        }
                    }
                    // A code not found in the list is appended with the name that came back from
                    // the picker.
                    if(!isExist){
                        CommonBindColumn commonBindColumn=new CommonBindColumn(new String[]{employeeCode,employeeName});
                        lvListView.addRecord(commonBindColumn);
                    }
                }else{
                    // An empty list needs no duplicate check, so the employee is added directly.
                    CommonBindColumn commonBindColumn=new CommonBindColumn(new String[]{employeeCode,employeeName});
                    lvListView.addRecord(commonBindColumn);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit runs a lookup, so typing "1", "10" and then "100" queries three codes in turn.
        // Any code that matches no employee clears the name.
        EmployeeModle employeeModle= TmsEmployee.getUserdata(s.toString());
        if(employeeModle!=null){
            etLeaderDepart.setText(employeeModle.getEmployee_Name());
        }else{
            etLeaderDepart.setText("");
        }
    }
    @Override
    protected void onInitTitlesListViews(TitlesListView titlesListView, String... headers) {
        List<TitlesListView.Title> titles = new LinkedList<>();
        int orientation = getResources().getConfiguration().orientation;
        for (String text : headers) {
            // Every column gets width 50 in landscape or 100 otherwise, with a weight of 1.0 each.
            TitlesListView.Title title = new TitlesListView.Title(text, orientation == Configuration.ORIENTATION_LANDSCAPE ? 50 : 100, 1.0F);
            titles.add(title);
        }
        titlesListView.setTitles(titles);
    }
}
