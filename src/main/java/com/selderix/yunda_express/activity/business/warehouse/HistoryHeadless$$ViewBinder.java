/*
 * Binds the history screen's date text, query button and list into the activity's fields. Taps on
 * the date text and on the button both go to the single onViewClicked method through debouncing
 * listeners, and the activity tells them apart by view id. unbind sets the three fields back to
 * null.
 */
package com.selderix.yunda_express.activity.business.warehouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class HistoryHeadless$$ViewBinder<T extends com.selderix.yunda_express.activity.business.warehouse.HistoryHeadless> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvData' and method 'onViewClicked'");
    target.tvData = finder.castView(view, R.id.tv_date, "field 'tvData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_query, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = finder.castView(view, R.id.bt_query, "field 'btnQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.headless_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.headless_list, "field 'lvList'");
  }

  @Override
  public void unbind(T target) {
    target.tvData = null;
    target.btnQuery = null;
    target.lvList = null;
  }
}
