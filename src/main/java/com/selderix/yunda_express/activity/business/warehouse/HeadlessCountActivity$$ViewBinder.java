/*
 * Wires the headless-count screen's views into the activity's package-visible fields by resource
 * id, and sends taps on the confirm button to the activity's onClick. bind has to run before the
 * activity touches those fields, and unbind sets all four back to null so the activity no longer
 * holds the views after teardown.
 */
package com.selderix.yunda_express.activity.business.warehouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class HeadlessCountActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.business.warehouse.HeadlessCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the inflated layout,
    // so a missing view stops binding here rather than surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.edtheadlessNum, "field 'edtheadlessNum'");
    target.edtheadlessNum = finder.castView(view, R.id.edtheadlessNum, "field 'edtheadlessNum'");
    view = finder.findRequiredView(source, R.id.total_scan_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.total_scan_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.btn_headless_confirm, "field 'btnconfirm' and method 'onClick'");
    target.btnconfirm = finder.castView(view, R.id.btn_headless_confirm, "field 'btnconfirm'");
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.edtheadlessNum = null;
    target.tvNum = null;
    target.btnconfirm = null;
    target.listView = null;
  }
}
