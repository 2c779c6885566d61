/*
 * Binds the three text views and the list of a CleanStorePauseFragment by id when ButterKnife.bind
 * runs, and releases them on unbind.
 */
package com.selderix.yunda_express.activity.business.clearance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;

public class CleanStorePauseFragment$$ViewBinder<T extends CleanStorePauseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes findRequiredView or castView fail, with the
   * quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_docId, "field 'tvDocId'");
    target.tvDocId= finder.castView(view, R.id.tv_docId, "field 'tvDocId'");
    view = finder.findRequiredView(source, R.id.tv_shipArea, "field 'tvShipArea'");
    target.tvShipArea= finder.castView(view, R.id.tv_shipArea, "field 'tvShipArea'");
    view = finder.findRequiredView(source, R.id.tv_mc, "field 'tvMc'");
    target.tvMc= finder.castView(view, R.id.tv_mc, "field 'tvMc'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView= finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Sets each field back to null so no view outlives the fragment's view.
   */
  @Override public void unbind(final T target) {
    target.tvDocId= null;
    target.tvShipArea= null;
    target.tvMc= null;
    target.recyclerView= null;
  }
}
