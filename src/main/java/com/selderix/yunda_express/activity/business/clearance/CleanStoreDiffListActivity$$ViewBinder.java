/*
 * Binds the activity's layout views into its fields and connects three buttons to its handler
 * methods. bind looks up each view by id as a required view, casts it to the field's type and, for
 * the buttons, sets a debouncing listener that calls back into the target. unbind clears the same
 * fields, and bind must run before the activity uses any of them.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class CleanStoreDiffListActivity$$ViewBinder<T extends CleanStoreDiffListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field in the error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
    target.llCenter = finder.castView(view, R.id.ll_center, "field 'llCenter'");
    view = finder.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'btnPause'");
    target.btnPause = finder.castView(view, R.id.btn_pause, "field 'btnPause'");
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a double tap does not pause twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPause();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRefresh();
      }
    });
    // This field and its handler have different names: clicks on btnCommit call btnSubmit.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'btnSubmit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmit();
      }
    });
  }

  /**
   * Nulls the six fields set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.llTop = null;
    target.llCenter = null;
    target.btnPause = null;
    target.btnRefresh = null;
    target.btnCommit = null;
  }
}
