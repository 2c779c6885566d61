/*
 * Shows a non-cancelable dialog with a title, a message and two buttons, whose texts come from a
 * Bundle filled by the static factories and fall back to string resources. onCreateView inflates
 * the layout, wires both buttons to this fragment and applies the texts. A press reports the
 * button to the listener as Which_Button0 or Which_Button1 and then dismisses the dialog. The
 * setters write directly to the views, so they need the view created, and the
 * showAllowingStateLoss overloads add the fragment with reflection-forced show flags.
 */
package com.selderix.corelib.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selderix.corelib.R;
import com.selderix.corelib.util.HelperUtil;
import com.selderix.corelib.util.ReflectUtil;

/**
 * 有两个按钮 的 对话框.
 *
 * <br/>
 * val dialog: TwoButtonsDialogFragment = TwoButtonsDialogFragment.getDefault(content:String, onClickListener:OnClickListener);<br/>
 * //or
 * val dialog: TwoButtonsDialogFragment = TwoButtonsDialogFragment.getTwoButtonsAlertDialogFragment(title:String, content:String, "think again", "confirm", onClickListener:OnClickListener);<br/>
 * <br/>
 * dialog.show(manager: FragmentManager, tag: String);//或者用showAllowingStateLoss(...)方法<br/>
 * <br/>
 * dialog.setOnClickListener(onClickListener:OnClickListener);<br/>
 * <br/>
 * dialog.setTitle(title:CharSequence);<br/>
 * dialog.setContent(content:CharSequence);<br/>
 * dialog.setButton0Text(btn0Text:CharSequence);<br/>
 * dialog.setButton1Text(btn1Text:CharSequence);<br/>
 * <br/>
 * dialog.dismiss();<br/>
 * //or<br/>
 * dialog.dismissAllowingStateLoss()
 */
