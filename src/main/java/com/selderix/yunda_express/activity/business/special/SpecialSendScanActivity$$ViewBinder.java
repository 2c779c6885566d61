/*
 * Binds the scan screen's layout views to the activity's eleven view fields and sends clicks from
 * five buttons to the activity's single onViewClicked handler. bind looks up each view by resource
 * id through the Finder, which fails with the quoted field description if the view is missing. It
 * then casts the view to the field's type and, for buttons, attaches a click listener. unbind
 * nulls the same fields, and bind must run before any of them is read.
 */
package com.selderix.yunda_express.activity.business.special;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.MyEditText;

public class SpecialSendScanActivity$$ViewBinder<T extends SpecialSendScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached before the next lookup
    // overwrites it, and the listeners capture target rather than this variable.
    View view;
    view = finder.findRequiredView(source, R.id.et_nextStation, "field 'etNextStation'");
    target.etNextStation = finder.castView(view, R.id.et_nextStation, "field 'etNextStation'");
    view = finder.findRequiredView(source, R.id.bt_load, "field 'btLoad' and method 'onViewClicked'");
    target.btLoad = finder.castView(view, R.id.bt_load, "field 'btLoad'");
    // The debouncing listener drops a repeated click posted before the previous one is handled, so
    // a double tap calls onViewClicked once; the clicked view is passed on so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_scantag, "field 'etScantag'");
    target.etScantag = finder.castView(view, R.id.et_scantag, "field 'etScantag'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scanNum, "field 'tvScanNum'");
    target.tvScanNum = finder.castView(view, R.id.tv_scanNum, "field 'tvScanNum'");
    view = finder.findRequiredView(source, R.id.tv_displayNum, "field 'tvDisplayNum'");
    target.tvDisplayNum = finder.castView(view, R.id.tv_displayNum, "field 'tvDisplayNum'");
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = finder.castView(view, R.id.bt_delete, "field 'btDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_bottonleft, "field 'btBottonleft' and method 'onViewClicked'");
    target.btBottonleft = finder.castView(view, R.id.bt_bottonleft, "field 'btBottonleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_bottonRight, "field 'btBottonRight' and method 'onViewClicked'");
    target.btBottonRight = finder.castView(view, R.id.bt_bottonRight, "field 'btBottonRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the station-code field get no listeners here; the activity sets their
    // item-click and text-change handling itself in initValue.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.et_stationCode, "field 'etStationCode'");
    target.etStationCode = finder.castView(view, R.id.et_stationCode, "field 'etStationCode'");
  }

  @Override
  public void unbind(T target) {
    // Clears fields in the same order bind set them; listeners stay attached to the views but the
    // activity no longer holds the views.
    target.etNextStation = null;
    target.btLoad = null;
    target.etScantag = null;
    target.btAdd = null;
    target.tvScanNum = null;
    target.tvDisplayNum = null;
    target.btDelete = null;
    target.btBottonleft = null;
    target.btBottonRight = null;
    target.listview = null;
    target.etStationCode = null;
  }
}
