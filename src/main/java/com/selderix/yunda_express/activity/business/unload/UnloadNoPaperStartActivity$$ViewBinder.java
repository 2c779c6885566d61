/*
 * Connects the UnloadNoPaperStartActivity input field and its two buttons to their layout views by
 * id. Clicks on both buttons go through a DebouncingOnClickListener to the one target.onClick, and
 * unbind clears the three fields.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UnloadNoPaperStartActivity$$ViewBinder<T extends UnloadNoPaperStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing; etSonBill gets no
    // listener, since its text comes from typing or from onGetBarcode.
    view = finder.findRequiredView(source, R.id.etSonBill, "field 'etSonBill'");
    target.etSonBill = (EditText) finder.castView(view, R.id.etSonBill, "field 'etSonBill'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = (Button) finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBuildConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btnBuildConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etSonBill = null;
    target.btnBack = null;
    target.btnConfirm = null;
  }
}
