/*
 * Binds the weighing screen's layout views into the activity's fields, and sends clicks on the
 * search, back and confirm buttons to the activity's one onClick, which switches on the view id.
 * bind looks up each required view by id, casts it to the field's type and assigns it. unbind
 * clears the same fields, so they can be used only between the two calls.
 */
package com.selderix.yunda_express.activity.business.checkweight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class SnapCheckWeightActivity$$ViewBinder<T extends SnapCheckWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so a click listener is attached to the view just found,
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.etEwbsNo, "field 'etEwbsNo'");
    target.etEwbsNo = finder.castView(view, R.id.etEwbsNo, "field 'etEwbsNo'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    // The debouncing listener drops a second click that comes in too soon after the first, so a
    // double tap does not start the same search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.tvEwbsCount, "field 'tvEwbsCount'");
    target.tvEwbsCount = finder.castView(view, R.id.tvEwbsCount, "field 'tvEwbsCount'");
    view = finder.findRequiredView(source, R.id.tvWgtCount, "field 'tvWgtCount'");
    target.tvWgtCount = finder.castView(view, R.id.tvWgtCount, "field 'tvWgtCount'");
    view = finder.findRequiredView(source, R.id.tvCalcWeight, "field 'tvCalcWeight'");
    target.tvCalcWeight = finder.castView(view, R.id.tvCalcWeight, "field 'tvCalcWeight'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be freed with their layout; any use of these fields
    // after unbind fails.
    target.etEwbsNo = null;
    target.btnSearch = null;
    target.lvListView = null;
    target.tvEwbsCount = null;
    target.tvWgtCount = null;
    target.tvCalcWeight = null;
    target.btnBack = null;
    target.btnConfirm = null;
  }
}
