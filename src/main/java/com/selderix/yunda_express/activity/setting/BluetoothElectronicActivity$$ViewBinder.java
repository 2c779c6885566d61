/*
 * Connects the activity's view fields and click handlers to its inflated layout. bind looks up
 * each required view in source by id, casts it into the matching field of target, and gives the
 * search, back and confirm buttons debouncing click listeners that all call target.onViewClicked.
 * The back and confirm buttons get only a listener and no field. unbind nulls every field that
 * bind set, so the activity stops holding its views.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class BluetoothElectronicActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.setting.BluetoothElectronicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from source; the description string is
   * used to name the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMAC, "field 'tvMAC'");
    target.tvMAC = finder.castView(view, R.id.tvMAC, "field 'tvMAC'");
    view = finder.findRequiredView(source, R.id.pb_Search, "field 'pbSearch'");
    target.pbSearch = finder.castView(view, R.id.pb_Search, "field 'pbSearch'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    // The debouncing listener drops clicks that arrive too close together, which keeps a double
    // tap from starting a second discovery.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTitles, "field 'llTitles'");
    target.llTitles = finder.castView(view, R.id.llTitles, "field 'llTitles'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.cb_ring, "field 'cbRingStatus'");
    target.cbRingStatus = finder.castView(view, R.id.cb_ring, "field 'cbRingStatus'");
    view = finder.findRequiredView(source, R.id.cb_Forklift, "field 'cbForklift'");
    target.cbForklift = finder.castView(view, R.id.cb_Forklift, "field 'cbForklift'");
    view = finder.findRequiredView(source, R.id.cb_tape, "field 'cb_tape'");
    target.cb_tape = finder.castView(view, R.id.cb_tape, "field 'cb_tape'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnYes, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvMAC = null;
    target.pbSearch = null;
    target.btnSearch = null;
    target.llTitles = null;
    target.lv = null;
    target.cbRingStatus = null;
    target.cbForklift = null;
    target.cb_tape = null;
  }
}
