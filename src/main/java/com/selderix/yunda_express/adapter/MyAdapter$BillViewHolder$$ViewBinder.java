/*
 * Fills a MyAdapter.BillViewHolder from a row view. bind looks up tv_bill and ll_color, casts them
 * to TextView and LinearLayout, and stores them in tvBill and llColor. unbind sets both fields to
 * null so the holder no longer holds the views.
 */
package com.selderix.yunda_express.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;

public class MyAdapter$BillViewHolder$$ViewBinder<T extends MyAdapter.BillViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_bill, "field 'tvBill'");
        target.tvBill = (TextView) finder.castView(view, R.id.tv_bill, "field 'tvBill'");
        view = finder.findRequiredView(source, R.id.ll_color, "field 'llColor'");
        target.llColor = (LinearLayout) finder.castView(view, R.id.ll_color, "field 'llColor'");
    }

    @Override
    public void unbind(T target) {
        target.tvBill = null;
        target.llColor = null;
    }
}