public class TwoButtonsDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * 构造框的参数(标题)
     */
    public static final String Extra_Title = "Extra_Title";
    /**
     * 构造框的参数(内容)
     */
    public static final String Extra_Content = "Extra_Content";
    /**
     * 构造框的参数(按钮0的文本)
     */
    public static final String Extra_Btn0Text = "Extra_Btn0Text";
    /**
     * 构造框的参数(按钮1的文本)
     */
    public static final String Extra_Btn1Text = "Extra_Btn1Text";

    /**
     * onClick(...)方法中会返回的值
     */
    public static final int Which_Button0 = 10;
    /**
     * onClick(...)方法中会返回的值
     */
    public static final int Which_Button1 = 11;

    /**
     * Assigned in onCreateView; null until then, which is why every setter needs the view to
     * exist.
     */
    private TextView tvTitle;
    private TextView tvContent;
    private Button btn0;
    private Button btn1;

    /**
     * 弹出框的构造方法
     *
     * @param title         标题
     * @param content       内容
     * @param button0Text   按钮0的文本
     * @param button1Text   按钮1的文本
     * @param onClickListener 按钮的点击事件
     */
    public static TwoButtonsDialogFragment getTwoButtonsAlertDialogFragment(CharSequence title, CharSequence content, CharSequence button0Text,
                                                                            CharSequence button1Text, OnClickListener onClickListener) {
        // Every key is put even when its value is null; onCreateView then substitutes a resource
        // default for each null.
        final Bundle bundle = new Bundle();
        bundle.putCharSequence(Extra_Title, title);
        bundle.putCharSequence(Extra_Content, content);
        bundle.putCharSequence(Extra_Btn0Text, button0Text);
        bundle.putCharSequence(Extra_Btn1Text, button1Text);
        // The listener below is held only in this instance, not in the Bundle, so any new instance
        // needs it set again.
        TwoButtonsDialogFragment fragment = new TwoButtonsDialogFragment();
        fragment.setArguments(bundle);
        fragment.setOnClickListener(onClickListener);
        return fragment;
    }

    /**
     * 弹出框的构造方法(默认标题、2按钮文本)
     *
     * @param content                 内容
     * @param onClickListener 按钮的点击事件
     */
    public static TwoButtonsDialogFragment getDefault(CharSequence content, OnClickListener onClickListener) {
        // Button 0 takes Dialog_Button0_Default and button 1 takes Dialog_LastButton_Default, the
        // same pair onCreateView uses when a button text is missing.
        return getTwoButtonsAlertDialogFragment(HelperUtil.getStringFromValues(R.string.Dialog_Title_Default), content,
                HelperUtil.getStringFromValues(R.string.Dialog_Button0_Default),
                HelperUtil.getStringFromValues(R.string.Dialog_LastButton_Default),
                onClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth/* 使宽度能撑满整个屏幕 */);
        // Closing is left to the two buttons, each of which dismisses after notifying the
        // listener.
        setCancelable(false); //don't cancel when touched outside or back pressed.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_two_buttons, container, false);
        root.setKeepScreenOn(true);
        tvTitle = (TextView) root.findViewById(R.id.tvTitle);
        tvContent = (TextView) root.findViewById(R.id.tvContent);
        btn0 = (Button) root.findViewById(R.id.btn0);
        btn1 = (Button) root.findViewById(R.id.btn1);
        // Both buttons share this fragment as click handler; onClick tells them apart by
        // reference.
        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        //set data
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The two-argument getCharSequence returns the default both when the key is absent and
            // when it maps to null; for example a null button1Text gives
            // Dialog_LastButton_Default.
            setTitle(bundle.getCharSequence(Extra_Title, getString(R.string.Dialog_Title_Default)));
            // A missing message becomes an empty string, so the message view is cleared rather
            // than keeping the layout's text.
            setContent(bundle.getCharSequence(Extra_Content, ""));
            setButton0Text(bundle.getCharSequence(Extra_Btn0Text, getString(R.string.Dialog_Button0_Default)));
            setButton1Text(bundle.getCharSequence(Extra_Btn1Text, getString(R.string.Dialog_LastButton_Default)));
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        // Reference comparison against the inflated buttons; clicks from any other view do
        // nothing.
        if (v == btn0) {
            if (onClickListener != null) {
                // The listener runs before dismissal, so it can still read the dialog's state.
                onClickListener.onClick(this, v, Which_Button0);
            }
            // This plain dismiss follows the normal fragment state check.
            dismiss();
        } else if (v == btn1) {
            if (onClickListener != null) {
                onClickListener.onClick(this, v, Which_Button1);
            }
            // Button 1 dismisses with state loss allowed, so it also closes after the host's state
            // has been saved.
            dismissAllowingStateLoss();
        }
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * These setters only work after onCreateView; before that each view field is null.
     */
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setButton0Text(CharSequence button0Text) {
        btn0.setText(button0Text);
    }

    public void setButton1Text(CharSequence button1Text) {
        btn1.setText(button1Text);
    }


    /**
     * The which argument lets a single listener serve both buttons: it is 10 for button 0 and 11
     * for button 1.
     */
    public interface OnClickListener {
        /**
         * 按钮的点击事件
         *
         * @param dialogFragment dialog
         * @param btn           btn
         * @param which         点了哪个按钮(Which_Button0 或 Which_Button1)
         */
        void onClick(DialogFragment dialogFragment, View btn, int which);
    }

    /**
     * Sets the dismissed and shown-by-this-fragment flags kept inside DialogFragment, then commits
     * with state loss allowed; a reflection failure is rethrown as IllegalStateException before
     * any transaction is started.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Declared without throws: the framework DialogFragment has a hidden method of this signature.
        try {
            //1.反射设置DialogFragment的mDismissed字段值false
            ReflectUtil.setToField(this, "mDismissed", false);
            //2.反射设置DialogFragment的mShownByMe字段值true
            ReflectUtil.setToField(this, "mShownByMe", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        FragmentTransaction ft = manager.beginTransaction();
        //3.开启事务将当前DialogFragment对象添加到FragmentManager中，这里使用async方式
        ft.add(this, tag);
        //4.执行提交事务操作
        ft.commitAllowingStateLoss();
    }

    /**
     * Same steps on a caller-supplied transaction, but exceptions propagate and the commit result
     * is returned.
     */
    public int showAllowingStateLoss(FragmentTransaction ft, String tag) throws Exception {
        //1.反射设置DialogFragment的mDismissed字段值false
        ReflectUtil.setToField(this, "mDismissed", false);
        //2.反射设置DialogFragment的mShownByMe字段值true
        ReflectUtil.setToField(this, "mShownByMe", true);
        //3.开启事务将当前DialogFragment对象添加到FragmentManager中，这里使用async方式
        ft.add(this, tag);
        // Cleared before commit so this show starts with the view-destroyed flag false.
        ReflectUtil.setToField(this, "mViewDestroyed", false);
        //4.执行提交事务操作
        int mBackStackId = ft.commitAllowingStateLoss();
        // The returned value is negative unless the transaction was put on the back stack.
        ReflectUtil.setToField(this, "mBackStackId", mBackStackId);
        return mBackStackId;
    }

}
