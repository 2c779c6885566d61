/*
 * Copies each view of the bound layout into the matching field of a BindCollectActivity, and sends
 * clicks on the query, back and confirm buttons to the activity's single onClick method. bind
 * looks each view up by resource ID and casts it to the field's type. unbind clears the same
 * eighteen fields, so the activity holds no views after it. bind must run before any of those
 * fields is read.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * The type parameter lets one binder fill a subclass of the activity, because only fields declared
 * on BindCollectActivity are touched.
 */
public class BindCollectActivity$$ViewBinder<T extends BindCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; after each findRequiredView it holds the view
    // whose field or listener is set next.
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the ID, so a
    // missing view shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.etHewbNo, "field 'etHewbNo'");
    target.etHewbNo = finder.castView(view, R.id.etHewbNo, "field 'etHewbNo'");
    // The description names both the field and the onClick method because this view also gets a
    // click listener just below.
    view = finder.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btnQuery, "field 'btnQuery'");
    // DebouncingOnClickListener ignores a click that follows another before it re-enables itself
    // on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvScanPiece, "field 'tvScanPiece'");
    target.tvScanPiece = finder.castView(view, R.id.tvScanPiece, "field 'tvScanPiece'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvEwbNo, "field 'tvEwbNo'");
    target.tvEwbNo = finder.castView(view, R.id.tvEwbNo, "field 'tvEwbNo'");
    view = finder.findRequiredView(source, R.id.tvNextStation, "field 'tvNextStation'");
    target.tvNextStation = finder.castView(view, R.id.tvNextStation, "field 'tvNextStation'");
    view = finder.findRequiredView(source, R.id.tvCollectNo, "field 'tvCollectNo'");
    target.tvCollectNo = finder.castView(view, R.id.tvCollectNo, "field 'tvCollectNo'");
    view = finder.findRequiredView(source, R.id.tvGoodsArea, "field 'tvGoodsArea'");
    target.tvGoodsArea = finder.castView(view, R.id.tvGoodsArea, "field 'tvGoodsArea'");
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.etTotalCount, "field 'etTotalCount'");
    target.etTotalCount = finder.castView(view, R.id.etTotalCount, "field 'etTotalCount'");
    view = finder.findRequiredView(source, R.id.etActNumber, "field 'etActNumber'");
    target.etActNumber = finder.castView(view, R.id.etActNumber, "field 'etActNumber'");
    // The field is llImageView while the resource ID is ll_imageView; both strings must follow any
    // rename.
    view = finder.findRequiredView(source, R.id.ll_imageView, "field 'llImageView'");
    target.llImageView = finder.castView(view, R.id.ll_imageView, "field 'llImageView'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
  }

  /**
   * Clears every field that bind set, including the three buttons; the listeners stay attached to
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etHewbNo = null;
    target.btnQuery = null;
    target.tvScanPiece = null;
    target.tvName = null;
    target.tvEwbNo = null;
    target.tvNextStation = null;
    target.tvCollectNo = null;
    target.tvGoodsArea = null;
    target.lvListView = null;
    target.etTotalCount = null;
    target.etActNumber = null;
    target.llImageView = null;
    target.btnBack = null;
    target.btnConfirm = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
  }
}
