/*
 * Sets up scrolling display for TextViews.
 */
package com.selderix.yunda_express.util;

import android.text.TextUtils;
import android.widget.TextView;

public class ViewTool {

    /**
     * 文字过长时跑马灯显示；列表行内使用，靠 selected 状态滚动，不抢输入框焦点
     */
    public static void setMarquee(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Marquee scrolling only runs on a single-line view.
        textView.setSingleLine(true);
        // Stops after 100 passes rather than looping forever.
        textView.setMarqueeRepeatLimit(100);
        textView.setSelected(true);
    }
}
