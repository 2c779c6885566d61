/*
 * EditText subclass that adds nothing of its own. Each of the three standard view constructors
 * passes straight to EditText, so layouts can inflate it with or without a style.
 */
package com.selderix.yunda_express.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框，布局中使用；只用到EditText自身的接口
 */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
