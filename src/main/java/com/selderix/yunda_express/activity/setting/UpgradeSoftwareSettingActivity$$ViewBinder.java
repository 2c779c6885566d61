/*
 * Binds the software-upgrade layout's version text and its two buttons to the fields of an
 * UpgradeSoftwareSettingActivity. Clicks on the Back and Confirm buttons go through a debouncing
 * listener to the activity's onViewClicked, which tells them apart by id. unbind sets the three
 * fields back to null.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UpgradeSoftwareSettingActivity$$ViewBinder<T extends UpgradeSoftwareSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The version TextView only receives a field and no listener. findRequiredView raises an error
    // if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.system_setting_software_upgrade_version, "field 'systemSettingSoftwareUpgradeVersion'");
    target.systemSettingSoftwareUpgradeVersion = finder.castView(view, R.id.system_setting_software_upgrade_version, "field 'systemSettingSoftwareUpgradeVersion'");
    view = finder.findRequiredView(source, R.id.system_setting_software_upgrade_back, "field 'systemSettingSoftwareUpgradeBack' and method 'onViewClicked'");
    target.systemSettingSoftwareUpgradeBack = finder.castView(view, R.id.system_setting_software_upgrade_back, "field 'systemSettingSoftwareUpgradeBack'");
    // Repeated taps that arrive before the debouncer re-enables are dropped, so onViewClicked runs
    // once for a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_setting_software_upgrade_confirm, "field 'systemSettingSoftwareUpgradeConfirm' and method 'onViewClicked'");
    target.systemSettingSoftwareUpgradeConfirm = finder.castView(view, R.id.system_setting_software_upgrade_confirm, "field 'systemSettingSoftwareUpgradeConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * This clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.systemSettingSoftwareUpgradeVersion = null;
    target.systemSettingSoftwareUpgradeBack = null;
    target.systemSettingSoftwareUpgradeConfirm = null;
  }
}
