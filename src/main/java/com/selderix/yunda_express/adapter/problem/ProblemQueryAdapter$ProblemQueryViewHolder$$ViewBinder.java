/*
 * Fills the seven widget fields of a ProblemQueryViewHolder from its row view and clears them
 * again. bind looks up each id under the source view and stores the cast result in the matching
 * field, and unbind nulls the same seven fields so the holder stops referencing the views.
 */
package com.selderix.yunda_express.adapter.problem;

import android.view.View;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;

public class ProblemQueryAdapter$ProblemQueryViewHolder$$ViewBinder<T extends ProblemQueryAdapter.ProblemQueryViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the row lacks the id, and castView
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
    target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_site, "field 'tvSite'");
    target.tvSite = finder.castView(view, R.id.tv_site, "field 'tvSite'");
    view = finder.findRequiredView(source, R.id.tv_receive_site, "field 'tvReceiveSite'");
    target.tvReceiveSite = finder.castView(view, R.id.tv_receive_site, "field 'tvReceiveSite'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'btnPhoto'");
    target.btnPhoto = finder.castView(view, R.id.btn_photo, "field 'btnPhoto'");
  }

  /**
   * Use only after bind; afterwards every widget field is null.
   */
  public void unbind(T target) {
    target.tvBarcode = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvSite = null;
    target.tvReceiveSite = null;
    target.tvRemark = null;
    target.btnPhoto = null;
  }
}
