/*
 * Connects the build-task screen's layout to a BuildTaskActivity. bind looks up each view by its
 * resource id through the finder, casts it to the field's type and stores it on the target. For
 * the buttons and the two platform fields, bind also attaches a click listener that forwards to
 * the activity's single onClick. unbind clears the same twenty fields so the activity no longer
 * points at the views. bind has to run before the activity reads any of these fields; otherwise
 * they are still null.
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
 * The type parameter lets this binder serve BuildTaskActivity and any subclass. It writes
 * package-private fields directly, so it must stay in the activity's package.
 */
public class BuildTaskActivity$$ViewBinder<T extends BuildTaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A view that only fills a field gets its find and cast in one expression. The description
        // string names the field in the error raised when the view is missing or has the wrong
        // type.
        target.etTaskNumber = (EditText) finder.castView(finder.findRequiredView(source, R.id.etTaskNumber, "field 'etTaskNumber'"), R.id.etTaskNumber, "field 'etTaskNumber'");
        // A view that also takes clicks is found once into the shared local view, so the same
        // instance both fills the field and receives the listener.
        View view = finder.findRequiredView(source, R.id.btnDown, "field 'btnDown' and method 'onClick'");
        target.btnDown = (Button) finder.castView(view, R.id.btnDown, "field 'btnDown'");
        // DebouncingOnClickListener filters out repeated taps that arrive together before calling
        // doClick, so a quick double tap does not fire the activity's handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to the same onClick, which tells them apart by view
                // id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnPlatformQuery, "field 'btnPlatformQuery' and method 'onClick'");
        target.btnPlatformQuery = (Button) finder.castView(view, R.id.btnPlatformQuery, "field 'btnPlatformQuery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btnPlatformQuery1, "field 'btnPlatformQuery1' and method 'onClick'");
        target.btnPlatformQuery1 = (Button) finder.castView(view, R.id.btnPlatformQuery1, "field 'btnPlatformQuery1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etLicense = (EditText) finder.castView(finder.findRequiredView(source, R.id.etLicense, "field 'etLicense'"), R.id.etLicense, "field 'etLicense'");
        target.etStation = (EditText) finder.castView(finder.findRequiredView(source, R.id.etStation, "field 'etStation'"), R.id.etStation, "field 'etStation'");
        target.etWeight = (EditText) finder.castView(finder.findRequiredView(source, R.id.etWeight, "field 'etWeight'"), R.id.etWeight, "field 'etWeight'");
        view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = (Button) finder.castView(view, R.id.btnBack, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnBuildConfirm, "field 'btnBuildConfirm' and method 'onClick'");
        target.btnBuildConfirm = (Button) finder.castView(view, R.id.btnBuildConfirm, "field 'btnBuildConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStation = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvStation, "field 'tvStation'"), R.id.tvStation, "field 'tvStation'");
        target.tvCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
        // The field name differs from the id here, as it does for scrollView, listView and
        // etCarline. Renaming either the id or the field means editing both the lookup and the
        // cast on this line.
        target.llCount = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_count, "field 'llCount'"), R.id.ll_count, "field 'llCount'");
        // Although etPlatform is an EditText, it also takes a click, which the activity uses to
        // open or close its platform popup.
        view = finder.findRequiredView(source, R.id.etPlatform, "field 'etPlatform' and method 'onClick'");
        target.etPlatform = (EditText) finder.castView(view, R.id.etPlatform, "field 'etPlatform'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etPlatform1, "field 'etPlatform1' and method 'onClick'");
        target.etPlatform1 = (EditText) finder.castView(view, R.id.etPlatform1, "field 'etPlatform1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etBoxNo = (EditText) finder.castView(finder.findRequiredView(source, R.id.etBoxNo, "field 'etBoxNo'"), R.id.etBoxNo, "field 'etBoxNo'");
        target.etFrgtNo = (EditText) finder.castView(finder.findRequiredView(source, R.id.etFrgtNo, "field 'etFrgtNo'"), R.id.etFrgtNo, "field 'etFrgtNo'");
        // The view with id etCarLine must be a MyTextView in the layout, or castView fails when
        // the screen binds.
        target.etCarline = (MyTextView) finder.castView(finder.findRequiredView(source, R.id.etCarLine, "field 'etCarline'"), R.id.etCarLine, "field 'etCarline'");
        target.scrollView = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.ll_scrview, "field 'scrollView'"), R.id.ll_scrview, "field 'scrollView'");
        target.listView = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_listEwb, "field 'listView'"), R.id.lv_listEwb, "field 'listView'");
        target.lay_yt = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lay_yt, "field 'lay_yt'"), R.id.lay_yt, "field 'lay_yt'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls every field that bind set. The click listeners set in bind are not removed
        // here.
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
