/*
 * Wires SonBillInfoActivity's list, waybill-number text view and back button from its layout into
 * the activity's fields. Clicks on the back button go through a debouncing listener to the
 * activity's onClick, and unbind nulls the three fields. The back button reuses the
 * queryWV_btn_Back id from the weight and volume query screen, and that is the id the activity's
 * onClick switches on.
 */
package com.selderix.yunda_express.activity.business.query;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class SonBillInfoActivity$$ViewBinder<T extends SonBillInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sonbill_info_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.sonbill_info_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sonbill_info_ewbNo, "field 'textView'");
    target.textView = finder.castView(view, R.id.sonbill_info_ewbNo, "field 'textView'");
    view = finder.findRequiredView(source, R.id.queryWV_btn_Back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.queryWV_btn_Back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.textView = null;
    target.btnBack = null;
  }
}
