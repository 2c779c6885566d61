/*
 * Looks up each required view of LoadOfflineActivity in the given source by resource id, casts it,
 * and stores it in the matching field of the target. Buttons also get a click listener that
 * forwards to target.onClick, so one switch on the view id in the activity handles every button.
 * unbind clears the same fields again. bind must run before the activity touches any of these
 * fields.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * The type parameter lets subclasses of the activity be bound by the same code, since every field
 * and the onClick handler are reached through T.
 */
public class LoadOfflineActivity$$ViewBinder<T extends LoadOfflineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the field when the layout lacks the id,
        // so a missing view shows up at bind time rather than as a later null.
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_sonBill, "field 'listView'"), R.id.list_sonBill, "field 'listView'");
        View view;
        // The local view is reused for each button: it is looked up once, cast into the field, and
        // then given its click listener.
        view = (View) finder.findRequiredView(source, R.id.btn_Search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = (Button) finder.castView(view, R.id.btn_Search, "field 'btnSearch'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etNextStation = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etNextStation, "field 'etNextStation'"), R.id.etNextStation, "field 'etNextStation'");
        view = (View) finder.findRequiredView(source, R.id.btn_Cargo, "field 'btnCargo' and method 'onClick'");
        target.btnCargo = (Button) finder.castView(view, R.id.btn_Cargo, "field 'btnCargo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = (Button) finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = (Button) finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
        target.btnSave = (Button) finder.castView(view, R.id.btnSave, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWeight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'"), R.id.tvWeight, "field 'tvWeight'");
        target.tvCalcWeight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCalcWeight, "field 'tvCalcWeight'"), R.id.tvCalcWeight, "field 'tvCalcWeight'");
        view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = (Button) finder.castView(view, R.id.btnBack, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The sync button has no field on the target; only its click is wired, which is why unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.btnSync, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields set in bind; the click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.listView = null;
        target.btnSearch = null;
        target.etNextStation = null;
        target.btnCargo = null;
        target.btnAdd = null;
        target.btnDelete = null;
        target.btnSave = null;
        target.btnConfirm = null;
        target.tvWeight = null;
        target.tvCalcWeight = null;
        target.btnBack = null;
    }
}
