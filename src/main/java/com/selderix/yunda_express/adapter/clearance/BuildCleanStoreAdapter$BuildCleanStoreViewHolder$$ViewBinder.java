/*
 * Binds the views of one row to the fields of BuildCleanStoreViewHolder, and releases them again,
 * under ButterKnife's ViewBinder contract. bind runs when the holder calls ButterKnife.bind in its
 * constructor: it looks up each id in the row and casts the view to the field's type. unbind sets
 * every field back to null.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;

public class BuildCleanStoreAdapter$BuildCleanStoreViewHolder$$ViewBinder<T extends BuildCleanStoreAdapter.BuildCleanStoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout. castView fails the same way if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_task_number, "field 'tvTaskNumber'");
    target.tvTaskNumber = finder.castView(view, R.id.tv_task_number, "field 'tvTaskNumber'");
    view = finder.findRequiredView(source, R.id.tv_store_number, "field 'tvStoreNumber'");
    target.tvStoreNumber = finder.castView(view, R.id.tv_store_number, "field 'tvStoreNumber'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'tvTicketNumber'");
    target.tvTicketNumber = finder.castView(view, R.id.tv_ticket_number, "field 'tvTicketNumber'");
    view = finder.findRequiredView(source, R.id.tv_piece, "field 'tvPiece'");
    target.tvPiece = finder.castView(view, R.id.tv_piece, "field 'tvPiece'");
    view = finder.findRequiredView(source, R.id.tv_store_state, "field 'tvStoreState'");
    target.tvStoreState = finder.castView(view, R.id.tv_store_state, "field 'tvStoreState'");
    // llItem is the row container whose background the adapter switches to show selection.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the holder drop its references to the row's views.
    target.tvTaskNumber = null;
    target.tvStoreNumber = null;
    target.tvStoreName = null;
    target.tvTicketNumber = null;
    target.tvPiece = null;
    target.tvStoreState = null;
    target.llItem = null;
  }
}
