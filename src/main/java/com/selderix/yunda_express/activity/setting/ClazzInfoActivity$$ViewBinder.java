/*
 * Binds the list and the cancel and confirm buttons to the activity's fields by id. Clicks on both
 * buttons pass through debouncing listeners to the activity's onClick, and unbind clears the three
 * fields.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class ClazzInfoActivity$$ViewBinder<T extends ClazzInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = (ListView) finder.castView(view, R.id.lvListView, "field 'lvListView'");
    // The description names both the field and the onClick method, and it appears in the error if
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = (Button) finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lvListView = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
