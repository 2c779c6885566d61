/*
 * Connects the UnloadNoPaperSelectActivity fields to views of its layout. bind looks up the table
 * and both buttons by id and casts each into the target's field. Clicks on both buttons go through
 * a DebouncingOnClickListener to the one target.onClick, which tells the buttons apart by view id.
 * unbind clears the same three fields.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class UnloadNoPaperSelectActivity$$ViewBinder<T extends UnloadNoPaperSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so the layout and the field must stay in step.
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = (TitlesListView) finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = (Button) finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The field btnConfirm is bound to the btnBuildConfirm id, which is the id the activity's
    // onClick switch checks.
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
    target.lvListView = null;
    target.btnBack = null;
    target.btnConfirm = null;
  }
}
