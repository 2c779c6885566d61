/*
 * Connects WholeScanActivity to its layout. bind fills the five view fields by id, casting each to
 * its widget type. It attaches debouncing click listeners for the cargo, add, confirm and back
 * buttons, each forwarding to the activity's onClick. unbind nulls the five fields.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class WholeScanActivity$$ViewBinder<T extends WholeScanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // fails if the view is not of the field's type.
        target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.sorting_et, "field 'editText'"), R.id.sorting_et, "field 'editText'");
        target.listView = (TitlesListView) finder.castView((View) finder.findRequiredView(source, R.id.sorting_list, "field 'listView'"), R.id.sorting_list, "field 'listView'");
        target.textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.collectNo, "field 'textView'"), R.id.collectNo, "field 'textView'");
        // btnCargo is the only button also stored as a field, which initValue uses to hide it; the
        // view is kept in a local to set both the field and the listener.
        View view = (View) finder.findRequiredView(source, R.id.btnCargo, "field 'btnCargo' and method 'onClick'");
        target.btnCargo = (Button) finder.castView(view, R.id.btnCargo, "field 'btnCargo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvYips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wholeTips, "field 'tvYips'"), R.id.tv_wholeTips, "field 'tvYips'");
        ((View) finder.findRequiredView(source, R.id.btnAdd, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btnBack, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The four click listeners stay set; only the fields are cleared.
        target.editText = null;
        target.listView = null;
        target.textView = null;
        target.btnCargo = null;
        target.tvYips = null;
    }
}
