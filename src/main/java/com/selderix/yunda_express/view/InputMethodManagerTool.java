/*
 * Wraps one process-wide InputMethodManager to query, show, toggle and hide the soft keyboard. The
 * manager is fetched from the first Context given to the constructor or getInstance and kept in a
 * static field, so later contexts are ignored. getInstance also caches one shared instance, and
 * every method relies on that manager having been set.
 */
package com.selderix.yunda_express.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodManagerTool {



    private static InputMethodManagerTool inputMethodManagerTool;

    private static InputMethodManager inputMethodManager; //获取系统服务

    public InputMethodManagerTool(Context context) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context
                    .getSystemService(context.INPUT_METHOD_SERVICE); //只生成一次实例
        }
    }

    /**
     * 获取实例的方法，inputMethodManger由该构造方法生成
     *
     * @return 键盘管理类
     */
    public static InputMethodManagerTool getInstance(Context context) {
        if (inputMethodManagerTool == null) {
            inputMethodManagerTool = new InputMethodManagerTool(context);
        }
        return inputMethodManagerTool;
    }

    /**
     * 获取键盘状态
     *
     * @return true open false close
     */
    public boolean getInputMethodState() {
        // isActive() reports whether some view is the current input target, which need not mean
        // the keyboard is on screen.
        return inputMethodManager.isActive();
    }

    /**
     * 强制开启键盘，但调用该方法前，要获得焦点，即EditText获得了焦点闪动
     *
     * @param view 当前光标所在的View或键盘类型
     */
    public void getInputMethod(View view) {
        inputMethodManager.showSoftInput(view, inputMethodManager.SHOW_FORCED);
    }


    /**
     * 关闭或开启键盘，调用该方法前，要获得焦点，即EditText获得了焦点闪动
     */
    public void hideOrShowInputMethod() {
        inputMethodManager.toggleSoftInput(0, inputMethodManager.SHOW_FORCED);
    }

    /**
     * 强制性关闭键盘
     *
     * @param view 所在窗口的View
     */
    public void hideInputMethod(View view) {
        // The view only supplies its window token, so it must belong to the window whose keyboard
        // should close.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
