/*
 * Wires the sub-sort screen's views into a SubSortActivity. bind looks up each required view by
 * resource id, casts it into the matching activity field, and sends clicks on the add, pause and
 * confirm buttons to the activity's single onClick. unbind clears the same six fields, so it only
 * makes sense after bind; afterwards the activity holds no view references.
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

public class SubSortActivity$$ViewBinder<T extends SubSortActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so the layout must contain every id bound here.
        view = (View) finder.findRequiredView(source, R.id.sorting_et, "field 'sortingEt'");
        target.sortingEt = (EditText) finder.castView(view, R.id.sorting_et, "field 'sortingEt'");


        // The btnAdd id fills the field named btnQuery; the activity's onClick switches on
        // R.id.btnAdd, and its barcode callback clicks this same button.
        view = (View) finder.findRequiredView(source, R.id.btnAdd, "field 'btnQuery' and method 'onClick'");
        target.btnQuery = (Button) finder.castView(view, R.id.btnAdd, "field 'btnQuery'");
        // DebouncingOnClickListener drops taps that arrive right after another click before
        // doClick forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
        target.lvListView = (ListView) finder.castView(view, R.id.lvListView, "field 'lvListView'");

        view = (View) finder.findRequiredView(source, R.id.tvHewbNum, "field 'tvHewbNum'");
        target.tvHewbNum = (TextView) finder.castView(view, R.id.tvHewbNum, "field 'tvHewbNum'");

        view = (View) finder.findRequiredView(source, R.id.btnPause, "field 'btnPause' and method 'onClick'");
        target.btnPause = (Button) finder.castView(view, R.id.btnPause, "field 'btnPause'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind(T target) {

        // Only the fields are cleared; the click listeners set in bind stay attached to the views.
        target.sortingEt = null;
        target.btnQuery = null;
        target.lvListView = null;
        target.tvHewbNum = null;
        target.btnPause = null;
        target.btnConfirm = null;

    }
}
