/*
 * Binds CleanStoreListActivity's views after its layout is inflated. It looks up the recycler view
 * into the target's field and sends clicks on the refresh, pause and commit buttons to the
 * target's single onClick, which tells them apart by view id. Every lookup is required, so a
 * layout without one of these ids fails at bind time. Unbind clears only the recycler view field;
 * the click listeners stay on the buttons.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class CleanStoreListActivity$$ViewBinder<T extends CleanStoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a double tap does not open two dialogs or start two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pause, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
