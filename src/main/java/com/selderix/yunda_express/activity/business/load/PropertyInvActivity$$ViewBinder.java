/*
 * Binds the asset-code input, the titled list and the confirm button onto the inventory activity's
 * fields, and sends confirm clicks, debounced, to its onClick; unbind nulls all three fields.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class PropertyInvActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.business.load.PropertyInvActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPropCode, "field 'etPropCode'");
    target.etPropCode = finder.castView(view, R.id.etPropCode, "field 'etPropCode'");
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    // findRequiredView fails if btnConfirm is missing from the layout, so the field and its
    // listener are set together or not at all.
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
    target.etPropCode = null;
    target.lvListView = null;
    target.btnConfirm = null;
  }
}
