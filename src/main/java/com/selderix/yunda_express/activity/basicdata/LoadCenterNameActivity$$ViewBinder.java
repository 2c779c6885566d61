/*
 * Fills LoadCenterNameActivity's edit field, check button and list view from their layout ids, and
 * routes button clicks to the activity's onViewClicked. unbind sets the three fields back to null.
 */
package com.selderix.yunda_express.activity.basicdata;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.MyEditText;
import com.selderix.yunda_express.view.TitlesListView;

public class LoadCenterNameActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.basicdata.LoadCenterNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.etCenterName, "field 'etCenterName'");
    target.etCenterName = (MyEditText) finder.castView(view, R.id.etCenterName, "field 'etCenterName'");
    view = (View) finder.findRequiredView(source, R.id.bt_check, "field 'btCheck' and method 'onViewClicked'");
    target.btCheck = (Button) finder.castView(view, R.id.bt_check, "field 'btCheck'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.lvListview, "field 'lvListview'");
    target.lvListview = (TitlesListView) finder.castView(view, R.id.lvListview, "field 'lvListview'");
  }

  /**
   * Only the field references are cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.etCenterName = null;
    target.btCheck = null;
    target.lvListview = null;
  }
}
