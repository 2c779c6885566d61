/*
 * Binds and releases the checkbox of a BaseDownAdapter row holder: bind looks up the required view
 * by id and casts it into the holder's field, and unbind sets that field back to null.
 */
package com.selderix.yunda_express.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;

public class BaseDownAdapter$BasedownViewHolder$$ViewBinder<T extends BaseDownAdapter.BasedownViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  @Override public void unbind(T target) {
    // Clearing the field drops the holder's reference to the row's checkbox once binding is
    // undone.
    target.checkbox = null;
  }
}
