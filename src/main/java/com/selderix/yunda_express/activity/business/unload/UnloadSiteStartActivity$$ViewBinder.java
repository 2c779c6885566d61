/*
 * Binds the four views of an UnloadSiteStartActivity to its fields by resource id and routes
 * clicks on its back and confirm buttons to the activity's onClick. bind must run before the
 * activity reads these fields, and unbind clears them again. ButterKnife's findRequiredView throws
 * when an id is missing from the layout, so every id here must exist.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UnloadSiteStartActivity$$ViewBinder<T extends UnloadSiteStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSonBill, "field 'etSonBill'");
    target.etSonBill = finder.castView(view, R.id.etSonBill, "field 'etSonBill'");
    view = finder.findRequiredView(source, R.id.tv_tips1, "field 'tv_tips1'");
    target.tv_tips1 = finder.castView(view, R.id.tv_tips1, "field 'tv_tips1'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm field is bound from R.id.btnBuildConfirm, so the activity's onClick must switch
    // on that id.
    view = finder.findRequiredView(source, R.id.btnBuildConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnBuildConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etSonBill = null;
    target.tv_tips1 = null;
    target.btnBack = null;
    target.btnConfirm = null;
  }
}
