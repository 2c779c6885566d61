package com.selderix.yunda_express.activity.business.problem;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class ProblemQueryRecordActivity$$ViewBinder<T extends ProblemQueryRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * et_start is both a bound field and the click target, so tapping the start field opens the date
   * picker. A missing id throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_start, "field 'etStart' and method 'onClick'");
    target.etStart = finder.castView(view, R.id.et_start, "field 'etStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Only the fields are cleared; the click listener stays on et_start.
   */
  @Override public void unbind(T target) {
    target.etStart = null;
    target.recyclerView = null;
  }
}
