/*
 * Downloads and installs an app update while showing a progress dialog, reusing the spinner view
 * and setContent of CircularProgressDialogFragment. getInstance stores the URL in the Bundle and
 * the optional install listener in a static field; onCreate reads the URL, creates an
 * UpgradeMgrUtil and starts the update at once. UpgradeMgrUtil then calls back here: progress text
 * is posted to the UI thread, and each install-finished callback dismisses the dialog, with the
 * listener notified only after a silent install.
 */
package com.selderix.corelib.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selderix.corelib.R;
import com.selderix.corelib.util.UpgradeMgrUtil;

import java.text.DecimalFormat;

/**
 * 应用在线升级 的 对话框.
 *
 * <br/>
 * val dialog: UpdateDialogFragment = UpdateDialogFragment.getInstance(downloadURL: String);<br/>
 * //or<br/>
 * val dialog: UpdateDialogFragment = UpdateDialogFragment.getInstance(downloadURL: String, pmInstallListener: PmInstallListener?);<br/>
 * <br/>
 * dialog.show(manager: FragmentManager, tag: String);//或者用showAllowingStateLoss(...)方法<br/>
 */
public class UpdateDialogFragment extends CircularProgressDialogFragment implements UpgradeMgrUtil.UpdateAppListener {

    /**
     * 构造框的参数(url)
     */
    public static final String Extra_DownloadURL = "Extra_DownloadURL";

    /**
     * Static, so it is shared by all instances, and each getInstance call replaces it, null
     * included.
     */
    private static PmInstallListener pmInstallListener;

    /**
     * 升级参数
     *
     * @param downloadURL 下载路径
     */
    public static UpdateDialogFragment getInstance(CharSequence downloadURL) {
        return getInstance(downloadURL, null);
    }

    /**
     * 升级参数
     *
     * @param downloadURL 下载路径
     * @param pmInstallListener 如果是静默安装,在安装完毕后回调
     */
    public static UpdateDialogFragment getInstance(CharSequence downloadURL, PmInstallListener pmInstallListener) {
        // The listener is set here rather than in the Bundle; getInstance(url) clears any listener
        // left by an earlier call.
        UpdateDialogFragment.pmInstallListener = pmInstallListener;
        final Bundle bundle = new Bundle();
        bundle.putCharSequence(Extra_DownloadURL, downloadURL);
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private DecimalFormat df;
    private String downloadURL;
    private UpgradeMgrUtil updateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the theme the superclass onCreate just set, keeping its no-title style and
        // non-cancelable setting.
        setStyle(STYLE_NO_TITLE, R.style.SelderixLib_Dialog_Theme);
        getParamsForFragment();
        // Pattern for fractions as percentages with two decimals, e.g. 0.1234 formats as "12.34%".
        df = new DecimalFormat("##0.00%");
        // Passes only whether a listener was given, so a silent install is tied to having a
        // PmInstallListener.
        updateManager = new UpgradeMgrUtil(pmInstallListener != null);
        updateManager.setProgressChangeListener(this);
        // The download starts as soon as the fragment is created, before any view exists.
        updateManager.update(downloadURL);
    }

    private void getParamsForFragment() {
        final Bundle bundle = getArguments();
        // A missing Bundle or a null or empty URL stops creation with IllegalArgumentException.
        if (bundle == null) {
            throw new IllegalArgumentException(Extra_DownloadURL +"为必传参数");
        }
        downloadURL = (String) bundle.getCharSequence(Extra_DownloadURL);
        if (TextUtils.isEmpty(downloadURL)) {
            throw new IllegalArgumentException(Extra_DownloadURL +"为必传参数");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout and reads Extra_Content, which this class never sets,
        // so the dialog starts with the layout's own text.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        root.setKeepScreenOn(true);
        return root;
    }

    @Override
    public void onInstallFinish(String message) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onProgressChanged(final String message) {
        // Without an attached activity the progress message is dropped.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // setContent touches a view, so it is posted to the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setContent(message);
            }
        });
    }

    @Override
    public void onPmInstallSuccessed() {
        // The dialog is closed before the listener runs, so the listener sees it already
        // dismissed.
        dismissAllowingStateLoss();
        if (pmInstallListener != null) {
            pmInstallListener.onSuccessed();
        }
    }

    @Override
    public void onCmInstallSuccessed() {
        dismissAllowingStateLoss();
    }

    /**
     * 静默安装安装完毕后,回调
     */
    public interface PmInstallListener {
        void onSuccessed();
    }

}
