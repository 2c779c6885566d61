/*
 * Copies the four views of the station-picking screen into the activity's fields and releases them
 * again. bind asks the finder for each required view by id, casts it to the field's widget type
 * and stores it on the target; unbind nulls the same four fields. No click listeners are attached
 * here.
 */
package com.selderix.yunda_express.activity.basicdata;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.MyEditText;
import com.selderix.yunda_express.view.TitlesListView;

/**
 * 站点加载
 */
public class LoadStationActivity$$ViewBinder<T extends LoadStationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is what the finder reports in its error if the id is absent from
        // the layout or the view has a different type.
        target.etStationcode = (MyEditText) finder.castView((View)finder.findRequiredView(source, R.id.et_stationcode, "field 'etStationcode'"),R.id.et_stationcode,"field 'etStationcode'");
        view = (View) finder.findRequiredView(source, R.id.bt_check, "field 'btCheck'");
        target.btCheck = (Button) finder.castView(view, R.id.bt_check, "field 'btCheck'");
        view = (View) finder.findRequiredView(source, R.id.tv_stationName, "field 'tvStationName'");
        target.tvStationName = (TextView) finder.castView(view, R.id.tv_stationName, "field 'tvStationName'");
        target.lvListview = (TitlesListView) finder.castView((View)finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'"),R.id.lv_listview,"field 'lvListview'");
    }

    @Override
    public void unbind(T target) {
        target.etStationcode = null;
        target.btCheck = null;
        target.tvStationName = null;
        target.lvListview = null;
    }
}
