/*
 * Binds the container and the back and confirm buttons by id into the target's fields, and sends
 * clicks on both buttons to the target's single onClick with the tapped view, where the id picks
 * the action; unbind nulls the three fields.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class BuildCleanStorePauseActivity$$ViewBinder<T extends BuildCleanStorePauseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // Both listeners pass p0 so onClick can tell the buttons apart by id; the debouncing drops a
    // quick second tap.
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

  @Override public void unbind(T target) {
    target.container = null;
    target.btnBack = null;
    target.btnConfirm = null;
  }
}
