/*
 * Finds the list and the download and next buttons by id, stores them in the target's fields, and
 * wires the buttons to the target's btnDownload and btnNext methods through debounced click
 * listeners; unbind nulls the three fields.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class BuildCleanStoreDiffActivity$$ViewBinder<T extends BuildCleanStoreDiffActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description instead of
    // leaving recyclerView null.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btn_download, "field 'btnDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnDownload();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  /**
   * Clearing the fields lets the target drop its references to the views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.btnDownload = null;
    target.btnNext = null;
  }
}
