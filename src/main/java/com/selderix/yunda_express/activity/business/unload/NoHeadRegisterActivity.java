/*
 * Collects photos for a parcel and uploads them with the task and car numbers passed in by launch.
 * initUI fills the fields from the intent. takePhoto reserves a file path and starts a capture,
 * and onActivityResult either drops that path or adds a thumbnail. Each thumbnail's
 * ShowDetailImageListener previews or deletes its photo, keeping mImgPath and llImageView in step.
 * upload builds a NoHeadRegisterUploadModel with Base64 images and runs the upload event, whose
 * outcome arrives in onEventRunSuccess or onEventRunFailed.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.model.problem.NoHeadRegisterUploadModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.Base64Util;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Des:    无头件待登记
 */
public class NoHeadRegisterActivity extends BaseScanActivity {

	/**
	 * Intent extra keys written by launch and read back in initUI.
	 */
	public static final String TaskNo = "TaskNo";
	public static final String CarNo = "CarNo";
	EditText etTaskNo;
	EditText etCarNo;
	EditText etReportDepartment;
	ImageView imgTake;
	CheckBox cbTake;
	LinearLayout llImageView;
	Button btnUpload;
	ImageView imgDetail;


	/**
	 * Replaced from the intent in initUI; a missing extra gives null, which upload rejects through
	 * TextUtils.isEmpty.
	 */
	private String mTaskNo = "";
	private String mCarNo = "";
	/**
	 * Absolute paths of captured photos, created on the first takePhoto and holding at most two; a
	 * path is added before each capture and removed on a failed result or a delete.
	 */
	private List<String> mImgPath;
	/**
	 * True while the full-size preview is visible, so the back button closes the preview instead
	 * of asking to leave.
	 */
	private boolean mIsImgDetailShow = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_no_head_register;
	}

	@Override
	protected void initUI() {
		mTaskNo = getIntent().getStringExtra(TaskNo);
		mCarNo = getIntent().getStringExtra(CarNo);
		etTaskNo.setText(mTaskNo);
		etCarNo.setText(mCarNo);
		etReportDepartment.setText(SPUtil.getSiteName());
	}

	@Override
	protected void initValue() {
		setTitle("无头件待登记");

		registerCodeForEventListener(BusinessEventCode.NoHeadRegisterUpload);

		// Runs once at startup, before any photo is taken, so that it is in place when takePhoto
		// passes a file Uri to the camera.
		initPhotoError();
	}



	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.imgTake:
				takePhoto();
				break;
			case R.id.btnUpload:
				upload();
				break;
			case R.id.imgDetail:
				mIsImgDetailShow = false;
				imgDetail.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Reserves the path before launching the capture: with one photo taken the list has size 1 and
	 * the new path becomes index 1, while a third attempt at size 2 is refused with a toast.
	 * onActivityResult removes this last path if the capture does not succeed.
	 */
	private void takePhoto() {
		try {
			if (mImgPath == null) {
				mImgPath = new ArrayList<>(2);
			} else if (mImgPath.size() >= 2) {
				ToastUtil.showError(this, "图片最大上限为2张!");
				return;
			}
			File filename = new File(getExternalCacheDir(), DateUtil.getDateDetailTime() + ".jpg");
			final String pictureSavePath = filename.getAbsolutePath();
			mImgPath.add(pictureSavePath);

			// On the device model matched here, the system camera writes straight to the file
			// through EXTRA_OUTPUT; every other device uses TakePictureActivity with the same path
			// and request code 501.
			if (android.os.Build.MODEL.equals("i6210")) {
				String action = MediaStore.ACTION_IMAGE_CAPTURE;
				Intent intent = new Intent(action);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filename));
				startActivityForResult(intent, 501);
			} else {
				TakePictureActivity.launch(NoHeadRegisterActivity.this, 501, filename.getAbsolutePath(), false);
			}
		} catch (Exception ex) {
			LogUtil.error("拍照错误:" + getClass().getSimpleName() + ex.getMessage());
		}
	}

	/**
	 * photo error
	 */
	private void initPhotoError() {
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The success code depends on the capture path: RESULT_OK from the system camera on the
		// matched model, 1 from TakePictureActivity.
		int resultDo = 1;
		if (android.os.Build.MODEL.equals("i6210")) {
			resultDo = RESULT_OK;
		} else {
			resultDo = 1;
		}
		if (requestCode == 501) {
			// Any other result drops the path reserved in takePhoto, so the list holds only photos
			// actually taken.
			if (resultCode != resultDo) {
				mImgPath.remove(mImgPath.size() - 1);
				return;
			}
			cbTake.setChecked(true);
			// The label shows the current count, e.g. 已拍2张 after the second photo.
			cbTake.setText(String.format("已拍%1$d张", mImgPath.size()));

			ImageView view = new ImageView(this);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Each thumbnail gets its own listener bound to its path, so preview and delete act on
			// that one photo.
			ShowDetailImageListener imageListener = new ShowDetailImageListener(mImgPath.get(mImgPath.size() - 1));
			view.setOnClickListener(imageListener);
			view.setOnLongClickListener(imageListener);
			// Disk and memory caching are turned off, so the thumbnail is read from the file just
			// written.
			Glide.with(this).load(mImgPath.get(mImgPath.size() - 1)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(view);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			params.rightMargin = 15;
			llImageView.addView(view, params);
		}
	}


	/**
	 * Handles taps and long presses on one thumbnail; both share millis, so a gesture within 100
	 * ms of the last handled one is ignored.
	 */
	private class ShowDetailImageListener implements View.OnClickListener, View.OnLongClickListener {
		private long millis;
		private String mPath;

		public ShowDetailImageListener(String path) {
			this.millis = 0;
			mPath = path;
		}

		@Override
		public void onClick(View v) {
			if ((System.currentTimeMillis() - millis) > 100) {
				millis = System.currentTimeMillis();
				mIsImgDetailShow = true;
				imgDetail.setVisibility(View.VISIBLE);
				Glide.with(YUNDAApplication.getInstance()).load(mPath).into(imgDetail);
			}
		}

		@Override
		public boolean onLongClick(final View v) {
			if ((System.currentTimeMillis() - millis) > 100) {
				millis = System.currentTimeMillis();
				showDialog("提示", "确定是否删除该图片?", "确定", "取消", new TwoButtonsDialogFragment.OnClickListener() {
					@Override
					public void onClick(DialogFragment dialog, View view, int which) {
						// Confirming removes the thumbnail view, the path (matched by string
						// equality) and the file on disk; when none remain the checkbox is
						// unchecked.
						if (which == TwoButtonsDialogFragment.Which_Button0) {
							llImageView.removeView(v);
							mImgPath.remove(mPath);
							cbTake.setText(String.format("已拍%1$d张", mImgPath.size()));
							if (mImgPath.size() == 0) {
								cbTake.setChecked(false);
							}
							// 删除文件
							File file = new File(mPath);
							if (file.exists()) {
								file.delete();
							}
						}
					}
				});
			}
			// Returning true consumes the long press, so no preview click follows it.
			return true;
		}
	}

	/**
	 * 提交
	 */
	private void upload() {
		// Checks run in order, task number first and then photos; only the first failing check is
		// reported and nothing is sent.
		if (TextUtils.isEmpty(mTaskNo)) {
			ToastUtil.showError(this, "交接单号为空，请确认");
			return;
		}
		if (null == mImgPath || mImgPath.size() == 0) {
			ToastUtil.showError(this, "未拍照，请确认");
			return;
		}
		NoHeadRegisterUploadModel model = new NoHeadRegisterUploadModel();
		model.setRegistration_mc(SPUtil.getSiteCode());
		model.setHandover_no(mTaskNo);
		model.setCar_license(mCarNo);
		model.setFind_time(DateUtil.getDateTime(new Date()));
		model.setFind_person(Common.UseId);
		model.setData_source("33");
		model.setSn(PdaHelper.getDeviceId());

		// Images are encoded in list order, so two photos add two Base64 items in the order taken,
		// less any deleted.
		for (String path : mImgPath) {
			model.addImageItem(Base64Util.File2Base64(new File(path)));
		}
		// This progress is dismissed in onEventRunSuccess or onEventRunFailed.
		showProgress("正在上传数据。。。");
		runEvent(BusinessEventCode.NoHeadRegisterUpload, model);
	}

	@Override
	public void onEventRunSuccess(Event event) {
		super.onEventRunSuccess(event);
		// Progress is dismissed for any event code, before checking which event finished.
		dismissProgress();
		if (event.getEventCode() == BusinessEventCode.NoHeadRegisterUpload) {
			ToastUtil.showSuccess(this, "数据上传成功");
			// The first return parameter is cast to String and shown as the number to confirm on
			// the goods; the activity finishes only once the dialog is answered.
			showNoHeadDialog("提示", "请确认无头件编号 " + (String) event.getReturnParamAtIndex(0) + " 已在对应货物上完成登记", "确定", new OneButtonDialogFragment.OnClickListener() {
				@Override
				public void onClick(DialogFragment dialog, View view) {
					NoHeadRegisterActivity.this.finish();
				}
			});
		}
	}

	@Override
	public void onEventRunFailed(Event event) {
		super.onEventRunFailed(event);
		dismissProgress();
		if (event.getEventCode() == BusinessEventCode.NoHeadRegisterUpload) {
			// The first return parameter is shown as the error text, and the screen stays open
			// with its photos so the user can retry.
			ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
		}
	}

	/**
	 * back
	 *
	 * @param view
	 */
	@Override
	protected void onLeftButtonClick(View view) {
		// Back first closes an open preview; only when none is shown does it ask before finishing.
		if (mIsImgDetailShow) {
			mIsImgDetailShow = false;
			imgDetail.setVisibility(View.GONE);
		} else {
			showDialog("提示", "当前界面数据未提交，返回将丢失数据，是否确认返回？", "确定", "取消", new TwoButtonsDialogFragment.OnClickListener() {
				@Override
				public void onClick(DialogFragment dialog, View view, int which) {
					if (which == TwoButtonsDialogFragment.Which_Button0) {
						NoHeadRegisterActivity.this.finish();
					}
				}
			});
		}
	}

	/**
	 * 跳转到当前页面
	 *
	 * @param context
	 * @param taskNo  交接单号
	 * @param carNo   车牌
	 */
	public static void launch(Context context, String taskNo, String carNo) {
		Intent intent = new Intent(context, NoHeadRegisterActivity.class);
		intent.putExtra(TaskNo, taskNo);
		intent.putExtra(CarNo, carNo);
		context.startActivity(intent);
	}

	/**
	 * 提示框
	 *
	 * @param title    标题
	 * @param message  消息
	 * @param yesItem  按钮显示内容
	 * @param listener 响应
	 */
	public void showNoHeadDialog(final CharSequence title, final CharSequence message, final CharSequence yesItem
			, final OneButtonDialogFragment.OnClickListener listener) {

		try {
			final OneButtonDialogFragment oneButtonDialog = OneButtonDialogFragment
					.getOneButtonAlertDialogFragment(title, message, yesItem, listener);
			oneButtonDialog.showAllowingStateLoss(getFragmentManager(), "OneButtonDialog");
			// The key listener is attached 500 ms later, once the fragment's Dialog can exist; if
			// it is still null then, no listener is added.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if ((oneButtonDialog != null) && (oneButtonDialog.getDialog() != null)) {
							oneButtonDialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
									// Key code 521 on ACTION_DOWN dismisses the dialog and
									// finishes the activity, as the button would; it is consumed
									// for every action, while other keys return false and keep
									// their default handling.
									if (keyCode == 521) {
										if ((oneButtonDialog != null) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
											if (oneButtonDialog.getDialog().isShowing()) {
												oneButtonDialog.dismissAllowingStateLoss();
												NoHeadRegisterActivity.this.finish();
											}
										}
										return true;
									}
									return false;
								}
							});
						}
					} catch (Exception ex) {
						LogUtil.info("diglog error2:" + ex.getMessage());
					}
				}
			}, 500L);
		} catch (Exception ex) {
			LogUtil.info("diglog error:" + ex.getMessage());
		}
	}


}
