/*
 * Butter Knife binder for UnloadCollectDeleteActivity. bind() finds each required view by id in
 * the given source, casts it into the matching field of the target, and gives the Query, Back and
 * Delete buttons a DebouncingOnClickListener that forwards to target.onClick. unbind() clears the
 * eight field references.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UnloadCollectDeleteActivity$$ViewBinder<T extends UnloadCollectDeleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports in its error when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.etHewbNo, "field 'etHewbNo'");
    target.etHewbNo = finder.castView(view, R.id.etHewbNo, "field 'etHewbNo'");
    view = finder.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btnQuery, "field 'btnQuery'");
    // Debouncing drops clicks that arrive in quick succession before forwarding the rest to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCollectNo, "field 'tvCollectNo'");
    target.tvCollectNo = finder.castView(view, R.id.tvCollectNo, "field 'tvCollectNo'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.etHewbNo = null;
    target.btnQuery = null;
    target.tvCollectNo = null;
    target.tvName = null;
    target.lvListView = null;
    target.tvTotal = null;
    target.btnBack = null;
    target.btnDelete = null;
  }
}
