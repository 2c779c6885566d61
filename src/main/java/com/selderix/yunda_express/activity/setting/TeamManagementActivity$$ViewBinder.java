/*
 * Binds the team-management layout's views to the fields of a TeamManagementActivity and sends
 * clicks on four buttons to its onClick. bind looks up each view by id in source, casts it into
 * the matching target field, and attaches a debouncing listener to btnBack, btnConfirm, btnAdd and
 * btnDelete that passes the clicked view on. unbind sets all nine fields back to null so the
 * activity no longer keeps its views. The activity calls bind through ButterKnife.bind in initUI,
 * before any of these fields are read.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class TeamManagementActivity$$ViewBinder<T extends TeamManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup pairs findRequiredView with castView, and ButterKnife raises an error when the
    // id is missing from the layout or the view has the wrong type. The quoted description only
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.etLeaderCode, "field 'etLeaderCode'");
    target.etLeaderCode = finder.castView(view, R.id.etLeaderCode, "field 'etLeaderCode'");
    view = finder.findRequiredView(source, R.id.etLeaderDepart, "field 'etLeaderDepart'");
    target.etLeaderDepart = finder.castView(view, R.id.etLeaderDepart, "field 'etLeaderDepart'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // The DebouncingOnClickListener ignores a second click that arrives before it re-enables
    // itself on the next main-thread pass, so a quick double tap on Back does not run
    // onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on unchanged, and the activity's onClick tells the buttons apart by
        // their id.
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
    view = finder.findRequiredView(source, R.id.etTeam, "field 'etTeam'");
    target.etTeam = finder.castView(view, R.id.etTeam, "field 'etTeam'");
    view = finder.findRequiredView(source, R.id.etGroup, "field 'etGroup'");
    target.etGroup = finder.castView(view, R.id.etGroup, "field 'etGroup'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    // btnAdd is routed to the same onClick as the other buttons.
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
    // The list gets no listener here, because the activity reads the selected row through
    // getChoicePostion when Delete is pressed.
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
  }

  /**
   * This clears the same nine fields that bind set, so the activity stops holding references to
   * its views.
   */
  @Override public void unbind(T target) {
    target.etLeaderCode = null;
    target.etLeaderDepart = null;
    target.btnBack = null;
    target.btnConfirm = null;
    target.etTeam = null;
    target.etGroup = null;
    target.btnAdd = null;
    target.btnDelete = null;
    target.lvListView = null;
  }
}
