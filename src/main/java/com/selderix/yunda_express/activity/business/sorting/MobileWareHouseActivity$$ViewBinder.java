/*
 * Connects MobileWareHouseActivity's annotated fields to the views of its inflated layout and
 * wires its three buttons to the activity's click handler. bind looks up each id in source, casts
 * the view to the field's declared type and stores it on the target; unbind later clears those
 * same fields. The activity reaches this class through ButterKnife.bind(this) in initUI, so the
 * fields can be used only after that call.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class MobileWareHouseActivity$$ViewBinder<T extends MobileWareHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks an id, the finder fails and the quoted
   * description names the field, and the method where one is wired. Renaming an id in the layout
   * must therefore be matched here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etHewbNo, "field 'etHewbNo'");
    target.etHewbNo = finder.castView(view, R.id.etHewbNo, "field 'etHewbNo'");
    view = finder.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btnQuery, "field 'btnQuery'");
    // The debouncing listener drops taps that repeat in quick succession, then passes the view to
    // onClick, which tells the three buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCollectNo, "field 'tvCollectNo'");
    target.tvCollectNo = finder.castView(view, R.id.tvCollectNo, "field 'tvCollectNo'");
    view = finder.findRequiredView(source, R.id.tvTicketNum, "field 'tvTicketNum'");
    target.tvTicketNum = finder.castView(view, R.id.tvTicketNum, "field 'tvTicketNum'");
    view = finder.findRequiredView(source, R.id.tvGoodsNum, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tvGoodsNum, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the nine field references are cleared; the click listeners set in bind stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.etHewbNo = null;
    target.btnQuery = null;
    target.tvCollectNo = null;
    target.tvTicketNum = null;
    target.tvGoodsNum = null;
    target.tvWeight = null;
    target.lvListView = null;
    target.btnBack = null;
    target.btnConfirm = null;
  }
}
