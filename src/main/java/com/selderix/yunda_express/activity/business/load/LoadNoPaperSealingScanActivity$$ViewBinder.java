/*
 * Connects the sealing scan screen's views to the activity. bind looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. It also attaches click
 * listeners to etEwbs, btnEwbsAdd, btnSealingAdd and btnSealingDelete, and all four forward to
 * target.onClick, which switches on the view id. unbind nulls the same eight fields. bind has to
 * run before the activity reads any of these fields.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

/**
 * Binding to T rather than the concrete activity lets the same binder fill the fields of the
 * activity or of any subclass.
 */
public class LoadNoPaperSealingScanActivity$$ViewBinder<T extends LoadNoPaperSealingScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so every id listed here must exist in that layout.
    view = finder.findRequiredView(source, R.id.etSealing, "field 'etSealing'");
    target.etSealing = finder.castView(view, R.id.etSealing, "field 'etSealing'");
    view = finder.findRequiredView(source, R.id.etEwbs, "field 'etEwbs' and method 'onClick'");
    target.etEwbs = finder.castView(view, R.id.etEwbs, "field 'etEwbs'");
    // The debouncing listener swallows further clicks until the current one has been dispatched,
    // so a quick double tap on a button starts only one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnEwbsAdd, "field 'btnEwbsAdd' and method 'onClick'");
    target.btnEwbsAdd = finder.castView(view, R.id.btnEwbsAdd, "field 'btnEwbsAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSealingAdd, "field 'btnSealingAdd' and method 'onClick'");
    target.btnSealingAdd = finder.castView(view, R.id.btnSealingAdd, "field 'btnSealingAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSealingDelete, "field 'btnSealingDelete' and method 'onClick'");
    target.btnSealingDelete = finder.castView(view, R.id.btnSealingDelete, "field 'btnSealingDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvEwbsListView, "field 'lvEwbsListView'");
    target.lvEwbsListView = finder.castView(view, R.id.lvEwbsListView, "field 'lvEwbsListView'");
    view = finder.findRequiredView(source, R.id.lvSealingListView, "field 'lvSealingListView'");
    target.lvSealingListView = finder.castView(view, R.id.lvSealingListView, "field 'lvSealingListView'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here. The click listeners set in bind stay attached to
    // the views themselves.
    target.etSealing = null;
    target.etEwbs = null;
    target.btnEwbsAdd = null;
    target.btnSealingAdd = null;
    target.btnSealingDelete = null;
    target.lvEwbsListView = null;
    target.lvSealingListView = null;
    target.spinner = null;
  }
}
