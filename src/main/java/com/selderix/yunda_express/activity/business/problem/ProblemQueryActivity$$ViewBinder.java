/*
 * Connects ProblemQueryActivity to its layout: looks up the barcode field, image pager and record
 * list by id, stores them in the target's fields, and routes query-button taps to target.onClick.
 * unbind sets those three fields back to null.
 */
package com.selderix.yunda_express.activity.business.problem;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class ProblemQueryActivity$$ViewBinder<T extends ProblemQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'");
    target.etBarcode = finder.castView(view, R.id.et_barcode, "field 'etBarcode'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The query button is not stored in a field; it is looked up only so the click listener can be
    // attached.
    view = finder.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // start two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etBarcode = null;
    target.viewPager = null;
    target.recyclerView = null;
  }
}
