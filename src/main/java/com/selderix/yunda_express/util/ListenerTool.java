/*
 * Helpers that move focus to an EditText, optionally clearing it first or playing the success
 * sound.
 */
package com.selderix.yunda_express.util;

import android.widget.EditText;

/**
 * 输入框焦点处理
 */
public class ListenerTool {

    /**
     * 单号输入框获取焦点并全选，便于重新扫描覆盖
     */
    public static void billNumberFocusSelectAll(EditText editText) {
        editText.requestFocus();
        editText.selectAll();
    }

    /**
     * 清空输入框并获取焦点，不播放声音
     */
    public static void initFocusNoVoice(EditText editText) {
        // Clearing before focusing leaves the cursor in an empty field.
        editText.setText("");
        editText.requestFocus();
    }

    /**
     * 获取焦点并播放成功提示音
     */
    public static void focusVoice(EditText editText) {
        editText.requestFocus();
        // The sound uses the field's own context, so no separate Context is needed.
        ToastUtil.playSuccessSound(editText.getContext());
    }
}
