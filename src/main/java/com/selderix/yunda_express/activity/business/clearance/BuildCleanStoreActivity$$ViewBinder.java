/*
 * Looks up each view the activity needs by resource id, stores it in the matching field of the
 * target, and attaches click handlers to the build, download and next buttons that call the
 * target's buildTask, download and onNext. unbind nulls the same six fields so the views are not
 * held after the target lets go of them.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class BuildCleanStoreActivity$$ViewBinder<T extends BuildCleanStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.et_area_number, "field 'etAreaNumber'");
    target.etAreaNumber = finder.castView(view, R.id.et_area_number, "field 'etAreaNumber'");
    view = finder.findRequiredView(source, R.id.et_area_name, "field 'etAreaName'");
    target.etAreaName = finder.castView(view, R.id.et_area_name, "field 'etAreaName'");
    view = finder.findRequiredView(source, R.id.btn_build, "field 'btnBuild' and method 'buildTask'");
    target.btnBuild = finder.castView(view, R.id.btn_build, "field 'btnBuild'");
    // DebouncingOnClickListener drops a second tap that arrives before it re-enables, so a quick
    // double tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buildTask();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'download'");
    target.btnDownload = finder.castView(view, R.id.btn_download, "field 'btnDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.download();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etAreaNumber = null;
    target.etAreaName = null;
    target.btnBuild = null;
    target.recyclerView = null;
    target.btnDownload = null;
    target.btnNext = null;
  }
}
