/*
 * Connects LoginActivity's view fields to the inflated layout and back again. bind looks up each
 * view by resource id, casts it into the matching field and attaches click listeners to the
 * settings and sign-in buttons. unbind clears every field that bind set. bind must run before the
 * activity touches these fields, because they stay null until then.
 */
package com.selderix.yunda_express.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * The class is generic over T, so one binder serves LoginActivity and any subclass of it. The text
 * passed with each lookup only names the field in the error raised when a required view is absent.
 */
public class LoginActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.etSn, "field 'etSn'");
    target.etSn = finder.castView(view, R.id.etSn, "field 'etSn'");
    view = finder.findRequiredView(source, R.id.etNum, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.etNum, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.etDepart, "field 'etDepart'");
    target.etDepart = finder.castView(view, R.id.etDepart, "field 'etDepart'");
    view = finder.findRequiredView(source, R.id.etPsw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.etPsw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.btnSetting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = finder.castView(view, R.id.btnSetting, "field 'btnSetting'");
    // Both buttons route to the same target.onClick, which tells them apart by comparing the view
    // with btnSetting and btnSignIn. The debouncing wrapper drops a second tap that arrives before
    // the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onClick'");
    target.btnSignIn = finder.castView(view, R.id.btnSignIn, "field 'btnSignIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etDepartNumber, "field 'etDepartNumber'");
    target.etDepartNumber = finder.castView(view, R.id.etDepartNumber, "field 'etDepartNumber'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the activity holds no view references after
    // unbinding.
    target.txtTitle = null;
    target.etSn = null;
    target.etNum = null;
    target.etDepart = null;
    target.etPsw = null;
    target.btnSetting = null;
    target.btnSignIn = null;
    target.etDepartNumber = null;
    target.tvVersion = null;
  }
}
