/*
 * Wires the send/reach scan screen's widgets into the fields of ReceiptSendAndReachScanActivity
 * and routes three buttons to that activity's single onViewClicked handler. bind looks up each
 * view by id in the source, casts it to the field's type and stores it on the target. For the
 * load, add and upload buttons, the same View that is stored is also given the click listener.
 * unbind sets every field that bind filled back to null.
 */
package com.selderix.yunda_express.activity.receiptscan;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.MyEditText;

/**
 * 发件/到件扫描的视图绑定
 */
public class ReceiptSendAndReachScanActivity$$ViewBinder<T extends ReceiptSendAndReachScanActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target,
                   final Object source) {
    // findRequiredView throws if the id is absent from the source, and castView fails if the view
    // is not of the field's type, so a layout change that drops or retypes a widget breaks binding
    // at startup.
    target.etTaskNo = (MyEditText) finder.castView((View) finder.findRequiredView(source, R.id.etTaskNo, "field 'etTaskNo'"), R.id.etTaskNo, "field 'etTaskNo'");
    // One local is reused for each clickable view, so the listener is attached to the exact
    // instance stored in the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnLoad, "field 'btnLoad' and method 'onViewClicked'");
    target.btnLoad = (Button) finder.castView(view, R.id.btnLoad, "field 'btnLoad'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on load does not
    // start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'"), R.id.tvCarNo, "field 'tvCarNo'");
    target.tvSiteType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSiteType, "field 'tvSiteType'"), R.id.tvSiteType, "field 'tvSiteType'");
    target.tvSiteName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSiteName, "field 'tvSiteName'"), R.id.tvSiteName, "field 'tvSiteName'");
    target.etScanBill = (MyEditText) finder.castView((View) finder.findRequiredView(source, R.id.etScanBill, "field 'etScanBill'"), R.id.etScanBill, "field 'etScanBill'");
    // The field is btnAdd but the id is R.id.btAdd, and onViewClicked switches on R.id.btAdd, so
    // rename both together or neither.
    view = (View) finder.findRequiredView(source, R.id.btAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = (Button) finder.castView(view, R.id.btAdd, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvListSiteType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvListSiteType, "field 'tvListSiteType'"), R.id.tvListSiteType, "field 'tvListSiteType'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.tvScanNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScanNum, "field 'tvScanNum'"), R.id.tvScanNum, "field 'tvScanNum'");
    target.tvDisplayNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDisplayNum, "field 'tvDisplayNum'"), R.id.tvDisplayNum, "field 'tvDisplayNum'");
    view = (View) finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = (Button) finder.castView(view, R.id.btnUpload, "field 'btnUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(final T target) {
    target.etTaskNo = null;
    target.btnLoad = null;
    target.tvCarNo = null;
    target.tvSiteType = null;
    target.tvSiteName = null;
    target.etScanBill = null;
    target.btnAdd = null;
    target.tvListSiteType = null;
    target.listview = null;
    target.tvScanNum = null;
    target.tvDisplayNum = null;
    target.btnUpload = null;
  }
}
