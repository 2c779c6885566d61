/*
 * Wires the delete screen's views into the activity's package-visible fields and routes clicks
 * from three of its buttons to the activity's single onClick handler. bind looks up each view by
 * id in the given source, casts it to the field's type and stores it, while unbind clears the same
 * six fields so the activity stops holding those views.
 */
package com.selderix.yunda_express.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class DelSonBillActivity$$ViewBinder<T extends DelSonBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain all six ids.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    // DebouncingOnClickListener ignores a click that arrives again before its reset is posted on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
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
    view = finder.findRequiredView(source, R.id.tvPiece, "field 'tvPiece'");
    target.tvPiece = finder.castView(view, R.id.tvPiece, "field 'tvPiece'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field here lets the views be released after the screen goes away.
    target.editText = null;
    target.btnDelete = null;
    target.lvListView = null;
    target.btnBack = null;
    target.btnConfirm = null;
    target.tvPiece = null;
  }
}
