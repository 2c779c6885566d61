/*
 * Shows a non-cancelable dialog with a title, a message and one button, rebuilt from arguments
 * placed in a Bundle by the static factories. onCreateView inflates the layout, wires the button
 * to this fragment and fills the three texts from the Bundle, falling back to string resources. A
 * button press calls the listener first and then dismisses the dialog with state loss allowed. The
 * setters change the views directly, so they work only once the view exists, and the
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
 * 只有一个按钮的 对话框.
 *
 * <br/>
 * val dialog: OneButtonDialogFragment = OneButtonDialogFragment.getDefault(content:String, onClickListener:OnClickListener);<br/>
 * //or
 * val dialog: OneButtonDialogFragment = OneButtonDialogFragment.getOneButtonAlertDialogFragment(title:String, content:String, "OK", onClickListener:OnClickListener);<br/>
 * <br/>
 * dialog.show(manager: FragmentManager, tag: String);//或者用showAllowingStateLoss(...)方法<br/>
 * <br/>
 * dialog.setOnClickListener(onClickListener:OnClickListener);<br/>
 * <br/>
 * dialog.setTitle(title:CharSequence);<br/>
 * dialog.setContent(content:CharSequence);<br/>
 * dialog.setButtonText(btnText:CharSequence);<br/>
 * <br/>
 * dialog.dismiss();<br/>
 * //or<br/>
 * dialog.dismissAllowingStateLoss()
 */
public class OneButtonDialogFragment extends DialogFragment implements View.OnClickListener {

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
    public static final String Extra_BtnText = "Extra_BtnText";

    /**
     * Assigned in onCreateView; null until then, which is why every setter needs the view to
     * exist.
     */
    private TextView tvTitle;
    private TextView tvContent;
    private Button btn;

    /**
     * Every key is put even when its value is null, and onCreateView then substitutes the default
     * for that null. For example, passing null title and null btnText gives the resource default
     * title and button text.
     */
    public static OneButtonDialogFragment getOneButtonAlertDialogFragment(CharSequence title, CharSequence content, CharSequence btnText
            , OnClickListener onClickListener) {
        final Bundle bundle = new Bundle();
        bundle.putCharSequence(Extra_Title, title);
        bundle.putCharSequence(Extra_Content, content);
        bundle.putCharSequence(Extra_BtnText, btnText);
        OneButtonDialogFragment fragment = new OneButtonDialogFragment();
        fragment.setArguments(bundle);
        // The listener is kept only in this instance, not in the arguments Bundle, so any new
        // instance needs it set again.
        fragment.setOnClickListener(onClickListener);
        return fragment;
    }

    public static OneButtonDialogFragment getDefault(CharSequence content, OnClickListener onClickListener) {
        // Fills title and button text from string resources through HelperUtil, leaving the caller
        // only the message and listener.
        return getOneButtonAlertDialogFragment(HelperUtil.getStringFromValues(R.string.Dialog_Title_Default), content,
                HelperUtil.getStringFromValues(R.string.Dialog_Button0_Default),
                onClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth/* 使宽度能撑满整个屏幕 */);
        // Closing is left to the button, which always dismisses after notifying the listener.
        setCancelable(false); //don't cancel when touched outside or back pressed.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_one_button, container, false);
        root.setKeepScreenOn(true);
        tvTitle = (TextView) root.findViewById(R.id.tvTitle);
        tvContent = (TextView) root.findViewById(R.id.tvContent);
        btn = (Button) root.findViewById(R.id.btn);
        btn.setOnClickListener(this);
        //set data
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The two-argument getCharSequence returns the default both when the key is absent and
            // when it maps to null.
            setTitle(bundle.getCharSequence(Extra_Title, getString(R.string.Dialog_Title_Default)));
            // A missing message becomes an empty string, so the message view is cleared rather
            // than keeping the layout's text.
            setContent(bundle.getCharSequence(Extra_Content, ""));
            setButtonText(bundle.getCharSequence(Extra_BtnText, getString(R.string.Dialog_Button0_Default)));
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        // Compared by reference against the inflated button, so clicks from any other view are
        // ignored.
        if (v == btn) {
            if (onClickListener != null) {
                // The listener runs before dismissal, so it can still read the dialog's state.
                onClickListener.onClick(this, v);
            }
            // The state-loss variant lets the click dismiss even after the host's state has been
            // saved.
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

    public void setButtonText(CharSequence btnText) {
        btn.setText(btnText);
    }

    public interface OnClickListener {
        void onClick(DialogFragment dialogFragment, View btn);
    }

    /**
     * Sets the dismissed and shown-by-this-fragment flags the framework keeps inside
     * DialogFragment, then commits with state loss allowed; a reflection failure is rethrown as
     * IllegalStateException before any transaction is started.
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
