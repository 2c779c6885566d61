/*
 * Shows the result of a load from seven Intent extras and offers one confirm button that returns
 * to the load menu. initUI sets the title and finds the views, and initValue then fills them, so
 * initUI must run first. The back key, the system back action, the confirm button and the title's
 * left button all lead to the load menu; all but the left button also finish this screen.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Actions;

/**
 * 装车结果界面
 */
public class LoadResultHBActivity extends BaseActivity {

    /**
     * Filled in initValue from the extras TASKNO, TRALCARNO, CARINFO, DISSITE, WEIGHTVOLUMN,
     * FRGTNO and CARLINENAME, in that order.
     */
    private EditText result_text1, result_text2, result_text3, result_text4, result_text5, result_text6,
            result_text7;
    private Button btnConfirm;
    private String TaskNo;
    /**
     * Read from the NEXTSITECODE extra, separately from the DISSITE value that is only displayed.
     */
    private String disSite; // 下一站的编码

    private String nextSiteType;
    private String mScanType; // 扫描类型
    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_result_hb;
    }

    @Override
    protected void initUI() {
        setTitle(getString(R.string.load_hanging_box_succ));
        result_text1 = (EditText) findViewById(R.id.load_result_text1);
        result_text2 = (EditText) findViewById(R.id.load_result_text2);
        result_text3 = (EditText) findViewById(R.id.load_result_text3);
        result_text4 = (EditText) findViewById(R.id.load_result_text4);
        result_text5 = (EditText) findViewById(R.id.load_result_text5);
        result_text6 = (EditText) findViewById(R.id.load_result_text6);
        result_text7 = (EditText) findViewById(R.id.load_result_text7);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        result_text1.setText(getIntent().getStringExtra(Actions.TASKNO));
        result_text2.setText(getIntent().getStringExtra(Actions.TRALCARNO));
        result_text3.setText(getIntent().getStringExtra(Actions.CARINFO));
        result_text4.setText(getIntent().getStringExtra(Actions.DISSITE));
        result_text5.setText(getIntent().getStringExtra(Actions.WEIGHTVOLUMN));
        result_text6.setText(getIntent().getStringExtra(Actions.FRGTNO));
        result_text7.setText(getIntent().getStringExtra(Actions.CARLINENAME));

        disSite = getIntent().getStringExtra(Actions.NEXTSITECODE);
        TaskNo = getIntent().getStringExtra(Actions.TASKNO);
        nextSiteType = StringUtils.getSiteType(disSite);
        mScanType = getIntent().getStringExtra("scan_type");
        // The label is fixed whatever the next site type is, because confirm here only returns to
        // the menu.
        btnConfirm.setText("确认");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed, so the load menu is launched; returning
        // true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // The menu is opened without finish, so this screen stays on the back stack.
        ActivityEntry.LoadMenuActivityLaunch(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirm:
                // Confirm behaves exactly like back: open the load menu and close this screen.
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Launch the menu first, then finish, so this result screen is not returned to.
        ActivityEntry.LoadMenuActivityLaunch(this);
        finish();
    }
}
