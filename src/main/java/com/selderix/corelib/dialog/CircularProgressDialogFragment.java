/*
 * Shows a non-cancelable dialog with a spinning indicator and an optional text line, whose text
 * travels in the arguments Bundle so it is rebuilt with the fragment. getInstance stores the text
 * under Extra_Content, onCreateView inflates the layout and applies that text once, and setContent
 * replaces it afterwards. The two showAllowingStateLoss overloads force DialogFragment's internal
 * show flags by reflection and then add the fragment through a transaction committed with
 * commitAllowingStateLoss. UpdateDialogFragment extends this class and reuses its view and
 * setContent.
 */
package com.selderix.corelib.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selderix.corelib.R;
import com.selderix.corelib.util.ReflectUtil;

/**
 * 旋转圆点滚动条 + 文本提示 对话框.
 *
 * <br/>
 * val dialog: CircularProgressDialogFragment = CircularProgressDialogFragment.getInstance(content: CharSequence);<br/>
 * <br/>
 * dialog.show(manager: FragmentManager, tag: String);//常用的显示dialog的方法<br/>
 * //或者<br/>
 * dialog.showAllowingStateLoss(manager: FragmentManager, tag: String)<br/>
 * //或者<br/>
 * dialog.showAllowingStateLoss(transaction: FragmentTransaction, tag: String)<br/>
 * <br/>
 * dialog.setContent(content: CharSequence);<br/>
 * <br/>
 * <br/>
 * dialog.dismiss();<br/>
 * //或者<br/>
 * dialog.dismissAllowingStateLoss();
 */
public class CircularProgressDialogFragment extends DialogFragment {

    /**
     * Bundle key read in onCreateView; a missing or empty value leaves the layout's own text
     * untouched.
     */
    public static final String Extra_Content = "Extra_Content";

    private TextView tvContent;

    public static CircularProgressDialogFragment getInstance(CharSequence content) {
        final Bundle bundle = new Bundle();
        bundle.putCharSequence(Extra_Content, content);
        CircularProgressDialogFragment fragment = new CircularProgressDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth/* 使宽度能撑满整个屏幕 */);
        // Back press and outside touches do not close it; only dismiss or dismissAllowingStateLoss
        // do.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_circular_progress, container, false);
        root.setKeepScreenOn(true);
        tvContent = (TextView) root.findViewById(R.id.tvContent);
        Bundle bundle = getArguments();
        if (bundle != null) {
            CharSequence content = bundle.getCharSequence(Extra_Content);
            if (!TextUtils.isEmpty(content)) {
                setContent(content);
            }
        }
        return root;
    }

    /**
     * Only usable after onCreateView has assigned tvContent; before that the field is null.
     */
    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    /**
     * Any reflection failure is rethrown as IllegalStateException before a transaction is begun,
     * so nothing is added in that case.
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
     * Here the caller supplies the transaction and reflection errors propagate unchanged; the
     * commit result is both written to mBackStackId and returned.
     */
    public int showAllowingStateLoss(FragmentTransaction ft, String tag) throws Exception {
        //1.反射设置DialogFragment的mDismissed字段值false
        ReflectUtil.setToField(this, "mDismissed", false);
        //2.反射设置DialogFragment的mShownByMe字段值true
        ReflectUtil.setToField(this, "mShownByMe", true);
        //3.开启事务将当前DialogFragment对象添加到FragmentManager中，这里使用async方式
        ft.add(this, tag);
        // Cleared after add and before commit, so this show starts with the view-destroyed flag
        // false.
        ReflectUtil.setToField(this, "mViewDestroyed", false);
        //4.执行提交事务操作
        int mBackStackId = ft.commitAllowingStateLoss();
        // commitAllowingStateLoss returns a back stack id only if the transaction was added to the
        // back stack, otherwise a negative number; the value is stored as is.
        ReflectUtil.setToField(this, "mBackStackId", mBackStackId);
        return mBackStackId;
    }

}
