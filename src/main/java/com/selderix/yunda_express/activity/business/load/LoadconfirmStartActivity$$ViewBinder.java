/*
 * Binds the confirm screen's text view, car-number input and two buttons from the source view onto
 * the target activity's fields. It also attaches a debouncing click listener to three buttons, and
 * each listener forwards the click to the activity's single onClick, which switches on the view
 * id. findRequiredView fails when an id is absent from the layout.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class LoadconfirmStartActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.business.load.LoadconfirmStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvcarFirst, "field 'tvCarFirst'");
    target.tvCarFirst = finder.castView(view, R.id.tvcarFirst, "field 'tvCarFirst'");
    view = finder.findRequiredView(source, R.id.edt_car, "field 'edtcar'");
    target.edtcar = finder.castView(view, R.id.edt_car, "field 'edtcar'");
    view = finder.findRequiredView(source, R.id.btnconfirm, "field 'btnconfirm' and method 'onClick'");
    target.btnconfirm = finder.castView(view, R.id.btnconfirm, "field 'btnconfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = finder.castView(view, R.id.btnback, "field 'btnback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The query button gets only a listener and no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btn_qurey_carNo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the four bound fields; the click listeners stay attached to their views.
    target.tvCarFirst = null;
    target.edtcar = null;
    target.btnconfirm = null;
    target.btnback = null;
  }
}
