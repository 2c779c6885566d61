/*
 * Fills in a site name from an 8-character site code as the user types. After every edit it looks
 * the trimmed code up in the local site table. On a match it shows the name, moves focus to the
 * next field and plays the success sound; any other text clears the name.
 */
package com.selderix.yunda_express.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.util.ToastUtil;

/**
 * 站点编码输入监听：输入满8位且本地站点表存在时填入站点名称，焦点移到下一个输入框；
 * 否则清空站点名称
 */
public class MyTextWatcher implements TextWatcher {
    private EditText etCode;
    private TextView tvName;
    private EditText etNext;
    private Context context;

    public MyTextWatcher(EditText etCode, TextView tvName, EditText etNext, Context context) {
        this.etCode = etCode;
        this.tvName = tvName;
        this.etNext = etNext;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads etCode instead of the edited text, so this watcher must be attached to etCode.
        String code = etCode.getText().toString().trim();
        SiteInformModle site = null;
        // For example, "33010001" is looked up, while a code of 7 or 9 characters clears the name
        // without any lookup.
        if (code.length() == 8) {
            site = TmsSite.findBySiteCode(code);
        }
        if (site != null) {
            tvName.setText(site.getSITE_NAME());
            etNext.requestFocus();
            ToastUtil.playSuccessSound(context);
        } else {
            tvName.setText("");
        }
    }
}
