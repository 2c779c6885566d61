/*
 * Configures a single-line TextView that scrolls overflowing text without end; each constructor
 * runs the same init.
 */
package com.selderix.corelib.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文本：单行，文字超长时滚动显示。跑马灯只在获得焦点时滚动，所以isFocused始终返回true，
 * 列表中的多个控件可以同时滚动。
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without limit.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus unconditionally keeps the marquee running even while another view holds
        // real focus.
        return true;
    }
}
