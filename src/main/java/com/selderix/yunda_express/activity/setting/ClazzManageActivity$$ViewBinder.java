/*
 * Connects ClazzManageActivity's view fields to the views in its layout and sends clicks from
 * three buttons to its onClick. bind looks up each id through the Finder, casts the view to the
 * field's type and stores it on the target. A required view that is missing or has the wrong type
 * makes bind fail instead of leaving a null field. unbind clears the same eleven fields. bind has
 * to run before the activity touches any of these fields, which is why initUI calls
 * ButterKnife.bind first.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class ClazzManageActivity$$ViewBinder<T extends ClazzManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.btnOperate, "field 'btnOperate' and method 'onClick'");
    target.btnOperate = finder.castView(view, R.id.btnOperate, "field 'btnOperate'");
    // The operate, add-pipeline and confirm buttons all call the same onClick, which tells them
    // apart by view id. The debouncing listener ignores a second click in the same frame, so a
    // quick double tap does not add two rows or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAddPipeLine, "field 'btnAddPipeLine' and method 'onClick'");
    target.btnAddPipeLine = finder.castView(view, R.id.btnAddPipeLine, "field 'btnAddPipeLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
    target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
    view = finder.findRequiredView(source, R.id.lvListView2, "field 'lvListView2'");
    target.lvListView2 = finder.castView(view, R.id.lvListView2, "field 'lvListView2'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is sp_ldname but the field is spldName, and the message string names the
    // field. A failed lookup therefore reports the Java field rather than the id.
    view = finder.findRequiredView(source, R.id.sp_ldname, "field 'spldName'");
    target.spldName = finder.castView(view, R.id.sp_ldname, "field 'spldName'");
    // The view with id tvldWork is stored in the EditText field ldWork. castView checks the type,
    // so the view in the layout must be an EditText.
    view = finder.findRequiredView(source, R.id.tvldWork, "field 'ldWork'");
    target.ldWork = finder.castView(view, R.id.tvldWork, "field 'ldWork'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
  }

  /**
   * After unbind the activity holds no references to views, and every field reads null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.etNumber = null;
    target.etName = null;
    target.btnOperate = null;
    target.btnAddPipeLine = null;
    target.lvListView = null;
    target.lvListView2 = null;
    target.btnConfirm = null;
    target.spldName = null;
    target.ldWork = null;
    target.ll1 = null;
    target.tvTips = null;
  }
}
