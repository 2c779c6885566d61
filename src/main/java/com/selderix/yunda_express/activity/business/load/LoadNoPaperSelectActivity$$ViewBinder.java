/*
 * Wires the selection screen's list and two buttons to its fields once its layout exists. Both
 * button clicks go to the activity's onClick, which tells them apart by view id, and unbind clears
 * the same three fields.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * 交接单选择页面
 *
 */
public class LoadNoPaperSelectActivity$$ViewBinder<T extends LoadNoPaperSelectActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails at bind time instead of returning null when the layout lacks this
        // id, so a renamed layout id shows up here.
        view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
        target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");


        view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout id btnBuildConfirm is stored in the field btnConfirm, so onClick must switch
        // on R.id.btnBuildConfirm.
        view = finder.findRequiredView(source, R.id.btnBuildConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btnBuildConfirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only the field references are cleared; the click listeners stay attached to the views.
        target.lvListView = null;
        target.btnBack = null;
        target.btnConfirm = null;
    }
}
