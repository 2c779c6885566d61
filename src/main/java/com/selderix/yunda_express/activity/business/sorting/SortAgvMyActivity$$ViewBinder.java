/*
 * Connects SortAgvMyActivity's view fields and click handling to its inflated layout. bind looks
 * up each required view by resource id through the Finder and casts it into the matching target
 * field. It also gives five buttons a debouncing listener, and every one of them forwards to the
 * single target.onClick, which tells the buttons apart by view id. unbind nulls the same seven
 * fields, so the activity stops holding the views it was given. bind has to run before the
 * activity reads any of those fields.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class SortAgvMyActivity$$ViewBinder<T extends SortAgvMyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The text passed with each id names the field or method that needed the view, so a missing
     * view or a wrong view type can be traced to its declaration.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.sorting_et, "field 'editText'"), R.id.sorting_et, "field 'editText'");
        target.editTextagv = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.agvsorting_et, "field 'editTextagv'"), R.id.agvsorting_et, "field 'editTextagv'");
        target.listView = (TitlesListView) finder.castView((View) finder.findRequiredView(source, R.id.sorting_list, "field 'listView'"), R.id.sorting_list, "field 'listView'");
        target.textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.collectNo, "field 'textView'"), R.id.collectNo, "field 'textView'");
        target.tvAgvCollect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAgvCollect, "field 'tvAgvCollect'"), R.id.tvAgvCollect, "field 'tvAgvCollect'");
        // One lookup serves both the btnCargo field and its click listener, so the field and the
        // listener always refer to the same view.
        view = (View) finder.findRequiredView(source, R.id.btnCargo, "field 'btnCargo' and method 'onClick'");
        target.btnCargo = (Button) finder.castView(view, R.id.btnCargo, "field 'btnCargo'");
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one has been dispatched, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.agvbtnAdd, "field 'btnagv' and method 'onClick'");
        target.btnagv = (Button) finder.castView(view, R.id.agvbtnAdd, "field 'btnagv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnAdd, btnConfirm and btnBack get listeners only, with no field, which is why unbind
        // has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields assigned in bind are nulled here; the click listeners stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.editText = null;
        target.editTextagv = null;
        target.listView = null;
        target.textView = null;
        target.tvAgvCollect = null;
        target.btnCargo = null;
        target.btnagv = null;
    }
}
