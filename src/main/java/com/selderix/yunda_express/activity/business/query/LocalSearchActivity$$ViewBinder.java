/*
 * Connects LocalSearchActivity's four view fields to the views in its layout and routes both
 * buttons' clicks to its onClick. bind looks up each view by id with findRequiredView, casts it to
 * the field's type and stores it in the field. The quoted text only labels the field in the error
 * raised when a view is missing or has the wrong type. unbind sets the same four fields back to
 * null, so the activity no longer holds the views.
 */
package com.selderix.yunda_express.activity.business.query;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class LocalSearchActivity$$ViewBinder<T extends LocalSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.localSearch_et_search, "field 'editText'"), R.id.localSearch_et_search, "field 'editText'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.localSearch_btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = (Button) finder.castView(view, R.id.localSearch_btn_search, "field 'btnSearch'");
    // DebouncingOnClickListener drops rapid repeat taps. Both buttons share target.onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.localSearch_btn_Back, "field 'btnBack' and method 'onClick'");
    target.btnBack = (Button) finder.castView(view, R.id.localSearch_btn_Back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlesListView = (TitlesListView) finder.castView((View) finder.findRequiredView(source, R.id.localSearch_titleList, "field 'titlesListView'"), R.id.localSearch_titleList, "field 'titlesListView'");
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
    target.btnSearch = null;
    target.btnBack = null;
    target.titlesListView = null;
  }
}
