/*
 * Connects SortWeightActivity's twelve view fields to the views of its layout and routes clicks on
 * five buttons to the activity's onClick. bind looks each view up by id and casts it to the
 * field's type. For btnCargo, btnAdd, btnHewbSort, btnConfirm and btnConfirmWeight it also
 * installs a debouncing listener. unbind nulls the same twelve fields so the activity stops
 * holding views after teardown, and bind must run before any of those fields are read.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class SortWeightActivity$$ViewBinder<T extends SortWeightActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming this field and method when the id is missing
        // from the layout, so every binding here is mandatory. The same View is then reused for
        // both the cast and the listener.
        view = finder.findRequiredView(source, R.id.btnCargo, "field 'btnCargo' and method 'onClick'");
        target.btnCargo = finder.castView(view, R.id.btnCargo, "field 'btnCargo'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled. It passes the clicked view to target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are looked up and cast in a single expression.
        target.etSorting = finder.castView(finder.findRequiredView(source, R.id.sorting_et, "field 'etSorting'"), R.id.sorting_et, "field 'etSorting'");
        view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCollectNo = finder.castView(finder.findRequiredView(source, R.id.collectNo, "field 'tvCollectNo'"), R.id.collectNo, "field 'tvCollectNo'");
        target.lvListView = finder.castView(finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'"), R.id.lvListView, "field 'lvListView'");
        target.tvEwbNoCount = finder.castView(finder.findRequiredView(source, R.id.tvEwbNoCount, "field 'tvEwbNoCount'"), R.id.tvEwbNoCount, "field 'tvEwbNoCount'");
        // This field is bound to the layout id tvHewbNo, not to an id matching its own name, so
        // renaming either side breaks this lookup.
        target.tvHewbNoCount = finder.castView(finder.findRequiredView(source, R.id.tvHewbNo, "field 'tvHewbNoCount'"), R.id.tvHewbNo, "field 'tvHewbNoCount'");
        target.tvTotalWeight = finder.castView(finder.findRequiredView(source, R.id.tvTotalWeight, "field 'tvTotalWeight'"), R.id.tvTotalWeight, "field 'tvTotalWeight'");
        target.tvActWeight = finder.castView(finder.findRequiredView(source, R.id.tvActWeight, "field 'tvActWeight'"), R.id.tvActWeight, "field 'tvActWeight'");
        view = finder.findRequiredView(source, R.id.btnHewbSort, "field 'btnHewbSort' and method 'onClick'");
        target.btnHewbSort = finder.castView(view, R.id.btnHewbSort, "field 'btnHewbSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnConfirmWeight, "field 'btnConfirmWeight' and method 'onClick'");
        target.btnConfirmWeight = finder.castView(view, R.id.btnConfirmWeight, "field 'btnConfirmWeight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set; the listeners stay attached to the views themselves.
        target.btnCargo = null;
        target.etSorting = null;
        target.btnAdd = null;
        target.tvCollectNo = null;
        target.lvListView = null;
        target.tvEwbNoCount = null;
        target.tvHewbNoCount = null;
        target.tvTotalWeight = null;
        target.tvActWeight = null;
        target.btnHewbSort = null;
        target.btnConfirm = null;
        target.btnConfirmWeight = null;
    }
}
