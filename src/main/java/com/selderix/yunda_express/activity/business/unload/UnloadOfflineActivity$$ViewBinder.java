/*
 * Wires the unload offline screen's layout views into the matching fields of
 * UnloadOfflineActivity, and sends every button's click to the activity's single onClick method.
 * The activity calls bind through ButterKnife.bind when it builds its UI, before any field is
 * read, and unbind clears the same fields afterwards.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UnloadOfflineActivity$$ViewBinder<T extends UnloadOfflineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by its resource id in the layout held by source and casts it to the field's
   * type. The field name in each description string only appears in the error raised when a
   * required view is missing or has the wrong type. Lookups run in layout-declaration order, so
   * the first missing id stops binding and leaves the later fields null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etStation, "field 'etStation'");
    target.etStation = finder.castView(view, R.id.etStation, "field 'etStation'");
    view = finder.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btnQuery, "field 'btnQuery'");
    // Each of the nine buttons gets its own DebouncingOnClickListener, but all of them forward to
    // target.onClick, which tells the buttons apart with a switch on the view id. Rapid repeat
    // taps are dropped, so an action such as upload or gather is not started twice by one burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCargo, "field 'btnCargo' and method 'onClick'");
    target.btnCargo = finder.castView(view, R.id.btnCargo, "field 'btnCargo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view and the three text views are bound as fields only and get no click handler
    // here; the activity registers the list's item click itself in initValue.
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.btnGather, "field 'btnGather' and method 'onClick'");
    target.btnGather = finder.castView(view, R.id.btnGather, "field 'btnGather'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConsign, "field 'tvConsign'");
    target.tvConsign = finder.castView(view, R.id.tvConsign, "field 'tvConsign'");
    view = finder.findRequiredView(source, R.id.tvPiece, "field 'tvPiece'");
    target.tvPiece = finder.castView(view, R.id.tvPiece, "field 'tvPiece'");
    view = finder.findRequiredView(source, R.id.tvScan, "field 'tvScan'");
    target.tvScan = finder.castView(view, R.id.tvScan, "field 'tvScan'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSync, "field 'btnSync' and method 'onClick'");
    target.btnSync = finder.castView(view, R.id.btnSync, "field 'btnSync'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPause, "field 'btnPause' and method 'onClick'");
    target.btnPause = finder.castView(view, R.id.btnPause, "field 'btnPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets back to null the same fourteen fields that bind filled, so the views are not kept
   * reachable through the activity. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.etStation = null;
    target.btnQuery = null;
    target.btnCargo = null;
    target.btnAdd = null;
    target.btnDelete = null;
    target.lvListView = null;
    target.btnGather = null;
    target.tvConsign = null;
    target.tvPiece = null;
    target.tvScan = null;
    target.btnBack = null;
    target.btnSync = null;
    target.btnPause = null;
    target.btnConfirm = null;
  }
}
