/*
 * Lists the rows returned by TmsClazz's query and lets the user mark one by tapping it. On
 * confirm, the tapped row becomes the checked one in TmsClazz and the screen closes. The confirm
 * and cancel buttons are shown only when a login user id is saved, and the confirm handler reads
 * back the tap position kept in the adapter.
 */
package com.selderix.yunda_express.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.ClazzInfoAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;

public class ClazzInfoActivity extends BaseActivity {

    ListView lvListView;
    Button btnCancel;
    Button btnConfirm;

    private ClazzInfoAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clazz_info;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);

        setTitle("班组维护表");
        String loginId = SPUtil.getString("LOGIN_USERID", "");
        // With no stored login id both buttons are hidden, so the list can be viewed but nothing
        // can be confirmed.
        if (TextUtils.isEmpty(loginId)) {
            btnCancel.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
        }else{
            btnCancel.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initValue() {
        mAdapter = new ClazzInfoAdapter(this, TmsClazz.getInstance().query());
        lvListView.setAdapter(mAdapter);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps the tapped position; -1 means nothing has been picked yet,
                // which the confirm branch checks.
                mAdapter.setSelectPosition(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only btnConfirm has a case here, so btnCancel clicks are handled only by the base
        // class's onClick.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btnConfirm:
                // mAdapter is null until initValue runs, so a confirm click before then does
                // nothing.
                if (mAdapter == null){
                    return;
                }
                if (mAdapter.getSelectPosition() == -1){
                    ToastUtil.showError(this,"请选择班组");
                    return;
                }
                // 选中的班组成为唯一勾选的班组
                TmsClazz.getInstance().setNotChecked();
                TmsClazz.getInstance().updateStatus(mAdapter.getItem(mAdapter.getSelectPosition()));
                finish();
                break;
        }
    }
}
