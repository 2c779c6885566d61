/*
 * Binds the views of one BuildCleanStoreDiffViewHolder row for ButterKnife, and releases them
 * again. bind looks up seven MarqueeTextViews and the llItem container by id and casts each one to
 * its field's type. unbind nulls every field so the holder stops referencing the row's views.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selderix.corelib.controls.MarqueeTextView;
import com.selderix.yunda_express.R;

public class BuildCleanStoreDiffAdapter$BuildCleanStoreDiffViewHolder$$ViewBinder<T extends BuildCleanStoreDiffAdapter.BuildCleanStoreDiffViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the row
    // layout. castView fails the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.mtv_diffCod, "field 'mtvDiffCod'");
    target.mtvDiffCod = finder.castView(view, R.id.mtv_diffCod, "field 'mtvDiffCod'");
    view = finder.findRequiredView(source, R.id.mtv_prodTyp, "field 'mtvProdTyp'");
    target.mtvProdTyp = finder.castView(view, R.id.mtv_prodTyp, "field 'mtvProdTyp'");
    view = finder.findRequiredView(source, R.id.mtv_mc, "field 'mtvMc'");
    target.mtvMc = finder.castView(view, R.id.mtv_mc, "field 'mtvMc'");
    view = finder.findRequiredView(source, R.id.mtv_lessCnt, "field 'mtvLessCnt'");
    target.mtvLessCnt = finder.castView(view, R.id.mtv_lessCnt, "field 'mtvLessCnt'");
    view = finder.findRequiredView(source, R.id.mtv_prgeMan, "field 'mtvPrgeMan'");
    target.mtvPrgeMan = finder.castView(view, R.id.mtv_prgeMan, "field 'mtvPrgeMan'");
    view = finder.findRequiredView(source, R.id.mtv_endTm, "field 'mtvEndTm'");
    target.mtvEndTm = finder.castView(view, R.id.mtv_endTm, "field 'mtvEndTm'");
    view = finder.findRequiredView(source, R.id.mtv_diffStatus, "field 'mtvDiffStatus'");
    target.mtvDiffStatus = finder.castView(view, R.id.mtv_diffStatus, "field 'mtvDiffStatus'");
    // llItem is the container whose background the adapter uses to mark the selected row.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    // These are the same eight fields that bind filled in, each cleared here.
    target.mtvDiffCod = null;
    target.mtvProdTyp = null;
    target.mtvMc = null;
    target.mtvLessCnt = null;
    target.mtvPrgeMan = null;
    target.mtvEndTm = null;
    target.mtvDiffStatus = null;
    target.llItem = null;
  }
}
