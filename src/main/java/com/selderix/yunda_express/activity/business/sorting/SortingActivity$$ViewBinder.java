/*
 * Connects SortingActivity's views by id. Seven views are stored in the target's fields: input
 * box, list, collect-number text, title, back image and two right-hand buttons. Six views get
 * click listeners that all forward to the target's onClick, which switches on the view id. btnAdd,
 * btnConfirm and btnBack get only a listener and no field. unbind nulls the seven fields.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class SortingActivity$$ViewBinder<T extends SortingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails at bind time if its id is absent, so the layout must contain all
    // ten ids looked up here; the text names the field or method in that error.
    view = finder.findRequiredView(source, R.id.sorting_et, "field 'editText'");
    target.editText = finder.castView(view, R.id.sorting_et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.sorting_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.sorting_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.collectNo, "field 'textView'");
    target.textView = finder.castView(view, R.id.collectNo, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRight1, "field 'btnRight1' and method 'onClick'");
    target.btnRight1 = finder.castView(view, R.id.btnRight1, "field 'btnRight1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRight2, "field 'btnRight2' and method 'onClick'");
    target.btnRight2 = finder.castView(view, R.id.btnRight2, "field 'btnRight2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity holds no field for these three buttons, so only the listener is attached.
    view = finder.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the seven field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.listView = null;
    target.textView = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.btnRight1 = null;
    target.btnRight2 = null;
  }
}
