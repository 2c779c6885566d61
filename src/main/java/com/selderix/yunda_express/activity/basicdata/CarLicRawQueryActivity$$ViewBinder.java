/*
 * Fills CarLicRawQueryActivity's edit field, check button and list view from their layout ids when
 * bound, and sets them back to null on unbind. findRequiredView fails when an id is missing from
 * the layout, so each field is set on every successful bind.
 */
package com.selderix.yunda_express.activity.basicdata;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.MyEditText;
import com.selderix.yunda_express.view.TitlesListView;

public class CarLicRawQueryActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.basicdata.CarLicRawQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_stationcode, "field 'etStationcode'");
    target.etStationcode = (MyEditText) finder.castView(view, R.id.et_stationcode, "field 'etStationcode'");
    view = (View) finder.findRequiredView(source, R.id.bt_check, "field 'btCheck'");
    target.btCheck = (Button) finder.castView(view, R.id.bt_check, "field 'btCheck'");
    view = (View) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (TitlesListView) finder.castView(view, R.id.lv_listview, "field 'lvListview'");
  }

  /**
   * Clearing the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.etStationcode = null;
    target.btCheck = null;
    target.lvListview = null;
  }
}
