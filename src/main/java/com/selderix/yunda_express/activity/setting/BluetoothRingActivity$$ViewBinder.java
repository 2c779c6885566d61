/*
 * Finds each view the activity's layout needs by id, casts it and stores it in the matching
 * activity field. It then attaches click listeners to the search, back and yes buttons. All three
 * forward to the activity's single onViewClicked, which tells them apart by view id. unbind later
 * clears the stored view fields.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class BluetoothRingActivity$$ViewBinder<T extends BluetoothRingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from the layout, so a renamed or removed view id shows up as soon as the screen
    // binds.
    view = finder.findRequiredView(source, R.id.tvMAC, "field 'tvMAC'");
    target.tvMAC = (TextView) finder.castView(view, R.id.tvMAC, "field 'tvMAC'");
    view = finder.findRequiredView(source, R.id.pb_Search, "field 'pbSearch'");
    target.pbSearch = (ProgressBar) finder.castView(view, R.id.pb_Search, "field 'pbSearch'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = (Button) finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    // Each listener is ButterKnife's debouncing variant, so rapid repeat taps are filtered before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llTitles, "field 'llTitles'");
    target.llTitles = (LinearLayout) finder.castView(view, R.id.llTitles, "field 'llTitles'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.cb_ring, "field 'cbRingStatus'");
    target.cbRingStatus = (CheckBox) finder.castView(view, R.id.cb_ring, "field 'cbRingStatus'");
    // The back and yes buttons are wired only for clicks and have no field on the activity, which
    // is why unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnYes, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners set in bind stay attached to the
    // views.
    target.tvMAC = null;
    target.pbSearch = null;
    target.btnSearch = null;
    target.llTitles = null;
    target.lv = null;
    target.cbRingStatus = null;
  }
}
