/*
 * Connects the views of DeleteDataActivity's layout to its fields. bind finds each required view
 * by resource id, casts it into the matching field, and gives the two buttons debounced click
 * listeners that both call the activity's onViewClicked, which switches on the view id. unbind
 * sets the same six fields back to null.
 */
package com.selderix.yunda_express.activity.business.special;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class DeleteDataActivity$$ViewBinder<T extends DeleteDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bill, "field 'etBill'");
    target.etBill = finder.castView(view, R.id.et_bill, "field 'etBill'");
    view = finder.findRequiredView(source, R.id.bt_remoke, "field 'btRemoke' and method 'onViewClicked'");
    target.btRemoke = finder.castView(view, R.id.bt_remoke, "field 'btRemoke'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap cannot
    // submit the same bill twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scanNum, "field 'tvScanNum'");
    target.tvScanNum = finder.castView(view, R.id.tv_scanNum, "field 'tvScanNum'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = finder.castView(view, R.id.lv_listview, "field 'lvListview'");
    view = finder.findRequiredView(source, R.id.bt_bottonleft, "field 'btBottonleft' and method 'onViewClicked'");
    target.btBottonleft = finder.castView(view, R.id.bt_bottonleft, "field 'btBottonleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This button gets no listener; the activity hides it in initUI.
    view = finder.findRequiredView(source, R.id.bt_bottonRight, "field 'btBottonRight'");
    target.btBottonRight = finder.castView(view, R.id.bt_bottonRight, "field 'btBottonRight'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so bind must run again before any view field is used.
    target.etBill = null;
    target.btRemoke = null;
    target.tvScanNum = null;
    target.lvListview = null;
    target.btBottonleft = null;
    target.btBottonRight = null;
  }
}
