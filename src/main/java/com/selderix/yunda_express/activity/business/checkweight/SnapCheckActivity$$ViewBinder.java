/*
 * Binds the spot-check screen's widgets into the fields of a SnapCheckActivity and routes their
 * clicks back to it. bind() looks up each view by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. Buttons also get a click listener that
 * forwards to the activity's single onClick. unbind() clears the same fields, so the two methods
 * must always list the same views.
 */
package com.selderix.yunda_express.activity.business.checkweight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * Generic over T so it can also bind subclasses of SnapCheckActivity; the fields it writes are
 * package-visible, which is why it lives in the same package.
 */
public class SnapCheckActivity$$ViewBinder<T extends SnapCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout has no view with this
    // id, so a renamed or removed layout id shows up as soon as the screen is bound.
    view = finder.findRequiredView(source, R.id.etShipID, "field 'etShipID'");
    // castView converts the found view to the field's type (EditText here); a layout widget of a
    // different class makes this step fail, again reporting the field.
    target.etShipID = finder.castView(view, R.id.etShipID, "field 'etShipID'");
    view = finder.findRequiredView(source, R.id.etSiteName, "field 'etSiteName'");
    target.etSiteName = finder.castView(view, R.id.etSiteName, "field 'etSiteName'");
    view = finder.findRequiredView(source, R.id.etCalcWeight, "field 'etCalcWeight'");
    target.etCalcWeight = finder.castView(view, R.id.etCalcWeight, "field 'etCalcWeight'");
    // The description names both the field and the onClick method, because this view is both
    // stored and given a click listener.
    view = finder.findRequiredView(source, R.id.btnOverallPic, "field 'btnOverallPic' and method 'onClick'");
    target.btnOverallPic = finder.castView(view, R.id.btnOverallPic, "field 'btnOverallPic'");
    // ButterKnife's debouncing listener drops a repeated click that arrives before the first one
    // has been handled, so a double tap does not launch the camera or a dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound button forwards to the same target.onClick, which picks the action by
        // switching on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbOverall, "field 'cbOverall'");
    target.cbOverall = finder.castView(view, R.id.cbOverall, "field 'cbOverall'");
    view = finder.findRequiredView(source, R.id.btnWeight, "field 'btnWeight' and method 'onClick'");
    target.btnWeight = finder.castView(view, R.id.btnWeight, "field 'btnWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etRealWeight, "field 'etRealWeight'");
    target.etRealWeight = finder.castView(view, R.id.etRealWeight, "field 'etRealWeight'");
    view = finder.findRequiredView(source, R.id.btnLength, "field 'btnLength' and method 'onClick'");
    target.btnLength = finder.castView(view, R.id.btnLength, "field 'btnLength'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbLength, "field 'cbLength'");
    target.cbLength = finder.castView(view, R.id.cbLength, "field 'cbLength'");
    view = finder.findRequiredView(source, R.id.etRealLength, "field 'etRealLength'");
    target.etRealLength = finder.castView(view, R.id.etRealLength, "field 'etRealLength'");
    view = finder.findRequiredView(source, R.id.btnWidth, "field 'btnWidth' and method 'onClick'");
    target.btnWidth = finder.castView(view, R.id.btnWidth, "field 'btnWidth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbWidth, "field 'cbWidth'");
    target.cbWidth = finder.castView(view, R.id.cbWidth, "field 'cbWidth'");
    view = finder.findRequiredView(source, R.id.etRealWidth, "field 'etRealWidth'");
    target.etRealWidth = finder.castView(view, R.id.etRealWidth, "field 'etRealWidth'");
    view = finder.findRequiredView(source, R.id.btnHeight, "field 'btnHeight' and method 'onClick'");
    target.btnHeight = finder.castView(view, R.id.btnHeight, "field 'btnHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbHeight, "field 'cbHeight'");
    target.cbHeight = finder.castView(view, R.id.cbHeight, "field 'cbHeight'");
    view = finder.findRequiredView(source, R.id.etRealHeight, "field 'etRealHeight'");
    target.etRealHeight = finder.castView(view, R.id.etRealHeight, "field 'etRealHeight'");
    view = finder.findRequiredView(source, R.id.etCount, "field 'etCount'");
    target.etCount = finder.castView(view, R.id.etCount, "field 'etCount'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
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
    // The list view is stored without a listener; the activity fills it with an adapter for the
    // extra size specs.
    view = finder.findRequiredView(source, R.id.lvSpecs, "field 'lvSpecs'");
    target.lvSpecs = finder.castView(view, R.id.lvSpecs, "field 'lvSpecs'");
  }

  /**
   * Setting every bound field to null releases the activity's references to its views, so stale
   * widgets are not used after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.etShipID = null;
    target.etSiteName = null;
    target.etCalcWeight = null;
    target.btnOverallPic = null;
    target.cbOverall = null;
    target.btnWeight = null;
    target.etRealWeight = null;
    target.btnLength = null;
    target.cbLength = null;
    target.etRealLength = null;
    target.btnWidth = null;
    target.cbWidth = null;
    target.etRealWidth = null;
    target.btnHeight = null;
    target.cbHeight = null;
    target.etRealHeight = null;
    target.etCount = null;
    target.btnAdd = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.btnConfirm = null;
    target.lvSpecs = null;
  }
}
