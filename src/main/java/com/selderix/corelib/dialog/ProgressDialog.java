/*
 * Creates and shows a plain Dialog with an animated indicator and an optional message, picking one
 * of three layouts by a style code. The static show builds the dialog, sets its layout, message,
 * cancel behaviour and window attributes, then shows it; any exception there is logged and null
 * returned. When the window gains or loses focus, the indicator's background animation is started,
 * and setMessage can update the text afterwards.
 */
package com.selderix.corelib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selderix.corelib.R;
import com.selderix.corelib.util.LogUtil;

public class ProgressDialog extends Dialog {

    /**
     * Style codes read only by show; each selects one layout resource.
     */
    public final static int style_circle = 0;
    public final static int style_pic = 1; //　图片
    public final static int style_point = 2; // 圆点

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressDialog show(
            Context context,
            CharSequence message,
            boolean cancelable,
            int style,
            OnCancelListener cancelListener) {
        try {
            // Built with the library's CustomProgressDialog theme rather than the system dialog
            // theme.
            ProgressDialog dialog = new ProgressDialog(context, R.style.CustomProgressDialog);
            dialog.setTitle("");
            // A style other than the three codes sets no content view, so the later findViewById
            // returns null and show ends in its catch, returning null.
            if (style == style_circle)
                dialog.setContentView(R.layout.progress_custom_circle);
            else if (style == style_pic)
                dialog.setContentView(R.layout.progress_custom);
            else if (style == style_point)
                dialog.setContentView(R.layout.progress_custom_point);
            // A null or empty message hides the message view instead of showing blank space.
            if (message == null || message.length() == 0)
                dialog.findViewById(R.id.message).setVisibility(View.GONE);
            else
                ((TextView) dialog.findViewById(R.id.message)).setText(message);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            // The gravity change is written into the window's attribute object, and setAttributes
            // below applies it together with the dim amount.
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

            // Dims the content behind the dialog to half strength, on a scale from 0 for none to 1
            // for fully dark.
            lp.dimAmount = 0.50f;
            dialog.getWindow().setAttributes(lp);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            // Failures are only logged; callers must check for a null result.
            LogUtil.error("[ProgressDialog.show()]" + e.getMessage());
        }
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Requires the current layout to contain spinnerImageView with an AnimationDrawable
        // background; the animation is restarted on every focus change.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        if (spinner != null)
            spinner.start();
    }

    /**
     * A null or empty message leaves the current text and visibility unchanged, unlike show, which
     * hides the view.
     */
    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

}
