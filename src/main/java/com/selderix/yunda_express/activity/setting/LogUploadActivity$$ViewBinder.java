/*
 * Binds LogUploadActivity's views by looking up each required view by id and casting it into the
 * matching field of the target. The two buttons also get debounced click listeners that forward to
 * the target's onClick. bind must run before the activity touches these fields, and unbind nulls
 * them all again.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class LogUploadActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.setting.LogUploadActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the description string when the id is absent
        // from the layout, so a missing view is reported here rather than as a later null field.
        view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
        view = finder.findRequiredView(source, R.id.tvSN, "field 'tvSN'");
        target.tvSN = finder.castView(view, R.id.tvSN, "field 'tvSN'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.rgLogType, "field 'rgLogType'");
        target.rgLogType = finder.castView(view, R.id.rgLogType, "field 'rgLogType'");
        view = finder.findRequiredView(source, R.id.rbNormal, "field 'rbNormal'");
        target.rbNormal = finder.castView(view, R.id.rbNormal, "field 'rbNormal'");
        view = finder.findRequiredView(source, R.id.rbAbnormal, "field 'rbAbnormal'");
        target.rbAbnormal = finder.castView(view, R.id.rbAbnormal, "field 'rbAbnormal'");
        view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
        target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
        view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
        // The debouncing listener drops repeated clicks that arrive before the previous click has
        // been handled, so one press calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm shares the same onClick as Cancel, and the target tells the two apart by view
        // id.
        view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the target stop holding views after teardown; bind has
        // to run again before they are used.
        target.tvVersion = null;
        target.tvSN = null;
        target.tvDate = null;
        target.rgLogType = null;
        target.rbNormal = null;
        target.rbAbnormal = null;
        target.lvListView = null;
        target.btnCancel = null;
        target.btnConfirm = null;
    }
}
