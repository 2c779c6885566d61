/*
 * Binds the repair-report screen's views to the activity's fields and routes their clicks. bind
 * looks up each of the 17 views by resource id, casts it to the field's type and assigns it; five
 * of them (btnCheck, btnInputCenter, imgTake, btnUpload and imgDetail) also get a click listener
 * that calls the activity's single onViewClicked dispatcher. unbind later nulls the same 17
 * fields. The activity's initValue reads these fields, so bind must run before it.
 */
package com.selderix.yunda_express.activity.business.problem;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * ViewBinder for ProblemRepairActivity or a subclass; it writes the target's package-private view
 * fields directly, so those fields must stay non-private.
 */
public class ProblemRepairActivity$$ViewBinder<T extends ProblemRepairActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if an id is absent from the inflated layout,
   * so a renamed or removed view breaks binding here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etBillNum, "field 'etBillNum'");
    target.etBillNum = finder.castView(view, R.id.etBillNum, "field 'etBillNum'");
    // The view found for a clickable field is reused as the listener host before the variable is
    // reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.btnCheck, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = finder.castView(view, R.id.btnCheck, "field 'btnCheck'");
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call, which
    // tells buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etWorkeCode, "field 'etWorkeCode'");
    target.etWorkeCode = finder.castView(view, R.id.etWorkeCode, "field 'etWorkeCode'");
    view = finder.findRequiredView(source, R.id.etWorkeName, "field 'etWorkeName'");
    target.etWorkeName = finder.castView(view, R.id.etWorkeName, "field 'etWorkeName'");
    view = finder.findRequiredView(source, R.id.llRepairGrade, "field 'llRepairGrade'");
    target.llRepairGrade = finder.castView(view, R.id.llRepairGrade, "field 'llRepairGrade'");
    view = finder.findRequiredView(source, R.id.spnRepairGrade, "field 'spnRepairGrade'");
    target.spnRepairGrade = finder.castView(view, R.id.spnRepairGrade, "field 'spnRepairGrade'");
    view = finder.findRequiredView(source, R.id.spnRepairMaterial, "field 'spnRepairMaterial'");
    target.spnRepairMaterial = finder.castView(view, R.id.spnRepairMaterial, "field 'spnRepairMaterial'");
    view = finder.findRequiredView(source, R.id.etResponsibilityCenter, "field 'etResponsibilityCenter'");
    target.etResponsibilityCenter = finder.castView(view, R.id.etResponsibilityCenter, "field 'etResponsibilityCenter'");
    view = finder.findRequiredView(source, R.id.btnInputCenter, "field 'btnInputCenter' and method 'onViewClicked'");
    target.btnInputCenter = finder.castView(view, R.id.btnInputCenter, "field 'btnInputCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llImageView, "field 'llImageView'");
    target.llImageView = finder.castView(view, R.id.llImageView, "field 'llImageView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.imgTake, "field 'imgTake' and method 'onViewClicked'");
    target.imgTake = finder.castView(view, R.id.imgTake, "field 'imgTake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbTake, "field 'cbTake'");
    target.cbTake = finder.castView(view, R.id.cbTake, "field 'cbTake'");
    view = finder.findRequiredView(source, R.id.llPhoto, "field 'llPhoto'");
    target.llPhoto = finder.castView(view, R.id.llPhoto, "field 'llPhoto'");
    view = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.etRemark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = finder.castView(view, R.id.btnUpload, "field 'btnUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgDetail, "field 'imgDetail' and method 'onViewClicked'");
    target.imgDetail = finder.castView(view, R.id.imgDetail, "field 'imgDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.etBillNum = null;
    target.btnCheck = null;
    target.etWorkeCode = null;
    target.etWorkeName = null;
    target.llRepairGrade = null;
    target.spnRepairGrade = null;
    target.spnRepairMaterial = null;
    target.etResponsibilityCenter = null;
    target.btnInputCenter = null;
    target.llImageView = null;
    target.scrollView = null;
    target.imgTake = null;
    target.cbTake = null;
    target.llPhoto = null;
    target.etRemark = null;
    target.btnUpload = null;
    target.imgDetail = null;
  }
}
