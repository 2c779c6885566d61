/*
 * Wires QueryWeightVolActivity's views from its layout into the activity's package-private fields.
 * It also routes clicks on the search, back and confirm buttons to the activity's onClick. bind
 * looks up each id with findRequiredView, casts the view to the field's type, and attaches a
 * DebouncingOnClickListener where a click handler is needed. unbind nulls the fields again. The
 * activity reaches this binder through ButterKnife.bind(this) in its initUI, and every field is
 * assigned before bind returns.
 */
package com.selderix.yunda_express.activity.business.query;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class QueryWeightVolActivity$$ViewBinder<T extends QueryWeightVolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is not in the inflated layout; the quoted
    // text names the field in that error message.
    view = finder.findRequiredView(source, R.id.queryWV_tv_ewbNo, "field 'tvEwbNo'");
    target.tvEwbNo = finder.castView(view, R.id.queryWV_tv_ewbNo, "field 'tvEwbNo'");
    view = finder.findRequiredView(source, R.id.queryWV_tv_producttype, "field 'tvProduct'");
    target.tvProduct = finder.castView(view, R.id.queryWV_tv_producttype, "field 'tvProduct'");
    view = finder.findRequiredView(source, R.id.queryWV_tv_pieces, "field 'tvPieces'");
    target.tvPieces = finder.castView(view, R.id.queryWV_tv_pieces, "field 'tvPieces'");
    view = finder.findRequiredView(source, R.id.queryWV_tv_vol, "field 'tvVol'");
    target.tvVol = finder.castView(view, R.id.queryWV_tv_vol, "field 'tvVol'");
    view = finder.findRequiredView(source, R.id.queryWV_tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.queryWV_tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.queryWV_tv_mainweight, "field 'tvMainweight'");
    target.tvMainweight = finder.castView(view, R.id.queryWV_tv_mainweight, "field 'tvMainweight'");
    view = finder.findRequiredView(source, R.id.queryWV_btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, R.id.queryWV_btn_search, "field 'btnSearch'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on search starts only one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.queryWV_et_search, "field 'editText'");
    target.editText = finder.castView(view, R.id.queryWV_et_search, "field 'editText'");
    view = finder.findRequiredView(source, R.id.queryWV_tv_siteName, "field 'tvSiteName'");
    target.tvSiteName = finder.castView(view, R.id.queryWV_tv_siteName, "field 'tvSiteName'");
    view = finder.findRequiredView(source, R.id.queryWV_tv_siteCode, "field 'tvSiteCode'");
    target.tvSiteCode = finder.castView(view, R.id.queryWV_tv_siteCode, "field 'tvSiteCode'");
    // Back and Confirm have no field in the activity and only get a listener, which is why unbind
    // leaves them out.
    view = finder.findRequiredView(source, R.id.queryWV_btn_Back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.queryWV_btn_Confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears just the ten fields that bind assigned; the click listeners stay attached to
    // the views.
    target.tvEwbNo = null;
    target.tvProduct = null;
    target.tvPieces = null;
    target.tvVol = null;
    target.tvWeight = null;
    target.tvMainweight = null;
    target.btnSearch = null;
    target.editText = null;
    target.tvSiteName = null;
    target.tvSiteCode = null;
  }
}
