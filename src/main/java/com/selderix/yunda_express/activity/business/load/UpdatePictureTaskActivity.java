/*
 * Lets a worker photograph a loading or unloading task at up to four stages and upload the photos
 * with the task's data. The task arrives as a serialized DownPictureTaskModel under the extra key
 * TAG, and initValue copies it into the read-only fields and locks stages whose picture label is
 * 1. Each stage owns one slot (mImgPath1 to mImgPath4). takePicture fills a slot before opening
 * the camera, onActivityResult and its confirm dialog keep or clear the slot, and deleteImg clears
 * it. updata hashes every held file, builds a ReqPictureTaskEntity with the checked team, and runs
 * the UploadPictureTask event; both result callbacks close the screen.
 */
package com.selderix.yunda_express.activity.business.load;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.DownPictureTaskModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.DiffVolUpdateReq;
import com.selderix.yunda_express.runner.entity.ReqPictureTaskEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.MD5Util;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;

public class UpdatePictureTaskActivity extends BaseActivity {
    /**
     * TAG also serves as the intent extra key for the task model in initValue, so a caller must
     * put the model under this same string.
     */
    public static final String TAG = "[" + UpdatePictureTaskActivity.class.getSimpleName() + "]";

    /**
     * These view fields are package-private and unannotated because
     * UpdatePictureTaskActivity$$ViewBinder assigns them directly by name.
     */
    EditText edtCarNo;
    EditText edtJJNum;
    EditText edtHYNum;
    EditText edtCarName;
    EditText etTaskType;

    LinearLayout linearLayout;

    LinearLayout linearLayout1;

    Button btnconfrim;

    AppCompatImageView imgtakepicture;
    AppCompatImageView imgtakepicture1;
    AppCompatImageView imgtakepicture2;
    AppCompatImageView imgtakepicture3;

    TextView tv_pct30;
    TextView tv_pct60;
    TextView tv_pct100;
    TextView tv_pctwhole;

    TextView tv_ct30;
    TextView tv_ct60;
    TextView tv_ct100;
    TextView tv_ctwhole;

