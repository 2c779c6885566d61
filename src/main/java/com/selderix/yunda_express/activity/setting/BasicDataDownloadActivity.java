/*
 * Lets the user choose which basic data sets to download, combines the choices into a bit-flag
 * integer, and starts the download event. The six checkable rows are built in a fixed order in
 * initValue. downloadData reads them by index, so that order and the index checks must change
 * together. Each row's ischeck is updated either by the adapter callback checkInfo or by the
 * select-all box.
 */
package com.selderix.yunda_express.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.NetworkUtil;
import com.selderix.corelib.util.SoundUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.BaseDownAdapter;
import com.selderix.yunda_express.model.BasedownModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.List;

public class BasicDataDownloadActivity extends BaseActivity implements BaseDownAdapter.CheckState {


    CheckBox cbIsAllChoose;
    Button btBottonleft;
    Button btBottonRight;
    ListView lvListview;
    private List<BasedownModle> list;
    private BaseDownAdapter adapter;


    @Override
    protected void initUI() {
        setTitle(R.string.dataDownload);
        // bind fills the four view fields, so it has to run before they are configured below.
        ButterKnife.bind(this);
        btBottonleft.setText(R.string.comfirm);
        btBottonRight.setVisibility(View.GONE);
        registerCodeForEventListener(BusinessEventCode.DOWNLOAD_BaseData);
    }

    @Override
    protected void initValue() {
        list = new ArrayList<>();
        list.add(new BasedownModle("营业网点", false));
        list.add(new BasedownModle("公司员工", false));
        list.add(new BasedownModle("单号规则", false));
        list.add(new BasedownModle("问题件类型", false));
        list.add(new BasedownModle("库区信息", false));
        list.add(new BasedownModle("网点标签下载", false));
        adapter = new BaseDownAdapter(this, list);
        lvListview.setAdapter(adapter);
        adapter.setState(this);
        // Select-all overwrites every row's flag and refreshes the list, so unchecking it also
        // clears rows that were checked one by one.
        cbIsAllChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (BasedownModle basedownModle : list) {
                        basedownModle.ischeck = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (BasedownModle basedownModle : list) {
                        basedownModle.ischeck = false;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, BasicDataDownloadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basicdata_download;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_bottonleft:
                downloadData();
                break;
        }
    }

    @Override
    public void checkInfo(int position, boolean ischeck) {
        list.get(position).ischeck = ischeck;
    }


    private void downloadData() {
        if (!NetworkUtil.isNetworkConnected()) {
            Toast.makeText(this, "请先连接网络", Toast.LENGTH_SHORT).show();
            SoundUtil.getInstance(this).playErrorSound();
            return;
        }
        // Worked example: rows 0 and 1 checked give 1 | 4 = 5, and also checking row 3 gives 5 |
        // 0x10 = 21. Row 5 contributes 3, which is bits 1 and 2 together.
        int downloadFlags = 0;
        //营业网点
        if (list.get(0).ischeck) {
            downloadFlags = downloadFlags | 1;
        }
        //公司员工
        if (list.get(1).ischeck) {
            downloadFlags = downloadFlags | 4;
        }
        //单号规则
        if (list.get(2).ischeck) {
            downloadFlags = downloadFlags | 0x20;
        }
        //问题件类型
        if (list.get(3).ischeck) {
            downloadFlags = downloadFlags | 0x10;
        }
        //库区信息
        if (list.get(4).ischeck) {
            downloadFlags = downloadFlags | 2;
        }
        //网点标签下载
        if (list.get(5).ischeck) {
            downloadFlags = downloadFlags | 3;
        }

        // Common.isDownLoad blocks a second request while one is running. It is checked after the
        // network test, so a tap while offline still gets the network warning first.
        if (Common.isDownLoad) {
            ToastUtil.showError(this, "正在下载基础数据，请勿重复点击");
            return;
        }
        // With nothing checked the flags stay 0 and the screen stays open; otherwise the event
        // starts and the screen finishes at once without waiting for the result.
        if (downloadFlags!=0){
            runEvent(BusinessEventCode.DOWNLOAD_BaseData,downloadFlags);
        }else {
            ToastUtil.showError(this, "请先选择下载的数据");
            return;
        }
        finish();
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
    }
}
