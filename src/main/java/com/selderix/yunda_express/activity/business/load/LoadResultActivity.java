/*
 * Shows the outcome of a loading task from values passed in the launching Intent and then sends
 * the user on according to the next site's type. initUI must run before initValue, because
 * initValue fills the eight text fields found there and sets the confirm button's label. The next
 * site code is turned into a site type once in initValue, and onClick reads that type again to
 * choose where confirm leads. The back key, the system back action and the title's left button all
 * open the load menu.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;

public class LoadResultActivity extends BaseActivity {

    /**
     * Filled in initValue from the Intent extras TASKNO, STARTSITE, DISSITE, CARINFO, MAINWEIGHT,
     * CALCWEIGHT, TUOWEIGHT and CALCWEIGHTAll, in that order.
     */
    private EditText result_text1, result_text2, result_text3, result_text4, result_text5, result_text6, result_text7,
            result_text8;
    private Button btnConfirm;
    Activity mContext;
    /**
     * Read from the NEXTSITECODE extra, not from DISSITE, which is only shown on screen, and
     * handed on to the departure confirmation screen.
     */
    private String disSite;// 下一站的编码
    /**
     * Produced by StringUtils.getSiteType(disSite); it sets both the button label and the action
     * taken on confirm.
     */
    private String nextSiteType;
    private String TaskNo;
    /**
     * Only "2" changes the title; "1", any other value and a missing extra (null) all use
     * load_result_succ.
     */
    private String nopaper;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_result;
    }

    @Override
    protected void initUI() {
        result_text1 = (EditText) findViewById(R.id.load_result_text1);
        result_text2 = (EditText) findViewById(R.id.load_result_text2);
        result_text3 = (EditText) findViewById(R.id.load_result_text3);
        result_text4 = (EditText) findViewById(R.id.load_result_text4);
        result_text5 = (EditText) findViewById(R.id.load_result_text5);
        result_text6 = (EditText) findViewById(R.id.load_result_text6);
        result_text7 = (EditText) findViewById(R.id.load_result_text7);
        result_text8 = (EditText) findViewById(R.id.load_result_text8);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        mContext = this;

        // A missing extra comes back as null from getStringExtra.
        result_text1.setText(getIntent().getStringExtra(Actions.TASKNO));
        result_text2.setText(getIntent().getStringExtra(Actions.STARTSITE));
        result_text3.setText(getIntent().getStringExtra(Actions.DISSITE));
        result_text4.setText(getIntent().getStringExtra(Actions.CARINFO));
        result_text5.setText(getIntent().getStringExtra(Actions.MAINWEIGHT));
        result_text6.setText(getIntent().getStringExtra(Actions.CALCWEIGHT));
        result_text7.setText(getIntent().getStringExtra(Actions.TUOWEIGHT));
        result_text8.setText(getIntent().getStringExtra(Actions.CALCWEIGHTAll));
        disSite = getIntent().getStringExtra(Actions.NEXTSITECODE);

        // The task number is kept in a field as well as shown, so onClick can pass it to the
        // departure confirmation screen.
        TaskNo = getIntent().getStringExtra(Actions.TASKNO);
        nextSiteType = StringUtils.getSiteType(disSite);
        nopaper =getIntent().getStringExtra("nopaper");
        // Calling equals on the literal means a null extra falls through to the else branch
        // instead of throwing.
        if ("1".equals(nopaper)){
            setTitle(getString(R.string.load_result_succ));
        }else if ("2".equals(nopaper)){
            setTitle(getString(R.string.quick_text5));
        }else {
            setTitle(getString(R.string.load_result_succ));
        }
        LogUtil.info("nextsitecode=" + disSite + "nextSiteType=" + nextSiteType);

        // onClick repeats this same comparison, so the label and the action agree; change both
        // together.
        if ("分拨".equals(nextSiteType)) {
            btnConfirm.setText("确认"); //分拨，隐藏“发车确认”按钮，只显示“确认”按钮
        } else {
            btnConfirm.setText("发车确认");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed, so the load menu is launched rather than this
        // screen just closing; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // Unlike onBackPressed, this opens the menu without calling finish, so this screen stays
        // on the back stack.
        ActivityEntry.LoadMenuActivityLaunch(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirm:
                // Three cases: "分拨" returns to the menu, "网点" opens departure confirmation with
                // TaskNo and disSite, and any other type, null included, shows a toast and returns
                // to the menu.
                if ("分拨".equals(nextSiteType)){
                    onBackPressed();
                }else if ("网点".equals(nextSiteType))
                    ActivityEntry.LoadconfirmStartActivityLaunch(this,TaskNo,disSite);
                else {
                    ToastUtil.showToast(this,"下一站站点类型不明，请找相关人员确认");
                    onBackPressed();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Launching the menu and then finishing removes this result screen, so back from the menu
        // cannot return to it.
        ActivityEntry.LoadMenuActivityLaunch(this);
        finish();
    }
}
