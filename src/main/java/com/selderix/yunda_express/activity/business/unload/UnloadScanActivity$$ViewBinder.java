/*
 * Binds the unload scan layout's views to the matching fields of UnloadScanActivity and routes
 * clicks on every bound Button to the activity's single onClick(View), which switches on the view
 * id. bind must run before the activity reads any of these fields. unbind later clears the field
 * references.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UnloadScanActivity$$ViewBinder<T extends UnloadScanActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up once in source, cast to the field's type and stored on target. The
     * quoted description text is only used to build the error message when a lookup or cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception when the id is missing from the inflated
        // layout, so a layout that drops any of these ids breaks binding for the whole screen.
        view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
        view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a fast double tap on a button reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list view gets no click listener here; the activity attaches its own item click
        // listener in initValue.
        view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
        target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
        view = finder.findRequiredView(source, R.id.btnGather, "field 'btnGather' and method 'onClick'");
        target.btnGather = finder.castView(view, R.id.btnGather, "field 'btnGather'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text views bound from here on hold the pallet count and the scan and weight totals
        // that the activity writes in initValue and setCount.
        view = finder.findRequiredView(source, R.id.tvConsign, "field 'tvConsign'");
        target.tvConsign = finder.castView(view, R.id.tvConsign, "field 'tvConsign'");
        view = finder.findRequiredView(source, R.id.tvPiece, "field 'tvPiece'");
        target.tvPiece = finder.castView(view, R.id.tvPiece, "field 'tvPiece'");
        view = finder.findRequiredView(source, R.id.tvTuoWeight, "field 'tvTuoWeight'");
        target.tvTuoWeight = finder.castView(view, R.id.tvTuoWeight, "field 'tvTuoWeight'");
        view = finder.findRequiredView(source, R.id.tvMerge, "field 'tvMerge'");
        target.tvMerge = finder.castView(view, R.id.tvMerge, "field 'tvMerge'");
        view = finder.findRequiredView(source, R.id.tvScan, "field 'tvScan'");
        target.tvScan = finder.castView(view, R.id.tvScan, "field 'tvScan'");
        view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
        target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
        view = finder.findRequiredView(source, R.id.tvCalcWeight, "field 'tvCalcWeight'");
        target.tvCalcWeight = finder.castView(view, R.id.tvCalcWeight, "field 'tvCalcWeight'");
        view = finder.findRequiredView(source, R.id.tvCalcWeightAll, "field 'tvCalcWeightAll'");
        target.tvCalcWeightAll = finder.castView(view, R.id.tvCalcWeightAll, "field 'tvCalcWeightAll'");
        view = finder.findRequiredView(source, R.id.btnReceipt, "field 'btnReceipt' and method 'onClick'");
        target.btnReceipt = finder.castView(view, R.id.btnReceipt, "field 'btnReceipt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnPause, "field 'btnPause' and method 'onClick'");
        target.btnPause = finder.castView(view, R.id.btnPause, "field 'btnPause'");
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
        view = finder.findRequiredView(source, R.id.btnNoHead, "field 'btnNoHead' and method 'onClick'");
        target.btnNoHead = finder.castView(view, R.id.btnNoHead, "field 'btnNoHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnWholeunLoad, "field 'btnWholeunLoad' and method 'onClick'");
        target.btnWholeunLoad = finder.castView(view, R.id.btnWholeunLoad, "field 'btnWholeunLoad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnCargo, "field 'btnCargo' and method 'onClick'");
        target.btnCargo = finder.castView(view, R.id.btnCargo, "field 'btnCargo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onClick'");
        target.btnUpdate = finder.castView(view, R.id.btnUpdate, "field 'btnUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnInventory, "field 'btnInventory' and method 'onClick'");
        target.btnInventory = finder.castView(view, R.id.btnInventory, "field 'btnInventory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay attached to the views, so
     * this must run only when the views are being discarded along with the screen.
     */
    @Override
    public void unbind(T target) {
        target.textView3 = null;
        target.btnAdd = null;
        target.btnDelete = null;
        target.lvListView = null;
        target.btnGather = null;
        target.tvConsign = null;
        target.tvPiece = null;
        target.tvTuoWeight = null;
        target.tvMerge = null;
        target.tvScan = null;
        target.tvWeight = null;
        target.tvCalcWeight = null;
        target.tvCalcWeightAll = null;
        target.btnReceipt = null;
        target.btnPause = null;
        target.btnConfirm = null;
        target.btnNoHead = null;
        target.btnWholeunLoad = null;
        target.btnCargo = null;
        target.btnUpdate = null;
        target.btnInventory = null;
    }
}
