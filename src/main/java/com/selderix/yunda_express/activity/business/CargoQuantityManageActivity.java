/*
 * Shows the saved team and group codes, puts the leader's code and name in their fields and lists
 * the other members. initValue loads every TeamDbModel from TmsTeam and moves any leader out of
 * models into the leader fields. It then hands the rest to CargoQuantityAdapter, and confirm
 * writes each remaining model back through updateIsCheck before leaving the screen.
 */
package com.selderix.yunda_express.activity.business;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.CargoQuantityAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsTeam;
import com.selderix.yunda_express.model.TeamDbModel;
import com.selderix.yunda_express.util.SPUtil;

import java.util.List;

/*
 * 货量管理
 *
 * */
public class CargoQuantityManageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    EditText etTeam;
    EditText etGroup;
    EditText etLeaderCode;
    EditText etLeaderDepart;
    CheckBox ckCheck;
    EditText etMember;
    ListView lvListView;
    Button btnBack;
    Button btnConfirm;

    private CargoQuantityAdapter mAdapter;
    private List<TeamDbModel> models;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cargoquantitymanage;
    }

    @Override
    protected void initUI() {
        setTitle(getString(R.string.Cargo_Manage_Title));
        ButterKnife.bind(this);
    }

    @Override
    protected void initValue() {
        // "1" is shown when no team or group code has been saved.
        etTeam.setText(SPUtil.getString("Team_Team", "1"));
        etGroup.setText(SPUtil.getString("Team_Group", "1"));

        ckCheck.setOnCheckedChangeListener(this);
        models = TmsTeam.getInstance().findAll();
        for (int i = 0; i < models.size(); i++) {
            TeamDbModel model = models.get(i);
            if ("1".equals(model.getIsLeader())) {
                etLeaderCode.setText(model.getGrouperCode());
                etLeaderDepart.setText(model.getGrouperName());
                // Removing at i shifts the next record into slot i, so i-- makes the loop check
                // it. If several records are leaders, the last one's code and name remain in the
                // fields.
                models.remove(i--);
            }
        }
        //选项不可用
        ckCheck.setEnabled(false);

        //为空，则不填充数据
        if (models.size() == 0) return;
        //组装数据
        mAdapter = new CargoQuantityAdapter(this, models);
        lvListView.setAdapter(mAdapter);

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
        }
    }

    /**
     * 保存结束
     */
    private void confirm() {
        // models is the same list passed to the adapter, and it no longer holds the leader, so the
        // leader record is never written here.
        if (models != null && models.size() > 0) {
            for (TeamDbModel model : models) {
                TmsTeam.getInstance().updateIsCheck(model);
            }
        }

        this.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping any row unchecks the check box, which initValue disabled for direct use.
        ckCheck.setChecked(false);
    }
}
