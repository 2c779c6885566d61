/*
 * Wires the cargo-quantity screen's views into CargoQuantityManageActivity. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. The back and
 * confirm buttons also get a DebouncingOnClickListener that forwards to target.onClick, which
 * switches on the view id. unbind nulls every field but leaves those listeners on the views.
 */
package com.selderix.yunda_express.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * 货量录入
 */
public class CargoQuantityManageActivity$$ViewBinder<T extends CargoQuantityManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        target.etTeam = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTeam, "field 'etTeam'"), R.id.etTeam, "field 'etTeam'");
        target.etGroup = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etGroup, "field 'etGroup'"), R.id.etGroup, "field 'etGroup'");
        target.etLeaderCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etLeaderCode, "field 'etLeaderCode'"), R.id.etLeaderCode, "field 'etLeaderCode'");
        target.etLeaderDepart = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etLeaderDepart, "field 'etLeaderDepart'"), R.id.etLeaderDepart, "field 'etLeaderDepart'");

        target.ckCheck = (CheckBox) finder.castView((View)finder.findRequiredView(source, R.id.ckCheck, "field 'ckCheck'"),R.id.ckCheck,"field 'ckCheck'");
        target.etMember = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etMember, "field 'etMember'"), R.id.etMember, "field 'etMember'");

        target.lvListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'"), R.id.lvListView, "field 'lvListView'");

        // The description names both the field and the onClick method, so a missing button reports
        // both bindings in the error.
        view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = (Button) finder.castView(view, R.id.btnBack, "field 'btnBack'");
        // The debouncing listener ignores clicks that come in quick succession, so a fast double
        // tap on confirm runs confirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is declared final in bind so these anonymous listeners can capture it.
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
        target.etTeam = null;
        target.etGroup = null;
        target.etLeaderCode = null;
        target.etLeaderDepart = null;

        target.ckCheck = null;
        target.etMember = null;
        target.lvListView = null;

        // Only the fields are cleared; the listeners set in bind stay on the button views and
        // still refer to the target.
        target.btnBack = null;
        target.btnConfirm = null;
    }
}
