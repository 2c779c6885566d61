/*
 * Wires the layout of NoHeadRegisterActivity into its view fields and click handling. bind looks
 * up each required view by id in the source, casts it to the field's type and assigns it. imgTake,
 * btnUpload and imgDetail also get a click listener that forwards to the activity's onViewClicked,
 * which switches on the view id. unbind clears the same eight fields so the activity stops holding
 * its views.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class NoHeadRegisterActivity$$ViewBinder<T extends NoHeadRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing, so all eight ids
   * must exist in the inflated layout; the shared local view keeps the found view for the fields
   * that also get a listener.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etTaskNo = finder.castView(finder.findRequiredView(source, R.id.etTaskNo, "field 'etTaskNo'"), R.id.etTaskNo, "field 'etTaskNo'");
    target.etCarNo = finder.castView(finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'"), R.id.etCarNo, "field 'etCarNo'");
    target.etReportDepartment = finder.castView(finder.findRequiredView(source, R.id.etReportDepartment, "field 'etReportDepartment'"), R.id.etReportDepartment, "field 'etReportDepartment'");
    view = finder.findRequiredView(source, R.id.imgTake, "field 'imgTake' and method 'onViewClicked'");
    target.imgTake = finder.castView(view, R.id.imgTake, "field 'imgTake'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, guarding against a double tap launching two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbTake = finder.castView(finder.findRequiredView(source, R.id.cbTake, "field 'cbTake'"), R.id.cbTake, "field 'cbTake'");
    target.llImageView = finder.castView(finder.findRequiredView(source, R.id.llImageView, "field 'llImageView'"), R.id.llImageView, "field 'llImageView'");
    view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = finder.castView(view, R.id.btnUpload, "field 'btnUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgDetail, "field 'imgDetail' and method 'onViewClicked'");
    target.imgDetail = finder.castView(view, R.id.imgDetail, "field 'imgDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etTaskNo = null;
    target.etCarNo = null;
    target.etReportDepartment = null;
    target.imgTake = null;
    target.cbTake = null;
    target.llImageView = null;
    target.btnUpload = null;
    target.imgDetail = null;
  }
}
