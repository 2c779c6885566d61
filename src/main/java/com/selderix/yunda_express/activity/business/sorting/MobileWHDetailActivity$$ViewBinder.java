/*
 * Binds MobileWHDetailActivity's list view and back button by resource id, and sends back-button
 * clicks to the activity's onClick through a debouncing listener that ignores rapid repeat taps;
 * unbind clears both fields.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class MobileWHDetailActivity$$ViewBinder<T extends MobileWHDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A layout without either id makes bind throw, quoting the description, instead of leaving
        // a null field.
        view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
        target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
        view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.lvListView = null;
        target.btnBack = null;
    }
}
