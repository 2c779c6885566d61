/*
 * Binds the single tvBarcode field of a ProblemQueryRecordViewHolder to the tv_barcode view of its
 * row, failing if the row lacks it. unbind sets that field back to null.
 */
package com.selderix.yunda_express.adapter.problem;

import android.view.View;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;

public class ProblemQueryRecordAdapter$ProblemQueryRecordViewHolder$$ViewBinder<T extends ProblemQueryRecordAdapter.ProblemQueryRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
    target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
  }

  public void unbind(T target) {
    target.tvBarcode = null;
  }
}
