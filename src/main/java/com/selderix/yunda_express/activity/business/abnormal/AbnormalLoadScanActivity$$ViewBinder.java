/*
 * Connects AbnormalLoadScanActivity's layout to its view fields. bind looks up each required view
 * by resource id and casts it into the matching field on the target. For the four buttons it also
 * installs a debouncing click listener that forwards to target.onClick. unbind nulls the same ten
 * fields. bind must run before any of these fields are read; the activity triggers it through
 * ButterKnife.bind in initUI.
 */
package com.selderix.yunda_express.activity.business.abnormal;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class AbnormalLoadScanActivity$$ViewBinder<T extends AbnormalLoadScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so a
    // missing layout view shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    // All four button listeners route to the same target.onClick, which tells the buttons apart by
    // view id; the debouncing listener suppresses rapid repeat clicks.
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
    view = finder.findRequiredView(source, R.id.btn_sonBill_query, "field 'btn_sonBill_query' and method 'onClick'");
    target.btn_sonBill_query = finder.castView(view, R.id.btn_sonBill_query, "field 'btn_sonBill_query'");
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
    // From here on only fields are bound, with no listeners; the ids tvCalcWeight and lvListView
    // differ from the field names tv_calcWeight and listView that they fill.
    view = finder.findRequiredView(source, R.id.et_sonBill, "field 'et_sonBill'");
    target.et_sonBill = finder.castView(view, R.id.et_sonBill, "field 'et_sonBill'");
    view = finder.findRequiredView(source, R.id.tvCalcWeight, "field 'tv_calcWeight'");
    target.tv_calcWeight = finder.castView(view, R.id.tvCalcWeight, "field 'tv_calcWeight'");
    view = finder.findRequiredView(source, R.id.spn_abnormal_location, "field 'spn_abnormal_location'");
    target.spn_abnormal_location = finder.castView(view, R.id.spn_abnormal_location, "field 'spn_abnormal_location'");
    view = finder.findRequiredView(source, R.id.tv_abnormal_area, "field 'tv_abnormal_area'");
    target.tv_abnormal_area = finder.castView(view, R.id.tv_abnormal_area, "field 'tv_abnormal_area'");
    view = finder.findRequiredView(source, R.id.spn_goods_type, "field 'spn_goods_type'");
    target.spn_goods_type = finder.castView(view, R.id.spn_goods_type, "field 'spn_goods_type'");
    view = finder.findRequiredView(source, R.id.lvListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.lvListView, "field 'listView'");
  }

  /**
   * Clears every field set in bind; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnConfirm = null;
    target.btnBack = null;
    target.btn_sonBill_query = null;
    target.btn_cancel = null;
    target.et_sonBill = null;
    target.tv_calcWeight = null;
    target.spn_abnormal_location = null;
    target.tv_abnormal_area = null;
    target.spn_goods_type = null;
    target.listView = null;
  }
}