    ImageView imgcan_1;
    ImageView imgcan_2;
    ImageView imgcan_3;
    ImageView imgcan_4;

    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_picturetask;
    }


    /**
     * Null until initValue runs; takePicture and updata both dereference it.
     */
    private DownPictureTaskModel model;
    /**
     * One slot per photo stage, index 0 to 3. Null means no photo is held for that stage.
     * getFileName() is read back as the absolute file path.
     */
    private DiffVolUpdateReq.Images mImgPath1;
    private DiffVolUpdateReq.Images mImgPath2;
    private DiffVolUpdateReq.Images mImgPath3;
    private DiffVolUpdateReq.Images mImgPath4;
    /**
     * Bundle key for the four slot paths saved across recreation.
     */
    private static final String KEY_IMG_PATHS = "imgPaths";


    @Override
    protected void initUI() {
        // Fills the view fields first, because initValue writes into them.
        ButterKnife.bind(this);
        setTitle("装卸车任务拍照");
        initPhotoError();
    }

    @Override
    protected void initValue() {
        // Registers this code so that onEventRunSuccess and onEventRunFailed receive the result of
        // the upload started in updata.
        registerCodeForEventListener(BusinessEventCode.UploadPictureTask);
        // The model is read from the extra named by TAG; if the extra is absent, model is null and
        // the next line throws.
        model = (DownPictureTaskModel) getIntent().getSerializableExtra(TAG);
        LogUtil.info(model.toString());
        edtCarName.setText(model.getCarLineNm());
        edtCarNo.setText(model.getCarNo());
        edtHYNum.setText(model.getFrgtNo());
        edtJJNum.setText(model.getHdvrCd());
        // Task type 1 is shown as unloading, and any other value as loading. Loading relabels the
        // first three stage labels, while unloading hides both extra layouts instead.
        etTaskType.setText(model.getTaskType() == 1 ? "卸车" : "装车");
        if (model.getTaskType() != 1) {
            tv_pct30.setText("装车30%");
            tv_pct60.setText("装车60%");
            tv_pct100.setText("装车100%");
        } else {
            linearLayout.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.GONE);
        }
        //如果后台返回图片所传的张数为1，那么按钮为完成状态

        if (model.getPicLabel1() == 1) {
            tv_ct30.setText("最多上传1张/1");
            imgtakepicture.setImageDrawable(getResources().getDrawable(R.drawable.istake));
        }
        if (model.getPicLabel2() == 1) {
            tv_ct60.setText("最多上传1张/1");
            imgtakepicture1.setImageDrawable(getResources().getDrawable(R.drawable.istake));
        }
        if (model.getPicLabel3() == 1) {
            tv_ct100.setText("最多上传1张/1");
            imgtakepicture2.setImageDrawable(getResources().getDrawable(R.drawable.istake));
        }
        if (model.getPicLabel4() == 1) {
            tv_ctwhole.setText("最多上传1张/1");
            imgtakepicture3.setImageDrawable(getResources().getDrawable(R.drawable.istake));
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Camera buttons map to slots 0 to 3 through takePicture, and previews map to the same
        // slots through deleteImg.
        switch (view.getId()) {
            case R.id.btnBuildConfirm:
                updata();
                break;
            case R.id.imageView3:
                takePicture(0);
                break;
            case R.id.imageView4:
                takePicture(1);
                break;
            case R.id.imageView5:
                takePicture(2);
                break;
            case R.id.imageView6:
                takePicture(3);
                break;
            case R.id.img1:
                deleteImg(0);
                break;
            case R.id.img2:
                deleteImg(1);
                break;
            case R.id.img3:
                deleteImg(2);
                break;
            case R.id.img4:
                deleteImg(3);
                break;
        }
    }

    /**
     * Reads only the tapped slot's file name, so that slot must hold a photo when its preview is
     * tapped. The left dialog button empties the slot, hides its preview and badge, and resets the
     * counter to 0; the right button changes nothing.
     */
    private void deleteImg(final int index) {
        String filepath = "";
        String filepath2 = "";
        String filepath3 = "";
        String filepath4 = "";

        if (index == 0) {
            filepath = mImgPath1.getFileName();
        } else if (index == 1) {
            filepath2 = mImgPath2.getFileName();
        } else if (index == 2) {
            filepath3 = mImgPath3.getFileName();
        } else if (index == 3) {
            filepath4 = mImgPath4.getFileName();
        }
        // The nested conditional passes the one path that matches index; an index outside 0 to 3
        // passes the empty string.
        DialogUtils.showImgDialog(this, index == 0 ? filepath : (index == 1 ? filepath2 : (index == 2 ? filepath3 : (index == 3 ? filepath4 : ""))), new DialogUtils.IInputDialogListener() {
            @Override
            public void onClickLeft(String str) {
                if (index == 0) {
                    img1.setVisibility(View.INVISIBLE);
                    imgcan_1.setVisibility(View.INVISIBLE);
                    // A null slot is skipped by updata and lets takePicture accept a new photo for
                    // this stage.
                    mImgPath1 = null;
                    tv_ct30.setText("最多上传1张/0");
                } else if (index == 1) {
                    img2.setVisibility(View.INVISIBLE);
                    imgcan_2.setVisibility(View.INVISIBLE);
                    mImgPath2 = null;
                    tv_ct60.setText("最多上传1张/0");
                } else if (index == 2) {
                    img3.setVisibility(View.INVISIBLE);
                    imgcan_3.setVisibility(View.INVISIBLE);
                    mImgPath3 = null;
                    tv_ct100.setText("最多上传1张/0");
                } else if (index == 3) {
                    img4.setVisibility(View.INVISIBLE);
                    imgcan_4.setVisibility(View.INVISIBLE);
                    mImgPath4 = null;
                    tv_ctwhole.setText("最多上传1张/0");
                }

            }

            @Override
            public void onClickRight() {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the four paths in slot order, with null for each empty slot, so
        // onRestoreInstanceState can rebuild the slots by position.
        outState.putStringArray(KEY_IMG_PATHS, new String[]{pathOf(mImgPath1), pathOf(mImgPath2), pathOf(mImgPath3), pathOf(mImgPath4)});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String[] paths = savedInstanceState.getStringArray(KEY_IMG_PATHS);
        // A missing or shorter array leaves the slots as they are.
        if (paths == null || paths.length < 4) {
            return;
        }
        // Restoring only refills the slots; the previews and counters are not touched here.
        mImgPath1 = imagesOf(paths[0]);
        mImgPath2 = imagesOf(paths[1]);
        mImgPath3 = imagesOf(paths[2]);
        mImgPath4 = imagesOf(paths[3]);
    }

    /**
     * Maps a slot to its path, or null when empty; imagesOf is the inverse.
     */
    private static String pathOf(DiffVolUpdateReq.Images img) {
        return img == null ? null : img.getFileName();
    }

    private static DiffVolUpdateReq.Images imagesOf(String path) {
        // Rebuilds a slot the same way takePicture does, passing the path as both constructor
        // arguments.
        return path == null ? null : new DiffVolUpdateReq.Images(path, path);
    }

    private void initPhotoError() {
        // android 7.0系统解决拍照的问题
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A policy built from a fresh builder replaces any earlier VM policy, which lets
        // takePicture pass a file Uri to the system camera intent.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void takePicture(final int index) {
        // The slot is filled before the camera opens, so onActivityResult can clear it on failure
        // and initImage can load it on success. Slot index n maps to request code 502 + n; for
        // example, index 2 fills mImgPath3 and uses 504.
        try {
            // The file name comes from the current time, so each new capture writes a separate
            // file in the external cache directory.
            File mCameraFile = new File(getExternalCacheDir(), DateUtil.getDateDetailTime() + ".jpg");
            int requestCode = 502;
            String path = mCameraFile.getAbsolutePath();
            if (index == 0) {
                // A stage is refused if this screen already holds its photo or the model's label
                // for it is 1.
                if (mImgPath1 != null || model.getPicLabel1() == 1) {
                    ToastUtil.showError(this, "30%只允许上传一张照片!");
                    return;
                }
                mImgPath1 = new DiffVolUpdateReq.Images(path, path);
                requestCode = 502;
            }
            if (index == 1) {
                if (mImgPath2 != null || model.getPicLabel2() == 1) {
                    ToastUtil.showError(this, "60%只允许上传一张照片!");
                    return;
                }
                mImgPath2 = new DiffVolUpdateReq.Images(path, path);
                requestCode = 503;
            }
            if (index == 2) {
                if (mImgPath3 != null || model.getPicLabel3() == 1) {
                    ToastUtil.showError(this, "100%只允许上传一张照片!");
                    return;
                }
                mImgPath3 = new DiffVolUpdateReq.Images(path, path);
                requestCode = 504;
            }
            if (index == 3) {
                if (mImgPath4 != null || model.getPicLabel4() == 1) {
                    ToastUtil.showError(this, "清仓只允许上传一张照片!");
                    return;
                }
                mImgPath4 = new DiffVolUpdateReq.Images(path, path);
                requestCode = 505;
            }
            // One device model uses the system camera with EXTRA_OUTPUT, and every other model
            // uses TakePictureActivity. Both write to mCameraFile's path, and onActivityResult
            // checks a different success code for each.
            if (Build.MODEL.equals("i6210")) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
                startActivityForResult(intent, requestCode);
            } else {
                TakePictureActivity.launch(UpdatePictureTaskActivity.this, requestCode, mCameraFile.getAbsolutePath(), false);
            }
        } catch (NullPointerException e) {
            // The exception is only logged; no camera screen is started.
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success code depends on the camera path: RESULT_OK from the system camera, and 1
        // from TakePictureActivity. For example, a cancelled system capture returns
        // RESULT_CANCELED, which does not match, so the slot is cleared.
        int code = 0;
        if (Build.MODEL.equals("i6210")) {
            code = RESULT_OK;
        } else {
            code = 1;
        }
        // Every request code follows the same pattern. A failed result empties the slot filled in
        // takePicture so the stage can be retried. Otherwise a confirm dialog appears: the left
        // button marks the counter 1 of 1 and shows the preview, and the right button empties the
        // slot.
        if (requestCode == 502) {
            if (resultCode != code) {

                mImgPath1 = null;
                return;
            }
            DialogUtils.showtwoButtonDialog(UpdatePictureTaskActivity.this, "", new DialogUtils.IInputDialogListener() {
                @Override
                public void onClickLeft(String str) {
                    tv_ct30.setText("最多上传1张/1");
                    initImage(0);
                }

                @Override
                public void onClickRight() {
                    mImgPath1 = null;
                }
            });
        }
        if (requestCode == 503) {
            if (resultCode != code) {
                mImgPath2 = null;
                return;
            }
            DialogUtils.showtwoButtonDialog(UpdatePictureTaskActivity.this, "", new DialogUtils.IInputDialogListener() {
                @Override
                public void onClickLeft(String str) {
                    tv_ct60.setText("最多上传1张/1");
                    initImage(1);
                }

                @Override
                public void onClickRight() {
                    mImgPath2 = null;
                }
            });
        }
        if (requestCode == 504) {
            if (resultCode != code) {
                mImgPath3 = null;
                return;
            }
            DialogUtils.showtwoButtonDialog(UpdatePictureTaskActivity.this, "", new DialogUtils.IInputDialogListener() {
                @Override
                public void onClickLeft(String str) {
                    tv_ct100.setText("最多上传1张/1");
                    initImage(2);
                }

                @Override
                public void onClickRight() {
                    mImgPath3 = null;
                }
            });
        }
        if (requestCode == 505) {
            if (resultCode != code) {
                mImgPath4 = null;
                return;
            }
            DialogUtils.showtwoButtonDialog(UpdatePictureTaskActivity.this, "", new DialogUtils.IInputDialogListener() {
                @Override
                public void onClickLeft(String str) {
                    tv_ctwhole.setText("最多上传1张/1");
                    initImage(3);
                }

                @Override
                public void onClickRight() {
                    mImgPath4 = null;
                }
            });
        }
    }


    //初始化imageview
    private void initImage(int index) {
        // Picks the preview and badge for the index and makes both visible. The index must be 0 to
        // 3 and its slot non-null, otherwise imageView stays null or getFileName throws.
        String filepath = "";
        ImageView imageView = null;
        ImageView imgcan = null;
        if (index == 0) {
            imageView = img1;
            imgcan = imgcan_1;
            filepath = mImgPath1.getFileName();
        }
        if (index == 1) {
            imageView = img2;
            imgcan = imgcan_2;
            filepath = mImgPath2.getFileName();
        }
        if (index == 2) {
            imageView = img3;
            imgcan = imgcan_3;
            filepath = mImgPath3.getFileName();
        }
        if (index == 3) {
            imageView = img4;
            imgcan = imgcan_4;
            filepath = mImgPath4.getFileName();
        }
        imageView.setVisibility(View.VISIBLE);
        imgcan.setVisibility(View.VISIBLE);
        // Glide skips its memory and disk caches so the file's current contents are loaded each
        // time, and it shows default_pic if the file cannot be decoded.
        Glide.with(this).load(filepath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.default_pic).into(imageView);
    }

    private void updata() {
        // At least one slot must hold a photo; otherwise nothing is sent.
        if (mImgPath1 == null && mImgPath2 == null && mImgPath3 == null && mImgPath4 == null) {
            ToastUtil.showError(UpdatePictureTaskActivity.this, "请进行拍照");
            return;
        }
        ReqPictureTaskEntity reqPictureTaskEntity = new ReqPictureTaskEntity();

        // Team code, name and members come from the checked class record, which must exist or the
        // next line throws.
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        String team_cd = clazzDbModel.getTeam_cd();//班组编号
        String team_name = clazzDbModel.getTeam_name();
        String team_mem = clazzDbModel.getTeam_mem();
        //组装数据
        reqPictureTaskEntity.setTaskNo(model.getTaskNo());
        // Appending the empty string converts the task site to a string for the request.
        reqPictureTaskEntity.setTaskSite(model.getTaskSite() + "");
        reqPictureTaskEntity.setOptBy(Common.UseId);
        reqPictureTaskEntity.setOptTm(DateUtil.getFormatNowTime());
        reqPictureTaskEntity.setDataSrc("PDA");
        reqPictureTaskEntity.setEqptCd(PdaHelper.getDeviceId());
        reqPictureTaskEntity.setWorkGrp(team_name);
        reqPictureTaskEntity.setWorkMan(team_mem);
        reqPictureTaskEntity.setWorkTeam(team_cd);
        String f1 = "";
        String f2 = "";
        String f3 = "";
        String f4 = "";
        // Each held slot contributes an MD5 of its file plus its path. Empty slots send no MD5 and
        // keep an empty path, so the four positions still line up.
        if (mImgPath1 != null) {
            reqPictureTaskEntity.setPic1Md5(MD5Util.getMd5(new File(mImgPath1.getFileName())));
            f1 = mImgPath1.getFileName();
        }
        if (mImgPath2 != null) {
            reqPictureTaskEntity.setPic2Md5(MD5Util.getMd5(new File(mImgPath2.getFileName())));
            f2 = mImgPath2.getFileName();
        }
        if (mImgPath3 != null) {
            reqPictureTaskEntity.setPic3Md5(MD5Util.getMd5(new File(mImgPath3.getFileName())));
            f3 = mImgPath3.getFileName();
        }
        if (mImgPath4 != null) {
            reqPictureTaskEntity.setPic4Md5(MD5Util.getMd5(new File(mImgPath4.getFileName())));
            f4 = mImgPath4.getFileName();
        }
        // The progress dialog stays up until onEventRunSuccess or onEventRunFailed dismisses it.
        showProgress("上传中");
        LogUtil.info("f1=" + f1);
        LogUtil.info("f2=" + f2);
        LogUtil.info("f3=" + f3);
        LogUtil.info("f4=" + f4);
        // The JSON request comes first, followed by the four paths in slot order; the handler for
        // UploadPictureTask depends on these positions.
        runEvent(BusinessEventCode.UploadPictureTask, GsonUtil.toJson(reqPictureTaskEntity),
                f1, f2, f3, f4);

    }


    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        // Only the upload event closes the screen on success; other registered codes just dismiss
        // the progress dialog.
        if (event.getEventCode() == BusinessEventCode.UploadPictureTask) {
            ToastUtil.showSuccess(UpdatePictureTaskActivity.this, "上传成功");
            finish();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // The first return parameter must be a String message; the screen closes after any
        // failure, and the taken photos are dropped.
        ToastUtil.showError(UpdatePictureTaskActivity.this, (String) event.getReturnParamAtIndex(0));
        finish();
    }
}
