/*
 * Connects each layout view of the volume screen to its DiffVolActivity field and routes clicks to
 * the activity. bind looks up every view by id in source, casts it to the field's type and stores
 * it on target. For the eight photo thumbnails, the add, remove and camera icons and the query and
 * confirm buttons, it also installs a debouncing click listener that calls target.onClick with the
 * tapped view. unbind sets the same fields back to null, so bind comes first and unbind runs once
 * the screen no longer needs the views.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * T is bounded by DiffVolActivity, so every assignment below writes the activity's package-private
 * fields directly without a cast of the target.
 */
public class DiffVolActivity$$ViewBinder<T extends DiffVolActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so the anonymous click listeners created below can capture it and call its
     * onClick later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView and, for clickable views, on to setOnClickListener.
        View view;
        // findRequiredView throws, naming the quoted description, when the id is absent from
        // source, so a layout edit that drops any of these ids fails at bind time rather than
        // later. castView then casts to the field's declared type, which must match the view's
        // real class.
        view = finder.findRequiredView(source, R.id.etHewbNo, "field 'etHewbNo'");
        target.etHewbNo = finder.castView(view, R.id.etHewbNo, "field 'etHewbNo'");
        view = finder.findRequiredView(source, R.id.edtsite, "field 'edtsite'");
        target.edtsite = finder.castView(view, R.id.edtsite, "field 'edtsite'");
        view = finder.findRequiredView(source, R.id.edttotalweight, "field 'edttotalweight'");
        target.edttotalweight = finder.castView(view, R.id.edttotalweight, "field 'edttotalweight'");
        view = finder.findRequiredView(source, R.id.edtopenvol, "field 'edtopenvol'");
        target.edtopenvol = finder.castView(view, R.id.edtopenvol, "field 'edtopenvol'");
        view = finder.findRequiredView(source, R.id.edtcheckvol, "field 'edtcheckvol'");
        target.edtcheckvol = finder.castView(view, R.id.edtcheckvol, "field 'edtcheckvol'");
        view = finder.findRequiredView(source, R.id.tvLength, "field 'tvLength'");
        target.tvLength = finder.castView(view, R.id.tvLength, "field 'tvLength'");
        view = finder.findRequiredView(source, R.id.tvWith, "field 'tvWith'");
        target.tvWith = finder.castView(view, R.id.tvWith, "field 'tvWith'");
        view = finder.findRequiredView(source, R.id.tvHigh, "field 'tvHigh'");
        target.tvHigh = finder.castView(view, R.id.tvHigh, "field 'tvHigh'");
        view = finder.findRequiredView(source, R.id.tvCount1, "field 'tvCount1'");
        target.tvCount1 = finder.castView(view, R.id.tvCount1, "field 'tvCount1'");
        view = finder.findRequiredView(source, R.id.tvVol, "field 'tvVol'");
        target.tvVol = finder.castView(view, R.id.tvVol, "field 'tvVol'");
        view = finder.findRequiredView(source, R.id.tvLength2, "field 'tvLength2'");
        target.tvLength2 = finder.castView(view, R.id.tvLength2, "field 'tvLength2'");
        view = finder.findRequiredView(source, R.id.tvWith2, "field 'tvWith2'");
        target.tvWith2 = finder.castView(view, R.id.tvWith2, "field 'tvWith2'");
        view = finder.findRequiredView(source, R.id.tvHigh2, "field 'tvHigh2'");
        target.tvHigh2 = finder.castView(view, R.id.tvHigh2, "field 'tvHigh2'");
        view = finder.findRequiredView(source, R.id.tvCount2, "field 'tvCount2'");
        target.tvCount2 = finder.castView(view, R.id.tvCount2, "field 'tvCount2'");
        view = finder.findRequiredView(source, R.id.tvVol2, "field 'tvVol2'");
        target.tvVol2 = finder.castView(view, R.id.tvVol2, "field 'tvVol2'");
        // The description names the method too because this view also gets a listener; all eight
        // thumbnails img1 to img8 share the single target.onClick, which tells them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
        target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
        // DebouncingOnClickListener passes a tap on to doClick but ignores repeated taps arriving
        // in quick succession, so a double tap on a thumbnail or button triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
        target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'onClick'");
        target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img4, "field 'img4' and method 'onClick'");
        target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img5, "field 'img5' and method 'onClick'");
        target.img5 = finder.castView(view, R.id.img5, "field 'img5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img6, "field 'img6' and method 'onClick'");
        target.img6 = finder.castView(view, R.id.img6, "field 'img6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img7, "field 'img7' and method 'onClick'");
        target.img7 = finder.castView(view, R.id.img7, "field 'img7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img8, "field 'img8' and method 'onClick'");
        target.img8 = finder.castView(view, R.id.img8, "field 'img8'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The delete markers imgcan_1 to imgcan_8 get no listener; deleting starts from a tap on
        // the thumbnail itself, and the activity only shows or hides these markers.
        view = finder.findRequiredView(source, R.id.imgcan_1, "field 'imgcan_1'");
        target.imgcan_1 = finder.castView(view, R.id.imgcan_1, "field 'imgcan_1'");
        view = finder.findRequiredView(source, R.id.imgcan_2, "field 'imgcan_2'");
        target.imgcan_2 = finder.castView(view, R.id.imgcan_2, "field 'imgcan_2'");
        view = finder.findRequiredView(source, R.id.imgcan_3, "field 'imgcan_3'");
        target.imgcan_3 = finder.castView(view, R.id.imgcan_3, "field 'imgcan_3'");
        view = finder.findRequiredView(source, R.id.imgcan_4, "field 'imgcan_4'");
        target.imgcan_4 = finder.castView(view, R.id.imgcan_4, "field 'imgcan_4'");
        view = finder.findRequiredView(source, R.id.imgcan_5, "field 'imgcan_5'");
        target.imgcan_5 = finder.castView(view, R.id.imgcan_5, "field 'imgcan_5'");
        view = finder.findRequiredView(source, R.id.imgcan_6, "field 'imgcan_6'");
        target.imgcan_6 = finder.castView(view, R.id.imgcan_6, "field 'imgcan_6'");
        view = finder.findRequiredView(source, R.id.imgcan_7, "field 'imgcan_7'");
        target.imgcan_7 = finder.castView(view, R.id.imgcan_7, "field 'imgcan_7'");
        view = finder.findRequiredView(source, R.id.imgcan_8, "field 'imgcan_8'");
        target.imgcan_8 = finder.castView(view, R.id.imgcan_8, "field 'imgcan_8'");
        // Field and id names differ for the next three views: imgadd is R.id.imageView, imgdis is
        // R.id.imageView2 and imgtakepicture is R.id.imageView3, which is why the activity's
        // onClick switch matches the id names.
        view = finder.findRequiredView(source, R.id.imageView, "field 'imgadd' and method 'onClick'");
        target.imgadd = finder.castView(view, R.id.imageView, "field 'imgadd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView2, "field 'imgdis' and method 'onClick'");
        target.imgdis = finder.castView(view, R.id.imageView2, "field 'imgdis'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView3, "field 'imgtakepicture' and method 'onClick'");
        target.imgtakepicture = finder.castView(view, R.id.imageView3, "field 'imgtakepicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnQry is bound to R.id.btnQuery; this button and btnConfirm share target.onClick with
        // the image views above.
        view = finder.findRequiredView(source, R.id.btnQuery, "field 'btnQry' and method 'onClick'");
        target.btnQry = finder.castView(view, R.id.btnQuery, "field 'btnQry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two size rows are bound without listeners; the activity only toggles lin_type2's
        // visibility.
        view = finder.findRequiredView(source, R.id.lin_type1, "field 'lin_type1'");
        target.lin_type1 = finder.castView(view, R.id.lin_type1, "field 'lin_type1'");
        view = finder.findRequiredView(source, R.id.lin_type2, "field 'lin_type2'");
        target.lin_type2 = finder.castView(view, R.id.lin_type2, "field 'lin_type2'");
        // tvConut comes from the generically named R.id.textView41; the activity writes the photo
        // counter into it.
        view = finder.findRequiredView(source, R.id.textView41, "field 'tvConut'");
        target.tvConut = finder.castView(view, R.id.textView41, "field 'tvConut'");
    }

    /**
     * unbind clears each field set in bind; the listeners installed in bind stay on the views
     * themselves, since nothing here removes them.
     */
    @Override
    public void unbind(T target) {
        target.etHewbNo = null;
        target.edtsite = null;
        target.edttotalweight = null;
        target.edtopenvol = null;
        target.edtcheckvol = null;
        target.tvLength = null;
        target.tvWith = null;
        target.tvHigh = null;
        target.tvCount1 = null;
        target.tvVol = null;
        target.tvLength2 = null;
        target.tvWith2 = null;
        target.tvHigh2 = null;
        target.tvCount2 = null;
        target.tvVol2 = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.img6 = null;
        target.img7 = null;
        target.img8 = null;
        target.imgcan_1 = null;
        target.imgcan_2 = null;
        target.imgcan_3 = null;
        target.imgcan_4 = null;
        target.imgcan_5 = null;
        target.imgcan_6 = null;
        target.imgcan_7 = null;
        target.imgcan_8 = null;
        target.imgadd = null;
        target.imgdis = null;
        target.imgtakepicture = null;
        target.btnQry = null;
        target.btnConfirm = null;
        target.lin_type1 = null;
        target.lin_type2 = null;
        target.tvConut = null;
    }


}
