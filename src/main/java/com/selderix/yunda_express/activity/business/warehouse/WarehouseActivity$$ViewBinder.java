/*
 * Binds WarehouseActivity's ten view fields to views looked up by id in the given source. Clicks
 * on the confirm, back and add buttons are routed to the activity's single onClick through
 * debounced listeners. unbind nulls the same fields, so the activity stops holding those views
 * once it is torn down.
 */
package com.selderix.yunda_express.activity.business.warehouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class WarehouseActivity$$ViewBinder<T extends WarehouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, so every id listed
   * here must exist in activity_warehouse. The description strings only name the field and method
   * for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on confirm or add reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining seven views are bound as fields only; any listeners on them, such as the
    // delete icon's, are set by the activity itself.
    view = finder.findRequiredView(source, R.id.sorting_et, "field 'editText'");
    target.editText = finder.castView(view, R.id.sorting_et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.sp_type, "field 'spinner_type'");
    target.spinner_type = finder.castView(view, R.id.sp_type, "field 'spinner_type'");
    view = finder.findRequiredView(source, R.id.sorting_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.sorting_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.linerlayout_type, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linerlayout_type, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_warehouse, "field 'tv_warehouse'");
    target.tv_warehouse = finder.castView(view, R.id.tv_warehouse, "field 'tv_warehouse'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'imgDel'");
    target.imgDel = finder.castView(view, R.id.img_del, "field 'imgDel'");
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnConfirm = null;
    target.btnBack = null;
    target.btnAdd = null;
    target.editText = null;
    target.spinner_type = null;
    target.listView = null;
    target.linearLayout = null;
    target.tvCount = null;
    target.tv_warehouse = null;
    target.imgDel = null;
  }
}
