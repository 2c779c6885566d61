/*
 * Binds the nine widgets of the LoadSealingScanActivity layout into the activity's fields and
 * sends clicks on its four add and delete buttons to the activity's single onClick. It clears
 * those fields again on unbind. bind must run before the activity reads any of these fields. After
 * unbind, every field is null, so any later dereference in the activity throws a
 * NullPointerException.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class LoadSealingScanActivity$$ViewBinder<T extends LoadSealingScanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, whose description string names the field in the error
   * raised when the id is missing from the layout. castView then turns the found view into the
   * field's widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.etEwbs, "field 'etEwbs'");
    target.etEwbs = (EditText) finder.castView(view, R.id.etEwbs, "field 'etEwbs'");
    view = (View) finder.findRequiredView(source, R.id.btnEwbsAdd, "field 'btnEwbsAdd' and method 'onClick'");
    target.btnEwbsAdd = (Button) finder.castView(view, R.id.btnEwbsAdd, "field 'btnEwbsAdd'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding, so a fast double tap on a button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnEwbsDelete, "field 'btnEwbsDelete' and method 'onClick'");
    target.btnEwbsDelete = (Button) finder.castView(view, R.id.btnEwbsDelete, "field 'btnEwbsDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lvEwbsListView, "field 'lvEwbsListView'");
    target.lvEwbsListView = (TitlesListView) finder.castView(view, R.id.lvEwbsListView, "field 'lvEwbsListView'");
    view = (View) finder.findRequiredView(source, R.id.tvEwbsCount, "field 'tvEwbsCount'");
    target.tvEwbsCount = (TextView) finder.castView(view, R.id.tvEwbsCount, "field 'tvEwbsCount'");
    view = (View) finder.findRequiredView(source, R.id.etSealing, "field 'etSealing'");
    target.etSealing = (EditText) finder.castView(view, R.id.etSealing, "field 'etSealing'");
    view = (View) finder.findRequiredView(source, R.id.btnSealingAdd, "field 'btnSealingAdd' and method 'onClick'");
    target.btnSealingAdd = (Button) finder.castView(view, R.id.btnSealingAdd, "field 'btnSealingAdd'");
    // All four buttons share one handler, and the activity's onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnSealingDelete, "field 'btnSealingDelete' and method 'onClick'");
    target.btnSealingDelete = (Button) finder.castView(view, R.id.btnSealingDelete, "field 'btnSealingDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lvSealingListView, "field 'lvSealingListView'");
    target.lvSealingListView = (TitlesListView) finder.castView(view, R.id.lvSealingListView, "field 'lvSealingListView'");
  }

  /**
   * Only the nine bound fields are cleared here. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.etEwbs = null;
    target.btnEwbsAdd = null;
    target.btnEwbsDelete = null;
    target.lvEwbsListView = null;
    target.tvEwbsCount = null;
    target.etSealing = null;
    target.btnSealingAdd = null;
    target.btnSealingDelete = null;
    target.lvSealingListView = null;
  }
}
