/*
 * Connects the problem registration screen's layout views to the activity. bind looks up every
 * view by its resource ID, casts it to the field's declared type and assigns it. For eight of the
 * views it also installs a click listener that forwards to the activity's onClick or
 * onViewClicked. unbind later nulls the same fields so the activity no longer holds the views.
 * bind must run before the activity touches any of these fields, and the fields must not be
 * private, since this class sets them from outside the activity within the same package.
 */
package com.selderix.yunda_express.activity.business.problem;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.corelib.controls.MarqueeTextView;
import com.selderix.yunda_express.R;

/**
 * The generic bound lets the same binder serve ProblemRegisterActivity or a subclass of it; every
 * assignment writes straight into the target's package-visible fields.
 */
public class ProblemRegisterActivity$$ViewBinder<T extends ProblemRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView with castView. The description string is what ButterKnife
   * puts in its error message when a view is missing or has the wrong type, so a layout lacking
   * any of these IDs fails here rather than later through a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup; a click listener is attached to it
    // right after the matching cast, while it still refers to that control.
    View view;
    // The activity watches this barcode field, and any edit there clears its verified-bill flag.
    view = finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'");
    target.etBarcode = (EditText) finder.castView(view, R.id.et_barcode, "field 'etBarcode'");
    view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
    target.spType = (Spinner) finder.castView(view, R.id.sp_type, "field 'spType'");
    view = finder.findRequiredView(source, R.id.et_site, "field 'etSite'");
    // etSite is a MarqueeTextView, not an EditText, so the notify-site names it lists come only
    // from the activity's setSiteCode.
    target.etSite = (MarqueeTextView) finder.castView(view, R.id.et_site, "field 'etSite'");
    view = finder.findRequiredView(source, R.id.cb_take, "field 'cbTake'");
    target.cbTake = (CheckBox) finder.castView(view, R.id.cb_take, "field 'cbTake'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.ll_imageView, "field 'llImageView'");
    target.llImageView = (LinearLayout) finder.castView(view, R.id.ll_imageView, "field 'llImageView'");
    // The description names both a field and a method because this view is used twice: as the
    // imgDetail field and as a source of onClick.
    view = finder.findRequiredView(source, R.id.img_detail, "field 'imgDetail' and method 'onClick'");
    target.imgDetail = (ImageView) finder.castView(view, R.id.img_detail, "field 'imgDetail'");
    // The ButterKnife debouncing listener filters rapid repeated taps before handing the view to
    // the activity, which switches on its ID; for this view the activity hides the full-size
    // preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_otherChoose, "field 'llOtherChoose'");
    target.llOtherChoose = (LinearLayout) finder.castView(view, R.id.ll_otherChoose, "field 'llOtherChoose'");
    view = finder.findRequiredView(source, R.id.spDamageDegree, "field 'spDamageDegree'");
    target.spDamageDegree = (Spinner) finder.castView(view, R.id.spDamageDegree, "field 'spDamageDegree'");
    view = finder.findRequiredView(source, R.id.spDamageType, "field 'spDamageType'");
    target.spDamageType = (Spinner) finder.castView(view, R.id.spDamageType, "field 'spDamageType'");
    view = finder.findRequiredView(source, R.id.spDamageLink, "field 'spDamageLink'");
    target.spDamageLink = (Spinner) finder.castView(view, R.id.spDamageLink, "field 'spDamageLink'");
    // The verify button routes to onClick, whose btn_check branch runs the offline bill check.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = (Button) finder.castView(view, R.id.btn_check, "field 'btnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_barcode, "field 'llBarcode'");
    target.llBarcode = (LinearLayout) finder.castView(view, R.id.ll_barcode, "field 'llBarcode'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = (LinearLayout) finder.castView(view, R.id.ll_type, "field 'llType'");
    // The choose button also routes to onClick, where the activity refuses it until the bill has
    // been verified.
    view = finder.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onClick'");
    target.btnChoose = (Button) finder.castView(view, R.id.btn_choose, "field 'btnChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_site, "field 'llSite'");
    target.llSite = (LinearLayout) finder.castView(view, R.id.ll_site, "field 'llSite'");
    // The repair checkbox starts hidden; the activity shows it only for the problem type whose ID
    // is 282.
    view = finder.findRequiredView(source, R.id.cb_is_repair, "field 'cbIsRepair'");
    target.cbIsRepair = (CheckBox) finder.castView(view, R.id.cb_is_repair, "field 'cbIsRepair'");
    view = finder.findRequiredView(source, R.id.etSonBill, "field 'etSonBill'");
    target.etSonBill = (EditText) finder.castView(view, R.id.etSonBill, "field 'etSonBill'");
    // This repair-check button, like the responsibility-center button and the repair camera below,
    // routes to onViewClicked rather than onClick, so its handling lives in the activity's second
    // switch.
    view = finder.findRequiredView(source, R.id.btnRepairCheck, "field 'btnRepairCheck' and method 'onViewClicked'");
    target.btnRepairCheck = (Button) finder.castView(view, R.id.btnRepairCheck, "field 'btnRepairCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etUnloadLastSite, "field 'etUnloadLastSite'");
    target.etUnloadLastSite = (EditText) finder.castView(view, R.id.etUnloadLastSite, "field 'etUnloadLastSite'");
    view = finder.findRequiredView(source, R.id.etWorkeCode, "field 'etWorkeCode'");
    target.etWorkeCode = (EditText) finder.castView(view, R.id.etWorkeCode, "field 'etWorkeCode'");
    view = finder.findRequiredView(source, R.id.etWorkeName, "field 'etWorkeName'");
    target.etWorkeName = (EditText) finder.castView(view, R.id.etWorkeName, "field 'etWorkeName'");
    view = finder.findRequiredView(source, R.id.etResponsibilityCenter, "field 'etResponsibilityCenter'");
    target.etResponsibilityCenter = (EditText) finder.castView(view, R.id.etResponsibilityCenter, "field 'etResponsibilityCenter'");
    view = finder.findRequiredView(source, R.id.btnChooseResponsebilityCenter, "field 'btnChooseResponsebilityCenter' and method 'onViewClicked'");
    target.btnChooseResponsebilityCenter = (Button) finder.castView(view, R.id.btnChooseResponsebilityCenter, "field 'btnChooseResponsebilityCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_repair_detail, "field 'llRepairDetail'");
    target.llRepairDetail = (LinearLayout) finder.castView(view, R.id.ll_repair_detail, "field 'llRepairDetail'");
    view = finder.findRequiredView(source, R.id.tv_remake_repair, "field 'tvRemakeRepair'");
    target.tvRemakeRepair = (TextView) finder.castView(view, R.id.tv_remake_repair, "field 'tvRemakeRepair'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (HorizontalScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The problem camera icon goes to onClick, which passes imgTake to takePhoto so the new photo
    // lands in the problem list.
    view = finder.findRequiredView(source, R.id.img_take, "field 'imgTake' and method 'onClick'");
    target.imgTake = (ImageView) finder.castView(view, R.id.img_take, "field 'imgTake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = (LinearLayout) finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
    view = finder.findRequiredView(source, R.id.ll_imageView_repair, "field 'llImageViewRepair'");
    target.llImageViewRepair = (LinearLayout) finder.castView(view, R.id.ll_imageView_repair, "field 'llImageViewRepair'");
    view = finder.findRequiredView(source, R.id.scrollView_repair, "field 'scrollViewRepair'");
    target.scrollViewRepair = (HorizontalScrollView) finder.castView(view, R.id.scrollView_repair, "field 'scrollViewRepair'");
    // The repair camera goes to onViewClicked, which passes imgTakeRapir to takePhoto so the photo
    // lands in the repair list.
    view = finder.findRequiredView(source, R.id.img_take_rapir, "field 'imgTakeRapir' and method 'onViewClicked'");
    target.imgTakeRapir = (ImageView) finder.castView(view, R.id.img_take_rapir, "field 'imgTakeRapir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_take_rapair, "field 'cbTakeRapair'");
    target.cbTakeRapair = (CheckBox) finder.castView(view, R.id.cb_take_rapair, "field 'cbTakeRapair'");
    view = finder.findRequiredView(source, R.id.ll_photo_repair, "field 'llPhotoRepair'");
    target.llPhotoRepair = (LinearLayout) finder.castView(view, R.id.ll_photo_repair, "field 'llPhotoRepair'");
    // The upload button goes to onClick's btn_upload branch, which validates the whole form before
    // sending anything.
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = (Button) finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, in the same order. The click listeners set on the views stay
   * in place, so only the activity's references to the views are dropped.
   */
  @Override
  public void unbind(T target) {
    target.etBarcode = null;
    target.spType = null;
    target.etSite = null;
    target.cbTake = null;
    target.etRemark = null;
    target.llImageView = null;
    target.imgDetail = null;
    target.llOtherChoose = null;
    target.spDamageDegree = null;
    target.spDamageType = null;
    target.spDamageLink = null;
    target.btnCheck = null;
    target.llBarcode = null;
    target.llType = null;
    target.btnChoose = null;
    target.llSite = null;
    target.cbIsRepair = null;
    target.etSonBill = null;
    target.btnRepairCheck = null;
    target.etUnloadLastSite = null;
    target.etWorkeCode = null;
    target.etWorkeName = null;
    target.etResponsibilityCenter = null;
    target.btnChooseResponsebilityCenter = null;
    target.llRepairDetail = null;
    target.tvRemakeRepair = null;
    target.scrollView = null;
    target.imgTake = null;
    target.llPhoto = null;
    target.llImageViewRepair = null;
    target.scrollViewRepair = null;
    target.imgTakeRapir = null;
    target.cbTakeRapair = null;
    target.llPhotoRepair = null;
    target.btnUpload = null;
  }
}
