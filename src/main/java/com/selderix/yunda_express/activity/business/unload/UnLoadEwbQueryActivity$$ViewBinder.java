/*
 * Injects the list view and the two buttons of the handover-list screen into its package-visible
 * fields, and forwards clicks on both buttons to its onClick through debouncing listeners. The
 * view with id btnBuildConfirm is stored in the field btnConfirm, so onClick must test that id.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UnLoadEwbQueryActivity$$ViewBinder<T extends UnLoadEwbQueryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list is required but gets no click handler here; the activity sets its item listener
        // itself.
        view = finder.castView((View) finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'"), R.id.lvListView, "field 'lvListView'");
        target.lvListView = (ListView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'"), R.id.btnBack, "field 'btnBack'");
        target.btnBack = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.castView((View) finder.findRequiredView(source, R.id.btnBuildConfirm, "field 'btnConfirm' and method 'onClick'"), R.id.btnBuildConfirm, "field 'btnConfirm'");
        target.btnConfirm = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the three injected fields so the target no longer holds the views after
        // unbinding.
        target.lvListView = null;
        target.btnBack = null;
        target.btnConfirm = null;
    }
}
