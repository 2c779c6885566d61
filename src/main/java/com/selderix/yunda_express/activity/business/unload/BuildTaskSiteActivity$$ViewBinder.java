/*
 * Connects BuildTaskSiteActivity's view fields to its inflated layout and sends their clicks back
 * to the activity. bind finds each of twenty required views by resource id through the Finder,
 * casts it to its field's type and stores it on the target. Seven of them also get a debouncing
 * click listener that forwards to the target's single onClick: the download, both platform-query,
 * back and confirm buttons, and both platform fields. unbind clears the same twenty fields, and
 * bind must run once the layout is in place because every lookup is required.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.MyTextView;

/**
 * Generic over the activity and its subclasses; the bound fields must stay non-private in the
 * activity for these direct assignments to compile.
 */
public class BuildTaskSiteActivity$$ViewBinder<T extends BuildTaskSiteActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails when the id is missing from source, and its description
     * string names the field (and method) in that error. castView fails in the same way when the
     * view's class does not match the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etTaskNumber = finder.castView((View) finder.
                findRequiredView(source, R.id.etTaskNumber, "field 'etTaskNumber'"),
                R.id.etTaskNumber, "field 'etTaskNumber'");
        // Reused for every view that needs both a field and a click listener, so the listener is
        // attached to the same instance that is stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btnDown, "field 'btnDown' and method 'onClick'");
        target.btnDown = finder.castView(view, R.id.btnDown, "field 'btnDown'");
        // DebouncingOnClickListener ignores a quick repeat tap, which keeps a double tap from
        // starting download, query or confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btnPlatformQuery, "field 'btnPlatformQuery' and method 'onClick'");
        target.btnPlatformQuery = finder.castView(view, R.id.btnPlatformQuery, "field 'btnPlatformQuery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btnPlatformQuery1, "field 'btnPlatformQuery1' and method 'onClick'");
        target.btnPlatformQuery1 = finder.castView(view, R.id.btnPlatformQuery1, "field 'btnPlatformQuery1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.etLicense = finder.castView((View) finder.
                findRequiredView(source, R.id.etLicense, "field 'etLicense'"), R.id.etLicense, "field 'etLicense'");
        target.etStation = finder.castView((View) finder.
                findRequiredView(source, R.id.etStation, "field 'etStation'"), R.id.etStation, "field 'etStation'");
        target.etWeight = finder.castView((View) finder.
                findRequiredView(source, R.id.etWeight, "field 'etWeight'"), R.id.etWeight, "field 'etWeight'");
        view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btnBuildConfirm, "field 'btnBuildConfirm' and method 'onClick'");
        target.btnBuildConfirm = finder.castView(view, R.id.btnBuildConfirm, "field 'btnBuildConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvStation = finder.castView((View) finder
                .findRequiredView(source, R.id.tvStation, "field 'tvStation'"), R.id.tvStation, "field 'tvStation'");
        target.tvCount = finder.castView((View) finder
                .findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
        // Some field names differ from their ids, e.g. llCount is bound to ll_count, etCarline to
        // etCarLine and scrollView to ll_scrview. Renaming either side must keep these pairs
        // matched.
        target.llCount = finder.castView((View) finder
                .findRequiredView(source, R.id.ll_count, "field 'llCount'"), R.id.ll_count, "field 'llCount'");
        view = (View) finder.findRequiredView(source, R.id.etPlatform, "field 'etPlatform' and method 'onClick'");
        target.etPlatform = finder.castView(view, R.id.etPlatform, "field 'etPlatform'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.etPlatform1, "field 'etPlatform1' and method 'onClick'");
        target.etPlatform1 = finder.castView(view, R.id.etPlatform1, "field 'etPlatform1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.etBoxNo = finder.castView((View) finder
                .findRequiredView(source, R.id.etBoxNo, "field 'etBoxNo'"), R.id.etBoxNo, "field 'etBoxNo'");
        target.etFrgtNo = finder.castView((View) finder
                .findRequiredView(source, R.id.etFrgtNo, "field 'etFrgtNo'"), R.id.etFrgtNo, "field 'etFrgtNo'");
        target.etCarline = finder.castView((View) finder
                .findRequiredView(source, R.id.etCarLine, "field 'etCarline'"), R.id.etCarLine, "field 'etCarline'");
        target.scrollView = finder.castView((View) finder
                .findRequiredView(source, R.id.ll_scrview, "field 'scrollView'"), R.id.ll_scrview, "field 'scrollView'");
        target.listView = finder.castView((View) finder
                .findRequiredView(source, R.id.lv_listEwb, "field 'listView'"), R.id.lv_listEwb, "field 'listView'");
        target.lay_yt = finder.castView((View) finder
                .findRequiredView(source, R.id.lay_yt, "field 'lay_yt'"), R.id.lay_yt, "field 'lay_yt'");
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views and keep a reference to
     * the target as long as the views live.
     */
    @Override
    public void unbind(T target) {
        target.etTaskNumber = null;
        target.btnDown = null;
        target.btnPlatformQuery = null;
        target.btnPlatformQuery1 = null;
        target.etLicense = null;
        target.etStation = null;
        target.etWeight = null;
        target.btnBack = null;
        target.btnBuildConfirm = null;
        target.tvStation = null;
        target.tvCount = null;
        target.llCount = null;
        target.etPlatform = null;
        target.etPlatform1 = null;
        target.etBoxNo = null;
        target.etFrgtNo = null;
        target.etCarline = null;
        target.scrollView = null;
        target.listView = null;
        target.lay_yt = null;
    }
}
