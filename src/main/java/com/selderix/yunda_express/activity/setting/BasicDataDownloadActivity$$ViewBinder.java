/*
 * Wires BasicDataDownloadActivity's views to its fields by id and routes clicks on both bottom
 * buttons to its onViewClicked. bind must run before the activity touches these fields. unbind
 * nulls all four fields so the views are not held after teardown.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class BasicDataDownloadActivity$$ViewBinder<T extends BasicDataDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in the layout, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.cb_isAllChoose, "field 'cbIsAllChoose'");
    target.cbIsAllChoose = finder.castView(view, R.id.cb_isAllChoose, "field 'cbIsAllChoose'");
    view = finder.findRequiredView(source, R.id.bt_bottonleft, "field 'btBottonleft' and method 'onViewClicked'");
    target.btBottonleft = finder.castView(view, R.id.bt_bottonleft, "field 'btBottonleft'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // dispatched, which limits double taps on the button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_bottonRight, "field 'btBottonRight' and method 'onViewClicked'");
    target.btBottonRight = finder.castView(view, R.id.bt_bottonRight, "field 'btBottonRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = finder.castView(view, R.id.lv_listview, "field 'lvListview'");
  }

  @Override public void unbind(T target) {
    target.cbIsAllChoose = null;
    target.btBottonleft = null;
    target.btBottonRight = null;
    target.lvListview = null;
  }
}
