/*
 * Connects ServerSettingActivity's view fields to the views in its layout. bind looks up each
 * required id in source, casts the view to the type of the matching field and assigns it. It also
 * attaches a debounced click handler to the bottom-left button, which forwards clicks to
 * onViewClicked. unbind sets every bound field back to null. The activity must not touch these
 * fields before bind has run or after unbind.
 */
package com.selderix.yunda_express.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.MyEditText;

@SuppressWarnings("unchecked")
public class ServerSettingActivity$$ViewBinder<T extends ServerSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view only needs to live long enough to be
    // cast and stored.
    View view;
    // The quoted description is used only in the error message when a lookup or cast fails. It
    // names the field, so keep it in step if a field is renamed.
    view = finder.findRequiredView(source, R.id.et_downloadAddress, "field 'etDownloadAddress'");
    target.etDownloadAddress = finder.castView(view, R.id.et_downloadAddress, "field 'etDownloadAddress'");
    view = finder.findRequiredView(source, R.id.et_downloadPort, "field 'etDownloadPort'");
    target.etDownloadPort = finder.castView(view, R.id.et_downloadPort, "field 'etDownloadPort'");
    // Ids and field names do not always match. Here et_sendAndPieceAddress fills etUploadAddress,
    // and the same applies to the send-and-piece port. Renaming either side means editing both the
    // lookup and the cast.
    view = finder.findRequiredView(source, R.id.et_sendAndPieceAddress, "field 'etUploadAddress'");
    target.etUploadAddress = finder.castView(view, R.id.et_sendAndPieceAddress, "field 'etUploadAddress'");
    view = finder.findRequiredView(source, R.id.et_sendAndPiecePort, "field 'etUploadPort'");
    target.etUploadPort = finder.castView(view, R.id.et_sendAndPiecePort, "field 'etUploadPort'");
    view = finder.findRequiredView(source, R.id.et_bindAddress, "field 'etBindAddress'");
    target.etBindAddress = finder.castView(view, R.id.et_bindAddress, "field 'etBindAddress'");
    view = finder.findRequiredView(source, R.id.et_bindPort, "field 'etBindPort'");
    target.etBindPort = finder.castView(view, R.id.et_bindPort, "field 'etBindPort'");
    view = finder.findRequiredView(source, R.id.et_scanAddress, "field 'etScanAddress'");
    target.etScanAddress = finder.castView(view, R.id.et_scanAddress, "field 'etScanAddress'");
    view = finder.findRequiredView(source, R.id.et_scanPort, "field 'etScanPort'");
    target.etScanPort = finder.castView(view, R.id.et_scanPort, "field 'etScanPort'");
    view = finder.findRequiredView(source, R.id.et_queryAndloginUrl, "field 'etQueryAndloginUrl'");
    target.etQueryAndloginUrl = finder.castView(view, R.id.et_queryAndloginUrl, "field 'etQueryAndloginUrl'");
    view = finder.findRequiredView(source, R.id.et_queryAndloginPort, "field 'etQueryAndloginPort'");
    target.etQueryAndloginPort = finder.castView(view, R.id.et_queryAndloginPort, "field 'etQueryAndloginPort'");
    view = finder.findRequiredView(source, R.id.et_upgradeAddress, "field 'etUpgradeAddress'");
    target.etUpgradeAddress = finder.castView(view, R.id.et_upgradeAddress, "field 'etUpgradeAddress'");
    view = finder.findRequiredView(source, R.id.et_upgradePort, "field 'etUpgradePort'");
    target.etUpgradePort = finder.castView(view, R.id.et_upgradePort, "field 'etUpgradePort'");
    // The description mentions both a field and a method because this view is stored and also
    // receives the click listener below.
    view = finder.findRequiredView(source, R.id.bt_bottonleft, "field 'btBottonleft' and method 'onViewClicked'");
    target.btBottonleft = finder.castView(view, R.id.bt_bottonleft, "field 'btBottonleft'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself. A
    // quick double tap therefore normally calls save once, not twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // target is final so the anonymous listener can capture it. onViewClicked then switches
          // on the view's id, and only bt_bottonleft reaches save.
          target.onViewClicked(clickedView);
        }
      });
    // No listener is attached here. initUI hides this button, so it has no click path.
    view = finder.findRequiredView(source, R.id.bt_bottonRight, "field 'btBottonRight'");
    target.btBottonRight = finder.castView(view, R.id.bt_bottonRight, "field 'btBottonRight'");
    view = finder.findRequiredView(source, R.id.et_clazzAddress, "field 'etClazzAddress'");
    target.etClazzAddress = finder.castView(view, R.id.et_clazzAddress, "field 'etClazzAddress'");
    view = finder.findRequiredView(source, R.id.et_clazzPort, "field 'etClazzPort'");
    target.etClazzPort = finder.castView(view, R.id.et_clazzPort, "field 'etClazzPort'");
    view = finder.findRequiredView(source, R.id.et_storeAddress, "field 'etStoreAddress'");
    target.etStoreAddress = finder.castView(view, R.id.et_storeAddress, "field 'etStoreAddress'");
    view = finder.findRequiredView(source, R.id.et_storePort, "field 'etStorePort'");
    target.etStorePort = finder.castView(view, R.id.et_storePort, "field 'etStorePort'");
    // The layout id says Url but the field says Address. The binding depends only on the id string
    // given here.
    view = finder.findRequiredView(source, R.id.et_problemTypeUrl, "field 'etProblemTypeAddress'");
    target.etProblemTypeAddress = finder.castView(view, R.id.et_problemTypeUrl, "field 'etProblemTypeAddress'");
    view = finder.findRequiredView(source, R.id.et_problemTypePort, "field 'etProblemTypePort'");
    target.etProblemTypePort = finder.castView(view, R.id.et_problemTypePort, "field 'etProblemTypePort'");
    view = finder.findRequiredView(source, R.id.et_taskDownUrl, "field 'etTaskDownAddress'");
    target.etTaskDownAddress = finder.castView(view, R.id.et_taskDownUrl, "field 'etTaskDownAddress'");
    view = finder.findRequiredView(source, R.id.et_taskDownPort, "field 'etTaskDownPort'");
    target.etTaskDownPort = finder.castView(view, R.id.et_taskDownPort, "field 'etTaskDownPort'");
    view = finder.findRequiredView(source, R.id.et_icWithCarNo, "field 'eticWithCarNo'");
    target.eticWithCarNo = finder.castView(view, R.id.et_icWithCarNo, "field 'eticWithCarNo'");
    view = finder.findRequiredView(source, R.id.et_icWithCarNoPort, "field 'eticWithCarNoPort'");
    target.eticWithCarNoPort = finder.castView(view, R.id.et_icWithCarNoPort, "field 'eticWithCarNoPort'");
    view = finder.findRequiredView(source, R.id.et_dePartConfirm, "field 'etdePartConfirm'");
    target.etdePartConfirm = finder.castView(view, R.id.et_dePartConfirm, "field 'etdePartConfirm'");
    // Some ids use a double underscore, for example et__dePartConfirmPort. They must be copied
    // exactly as the layout declares them.
    view = finder.findRequiredView(source, R.id.et__dePartConfirmPort, "field 'etdePartConfirmPort'");
    target.etdePartConfirmPort = finder.castView(view, R.id.et__dePartConfirmPort, "field 'etdePartConfirmPort'");
    view = finder.findRequiredView(source, R.id.et_avgSort, "field 'etavgSort'");
    target.etavgSort = finder.castView(view, R.id.et_avgSort, "field 'etavgSort'");
    view = finder.findRequiredView(source, R.id.et__avgSortPort, "field 'etavgSortPort'");
    target.etavgSortPort = finder.castView(view, R.id.et__avgSortPort, "field 'etavgSortPort'");
    view = finder.findRequiredView(source, R.id.et_avgSortJL, "field 'etavgSortJL'");
    target.etavgSortJL = finder.castView(view, R.id.et_avgSortJL, "field 'etavgSortJL'");
    view = finder.findRequiredView(source, R.id.et__avgSortPortJL, "field 'etavgSortPortJL'");
    target.etavgSortPortJL = finder.castView(view, R.id.et__avgSortPortJL, "field 'etavgSortPortJL'");
    view = finder.findRequiredView(source, R.id.et_pictureTaskUrl, "field 'etpictureTaskUrl'");
    target.etpictureTaskUrl = finder.castView(view, R.id.et_pictureTaskUrl, "field 'etpictureTaskUrl'");
    view = finder.findRequiredView(source, R.id.et_pictureTaskPort, "field 'etpictureTaskPort'");
    target.etpictureTaskPort = finder.castView(view, R.id.et_pictureTaskPort, "field 'etpictureTaskPort'");
    view = finder.findRequiredView(source, R.id.et_diffapplyqueryUrl, "field 'etdiffqueryUrl'");
    target.etdiffqueryUrl = finder.castView(view, R.id.et_diffapplyqueryUrl, "field 'etdiffqueryUrl'");
    view = finder.findRequiredView(source, R.id.et_diffapplyqueryPort, "field 'etdiffqueryPort'");
    target.etdiffqueryPort = finder.castView(view, R.id.et_diffapplyqueryPort, "field 'etdiffqueryPort'");
    view = finder.findRequiredView(source, R.id.et_siteTagUrl, "field 'etsiteTagUrl'");
    target.etsiteTagUrl = finder.castView(view, R.id.et_siteTagUrl, "field 'etsiteTagUrl'");
    view = finder.findRequiredView(source, R.id.et_siteTagPort, "field 'etsiteTagPort'");
    target.etsiteTagPort = finder.castView(view, R.id.et_siteTagPort, "field 'etsiteTagPort'");

    // The blank-line groups that follow (snap check, snap check upload, car licence query, log
    // upload) each bind an address and port pair in the same way as above.
    view = finder.findRequiredView(source, R.id.et_SnapCheckUrl, "field 'etSnapCheckUrl'");
    target.etSnapCheckUrl = finder.castView(view, R.id.et_SnapCheckUrl, "field 'etSnapCheckUrl'");
    view = finder.findRequiredView(source, R.id.et_SnapCheckPort, "field 'etSnapCheckPort'");
    target.etSnapCheckPort = finder.castView(view, R.id.et_SnapCheckPort, "field 'etSnapCheckPort'");

    view = finder.findRequiredView(source, R.id.et_SnapCheckUploadUrl, "field 'etSnapCheckUploadUrl'");
    target.etSnapCheckUploadUrl = finder.castView(view, R.id.et_SnapCheckUploadUrl, "field 'etSnapCheckUploadUrl'");
    view = finder.findRequiredView(source, R.id.et_SnapCheckUploadPort, "field 'etSnapCheckUploadPort'");
    target.etSnapCheckUploadPort = finder.castView(view, R.id.et_SnapCheckUploadPort, "field 'etSnapCheckUploadPort'");

    view = finder.findRequiredView(source, R.id.et_CarLicQueryUrl, "field 'etCarLicQueryUrl'");
    target.etCarLicQueryUrl = finder.castView(view, R.id.et_CarLicQueryUrl, "field 'etCarLicQueryUrl'");
    view = finder.findRequiredView(source, R.id.et_CarLicQueryPort, "field 'etCarLicQueryPort'");
    target.etCarLicQueryPort = finder.castView(view, R.id.et_CarLicQueryPort, "field 'etCarLicQueryPort'");

    view = finder.findRequiredView(source, R.id.et_LogUploadUrl, "field 'etLogUploadUrl'");
    target.etLogUploadUrl = finder.castView(view, R.id.et_LogUploadUrl, "field 'etLogUploadUrl'");
    view = finder.findRequiredView(source, R.id.et_LogUploadPort, "field 'etLogUploadPort'");
    target.etLogUploadPort = finder.castView(view, R.id.et_LogUploadPort, "field 'etLogUploadPort'");


    // rap_test is the RadioGroup and is stored in ratest. ra_test and ra_normal are its two
    // buttons. The ids rap_test and ra_test differ by one letter, so take care when editing them.
    view = finder.findRequiredView(source, R.id.rap_test, "field 'ratest'");
    target.ratest = finder.castView(view, R.id.rap_test, "field 'ratest'");
    // The field is spelled ranoraml, while its id is ra_normal.
    view = finder.findRequiredView(source, R.id.ra_normal, "field 'ranoraml'");
    target.ranoraml = finder.castView(view, R.id.ra_normal, "field 'ranoraml'");
    view = finder.findRequiredView(source, R.id.ra_test, "field 'ra_test'");
    target.ra_test = finder.castView(view, R.id.ra_test, "field 'ra_test'");
  }

  @Override
  public void unbind(T target) {
    target.etDownloadAddress = null;
    target.etDownloadPort = null;
    target.etUploadAddress = null;
    target.etUploadPort = null;
    target.etBindAddress = null;
    target.etBindPort = null;
    target.etScanAddress = null;
    target.etScanPort = null;
    target.etQueryAndloginUrl = null;
    target.etQueryAndloginPort = null;
    target.etUpgradeAddress = null;
    target.etUpgradePort = null;
    target.btBottonleft = null;
    target.btBottonRight = null;
    target.etClazzAddress = null;
    target.etClazzPort = null;
    target.etStoreAddress = null;
    target.etStorePort = null;
    target.etProblemTypeAddress = null;
    target.etProblemTypePort = null;
    target.etTaskDownAddress = null;
    target.etTaskDownPort = null;
    target.eticWithCarNo = null;
    target.eticWithCarNoPort = null;
    target.etdePartConfirm = null;
    target.etdePartConfirmPort = null;
    target.etavgSort = null;
    target.etavgSortPort = null;
    target.etavgSortJL = null;
    target.etavgSortPortJL = null;
    target.etpictureTaskUrl = null;
    target.etpictureTaskPort = null;
    target.etdiffqueryUrl = null;
    target.etdiffqueryPort = null;
    target.etsiteTagUrl = null;
    target.etsiteTagPort = null;


    // These eight fields belong to the groups bound last in bind, so they are cleared as a block
    // too. Adding a new pair means adding it in both methods.
    target.etSnapCheckUrl = null;
    target.etSnapCheckPort = null;
    target.etSnapCheckUploadUrl = null;
    target.etSnapCheckUploadPort = null;
    target.etCarLicQueryUrl = null;
    target.etCarLicQueryPort = null;
    target.etLogUploadUrl = null;
    target.etLogUploadPort = null;

    // The radio group and its buttons are cleared last, in the same order they were bound.
    target.ratest = null;
    target.ranoraml = null;
    target.ra_test = null;
  }
}
