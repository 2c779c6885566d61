/*
 * Fills the four view fields of a CleanStorePauseViewHolder from its row layout and clears them
 * again. ButterKnife.bind in the holder's constructor finds this binder by the holder's class name
 * and calls bind; unbind nulls the same fields.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;

public class CleanStorePauseAdapter$CleanStorePauseViewHolder$$ViewBinder<T extends CleanStorePauseAdapter.CleanStorePauseViewHolder> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails when the id is absent from the row layout, and castView fails when
      // the view has another type; the quoted field name appears in that error.
      target.tvDocId = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_docId, "field 'tvDocId'"), R.id.tv_docId, "field 'tvDocId'");
      target.tvShipArea = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_shipArea, "field 'tvShipArea'"), R.id.tv_shipArea, "field 'tvShipArea'");
      target.tvMc = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_mc, "field 'tvMc'"), R.id.tv_mc, "field 'tvMc'");
      target.content = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
   }

   @Override
   public void unbind(T target) {
      target.tvDocId = null;
      target.tvShipArea = null;
      target.tvMc = null;
      target.content = null;
   }
}
