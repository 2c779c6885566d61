/*
 * Binds the views of TallyCollectActivty's layout to its fields and routes taps on its four
 * buttons to the activity's onClick. unbind clears those fields again. bind must run before the
 * activity reads any of these fields, and the fields are null again after unbind.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * The bound type parameter lets the same binder serve TallyCollectActivty and any subclass of it.
 */
public class TallyCollectActivty$$ViewBinder<T extends TallyCollectActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout. That means each field set here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.btnCargo, "field 'btnCargo' and method 'onClick'");
    target.btnCargo = finder.castView(view, R.id.btnCargo, "field 'btnCargo'");
    // DebouncingOnClickListener drops taps that repeat straight after one another, so a quick
    // double tap on btnCargo reaches onClick once. The same pattern is repeated for btnGather,
    // btnPause and btnConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGather, "field 'btnGather' and method 'onClick'");
    target.btnGather = finder.castView(view, R.id.btnGather, "field 'btnGather'");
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
    // The four text views get no listener. The activity writes the collect count and the scan
    // counters into them.
    view = finder.findRequiredView(source, R.id.tvConsign, "field 'tvConsign'");
    target.tvConsign = finder.castView(view, R.id.tvConsign, "field 'tvConsign'");
    view = finder.findRequiredView(source, R.id.tvPiece, "field 'tvPiece'");
    target.tvPiece = finder.castView(view, R.id.tvPiece, "field 'tvPiece'");
    view = finder.findRequiredView(source, R.id.tvMerge, "field 'tvMerge'");
    target.tvMerge = finder.castView(view, R.id.tvMerge, "field 'tvMerge'");
    view = finder.findRequiredView(source, R.id.tvScan, "field 'tvScan'");
    target.tvScan = finder.castView(view, R.id.tvScan, "field 'tvScan'");
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.lvListView = null;
    target.btnCargo = null;
    target.btnGather = null;
    target.btnPause = null;
    target.btnConfirm = null;
    target.tvConsign = null;
    target.tvPiece = null;
    target.tvMerge = null;
    target.tvScan = null;
  }
}
