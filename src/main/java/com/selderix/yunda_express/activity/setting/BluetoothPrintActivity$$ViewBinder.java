/*
 * Wires the Bluetooth printer screen's views into BluetoothPrintActivity. bind looks up each
 * required view by resource id in source, casts it to the target field's type and assigns it. It
 * attaches a debouncing click listener to the search, back and confirm buttons, and each listener
 * forwards the clicked view to target.onViewClicked, which branches on its id. unbind clears the
 * same nine fields so the activity keeps no view references afterwards.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.MultiLineRadioGroup;

public class BluetoothPrintActivity$$ViewBinder<T extends BluetoothPrintActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the quoted text names the
   * field and method in that error, so a missing view stops binding rather than leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMAC, "field 'tvMAC'");
    target.tvMAC = finder.castView(view, R.id.tvMAC, "field 'tvMAC'");
    view = finder.findRequiredView(source, R.id.pb_Search, "field 'pbSearch'");
    target.pbSearch = finder.castView(view, R.id.pb_Search, "field 'pbSearch'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTitles, "field 'llTitles'");
    target.llTitles = finder.castView(view, R.id.llTitles, "field 'llTitles'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = finder.castView(view, R.id.btnYes, "field 'btnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_bluetooth_print, "field 'activityBluetoothPrint'");
    target.activityBluetoothPrint = finder.castView(view, R.id.activity_bluetooth_print, "field 'activityBluetoothPrint'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
  }

  /**
   * Must null exactly the fields that bind sets, so a newly bound view needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.tvMAC = null;
    target.pbSearch = null;
    target.btnSearch = null;
    target.llTitles = null;
    target.lv = null;
    target.btnBack = null;
    target.btnYes = null;
    target.activityBluetoothPrint = null;
    target.rg = null;
  }
}
