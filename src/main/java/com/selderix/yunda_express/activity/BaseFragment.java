/*
 * Gives subclasses a fixed setup order. onAttach stores the host activity, then onCreateView
 * inflates the subclass layout and passes its root to initView before returning it.
 */
package com.selderix.yunda_express.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础fragment：加载getLayoutResId()的布局，再交给initView初始化；mActivity为所在的页面。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    /**
     * 获取页面的布局id
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化页面，root为加载好的布局
     */
    protected abstract void initView(ViewGroup root);

    /**
     * 当前选中的任务号，未选中时为空串
     */
    public abstract String getTaskId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself. The
        // cast requires the layout's root to be a ViewGroup.
        ViewGroup root = (ViewGroup) inflater.inflate(getLayoutResId(), container, false);
        initView(root);
        return root;
    }
}
