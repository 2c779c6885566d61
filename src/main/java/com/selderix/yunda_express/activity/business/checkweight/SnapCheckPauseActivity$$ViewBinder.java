/*
 * A ButterKnife view binder for SnapCheckPauseActivity. It finds the list view and the two buttons
 * in the source by id and assigns them to the activity's fields. Clicks on both buttons go to the
 * activity's single onClick. findRequiredView throws if an id is missing from the layout.
 */
package com.selderix.yunda_express.activity.business.checkweight;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class SnapCheckPauseActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.business.checkweight.SnapCheckPauseActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.lvListView = null;
    target.btnConfirm = null;
    target.btnSave = null;
  }
}
