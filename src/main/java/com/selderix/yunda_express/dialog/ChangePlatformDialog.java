/*
 * Lets the user move one or more handover lists to another platform. When its view is created, it
 * asks the host activity to run a platform query and fills the list from the answer. On confirm,
 * it runs an upload with the chosen or typed code. The dialog never receives event results itself:
 * the host must pass them to setQueryData and setUploadResult. mUploadPlatform carries the code
 * from the upload request to the success callback, which reports it together with mOptType and
 * then dismisses the dialog.
 */
package com.selderix.yunda_express.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selderix.corelib.SelderixActivity;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.request.PlatformQueryReqEntity;
import com.selderix.yunda_express.runner.entity.request.PlatformUploadReqEntity;
import com.selderix.yunda_express.runner.entity.response.PlatformQueryResEntity;
import com.selderix.yunda_express.runner.entity.response.PlatformUploadResEntity;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换月台：打开时查询交接单可用的月台，选择或输入新月台号后上传。页面注册PlatformQuery/PlatformUpload，
 * 把结果交给setQueryData/setUploadResult；上传成功后把新月台号回传给页面并关闭。
 */
public class ChangePlatformDialog extends BaseDialogFragment implements View.OnClickListener {

    public EditText etPlatform;
    private TextView tvEwbsListNo;
    private TextView tvPlatform;
    private ListView lvPlatform;
    private Button btnConfirm;
    private Button btnCancel;

    /**
     * Runs the events and shows progress for the dialog. The factory sets it, and onCreate
     * recovers it when the fragment is recreated.
     */
    private SelderixActivity mActivity;
    /**
     * 交接单号，多个时以逗号分隔
     */
    private String mEwbsListNos;
    /**
     * 当前月台号
     */
    private String mPlatform;
    /**
     * 1 卸车，2 装车
     */
    private int mOptType;
    /**
     * 正在上传的月台号，成功后回传
     */
    private String mUploadPlatform;

    /**
     * Backing list of platformAdapter. ArrayAdapter keeps this same list as its storage, so it is
     * cleared and refilled in place, never replaced.
     */
    private List<String> listPlatforms = new ArrayList<>();
    private ArrayAdapter<String> platformAdapter;

    /**
     * Fields are set directly for immediate use and also copied into the arguments, so the values
     * survive recreation of the fragment. The listener and the activity are not in the arguments.
     */
    public static ChangePlatformDialog getDialogFragment(OnClickListener onClickListener, SelderixActivity activity,
                                                         String ewbsListNos, String platform, int optType) {
        ChangePlatformDialog dialog = new ChangePlatformDialog();
        dialog.setOnClickListener(onClickListener);
        dialog.mActivity = activity;
        dialog.mEwbsListNos = ewbsListNos;
        dialog.mPlatform = platform;
        dialog.mOptType = optType;
        Bundle args = new Bundle();
        args.putString("ewbsListNos", ewbsListNos);
        args.putString("platform", platform);
        args.putInt("optType", optType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the fields set by the factory; after recreation they are the only
        // source of these values.
        Bundle args = getArguments();
        if (args != null) {
            mEwbsListNos = args.getString("ewbsListNos");
            mPlatform = args.getString("platform");
            mOptType = args.getInt("optType");
        }
        // After recreation mActivity is null. It is restored only when the host is a
        // SelderixActivity, and otherwise stays null.
        if (mActivity == null && getActivity() instanceof SelderixActivity) {
            mActivity = (SelderixActivity) getActivity();
        }
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth/* 使宽度能撑满整个屏幕 */);
        // Not cancelable, so back and outside taps do nothing. The dialog closes only through
        // Cancel or a successful upload.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_change_platform, container, false);
        tvEwbsListNo = (TextView) root.findViewById(R.id.tvEwbsListNo);
        tvPlatform = (TextView) root.findViewById(R.id.tvPlatform);
        etPlatform = (EditText) root.findViewById(R.id.etPlatform);
        lvPlatform = (ListView) root.findViewById(R.id.lvPlatform);
        btnConfirm = (Button) root.findViewById(R.id.btnConfirm);
        btnCancel = (Button) root.findViewById(R.id.btnCancel);

        tvEwbsListNo.setText(mEwbsListNos);
        tvPlatform.setText(mPlatform);
        // Built with mActivity as its context, so onCreate must have set it by now.
        platformAdapter = new ArrayAdapter<>(mActivity, R.layout.item_simple_text, listPlatforms);
        lvPlatform.setAdapter(platformAdapter);
        lvPlatform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only fills the input. The upload still waits for Confirm, so the user can
                // edit the code first.
                etPlatform.setText(listPlatforms.get(position));
            }
        });
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // The query runs on every view creation, so each rebuild of the view issues a new query.
        queryPlatform();
        return root;
    }

    /**
     * 查询月台号，结果由页面转给setQueryData
     */
    private void queryPlatform() {
        // Progress is shown through the host activity, not through the dialog.
        mActivity.showProgress("查询月台号中，请稍后......");
        PlatformQueryReqEntity entity = new PlatformQueryReqEntity(mEwbsListNos);
        entity.setOptType(mOptType);
        mActivity.runEvent(BusinessEventCode.PlatformQuery, entity);
    }

    /**
     * 上传新月台号，结果由页面转给setUploadResult
     */
    private void uploadPlatform() {
        String platform = etPlatform.getText().toString().trim();
        if (TextUtils.isEmpty(platform)) {
            ToastUtil.showToast(mActivity, "请输入月台号");
            return;
        }
        // Kept here because setUploadResult reports this value, not the current text, which the
        // user may edit while the upload runs.
        mUploadPlatform = platform;
        mActivity.showProgress("上传月台号中,请稍等");
        PlatformUploadReqEntity entity = new PlatformUploadReqEntity(mEwbsListNos, platform);
        // The request sends the current platform as the previous one, alongside the new code.
        entity.setPrePfCd(mPlatform);
        entity.setOptType(mOptType);
        mActivity.runEvent(BusinessEventCode.PlatformUpload, entity);
    }

    public void setQueryData(List<PlatformQueryResEntity> list) {
        // An empty answer keeps the previous list and only shows a message.
        if (list == null || list.size() == 0) {
            ToastUtil.showToast(mActivity, "未查询到月台数据");
            return;
        }
        // Clearing before refilling keeps repeated queries from stacking rows. Entries keep the
        // order of the response.
        listPlatforms.clear();
        for (PlatformQueryResEntity entity : list) {
            listPlatforms.add(entity.getPfCd());
        }
        platformAdapter.notifyDataSetChanged();
    }

    public void setUploadResult(PlatformUploadResEntity entity) {
        // A null entity only shows a message; the dialog stays open for another try.
        if (entity == null) {
            ToastUtil.showToast(mActivity, "未收到数据，请确认月台号是否正确");
            return;
        }
        // 0 表示上传成功，其他表示月台被占用
        if (entity.getPfStatus() == 0) {
            if (onClickListener != null) {
                // Passes the uploaded code and the operation type (1 unload, 2 load), so the host
                // knows which flow changed platform.
                onClickListener.onClick(this, mUploadPlatform, mOptType);
            }
            // dismissAllowingStateLoss does not throw when the result arrives after the host has
            // saved its state.
            dismissAllowingStateLoss();
        } else {
            // On an occupied platform the dialog stays open and the list is left unchanged.
            ToastUtil.showToast(mActivity, "月台号被占用，请重新选择");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                uploadPlatform();
                break;
            case R.id.btnCancel:
                // Cancel closes the dialog without calling the listener.
                dismissAllowingStateLoss();
                break;
        }
    }
}
