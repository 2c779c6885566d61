/*
 * Connects the add, back and confirm buttons of the target screen to its one onClick handler, each
 * through a debouncing listener that drops a tap arriving right after another. findRequiredView
 * throws when any of the three ids is missing from the source view, so the layout must contain all
 * three.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class OfflineAddActivity$$ViewBinder<T extends OfflineAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nothing is released here, since bind stores no views on the target and only attaches
     * listeners.
     */
    @Override
    public void unbind(T target) {
    }
}
