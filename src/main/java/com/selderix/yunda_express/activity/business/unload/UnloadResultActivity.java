/*
 * Shows eight values passed in the intent under Actions keys in read-only style fields and picks
 * the title from the "nopaper" extra. Confirm, the title's left button and the back key all go
 * through onBackPressed, so every exit closes this screen and opens the unload menu.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.util.common.Actions;

public class UnloadResultActivity extends BaseActivity {


    private Button btnConfirm;
    private EditText result_text1;
    private EditText result_text2;
    private EditText result_text3;
    private EditText result_text4;
    private EditText result_text5;
    private EditText result_text6;
    private EditText result_text7;
    private EditText result_text8;
    private String nopaper;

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
        // The activity itself is the listener, so clicks reach the onClick override below.
        btnConfirm.setOnClickListener(this);

    }

    @Override
    protected void initValue() {
        result_text1.setText(getIntent().getStringExtra(Actions.TASKNO));
        result_text2.setText(getIntent().getStringExtra(Actions.STARTSITE));
        result_text3.setText(getIntent().getStringExtra(Actions.DISSITE));
        result_text4.setText(getIntent().getStringExtra(Actions.CARINFO));
        result_text5.setText(getIntent().getStringExtra(Actions.MAINWEIGHT));
        result_text6.setText(getIntent().getStringExtra(Actions.CALCWEIGHT));
        result_text7.setText(getIntent().getStringExtra(Actions.TUOWEIGHT));
        result_text8.setText(getIntent().getStringExtra(Actions.CALCWEIGHTAll));
        nopaper = getIntent().getStringExtra("nopaper");
        // "1", any value other than "2", and a missing extra all give the unload result title;
        // only "2" gives quick_text6.
        if ("1".equals(nopaper)) {
            setTitle(getString(R.string.Unload_Result_Title));
        } else if ("2".equals(nopaper)) {
            setTitle(getString(R.string.quick_text6));
        } else {
            setTitle(getString(R.string.Unload_Result_Title));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirm:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed to reach the unload menu and is consumed here;
        // other keys are passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键的编码
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // finish only marks the screen to close, so the menu launch after it still runs.
        finish();
        ActivityEntry.unloadMenuActivityLaunch(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_result;
    }
}
