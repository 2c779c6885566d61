/*
 * Binds LoadTaskPauseActivity's list view and its two buttons by view id and sends clicks on both
 * buttons to the activity's onClick. The buttons use ButterKnife's debouncing listener. unbind
 * sets the three fields back to null.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class LoadTaskPauseActivity$$ViewBinder<T extends LoadTaskPauseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if the layout has no view with this id.
    view = (View) finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = (ListView) finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = (Button) finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks; the activity's onClick
    // tells confirm and back apart by id.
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
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.lvListView = null;
    target.btnBack = null;
    target.btnConfirm = null;
  }
}
