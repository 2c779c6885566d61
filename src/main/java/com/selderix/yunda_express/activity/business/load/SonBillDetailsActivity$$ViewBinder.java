/*
 * Connects SonBillDetailsActivity to its layout. bind looks up each required view by id, casts it
 * to the field's widget type and stores it on the target. It also sends clicks on the back button
 * through a debouncing listener to the activity's onClick, and unbind nulls the same seven fields.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class SonBillDetailsActivity$$ViewBinder<T extends SonBillDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView fails if the view is not the field's widget type.
        target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
        target.tvAlready = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAlready, "field 'tvAlready'"), R.id.tvAlready, "field 'tvAlready'");
        target.tvWait = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWait, "field 'tvWait'"), R.id.tvWait, "field 'tvWait'");
        target.tvShow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'"), R.id.tvShow, "field 'tvShow'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.sonbill_info_listView, "field 'listView'"), R.id.sonbill_info_listView, "field 'listView'");
        target.textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sonbill_info_ewbNo, "field 'textView'"), R.id.sonbill_info_ewbNo, "field 'textView'");
        // The back button view is kept in a local because it both fills btnBack and receives the
        // click listener, so its description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.queryWV_btn_Back, "field 'btnBack' and method 'onClick'");
        target.btnBack = (Button) finder.castView(view, R.id.queryWV_btn_Back, "field 'btnBack'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listener set on the back button stays attached to its
        // view.
        target.tvTotal = null;
        target.tvAlready = null;
        target.tvWait = null;
        target.tvShow = null;
        target.listView = null;
        target.textView = null;
        target.btnBack = null;
    }
}
