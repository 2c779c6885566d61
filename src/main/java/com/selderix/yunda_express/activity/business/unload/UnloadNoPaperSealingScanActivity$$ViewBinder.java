/*
 * Binds the activity's seal input, its two buttons and its two list views by resource id, and
 * sends clicks on both buttons to the activity's single onClick. unbind clears every field that
 * bind set, so the activity no longer holds the views.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class UnloadNoPaperSealingScanActivity$$ViewBinder<T extends UnloadNoPaperSealingScanActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up in source, cast to the field's type and stored on target. The quoted
     * text names the field in the error raised when a required view is missing or has the wrong
     * type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etSealing, "field 'etSealing'");
        target.etSealing = finder.castView(view, R.id.etSealing, "field 'etSealing'");
        view = finder.findRequiredView(source, R.id.btnSealingAdd, "field 'btnSealingAdd' and method 'onClick'");
        target.btnSealingAdd = finder.castView(view, R.id.btnSealingAdd, "field 'btnSealingAdd'");
        // DebouncingOnClickListener drops rapid repeat taps. The activity's onClick then tells the
        // add and delete buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSealingDelete, "field 'btnSealingDelete' and method 'onClick'");
        target.btnSealingDelete = finder.castView(view, R.id.btnSealingDelete, "field 'btnSealingDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lvSealingListView, "field 'lvSealingListView'");
        target.lvSealingListView = finder.castView(view, R.id.lvSealingListView, "field 'lvSealingListView'");
        view = finder.findRequiredView(source, R.id.lvEwbsListView, "field 'lvEwbsListView'");
        target.lvEwbsListView = finder.castView(view, R.id.lvEwbsListView, "field 'lvEwbsListView'");
    }

    @Override public void unbind(T target) {
        target.etSealing = null;
        target.btnSealingAdd = null;
        target.btnSealingDelete = null;
        target.lvSealingListView = null;
        target.lvEwbsListView = null;
    }
}
