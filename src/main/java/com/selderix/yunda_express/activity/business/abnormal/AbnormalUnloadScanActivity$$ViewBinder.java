/*
 * Connects the screen's layout views to the fields of an AbnormalUnloadScanActivity and routes
 * button clicks to its single onClick handler. The library calls bind once the layout is in place,
 * and the target's fields are valid only after that call. bind looks up each view by resource id,
 * casts it into the matching field, and sets a click listener on five buttons. unbind clears the
 * same fields, so the target must not touch them afterwards.
 */
package com.selderix.yunda_express.activity.business.abnormal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class AbnormalUnloadScanActivity$$ViewBinder<T extends AbnormalUnloadScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, and the description string names the field and method so the
    // library's error report can point at the binding that failed.
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    // The debouncing listener drops a click that arrives right after one was just handled, so a
    // double tap on a button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The weight label is display-only, so it gets a field but no click listener.
    target.tv_calcWeight = finder.castView(finder.findRequiredView(source, R.id.tvCalcWeight, "field 'tv_calcWeight'"), R.id.tvCalcWeight, "field 'tv_calcWeight'");
    view = finder.findRequiredView(source, R.id.btn_ewbs_query, "field 'btn_ewbs_query' and method 'onClick'");
    target.btn_ewbs_query = finder.castView(view, R.id.btn_ewbs_query, "field 'btn_ewbs_query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_sonBill = finder.castView(finder.findRequiredView(source, R.id.et_sonBill, "field 'et_sonBill'"), R.id.et_sonBill, "field 'et_sonBill'");
    target.spn_abnormal_location = finder.castView(finder.findRequiredView(source, R.id.spn_abnormal_location, "field 'spn_abnormal_location'"), R.id.spn_abnormal_location, "field 'spn_abnormal_location'");
    target.tv_abnormal_area = finder.castView(finder.findRequiredView(source, R.id.tv_abnormal_area, "field 'tv_abnormal_area'"), R.id.tv_abnormal_area, "field 'tv_abnormal_area'");
    target.spn_goods_type = finder.castView(finder.findRequiredView(source, R.id.spn_goods_type, "field 'spn_goods_type'"), R.id.spn_goods_type, "field 'spn_goods_type'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.lvListView, "field 'listView'"), R.id.lvListView, "field 'listView'");
    // This query button is bound only for clicks and has no field; the activity tells it apart
    // from the other buttons by its id inside onClick.
    view = finder.findRequiredView(source, R.id.btn_sonBill_query, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the ten view fields. The click listeners stay attached to the views, and they
   * still hold a reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.btnConfirm = null;
    target.btnBack = null;
    target.tv_calcWeight = null;
    target.btn_ewbs_query = null;
    target.btn_cancel = null;
    target.et_sonBill = null;
    target.spn_abnormal_location = null;
    target.tv_abnormal_area = null;
    target.spn_goods_type = null;
    target.listView = null;
  }
}
