/*
 * Connects DiffApplyActivity's annotated fields to their views in the bound layout and routes
 * clicks to the activity. bind looks up each view by id in source, casts it to the field's type,
 * and stores it on the target. Four buttons also get click listeners: btnQuery, btnConfirmWeight,
 * btnChild and btnConfirm. unbind later clears every field bind filled, so a maintainer must keep
 * the two lists of fields in step.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * The generic bound T lets subclasses of DiffApplyActivity reuse this binder, since only fields
 * declared on DiffApplyActivity are touched.
 */
public class DiffApplyActivity$$ViewBinder<T extends DiffApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes binding fail at
   * once instead of leaving a null field. The quoted text names the field, and the method where
   * there is one, for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etHewbNo, "field 'etHewbNo'");
    target.etHewbNo = finder.castView(view, R.id.etHewbNo, "field 'etHewbNo'");
    // The field is assigned before the listener is attached, so target.onClick can already see
    // btnQuery when it compares ids.
    view = finder.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btnQuery, "field 'btnQuery'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into one doClick call. Every
    // button forwards to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirmWeight, "field 'btnConfirmWeight' and method 'onClick'");
    target.btnConfirmWeight = finder.castView(view, R.id.btnConfirmWeight, "field 'btnConfirmWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEwbNo, "field 'tvEwbNo'");
    target.tvEwbNo = finder.castView(view, R.id.tvEwbNo, "field 'tvEwbNo'");
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.llBg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.btnChild, "field 'btnChild' and method 'onClick'");
    target.btnChild = finder.castView(view, R.id.btnChild, "field 'btnChild'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHewbNo, "field 'tvHewbNo'");
    target.tvHewbNo = finder.castView(view, R.id.tvHewbNo, "field 'tvHewbNo'");
    view = finder.findRequiredView(source, R.id.tvTotalWeight, "field 'tvTotalWeight'");
    target.tvTotalWeight = finder.castView(view, R.id.tvTotalWeight, "field 'tvTotalWeight'");
    view = finder.findRequiredView(source, R.id.tvActWeight, "field 'tvActWeight'");
    target.tvActWeight = finder.castView(view, R.id.tvActWeight, "field 'tvActWeight'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.img5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.img5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.img6, "field 'img6'");
    target.img6 = finder.castView(view, R.id.img6, "field 'img6'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCurrWeight, "field 'tvCurrWeight'");
    target.tvCurrWeight = finder.castView(view, R.id.tvCurrWeight, "field 'tvCurrWeight'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
  }

  /**
   * Nulls each bound view so the target keeps no references to the old layout after unbinding.
   */
  @Override public void unbind(T target) {
    target.etHewbNo = null;
    target.btnQuery = null;
    target.btnConfirmWeight = null;
    target.tvEwbNo = null;
    target.llBg = null;
    target.lvListView = null;
    target.btnChild = null;
    target.tvHewbNo = null;
    target.tvTotalWeight = null;
    target.tvActWeight = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.btnConfirm = null;
    target.tvCurrWeight = null;
    target.horizontalScrollView = null;
  }
}
