/*
 * Base for business dialogs. It holds one listener through which subclasses hand a result back to
 * the host, and it can show the dialog without the state-loss check of show().
 */
package com.selderix.yunda_express.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selderix.corelib.util.ReflectUtil;

/**
 * 业务对话框的基类（support DialogFragment）。结果通过OnClickListener回传给页面。
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Null until setOnClickListener is called, so subclasses check it before use, as
     * ChangePlatformDialog does.
     */
    protected OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 与show()相同地设置显示标记，再用commitAllowingStateLoss提交，页面保存状态后调用也不会抛异常。
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) throws Exception {
        //1.反射设置DialogFragment的mDismissed字段值false
        ReflectUtil.setToField(this, "mDismissed", false);
        //2.反射设置DialogFragment的mShownByMe字段值true
        ReflectUtil.setToField(this, "mShownByMe", true);
        FragmentTransaction ft = manager.beginTransaction();
        //3.开启事务将当前DialogFragment对象添加到FragmentManager中
        ft.add(this, tag);
        //4.执行提交事务操作
        ft.commitAllowingStateLoss();
    }

    /**
     * type lets one listener serve several dialogs; ChangePlatformDialog passes its operation type
     * here.
     */
    public interface OnClickListener {
        /**
         * @param text 对话框得到的文本
         * @param type 对话框的业务类型
         */
        void onClick(DialogFragment dialog, String text, int type);
    }
}
