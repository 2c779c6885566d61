/*
 * Wires the unload seal-scan screen's views by resource id. bind looks up each required view in
 * the source and casts it into the matching target field. It also gives the error-seal button a
 * click listener that forwards to the activity's onClick. unbind sets the same four fields back to
 * null, so the activity no longer holds the views.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UnloadNewSealingScanActivity$$ViewBinder<T extends UnloadNewSealingScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSealing, "field 'etSealing'");
    target.etSealing = finder.castView(view, R.id.etSealing, "field 'etSealing'");
    view = finder.findRequiredView(source, R.id.btn_erroSeal, "field 'btn_erroSeal' and method 'onClick'");
    target.btn_erroSeal = finder.castView(view, R.id.btn_erroSeal, "field 'btn_erroSeal'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on the error-seal
    // button reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lvSealingListView, "field 'lvSealingListView'");
    target.lvSealingListView = finder.castView(view, R.id.lvSealingListView, "field 'lvSealingListView'");
    view = finder.findRequiredView(source, R.id.lvEwbsListView, "field 'lvEwbsListView'");
    target.lvEwbsListView = finder.castView(view, R.id.lvEwbsListView, "field 'lvEwbsListView'");
  }

  @Override
  public void unbind(T target) {
    target.etSealing = null;
    target.btn_erroSeal = null;
    target.lvSealingListView = null;
    target.lvEwbsListView = null;
  }
}
