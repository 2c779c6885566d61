/*
 * Binds ClearStoreDeleteActivity's views after its layout is inflated. The edit text, list view
 * and piece label are stored in the target's fields. The delete, back and confirm buttons are
 * stored too and also route their clicks to the target's single onClick, which switches on view
 * id. Every lookup is required, so a layout without one of these ids fails at bind time. Unbind
 * nulls all six fields but leaves the click listeners attached.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class ClearStoreDeleteActivity$$ViewBinder<T extends ClearStoreDeleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    // This view is used both as a field and as a click source, so the description names both for
    // the error message when the id is missing.
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    // Debouncing drops a repeat tap that arrives before the first has been handled, so one tap
    // opens only one void confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.tvPiece, "field 'tvPiece'");
    target.tvPiece = finder.castView(view, R.id.tvPiece, "field 'tvPiece'");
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
  }

  /**
   * Clears every field bind set, so the activity holds no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.editText = null;
    target.btnDelete = null;
    target.lvListView = null;
    target.tvPiece = null;
    target.btnBack = null;
    target.btnConfirm = null;
  }
}
