/*
 * Wires ReceiptScanActivity's layout views into its fields and sends clicks on the upload button
 * to onViewClicked. bind looks up each view by id in the source, failing if a required view is
 * missing, and casts it to the field's type. unbind clears the same nine fields so the activity no
 * longer holds the views.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.MyEditText;

public class ReceiptScanActivity$$ViewBinder<T extends ReceiptScanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Kept only for btUpload, which needs both its field and a click listener from the same
        // lookup.
        View view;
        target.tvSite = finder.castView(finder.<View>findRequiredView(source, R.id.tvSite, "field 'tvSite'"),
                R.id.tvSite, "field 'tvSite'");
        target.tvStationCode = finder.castView(finder.<View>findRequiredView(source, R.id.tvStationCode, "field 'tvStationCode'"),
                R.id.tvStationCode, "field 'tvStationCode'");
        target.tvStationName = finder.castView(finder.<View>findRequiredView(source, R.id.tvStationName, "field 'tvStationName'"),
                R.id.tvStationName, "field 'tvStationName'");
        target.etScanBill = finder.castView(finder.<View>findRequiredView(source, R.id.etScanBill, "field 'etScanBill'"),
                R.id.etScanBill, "field 'etScanBill'");
        // The description names both the field and the method, so a missing button reports both
        // bindings in the error.
        view = finder.findRequiredView(source, R.id.btUpload, "field 'btUpload' and method 'onViewClicked'");
        target.btUpload = finder.castView(view, R.id.btUpload, "field 'btUpload'");
        // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a
        // quick double tap reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        target.tvListSite = finder.castView(finder.<View>findRequiredView(source, R.id.tvListSite, "field 'tvListSite'"),
                R.id.tvListSite, "field 'tvListSite'");
        target.listview = finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"),
                R.id.listview, "field 'listview'");
        target.tvScanNum = finder.castView(finder.<View>findRequiredView(source, R.id.tvScanNum, "field 'tvScanNum'"),
                R.id.tvScanNum, "field 'tvScanNum'");
        target.tvDisplayNum = finder.castView(finder.<View>findRequiredView(source, R.id.tvDisplayNum, "field 'tvDisplayNum'"),
                R.id.tvDisplayNum, "field 'tvDisplayNum'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field bound in bind lets the views be released after unbind; any later
        // use of these fields sees null.
        target.tvSite = null;
        target.tvStationCode = null;
        target.tvStationName = null;
        target.etScanBill = null;
        target.btUpload = null;
        target.tvListSite = null;
        target.listview = null;
        target.tvScanNum = null;
        target.tvDisplayNum = null;
    }
}
