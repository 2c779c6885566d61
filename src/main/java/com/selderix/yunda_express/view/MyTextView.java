/*
 * TextView subclass that adds nothing of its own. Each of the three standard view constructors
 * passes straight to TextView, so layouts can inflate it with or without a style.
 */
package com.selderix.yunda_express.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文本控件，布局中使用；只用到TextView自身的接口
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
