/*
 * Binds the activity's nine view fields to views looked up by resource id, and sends clicks on the
 * query and insert buttons to the activity's onClick. bind must run before the activity uses any
 * of those fields, and unbind sets each of them back to null. Both buttons are wrapped in a
 * debouncing listener, so a quick double tap does not start two searches or two uploads.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UnloadCollectUpdateActivity$$ViewBinder<T extends UnloadCollectUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error ButterKnife raises when the id is missing
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.etHewbNo, "field 'etHewbNo'");
    target.etHewbNo = finder.castView(view, R.id.etHewbNo, "field 'etHewbNo'");
    view = finder.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btnQuery, "field 'btnQuery'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // passes the view on to the activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCollectNo, "field 'tvCollectNo'");
    target.tvCollectNo = finder.castView(view, R.id.tvCollectNo, "field 'tvCollectNo'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.btnInsert, "field 'btnInsert' and method 'onClick'");
    target.btnInsert = finder.castView(view, R.id.btnInsert, "field 'btnInsert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etInsertHewbNo, "field 'etInsertHewbNo'");
    target.etInsertHewbNo = finder.castView(view, R.id.etInsertHewbNo, "field 'etInsertHewbNo'");
    view = finder.findRequiredView(source, R.id.tvEwbNo, "field 'tvEwbNo'");
    target.tvEwbNo = finder.castView(view, R.id.tvEwbNo, "field 'tvEwbNo'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references keeps the binder from holding views after the layout is gone.
    target.etHewbNo = null;
    target.btnQuery = null;
    target.tvCollectNo = null;
    target.tvTotal = null;
    target.tvName = null;
    target.lvListView = null;
    target.btnInsert = null;
    target.etInsertHewbNo = null;
    target.tvEwbNo = null;
  }
}
