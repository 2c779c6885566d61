/*
 * Binds the photo screen's grid and back button into the activity's fields and sends back button
 * clicks to the activity's onClick. unbind clears both fields, which are usable only between bind
 * and unbind.
 */
package com.selderix.yunda_express.activity.business.checkweight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class TakePicturesActivity$$ViewBinder<T extends TakePicturesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Grid item taps are not bound here; the activity sets that listener itself on the grid.
    view = finder.findRequiredView(source, R.id.gvMenu, "field 'gvMenu'");
    target.gvMenu = finder.castView(view, R.id.gvMenu, "field 'gvMenu'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gvMenu = null;
    target.btnBack = null;
  }
}
