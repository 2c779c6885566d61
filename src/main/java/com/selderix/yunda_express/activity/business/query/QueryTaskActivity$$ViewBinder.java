/*
 * Connects QueryTaskActivity's task list and its three buttons to the layout views and sends every
 * button click to the activity's onClick. bind finds each view by id with findRequiredView, casts
 * it and stores it in the field. A layout missing one of these ids therefore fails at bind time,
 * with a message naming the field. unbind sets all four fields back to null.
 */
package com.selderix.yunda_express.activity.business.query;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class QueryTaskActivity$$ViewBinder<T extends QueryTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.lvListView = (TitlesListView) finder.castView((View) finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'"), R.id.lvListView, "field 'lvListView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = (Button) finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // Each button gets its own DebouncingOnClickListener, so quick repeat taps are dropped. Back,
    // refresh and execute all land in one onClick that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = (Button) finder.castView(view, R.id.btnRefresh, "field 'btnRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnExecute, "field 'btnExecute' and method 'onClick'");
    target.btnExecute = (Button) finder.castView(view, R.id.btnExecute, "field 'btnExecute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lvListView = null;
    target.btnBack = null;
    target.btnRefresh = null;
    target.btnExecute = null;
  }
}
