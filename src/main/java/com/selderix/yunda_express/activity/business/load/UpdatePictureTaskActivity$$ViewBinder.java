/*
 * Looks up each of the 28 widgets that UpdatePictureTaskActivity uses in the given source, casts
 * each one to its field's type and stores it on the target. Nine of those views (the confirm
 * button, four camera buttons and four previews) also get a click listener that forwards to
 * target.onClick, which dispatches on view id. bind must run before the activity reads any of
 * these fields. unbind sets the same 28 fields back to null so the target no longer holds the
 * views.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UpdatePictureTaskActivity$$ViewBinder<T extends UpdatePictureTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout without this id fails here
    // rather than later in initValue.
    view = finder.findRequiredView(source, R.id.edtCarNo, "field 'edtCarNo'");
    target.edtCarNo = finder.castView(view, R.id.edtCarNo, "field 'edtCarNo'");
    view = finder.findRequiredView(source, R.id.edtJJNum, "field 'edtJJNum'");
    target.edtJJNum = finder.castView(view, R.id.edtJJNum, "field 'edtJJNum'");
    view = finder.findRequiredView(source, R.id.edtHYNum, "field 'edtHYNum'");
    target.edtHYNum = finder.castView(view, R.id.edtHYNum, "field 'edtHYNum'");
    view = finder.findRequiredView(source, R.id.edtCarName, "field 'edtCarName'");
    target.edtCarName = finder.castView(view, R.id.edtCarName, "field 'edtCarName'");
    view = finder.findRequiredView(source, R.id.etTaskType, "field 'etTaskType'");
    target.etTaskType = finder.castView(view, R.id.etTaskType, "field 'etTaskType'");
    // The layout id and the field name differ here: liner_clean fills linearLayout, and
    // liner_clean1 fills linearLayout1. initValue hides both when the task type is 1.
    view = finder.findRequiredView(source, R.id.liner_clean, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.liner_clean, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.liner_clean1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.liner_clean1, "field 'linearLayout1'");
    // The description names both the field and onClick because this view is stored and also gets a
    // listener.
    view = finder.findRequiredView(source, R.id.btnBuildConfirm, "field 'btnconfrim' and method 'onClick'");
    target.btnconfrim = finder.castView(view, R.id.btnBuildConfirm, "field 'btnconfrim'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap on confirm calls onClick once and does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same target.onClick with the tapped view; the
        // activity tells them apart by getId().
        target.onClick(p0);
      }
    });
    // imageView3 to imageView6 are the camera buttons for photo slots 0 to 3, in that order, as
    // mapped in the activity's onClick.
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imgtakepicture' and method 'onClick'");
    target.imgtakepicture = finder.castView(view, R.id.imageView3, "field 'imgtakepicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imgtakepicture1' and method 'onClick'");
    target.imgtakepicture1 = finder.castView(view, R.id.imageView4, "field 'imgtakepicture1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView5, "field 'imgtakepicture2' and method 'onClick'");
    target.imgtakepicture2 = finder.castView(view, R.id.imageView5, "field 'imgtakepicture2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView6, "field 'imgtakepicture3' and method 'onClick'");
    target.imgtakepicture3 = finder.castView(view, R.id.imageView6, "field 'imgtakepicture3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_pct* hold the stage labels and tv_ct* hold the per-stage upload counters that the
    // activity rewrites as photos are kept or deleted.
    view = finder.findRequiredView(source, R.id.tv_pct30, "field 'tv_pct30'");
    target.tv_pct30 = finder.castView(view, R.id.tv_pct30, "field 'tv_pct30'");
    view = finder.findRequiredView(source, R.id.tv_pct60, "field 'tv_pct60'");
    target.tv_pct60 = finder.castView(view, R.id.tv_pct60, "field 'tv_pct60'");
    view = finder.findRequiredView(source, R.id.tv_pct100, "field 'tv_pct100'");
    target.tv_pct100 = finder.castView(view, R.id.tv_pct100, "field 'tv_pct100'");
    view = finder.findRequiredView(source, R.id.tv_pctwhole, "field 'tv_pctwhole'");
    target.tv_pctwhole = finder.castView(view, R.id.tv_pctwhole, "field 'tv_pctwhole'");
    view = finder.findRequiredView(source, R.id.tv_ct30, "field 'tv_ct30'");
    target.tv_ct30 = finder.castView(view, R.id.tv_ct30, "field 'tv_ct30'");
    view = finder.findRequiredView(source, R.id.tv_ct60, "field 'tv_ct60'");
    target.tv_ct60 = finder.castView(view, R.id.tv_ct60, "field 'tv_ct60'");
    view = finder.findRequiredView(source, R.id.tv_ct100, "field 'tv_ct100'");
    target.tv_ct100 = finder.castView(view, R.id.tv_ct100, "field 'tv_ct100'");
    view = finder.findRequiredView(source, R.id.tv_ctwhole, "field 'tv_ctwhole'");
    target.tv_ctwhole = finder.castView(view, R.id.tv_ctwhole, "field 'tv_ctwhole'");
    // imgcan_1 to imgcan_4 are not clickable here; the activity only shows or hides them alongside
    // the matching preview.
    view = finder.findRequiredView(source, R.id.imgcan_1, "field 'imgcan_1'");
    target.imgcan_1 = finder.castView(view, R.id.imgcan_1, "field 'imgcan_1'");
    view = finder.findRequiredView(source, R.id.imgcan_2, "field 'imgcan_2'");
    target.imgcan_2 = finder.castView(view, R.id.imgcan_2, "field 'imgcan_2'");
    view = finder.findRequiredView(source, R.id.imgcan_3, "field 'imgcan_3'");
    target.imgcan_3 = finder.castView(view, R.id.imgcan_3, "field 'imgcan_3'");
    view = finder.findRequiredView(source, R.id.imgcan_4, "field 'imgcan_4'");
    target.imgcan_4 = finder.castView(view, R.id.imgcan_4, "field 'imgcan_4'");
    // img1 to img4 are the photo previews; tapping one opens the delete dialog for that slot.
    view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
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
  }

  @Override
  public void unbind(T target) {
    target.edtCarNo = null;
    target.edtJJNum = null;
    target.edtHYNum = null;
    target.edtCarName = null;
    target.etTaskType = null;
    target.linearLayout = null;
    target.linearLayout1 = null;
    target.btnconfrim = null;
    target.imgtakepicture = null;
    target.imgtakepicture1 = null;
    target.imgtakepicture2 = null;
    target.imgtakepicture3 = null;
    target.tv_pct30 = null;
    target.tv_pct60 = null;
    target.tv_pct100 = null;
    target.tv_pctwhole = null;
    target.tv_ct30 = null;
    target.tv_ct60 = null;
    target.tv_ct100 = null;
    target.tv_ctwhole = null;
    target.imgcan_1 = null;
    target.imgcan_2 = null;
    target.imgcan_3 = null;
    target.imgcan_4 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
  }
}
