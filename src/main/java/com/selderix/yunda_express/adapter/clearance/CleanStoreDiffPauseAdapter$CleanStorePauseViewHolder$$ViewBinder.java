/*
 * Binds and releases the views of one CleanStorePauseViewHolder row for ButterKnife. bind looks up
 * three TextViews and the ConstraintLayout container by id and casts them to the holder's fields.
 * unbind sets those fields to null.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;

public class CleanStoreDiffPauseAdapter$CleanStorePauseViewHolder$$ViewBinder<T extends CleanStoreDiffPauseAdapter.CleanStorePauseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the bind with the quoted field description.
    view = finder.findRequiredView(source, R.id.tv_docId, "field 'tvDocId'");
    target.tvDocId = finder.castView(view, R.id.tv_docId, "field 'tvDocId'");
    view = finder.findRequiredView(source, R.id.tv_shipArea, "field 'tvShipArea'");
    target.tvShipArea = finder.castView(view, R.id.tv_shipArea, "field 'tvShipArea'");
    view = finder.findRequiredView(source, R.id.tv_mc, "field 'tvMc'");
    target.tvMc = finder.castView(view, R.id.tv_mc, "field 'tvMc'");
    // content is the container whose background marks the selected row.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.tvDocId = null;
    target.tvShipArea = null;
    target.tvMc = null;
    target.content = null;
  }
}
