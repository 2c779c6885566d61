/*
 * Looks up the AGV sorting screen's views by id and stores them in the activity's fields. It also
 * attaches a click listener to five buttons, and each listener forwards the click to the
 * activity's single onClick. bind must run before any of those fields are used, and unbind sets
 * them back to null.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class SortAGVActivity$$ViewBinder<T extends SortAGVActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every view listed here must exist in activity_sortting_agv.
    target.editText = finder.castView((View) finder.findRequiredView(source, R.id.sorting_et, "field 'editText'"), R.id.sorting_et, "field 'editText'");
    target.editTextagv = finder.castView((View) finder.findRequiredView(source, R.id.agvsorting_et, "field 'editTextagv'"), R.id.agvsorting_et, "field 'editTextagv'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.sorting_list, "field 'listView'"), R.id.sorting_list, "field 'listView'");
    target.textView = finder.castView((View) finder.findRequiredView(source, R.id.collectNo, "field 'textView'"), R.id.collectNo, "field 'textView'");
    View view;
    view = finder.findRequiredView(source, R.id.btnCargo, "field 'btnCargo' and method 'onClick'");
    target.btnCargo = finder.castView(view, R.id.btnCargo, "field 'btnCargo'");
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick, which then
    // switches on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agvbtnAdd, "field 'btnagv' and method 'onClick'");
    target.btnagv = finder.castView(view, R.id.agvbtnAdd, "field 'btnagv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnAdd, btnConfirm and btnBack get only a listener and no field, which is why unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    // Only the six bound fields are nulled here; the click listeners stay attached to their views.
    target.editText = null;
    target.editTextagv = null;
    target.listView = null;
    target.textView = null;
    target.btnCargo = null;
    target.btnagv = null;
  }
}
