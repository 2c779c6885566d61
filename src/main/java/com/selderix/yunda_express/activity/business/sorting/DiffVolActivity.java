/*
 * Lets a user scan or type a bill number, look it up through an OfflineQuery event, and then
 * report measured volume for one or two package sizes, with four to eight photos, through a
 * DiffVolUpload event. A Bluetooth device, whose address is saved under the BTTapeMac preference,
 * is reached through WeightScale; its callback stores the latest ScaleDevice in mScaleDevice, and
 * a Runnable on the activity's Handler copies that reading every 200 ms into the length, width,
 * height and volume boxes. Photos are kept as paths in mImgPath, where index i is drawn in
 * img(i+1) with delete marker imgcan_(i+1); initImage draws them and clearImg resets them. isopen2
 * records whether the second size row is shown and decides both where readings go and which checks
 * submit applies.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.drateria.IGetBLEScaleDevice;
import com.drateria.ScaleDevice;
import com.drateria.WeightScale;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.DiffApplyUpdateReq;
import com.selderix.yunda_express.runner.entity.DiffVolUpdateReq;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiffVolActivity extends BaseScanActivity {
    /**
     * TAG is also sent as a parameter with the OfflineQuery event, and onEventRunSuccess compares
     * it to accept only this screen's query results.
     */
    public static final String TAG = "DiffVolActivity";
    @Bind(R.id.etHewbNo)
    EditText etHewbNo;
    @Bind(R.id.edtsite)
    EditText edtsite;
    @Bind(R.id.edttotalweight)
    EditText edttotalweight;
    @Bind(R.id.edtopenvol)
    EditText edtopenvol;
    @Bind(R.id.edtcheckvol)
    EditText edtcheckvol;
    /**
     * Despite the tv prefix, the dimension, count and volume boxes are EditText; the poll task
     * rewrites the dimension and volume boxes on each run, so hand-typed values there do not last.
     */
    @Bind(R.id.tvLength)
    EditText tvLength;
    @Bind(R.id.tvWith)
    EditText tvWith;
    @Bind(R.id.tvHigh)
    EditText tvHigh;
    @Bind(R.id.tvCount1)
    EditText tvCount1;
    @Bind(R.id.tvVol)
    EditText tvVol;
    @Bind(R.id.tvLength2)
    EditText tvLength2;
    @Bind(R.id.tvWith2)
    EditText tvWith2;
    @Bind(R.id.tvHigh2)
    EditText tvHigh2;
    @Bind(R.id.tvCount2)
    EditText tvCount2;
    @Bind(R.id.tvVol2)
    EditText tvVol2;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;
    @Bind(R.id.img6)
    ImageView img6;
    @Bind(R.id.img7)
    ImageView img7;
    @Bind(R.id.img8)
    ImageView img8;
    @Bind(R.id.imgcan_1)
    ImageView imgcan_1;
    @Bind(R.id.imgcan_2)
    ImageView imgcan_2;
    @Bind(R.id.imgcan_3)
    ImageView imgcan_3;
    @Bind(R.id.imgcan_4)
    ImageView imgcan_4;
    @Bind(R.id.imgcan_5)
    ImageView imgcan_5;
    @Bind(R.id.imgcan_6)
    ImageView imgcan_6;
    @Bind(R.id.imgcan_7)
    ImageView imgcan_7;
    @Bind(R.id.imgcan_8)
    ImageView imgcan_8;
    @Bind(R.id.imageView)
    AppCompatImageView imgadd;
    @Bind(R.id.imageView2)
    AppCompatImageView imgdis;
    @Bind(R.id.imageView3)
    AppCompatImageView imgtakepicture;
    @Bind(R.id.btnQuery)
    Button btnQry;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.lin_type1)
    LinearLayout lin_type1;
    @Bind(R.id.lin_type2)
    LinearLayout lin_type2;
    @Bind(R.id.textView41)
    TextView tvConut;
    /**
     * Created in initValue and then used by onInitBluetooth1, onBackPressed, onEventRunSuccess and
     * onDestroy; onBackPressed uses its null check to decide whether to ask before leaving.
     */
    WeightScale mWeightScale;
    /**
     * Latest reading set from the WeightScale callback; null until the first reading arrives and
     * set back to null in onDestroy. The poll task and submit both read it.
     */
    ScaleDevice mScaleDevice = null;
    private IGetBLEScaleDevice.BLE_STATE mstate = IGetBLEScaleDevice.BLE_STATE.STATE_NO;
    /**
     * Photo entries in capture order, at most eight. takePicture appends an entry before the
     * camera opens, so the last entry may be a pending photo until onActivityResult keeps or drops
     * it.
     */
    private List<DiffVolUpdateReq.Images> mImgPath;
    private int currentImgPos = 0;
    /**
     * Request code for the system prompt that turns Bluetooth on; photo captures use 501 instead.
     */
    private final int REQUEST_ENABLE_BT = 1;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Result of the last successful bill lookup; null means no usable bill, and submit refuses to
     * upload in that state.
     */
    private EwbNoResEntity pdaewbinfoBean;
    /**
     * MAC address last passed to connect; onResume compares the stored preference against it to
     * reconnect only when the setting changed.
     */
    private String address;

    private Handler handler = new Handler();
    /**
     * True while the second size row is visible; at most two sizes exist, so the add icon refuses
     * a third.
     */
    private boolean isopen2 = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_diff_vol;
    }

    @Override
    protected void initUI() {
        setTitle(getString(R.string.PickWorking_Menu_TextVlo));
        initListener();
        //初始化蓝牙模块
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Bluetooth setup runs only on API 18 and later, the same bound onInitBluetooth1
            // checks before connecting.
            initBle();
        }
    }

    /**
     * Calls enable() on the adapter first; enable() returns before the radio is on, so the second
     * check can still find it off and show the system request, whose result returns with
     * REQUEST_ENABLE_BT. No adapter at all also leads to that request.
     */
    void initBle() {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // 检查蓝牙是否打开
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }

        // 确保设备上的蓝牙功能已经打开
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void initValue() {
        // Order matters: the list must exist before initImage reads it, and the WeightScale must
        // exist before the poll task and onInitBluetooth1, which calls disconnect and connect on
        // it.
        mImgPath = new ArrayList<>(8);
        initImage();
        // The callback only stores the newest device and Bluetooth state; all view updates are
        // left to the poll task.
        mWeightScale = new WeightScale(this, new IGetBLEScaleDevice() {
            @Override
            public void onGetScaleDevice(ScaleDevice scaledevice) {

                mScaleDevice = scaledevice;
            }

            @Override
            public void onGetBluetoothDevice(ArrayList<ScaleDevice> arrayList) {

            }

            @Override
            public void onBluetoothState(String s, IGetBLEScaleDevice.BLE_STATE state) {
                mstate = state;
            }
        });
        // Starts the 200 ms poll, which reschedules itself until removeCallbacks runs in
        // onBackPressed or onDestroy.
        handler.post(task);
        onInitBluetooth1();
        initPhotoError();
    }


    private void initListener() {
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);//查询库存单号

        registerCodeForEventListener(BusinessEventCode.DiffVolUpload);//提交计泡申请
    }

    @Override
    public void onGetBarcode(int CodeType, String barcode) {
        super.onGetBarcode(CodeType, barcode);
        // The raw barcode goes through StringUtils.getEncryptionBillToSonBill, and only its result
        // is shown and queried.
        String bill = StringUtils.getEncryptionBillToSonBill(barcode);
        etHewbNo.setText(bill);
        queryBillCode();
    }

    private void queryBillCode() {

        String billNo = etHewbNo.getText().toString();
        // Clearing the previous result first means an invalid number or a failed query leaves
        // nothing for submit to upload.
        pdaewbinfoBean = null;
        if (!RegexTool.isValidBill(billNo)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonAndMianBillError));
            return;
        }
        showProgress(getString(R.string.searching));
        // TAG is the second event parameter, which onEventRunSuccess reads back at index 1.
        runEvent(BusinessEventCode.OfflineQuery, billNo,TAG);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Thumbnail taps map img1 to img8 onto list indexes 0 to 7 for deletion; the add, remove
        // and camera icons are matched by their layout ids imageView, imageView2 and imageView3.
        switch (v.getId()) {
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
            case R.id.img5:
                deleteImg(4);
                break;
            case R.id.img6:
                deleteImg(5);
                break;
            case R.id.img7:
                deleteImg(6);
                break;
            case R.id.img8:
                deleteImg(7);
                break;
            case R.id.imageView3:
                takePicture();
                break;
            case R.id.imageView:
                // A second tap on add while the second row is already open shows an error and
                // changes nothing.
                if (isopen2) {
                    ToastUtil.showError(this, "仅能上报两种规格");
                    return;
                }
                lin_type2.setVisibility(View.VISIBLE);
                isopen2 = true;
                break;
            case R.id.imageView2:

                // Hiding the second row only flips isopen2; values already in its boxes stay
                // there.
                lin_type2.setVisibility(View.GONE);
                isopen2 = false;
                break;
            case R.id.btnQuery:
                queryBillCode();
                break;
            case R.id.btnConfirm:
                submit();
                break;
        }
    }

    private void deleteImg(int position) {
        // The dialog previews the photo at that index; the entry is removed only from the
        // left-button callback, and the right button does nothing.
        DialogUtils.showImgDialog(this, mImgPath.get(position).getFileName(), new DialogUtils.IInputDialogListener() {
            @Override
            public void onClickLeft(String s) {
                // remove(int) removes by index and shifts later photos down one place, so all
                // sixteen thumbnail and marker views are hidden and initImage redraws the shorter
                // list from slot one. For example, deleting index 1 of three photos moves the
                // third photo into img2 and leaves img3 hidden.
                mImgPath.remove(position);
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                img4.setVisibility(View.INVISIBLE);
                img5.setVisibility(View.INVISIBLE);
                img6.setVisibility(View.INVISIBLE);
                img7.setVisibility(View.INVISIBLE);
                img8.setVisibility(View.INVISIBLE);
                imgcan_1.setVisibility(View.INVISIBLE);
                imgcan_2.setVisibility(View.INVISIBLE);
                imgcan_3.setVisibility(View.INVISIBLE);
                imgcan_4.setVisibility(View.INVISIBLE);
                imgcan_5.setVisibility(View.INVISIBLE);
                imgcan_6.setVisibility(View.INVISIBLE);
                imgcan_7.setVisibility(View.INVISIBLE);
                imgcan_8.setVisibility(View.INVISIBLE);
                initImage();
                // The counter text ends with the new list size after the slash.
                tvConut.setText("最多上传8张/" + mImgPath.size());
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    private void submit() {
        // Checks run in this order and stop at the first failure: a looked-up bill, photo count,
        // item counts, non-empty dimensions and volumes, then non-zero dimensions.
        if (pdaewbinfoBean == null) {

            ToastUtil.showError(this, "请扫描单号");
            return;
        }

        // The request is built from the looked-up bill, and the current photo list is attached
        // before any check below runs.
        DiffVolUpdateReq diffApplyUpdateReq = new DiffVolUpdateReq(pdaewbinfoBean);
        diffApplyUpdateReq.setImages(mImgPath);
        String pro1 = tvLength.getText().toString();
        String pro2 = tvWith.getText().toString();
        String pro3 = tvHigh.getText().toString();
        String pro4 = tvLength2.getText().toString();
        String pro5 = tvWith2.getText().toString();
        String pro6 = tvHigh2.getText().toString();
        String count1 = tvCount1.getText().toString();
        String count2 = tvCount2.getText().toString();
        String pro7 = tvVol.getText().toString();
        String pro8 = tvVol2.getText().toString();

        if (mImgPath == null || mImgPath.size() == 0) {
            ToastUtil.showError(this, "请拍照上传");
            return;
        }
        // One size needs four to eight photos; two sizes need exactly eight. For example, six
        // photos pass with one size but fail once the second row is open.
        if(isopen2&&mImgPath.size()!=8){
            ToastUtil.showError(this, "两种规格请 上传八张图片");
            return;
        }
        if(!isopen2&&mImgPath.size()<4){
            ToastUtil.showError(this, "一种规格请 上传至少四张图片");
            return;
        }
        if(isopen2) {
            if (TextUtils.isEmpty(count2) || TextUtils.isEmpty(count1)) {
                ToastUtil.showError(this, "体积信息不能为空");
                return;
            }
        }else{
            if (TextUtils.isEmpty(count1) ) {
                ToastUtil.showError(this, "规格一体积信息不能为空");
                return;
            }
        }
        // Empty dimension or volume boxes mean no reading has arrived, since the poll task blanks
        // them while mScaleDevice is null.
        if (TextUtils.isEmpty(pro1) || TextUtils.isEmpty(pro2)
                || TextUtils.isEmpty(pro3) || TextUtils.isEmpty(pro7)) {
            ToastUtil.showSuccess(this, "请连接蓝牙");
            return;
        }

        if ((TextUtils.isEmpty(pro4) || TextUtils.isEmpty(pro5)
                || TextUtils.isEmpty(pro6) ||TextUtils.isEmpty(pro8))&&isopen2) {
            ToastUtil.showSuccess(this, "请连接蓝牙");
            return;
        }


        // "0.0" is the text String.valueOf gives for a zero double, which is how the poll task
        // writes it. A hook-scale reading (type 1) holds no dimensions.
        if (pro1.equals("0.0")|| pro2.equals("0.0") || pro3.equals("0.0") || (mScaleDevice != null && mScaleDevice.divce_type == 1)) {
            ToastUtil.showSuccess(this, "请输入完整的体积信息");
            return;
        }

        if ((pro4.equals("0.0") || pro5.equals("0.0") || pro6.equals("0.0"))&&isopen2) {
            ToastUtil.showSuccess(this, "请输入完整的体积信息");
            return;
        }


        // A volume shown as 0.000 by the poll task becomes 0; pro7 is checked first, and pro8 is
        // looked at only when pro7 is not 0.000.
        if(pro7.equals("0.000")){
            pro7="0";
        }else if(pro8.equals("0.000")){
            pro8="0";
        }



        // volDetail lists length*width*height*count per size, with sizes separated by a comma:
        // 30.0, 20.0 and 10.0 with count 2, plus 15.0, 10.0 and 5.0 with count 1, give
        // 30.0*20.0*10.0*2,15.0*10.0*5.0*1. For two sizes, drawVol is pro7 and pro8 combined
        // through BigDecimalUtil.addition1.
        if(isopen2) {
            diffApplyUpdateReq.setVolDetail(pro1 + "*" + pro2 + "*" + pro3 + "*" + count1 + "," + pro4 + "*" + pro5 + "*" + pro6 + "*" + count2);
            diffApplyUpdateReq.setDrawVol(BigDecimalUtil.addition1(pro7, pro8));
        }else{
            diffApplyUpdateReq.setVolDetail(pro1 + "*" + pro2 + "*" + pro3 + "*" + count1);
            // With one size, drawVol is pro7 parsed directly; both 0 from the rewrite above and
            // values such as 0.360 parse.
            diffApplyUpdateReq.setDrawVol(Double.parseDouble(pro7));

        }

        showProgress("上传中");
        runEvent(BusinessEventCode.DiffVolUpload, diffApplyUpdateReq);
    }

    /**
     * Poll task on the activity's Handler; it posts its next run before doing any work, which
     * gives a steady 200 ms cadence until removeCallbacks stops it.
     */
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            handler.postDelayed(this, 200);

            if (mScaleDevice != null) {
                int count1 = 0;
                int count2 = 0;
                int type = mScaleDevice.divce_type;
                // Type 1 readings fill the boxes with text rather than numbers: a labelled weight
                // sum in the volume box and a stability word in the length box, with width and
                // height padded with spaces.
                if (mScaleDevice.divce_type == 1) {

                    tvVol.setText(String.format("钩秤SUM: %.2fkg", mScaleDevice.sum_kg));

                    if (mScaleDevice.stable == 1) {
                        tvLength.setText("稳态");
                    } else {
                        tvLength.setText("不稳态");
                    }
                    tvWith.setText("         ");
                    tvHigh.setText("         ");
                }
                // Type 2 supplies length, width and height in cm plus a volume in m3. The volume
                // shown is volume_m3 times the count box, and an empty count box counts as 1; for
                // example 0.12 m3 with count 3 is shown as 0.360.
                if (mScaleDevice.divce_type == 2) {
                    String res = tvLength.getText().toString();

                    String total = tvWith.getText().toString();
                    String h1 = tvHigh.getText().toString();

                    if (!TextUtils.isEmpty(tvCount1.getText().toString())) {

                        count1 = Integer.valueOf(tvCount1.getText().toString());
                    } else {
                        count1 = 1;
                    }
                    if (!TextUtils.isEmpty(tvCount2.getText().toString())) {
                        count2 = Integer.valueOf(tvCount2.getText().toString());
                    } else {
                        count2 = 1;
                    }
                    // With two sizes open, readings go to the first row only while its height box
                    // reads 0.0. After a nonzero height lands there, later readings fill the
                    // second row, and an empty first height box also sends readings to the second
                    // row.
                    if (isopen2) {
                        if ("0.0".equals(h1)) {
                            tvVol.setText(String.format("%.3f", mScaleDevice.volume_m3 * count1));
                            tvLength.setText(String.valueOf(mScaleDevice.Long_cm));
                            tvWith.setText(String.valueOf(mScaleDevice.wide_cm));
                            tvHigh.setText(String.valueOf(mScaleDevice.High_cm));

                        } else {
                            tvVol2.setText(String.format("%.3f", mScaleDevice.volume_m3 * count2));
                            tvLength2.setText(String.valueOf(mScaleDevice.Long_cm));
                            tvWith2.setText(String.valueOf(mScaleDevice.wide_cm));
                            tvHigh2.setText(String.valueOf(mScaleDevice.High_cm));
                        }
                    } else {
                        tvVol.setText(String.format("%.3f", mScaleDevice.volume_m3 * count1));
                        tvLength.setText(String.valueOf(mScaleDevice.Long_cm));
                        tvWith.setText(String.valueOf(mScaleDevice.wide_cm));
                        tvHigh.setText(String.valueOf(mScaleDevice.High_cm));
                    }
                }
            } else {
                // Without a device every dimension and volume box is blanked on each run,
                // including values typed by hand; the count boxes are left alone.
                tvWith.setText("");
                tvHigh.setText("");
                tvLength.setText("");
                tvVol.setText("");
                tvVol2.setText("");
                tvLength2.setText("");
                tvWith2.setText("");
                tvHigh2.setText("");

            }
        }
    };

    private void takePicture() {
        // 保存照片的文件夹
        try {
            // The list is capped at eight here, which keeps initImage within img1 to img8.
            if (mImgPath != null && mImgPath.size() == 8) {
                ToastUtil.showError(this, "仅能上传8张!");
                return;
            }
            // Each photo gets a timestamp-named .jpg in the app's external cache directory.
            File pictureFile     = new File(getExternalCacheDir(),
                    DateUtil.getDateDetailTime() + ".jpg");
            String absolutePath = pictureFile.getAbsolutePath();
            // The entry is added before the photo exists, with the same path for both fields;
            // onActivityResult removes the last entry again if the capture fails or the user
            // declines.
            mImgPath.add(new DiffVolUpdateReq.Images(absolutePath, absolutePath));
            // On the one device model checked by name, the system camera is asked to write to a
            // file Uri; every other model uses TakePictureActivity with the same request code 501.
            if(Build.MODEL.equals("i6210")) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//激活相机
                Uri   uri    = Uri.fromFile(pictureFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//这里设置保存的照片地址
                startActivityForResult(intent, 501);//跳转到执行打开自带相机的代码
            }else {

                TakePictureActivity.launch(this, 501, pictureFile.getAbsolutePath(), false);
            }

        } catch (NullPointerException e) {
            // Only a NullPointerException is caught, and it is only logged.
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    private void initPhotoError()
    {

        StrictMode.VmPolicy.Builder builder=new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The incoming resultCode is always overwritten here: success means RESULT_OK on the named
        // model and a result code of 1 on any other model.
        int photoResultOk = resultCode;
        if(Build.MODEL.equals("i6210")) {
            photoResultOk=RESULT_OK;
        }else{
            photoResultOk=1;
        }
        if (requestCode == 501) {
            // Any other result code removes the entry appended in takePicture, which is the last
            // one in the list.
            if (resultCode != photoResultOk) {
                // 未拍照成功，移除预先加入的图片路径
                mImgPath.remove(mImgPath.size() - 1);
                return;
            }
            // The photo is kept only after the user answers this dialog: which 11 updates the
            // counter and draws it, and which 10 drops it.
            showDialog(getString(R.string.Tips),
                    getString(R.string.Upload_Photo),
                    getString(R.string.cancel),
                    getString(R.string.comfirm),
                    new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View view, int which) {
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                tvConut.setText("最多上传8张/"+mImgPath.size());
                                initImage();
                            }
                            if (which == TwoButtonsDialogFragment.Which_Button0) {

                                mImgPath.remove(mImgPath.size() - 1);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Only makes views visible and loads images into them; hiding stale slots is up to the caller,
     * as deleteImg does before calling it. Index i selects img(i+1) and imgcan_(i+1).
     */
    private void initImage() {
        if (mImgPath == null) {
            mImgPath = new ArrayList<>(8);
        }
        if (mImgPath.size() > 0) {
            ImageView mImage = null;
            ImageView delImage = null;
            for (int i = 0; i < mImgPath.size(); i++) {
                if (i == 0) {
                    mImage = img1;
                    delImage = imgcan_1;
                }
                if (i == 1) {
                    mImage = img2;
                    delImage = imgcan_2;
                }
                if (i == 2) {
                    mImage = img3;
                    delImage = imgcan_3;
                }
                if (i == 3) {
                    mImage = img4;
                    delImage = imgcan_4;
                }
                if (i == 4) {
                    mImage = img5;
                    delImage = imgcan_5;
                }
                if (i == 5) {
                    mImage = img6;
                    delImage = imgcan_6;
                }
                if (i == 6) {
                    mImage = img7;
                    delImage = imgcan_7;
                }
                if (i == 7) {
                    mImage = img8;
                    delImage = imgcan_8;
                }
                mImage.setVisibility(View.VISIBLE);
                delImage.setVisibility(View.VISIBLE);
                // Memory and disk caching are both skipped, so each redraw decodes the file again;
                // the default picture is shown if loading fails.
                Glide.with(this)
                        .load(mImgPath.get(i).getFileName())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.default_pic)
                        .into(mImage);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The confirm dialog appears whenever the scale object exists; only Which_Button0 stops
        // polling, disconnects and leaves.
        if (mWeightScale != null) {
            showDialog("当前操作未提交，是否确认返回？", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        handler.removeCallbacks(task);
                        mWeightScale.disconnect();
                        // The super version is called because this class's onLeftButtonClick calls
                        // onBackPressed, which would show the same dialog again.
                        DiffVolActivity.super.onLeftButtonClick(view);
                    }
                }
            });

        } else {
            finish();
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        // Parameter 1 is the tag that queryBillCode sent; the upload branch does not check it.
        String tag = (String) event.getParamAtIndex(1);
        if (event.getEventCode() == BusinessEventCode.OfflineQuery
                && TAG.equals(tag)) {
            // An empty hewb list means the bill is unknown: the stored result is cleared again, so
            // submit refuses it.
            pdaewbinfoBean = (EwbNoResEntity) event.getReturnParamAtIndex(0);
            if (pdaewbinfoBean.getHewbList().isEmpty()) {
                ToastUtil.showError(this, getString(R.string.Download_Data_Null));
                pdaewbinfoBean = null;
                return;
            }
            buildAdapter(pdaewbinfoBean);
        } else if (event.getEventCode() == BusinessEventCode.DiffVolUpload) {
            ToastUtil.showSuccess(this, ((String) event.getReturnParamAtIndex(0)));
            // After an upload the form, photos and second row are reset, and clean is called on
            // the scale, so the next bill starts from an empty form.
            clearUI();
            lin_type2.setVisibility(View.GONE);
            isopen2 = false;
            mWeightScale.clean();
        }


    }

    @Override
    public void clearUI() {
        clearImg();
        tvConut.setText("最多上传8张/"+0);
        tvHigh.setText("");
        tvHigh.setText("");
        tvLength.setText("");
        tvLength2.setText("");
        tvWith.setText("");
        tvWith.setText("");
        tvCount2.setText("1");
        tvCount1.setText("1");
        etHewbNo.setText("");
        etHewbNo.requestFocus();
        edtsite.setText("");
        edttotalweight.setText("");
        edtcheckvol.setText("");
        edtopenvol.setText("");
        pdaewbinfoBean = null;
    }

    /**
     * Does nothing when the list is empty. Otherwise it swaps in a fresh list, loads the default
     * picture into every thumbnail and hides all thumbnails and markers; the photo counter is not
     * updated here.
     */
    private void clearImg() {
        currentImgPos = 0;
        if (mImgPath.size() > 0) {
            mImgPath = new ArrayList<>(8);
            Glide.with(this)
                    .load(R.drawable.default_pic)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img1);
            Glide.with(this)
                    .load(R.drawable.default_pic)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img2);
            Glide.with(this)
                    .load(R.drawable.default_pic)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img3);
            Glide.with(this)
                    .load(R.drawable.default_pic)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img4);
            Glide.with(this)
                    .load(R.drawable.default_pic)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img5);
            Glide.with(this)
                    .load(R.drawable.default_pic)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img6);
            Glide.with(this)
                    .load(R.drawable.default_pic)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img7);
            Glide.with(this)
                    .load(R.drawable.default_pic)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img8);

            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            img4.setVisibility(View.INVISIBLE);
            img5.setVisibility(View.INVISIBLE);
            img6.setVisibility(View.INVISIBLE);
            img7.setVisibility(View.INVISIBLE);
            img8.setVisibility(View.INVISIBLE);
            imgcan_1.setVisibility(View.INVISIBLE);
            imgcan_2.setVisibility(View.INVISIBLE);
            imgcan_3.setVisibility(View.INVISIBLE);
            imgcan_4.setVisibility(View.INVISIBLE);
            imgcan_5.setVisibility(View.INVISIBLE);
            imgcan_6.setVisibility(View.INVISIBLE);
            imgcan_7.setVisibility(View.INVISIBLE);
            imgcan_8.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        // Any failed event, whether a query or an upload, only closes the progress and shows the
        // returned message; after a failed query pdaewbinfoBean stays null because queryBillCode
        // cleared it.
        dismissProgress();
        ToastUtil.showError(this, ((String) event.getReturnParamAtIndex(0)));
    }

    /**
     * Fills the site, weight and volume boxes from the looked-up bill, rewrites the bill box with
     * its number, and drops photos taken for any previous bill.
     */
    private void buildAdapter(EwbNoResEntity diffApplyBean) {
        List<DiffApplyUpdateReq> applyUpdateList = new ArrayList<>();
        DiffApplyUpdateReq applyUpdateReq = new DiffApplyUpdateReq(diffApplyBean);
        applyUpdateList.add(applyUpdateReq);

        edtsite.setText(diffApplyBean.getSendSiteName());
        edttotalweight.setText(String.valueOf(diffApplyBean.getWeight()));
        edtcheckvol.setText(String.valueOf(diffApplyBean.getMainVol()));
        edtopenvol.setText(String.valueOf(diffApplyBean.getVol()));
        etHewbNo.setText(diffApplyBean.getEwbNo());
        clearImg();

    }

    @SuppressLint("MissingPermission")
    protected void onInitBluetooth1() {
        // An empty stored address opens the settings prompt; otherwise the current link is dropped
        // before connecting, so a changed address replaces the old one.
        address = SPUtil.getString("BTTapeMac", "");
        SPUtil.getString("TapeStatus", "0");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            if (!address.isEmpty()) {

                LogUtil.info("地址" + address);
                mWeightScale.disconnect();
                mWeightScale.connect(address);
            } else {
                enterBTSetting();
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects only when the stored address differs from the one used last, for example
        // after it was changed while this screen was paused.
        if (!SPUtil.getString("BTTapeMac", "").equals(address)) {
            onInitBluetooth1();
        }
    }

    private void enterBTSetting() {
        showDialog("蓝牙卷尺未启用或者MAC地址为空，是否前往设置?", new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view, int which) {
                // Which_Button0 opens the tape settings screen and closes this one, so the address
                // is read again on the next launch.
                if (which == TwoButtonsDialogFragment.Which_Button0) {
                    ActivityEntry.electronicActivityLaunch(DiffVolActivity.this);//进入电子卷尺设置界面
                    finish();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWeightScale!=null) {
            mWeightScale.disconnect();
            LogUtil.info("断开蓝牙卷尺");
        }
        mScaleDevice = null;
        // The poll task is removed here as well, so the Handler stops running code that touches
        // this activity's views after it is destroyed.
        handler.removeCallbacks(task);
    }
}
