/*
 * Lets the user pick one handover record from the list in the intent and, on confirm, launches the
 * build-task screen for that record's handover code, then closes. A row tap clears every check
 * flag, sets the tapped row and stores its index in select, so one row is checked at a time and
 * confirm reads that index.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.EwbsQueryAdapter;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 交接单录入/选择界面
 */
public class UnloadNoPaperEntryActivity extends BaseActivity implements View.OnClickListener {
    EwbsQueryAdapter adapter;
    ListView lvListView;
    Button btnBack;
    Button btnConfirm;
    List<EwbsQueryResModel> lists;
    /**
     * -1 means no row has been tapped; confirm shows a prompt and does nothing else until one is.
     */
    private int select = -1;
    private ArrayList<String> multiTaskNos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_nopaper_select;
    }

    @Override
    protected void initUI() {
        setTitle("交接单选择");
        showLeftButton(true);
    }


    /**
     * 将list里面的值全部设置为false
     */
    private void setNoCheck() {
        for (EwbsQueryResModel model : lists) {
            model.setCheck(false);
        }
    }

    @Override
    protected void initValue() {
        // The list comes from the "list" extra. When it is empty no adapter is set, so there are
        // no rows to tap.
        lists = (List<EwbsQueryResModel>) getIntent().getSerializableExtra("list");
        // The task numbers are only logged here and are passed unchanged to the build-task screen.
        multiTaskNos = getIntent().getStringArrayListExtra(Actions.EWBNO);
        if (multiTaskNos != null && multiTaskNos.size() > 0) {
            LogUtil.info("选择接受=" + multiTaskNos.size());
        }
        if (lists.size() != 0) {
            adapter = new EwbsQueryAdapter(this, lists);
            lvListView.setAdapter(adapter);
        }
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select = position;
                setNoCheck();
                lists.get(position).setCheck(true);// 点击了哪一行就将CHECK设置为true
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnBuildConfirm:
                if (select == -1) {//说明未选择
                    ToastUtil.showToast(this, "请先选择一个交接单");
                    return;
                } else {//说明已经选择
                    // Sends the selected handover code along with the full list and the forwarded
                    // task numbers, then closes this screen.
                    ActivityEntry.buildTaskActivityLaunch(this, "22", lists.get(select).getHdvrCd(), "1", lists, multiTaskNos, "", "");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView listTitles, String... titleArrays) {
        List<TitlesListView.Title> titles = new LinkedList<TitlesListView.Title>();
        titles.add(new TitlesListView.Title(titleArrays[0], 50, 1.0F));
        titles.add(new TitlesListView.Title(titleArrays[1], 250, 1.0F));
        listTitles.setTitles(titles);
    }
}
