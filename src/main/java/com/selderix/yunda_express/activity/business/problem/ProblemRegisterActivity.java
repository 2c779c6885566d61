/*
 * Collects and uploads a problem-parcel registration. The user scans or types a bill number and
 * verifies it through an offline query event. Only a successful result sets the verified flag that
 * choosing sites, the repair sub-bill check and upload all require, and any edit of the barcode
 * clears that flag again. The form then gathers notify sites, a problem type, a remark and photos,
 * whose paths sit in lists kept in step with thumbnail strips. Choosing the type with ID 282 shows
 * the repair checkbox; with it checked, a sub-bill must pass a separate repair check, and a
 * successful problem upload triggers a second repair upload before the form is cleared.
 */
package com.selderix.yunda_express.activity.business.problem;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.selderix.corelib.controls.MarqueeTextView;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.basicdata.LoadCenterNameActivity;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.db.dbhelper.TmsProblemRecord;
import com.selderix.yunda_express.db.dbhelper.TmsProblemType;
import com.selderix.yunda_express.model.EmployeeModle;
import com.selderix.yunda_express.model.problem.ProblemRegisterReq;
import com.selderix.yunda_express.model.problem.ProblemRepairUploadModel;
import com.selderix.yunda_express.model.problem.ProblemTypeModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.ProblemRepairCheckResponseModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.Base64Util;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：问题件登记
 **/
public class ProblemRegisterActivity extends BaseScanActivity {
    /**
     * Set by the generated view binder in bind and nulled in unbind, which is why these fields
     * have package access rather than being private.
     */
    EditText etBarcode;
    Spinner spType;
    MarqueeTextView etSite;
    CheckBox cbTake;
    EditText etRemark;
    LinearLayout llImageView;
    ImageView imgDetail;
    LinearLayout llOtherChoose;
    Spinner spDamageDegree;
    Spinner spDamageType;
    Spinner spDamageLink;
    Button btnCheck;
    LinearLayout llBarcode;
    LinearLayout llType;
    Button btnChoose;
    LinearLayout llSite;
    CheckBox cbIsRepair;
    EditText etSonBill;
    Button btnRepairCheck;
    EditText etUnloadLastSite;
    EditText etWorkeCode;
    EditText etWorkeName;
    EditText etResponsibilityCenter;
    Button btnChooseResponsebilityCenter;
    LinearLayout llRepairDetail;//返修详情
    TextView tvRemakeRepair;//备注/返修前
    HorizontalScrollView scrollView;
    ImageView imgTake;
    LinearLayout llPhoto;
    LinearLayout llImageViewRepair;
    HorizontalScrollView scrollViewRepair;
    ImageView imgTakeRapir;
    CheckBox cbTakeRapair;
    LinearLayout llPhotoRepair;
    Button btnUpload;
    //"其它"对应的问题件类型ID是"282"
    private final int OtherChooseTypeId = 282;
    /**
     * True while the full-size preview in imgDetail is showing; in that state the back button only
     * hides the preview instead of asking to leave.
     */
    private boolean mIsImgDetailShow = false;
    /**
     * Each list holds photo paths in the same order as the thumbnails in its strip. takePhoto
     * appends a path before the camera opens, so the last element is a pending photo until
     * onActivityResult keeps or removes it.
     */
    private List<String> mProblemImgPath = new ArrayList<>();
    private List<String> mRepairImgPath = new ArrayList<>();
    /**
     * Codes of the chosen notify sites, in the same order as the names shown in etSite; on upload
     * they are joined with commas into udf_01.
     */
    private List<String> mSiteCode = new ArrayList<>();
    /**
     * Index 0 holds a placeholder added in initAdapter, so a spinner position maps directly to an
     * index in this list.
     */
    List<ProblemTypeModel> mProblemTypeList = new ArrayList<>();
    /**
     * Set true only when an offline query succeeds with a non-empty sub-bill list; cleared at the
     * start of checkBarCode and by any edit of etBarcode.
     */
    private boolean mProblemIsCheck;//校验运单号
    /**
     * Set true only by a successful repair check; cleared by edits of etSonBill and by
     * initRepairView.
     */
    private boolean mRepairIsCheck;//校验子单号
    /**
     * Main bill number and sub-bill list from the last successful query; checkRepairBill and
     * getIsScanProblem accept a sub-bill only if it appears in this list.
     */
    private String mMainBill = "";
    private List<EwbNoResEntity.HewbList> mSonbillList = new ArrayList<>();
    private ImageView mTakePhotoType = null;//((当前拍照的是问题件图片：imgTake)/((当前拍照的是问题件修复图片：imgTakeRapir))
    //责任中心
    private String mResponsibilityCenterName = "";
    private String mResponsibilityCenterCode = "";
    /**
     * The center returned by the repair check, kept apart from the working pair above so the
     * damage-link spinner can switch back to it after the own-site option was chosen.
     */
    private String mResponsibilityCenterNameService = "";
    private String mResponsibilityCenterCodeService = "";
    private boolean mIsChooseResponsebilityCenter = false;//是否选择了责任中心

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_register;
    }

    @Override
    protected void initValue() {
        setTitle("\u95ee\u9898\u4ef6\u767b\u8bb0");
        showRightButton(true, "\u8bb0\u5f55\u67e5\u8be2");
        /** 限制备注 */
        InputFilter inputFilter = new InputFilter() {
            // Returning null keeps the typed text and returning an empty string drops it, so each
            // branch below accepts or rejects the whole insertion rather than trimming it.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)//source:即将输入的字符，dest：输入之前的字符，//start开始位置，//end结束位置
            {
                String newStr = source.toString();
                // Only the length before the insertion is checked. With 99 characters present, a
                // paste of five Chinese characters is accepted and gives 104, which is why
                // uploadData checks the length again.
                if (dest.toString().length() > 99) {//99代表EditText里面之前已经存在的字符个数
                    return "";//字符数超过100,不做任何操作
                }
                if (!(!newStr.equals(" ") && !newStr.equals(",") && !newStr.equals("\n"))) {//输入空格、逗号、换行不起作用
                    return "";
                }
                // A single character is accepted if it is a letter, a digit or one of the listed
                // symbols. The pattern tests only the first character, so the length test beside
                // it is what rejects longer input such as a pasted "ab".
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9\uff0c\u3002\uff1f\uff01~\u00b7\uff08\uff09%@#$^&*|<>]");//表示英文、数字、部分标点
                Matcher matcher = pattern.matcher(newStr);
                if (newStr.length() == 1 && matcher.find()) {//判断是否满足匹配的输入内容
                    return null;//满足条件返回null
                }
                // Text made only of characters in the range 4e00 to 9fa5 passes whatever its
                // length. A mix, such as a Chinese character followed by a digit, matches neither
                // test and is dropped.
                if (newStr.matches("[\\u4e00-\\u9fa5]+")) {//判断是否是汉字
                    return null;//是汉字返回null
                }
                return "";//其他情况不允许输入
            }
        };
        etRemark.setFilters(new InputFilter[]{inputFilter});
        // initListener subscribes to the four event codes whose results arrive in
        // onEventRunSuccess and onEventRunFailed; initAdapter installs the view listeners and
        // hides the repair sections.
        initListener();
        initAdapter();
        initPhotoError();
    }

    private void initListener() {
        registerCodeForEventListener(BusinessEventCode.ProblemUpload);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.ProblemRepairCheck);
        registerCodeForEventListener(BusinessEventCode.ProblemRepairUpload);
    }

    private void initAdapter() {
        // When the table is null or empty the method returns here. That also skips every listener
        // and visibility setting below, leaving the spinner without an adapter and the repair
        // sections as the layout defines them.
        mProblemTypeList = TmsProblemType.getInstance().queryAll();
        if (mProblemTypeList == null || mProblemTypeList.size() == 0)
            return;
        List<String> list = new ArrayList<>();
        // The placeholder uses type ID 0 so it never matches 282, and uploadData treats spinner
        // position 0 as no type chosen.
        mProblemTypeList.add(0, new ProblemTypeModel(0, "\u8bf7\u9009\u62e9"));
        for (ProblemTypeModel item : mProblemTypeList) {
            list.add(item.getTypeName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(adapter);
        llOtherChoose.setVisibility(View.GONE);
        llRepairDetail.setVisibility(View.GONE);
        llPhotoRepair.setVisibility(View.GONE);
        cbIsRepair.setVisibility(View.GONE);
        cbIsRepair.setChecked(false);
        etBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, including setText after a scan, invalidates the last verification, so
                // a changed bill must be verified again before upload.
                mProblemIsCheck = false;
            }
        });
        etSonBill.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same rule holds for the sub-bill: editing it means the repair check must run
                // again before upload.
                mRepairIsCheck = false;
            }
        });
        etWorkeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Looks up the trimmed code on every edit. On a match the name is filled and a
                // sound plays; otherwise the name is cleared. The repair branch of uploadData
                // requires this name, so an unknown worker code blocks upload. Setting the code to
                // Common.UseId after a repair check runs this lookup as well.
                EmployeeModle userdata = TmsEmployee.getUserdata(etWorkeCode.getText().toString().trim());
                if (userdata != null) {
                    etWorkeName.setText(userdata.getEmployee_Name());
                    ToastUtil.playSuccessSound(ProblemRegisterActivity.this);
                } else {
                    etWorkeName.setText("");
                }
            }
        });
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mProblemTypeList directly because the adapter was built from
                // that list in the same order.
                if (mProblemTypeList.get(i).getTypeId() == OtherChooseTypeId) {
                    llOtherChoose.setVisibility(View.VISIBLE);
                    // Checking the box fires its change listener, which clears every photo taken
                    // so far and shows the repair sections. The else branch unchecks it, which
                    // resets the repair fields, and returns the damage spinners to position 0.
                    cbIsRepair.setChecked(true);
                    cbIsRepair.setVisibility(View.VISIBLE);
                } else {
                    cbIsRepair.setChecked(false);
                    cbIsRepair.setVisibility(View.GONE);
                    llOtherChoose.setVisibility(View.GONE);
                    spDamageDegree.setSelection(0);
                    spDamageLink.setSelection(0);
                    spDamageType.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spDamageLink.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Acts only while repair is checked. Position 1 makes the own site the center and
                // locks the button. Any other position restores the center returned by the repair
                // check and unlocks the button only when that center is empty.
                if (cbIsRepair.isChecked()) {
                    if (i == 1) {//责任中心为本站点
                        mResponsibilityCenterCode = Common.SiteCode;
                        mResponsibilityCenterName = Common.SiteName;
                        etResponsibilityCenter.setText(mResponsibilityCenterName);
                        btnChooseResponsebilityCenter.setEnabled(false);
                    } else {//使用接口返回的责任中心
                        mResponsibilityCenterCode = mResponsibilityCenterCodeService;
                        mResponsibilityCenterName = mResponsibilityCenterNameService;
                        etResponsibilityCenter.setText(mResponsibilityCenterName);
                        if(mResponsibilityCenterName.equals("")){//未返回责任分拨则默认可以手动选择
                            btnChooseResponsebilityCenter.setEnabled(true);
                        }else {//责任分拨不为空，不允许手动选择
                            btnChooseResponsebilityCenter.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        cbIsRepair.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking clears both photo lists, which also keeps the problem photos within the
                // limit of 3 that takePhoto applies while repair is checked. Unchecking resets the
                // whole repair section through initRepairView, which clears the photos too.
                if (b) {
                    clearAllTakePhoto();
                    llRepairDetail.setVisibility(View.VISIBLE);
                    tvRemakeRepair.setText("\u4fee\u590d\u524d");
                    llPhotoRepair.setVisibility(View.VISIBLE);
                }else {
                    llRepairDetail.setVisibility(View.GONE);
                    tvRemakeRepair.setText("\u5907\u6ce8");
                    llPhotoRepair.setVisibility(View.GONE);
                    initRepairView();
                }
            }
        });
    }

    @Override
    protected void onRightButtonClick(View v) {
        startActivity(new Intent(this, ProblemQueryRecordActivity.class));
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // While the full-size preview is showing, back only hides it; otherwise a confirmation
        // dialog decides whether to finish.
        if (mIsImgDetailShow) {
            mIsImgDetailShow = false;
            imgDetail.setVisibility(View.GONE);
        } else {
            showDialog(getString(R.string.Menu_Text1), new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, View view, int which) {
                    // The screen finishes only when the dialog reports which == 10.
                    if (which == TwoButtonsDialogFragment.Which_Button0)
                        finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch below handles this screen's IDs wired up
        // by the view binder.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_check:
                checkBarCode();
                LogUtil.info("+++" + new Gson().toJson(mProblemImgPath));
                break;
            case R.id.btn_choose:
                // Sites can be added only after the bill is verified, because verification clears
                // the site list and then adds the bill's send site first.
                if (!mProblemIsCheck) {
                    ToastUtil.showError(this, "\u8bf7\u5148\u70b9\u51fb\u95ee\u9898\u4ef6\"\u9a8c\u5355\"\u6309\u94ae");
                    return;
                }
                LoadStationActivity.launch(this, 2);
                break;
            case R.id.btn_upload:
                uploadData();
                break;
            case R.id.img_detail:
                mIsImgDetailShow = false;
                imgDetail.setVisibility(View.GONE);

                break;
            case R.id.img_take:
                takePhoto(imgTake);
                break;
            default:
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnChooseResponsebilityCenter:
                // This button checks the problem-bill flag, not the repair-check flag; the
                // LoadCenterNameActivity.RetrunCode branch of onActivityResult reads the
                // centerName and centerCode extras.
                if (!mProblemIsCheck) {
                    ToastUtil.showError(this, "\u8bf7\u5148\u70b9\u51fb\u95ee\u9898\u4ef6\u4fee\u590d\"\u9a8c\u5355\"\u6309\u94ae");
                } else {
                    LoadCenterNameActivity.launch(this);
                }
                break;
            case R.id.btnRepairCheck://校验子运单号
                checkRepairBill();
                break;
            case R.id.img_take_rapir:
                takePhoto(imgTakeRapir);
                break;
        }
    }

    /**
     * 功能描述：校验子运单号
     * 参数： [] 无
     * 返回值：无 无
     */
    private void checkRepairBill() {
        String sonBillNo = etSonBill.getText().toString().trim();
        // A sub-bill can be checked only against a verified bill, since the list it is matched
        // against comes from that bill's query.
        if (!mProblemIsCheck) {
            ToastUtil.showError(this, "\u8bf7\u5148\u6821\u9a8c\u95ee\u9898\u4ef6");
            return;
        }
        if (RegexTool.isValidSonBill(sonBillNo)) {//正确的子运单号
            boolean isContain = false;
            // Even a well-formed sub-bill is refused unless it is in mSonbillList; success of the
            // event below then sets mRepairIsCheck.
            for (EwbNoResEntity.HewbList entity : mSonbillList) {
                if (entity.getHewbNo().equals(sonBillNo)) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                ToastUtil.showError(this, "\u8bf7\u626b\u63cf\u95ee\u9898\u4ef6\u4e0b\u7684\u5b50\u5355\u53f7");
                return;
            }
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.ProblemRepairCheck, sonBillNo);
        } else {
            ToastUtil.showError(this, "\u8bf7\u626b\u63cf\u5b50\u5355\u53f7");
        }
    }

    private void uploadData() {
        // The checks run in this order, and the first failure shows a message and returns. Nothing
        // is sent until the bill format, verification, sites, remark, type, damage choices, photos
        // and, with repair checked, the repair fields all pass.
        String ewb = etBarcode.getText().toString().trim();
        if (!RegexTool.isValidBill(ewb)) {
            ToastUtil.showErrorWithVibrate(this, "\u975e\u97f5\u8fbe\u5355\u53f7\uff01");
            return;
        }
        if (!mProblemIsCheck) {
            ToastUtil.showError(this, "\u8bf7\u5148\u70b9\u51fb\u95ee\u9898\u4ef6\"\u9a8c\u5355\"\u6309\u94ae");
            return;
        }
        // Both the displayed names and the code list must be non-empty; the code check also
        // guarantees that the comma trim below has a character to remove.
        if (TextUtils.isEmpty(etSite.getText().toString().trim()) || mSiteCode == null || mSiteCode.size() == 0) {
            ToastUtil.showError(this, "\u8bf7\u9009\u62e9\u901a\u77e5\u7ad9\u70b9");
            return;
        }
        String remark = etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.showError(this, "\u8bf7\u8f93\u5165\u95ee\u9898\u4ef6\u63cf\u8ff0");
            return;
        } else if (remark.length() > 100) {
            ToastUtil.showError(this, "\u5907\u6ce8\u8d85\u8fc7100\u5b57\u7b26\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            etRemark.selectAll();
            return;
        }
        if (spType.getSelectedItemPosition() <= 0) {
            ToastUtil.showError(this, "\u8bf7\u9009\u62e9\u95ee\u9898\u7c7b\u578b\uff01");
            return;
        }

        // The type is looked up again by its display name. If no row matches, isOther is false and
        // the request carries the name but no cmt_id or damage fields.
        String problemType = (String) spType.getSelectedItem();
        ProblemTypeModel problemTypeModel = TmsProblemType.getInstance().query(problemType);
        boolean isOther = problemTypeModel != null && problemTypeModel.getTypeId() == OtherChooseTypeId;

        // Position 0 of each damage spinner counts as no choice, and these three checks apply only
        // to type 282.
        if (isOther && spDamageDegree.getSelectedItemPosition() == 0) {
            ToastUtil.showError(this, "\u8bf7\u9009\u62e9\u7834\u635f\u7a0b\u5ea6\uff01");
            return;
        }
        if (isOther && spDamageType.getSelectedItemPosition() == 0) {
            ToastUtil.showError(this, "\u8bf7\u9009\u62e9\u7834\u635f\u7c7b\u578b\uff01");
            return;
        }
        if (isOther && spDamageLink.getSelectedItemPosition() == 0) {
            ToastUtil.showError(this, "\u8bf7\u9009\u62e9\u7834\u635f\u73af\u8282\uff01");
            return;
        }
        // With repair checked, at least one before-repair photo and one after-repair photo are
        // required; otherwise at least one problem photo is enough.
        if (isOther && cbIsRepair.isChecked()) {
            if (mProblemImgPath.size() == 0) {
                ToastUtil.showError(this, "\u8bf7\u8fdb\u884c\u7834\u635f\u4fee\u590d\u524d\u62cd\u7167\u540e\u518d\u63d0\u4ea4\uff01");
                return;
            } else if (mRepairImgPath.size() == 0) {
                ToastUtil.showError(this, "\u8bf7\u8fdb\u884c\u7834\u635f\u4fee\u590d\u540e\u62cd\u7167\u540e\u518d\u63d0\u4ea4\uff01");
                return;
            }
        } else {
            if (mProblemImgPath.size() == 0) {
                ToastUtil.showError(this, "\u8bf7\u8fdb\u884c\u95ee\u9898\u4ef6\u62cd\u7167\u540e\u518d\u63d0\u4ea4\uff01");
                return;
            }
        }
        // Repair needs a passed sub-bill check, a worker name (filled only by the employee lookup)
        // and a responsibility center.
        if (cbIsRepair.isChecked()) {//有修复选项
            if (!mRepairIsCheck) {
                ToastUtil.showError(this, "\u8bf7\u5148\u8fdb\u884c\u95ee\u9898\u4ef6\u4fee\u590d\u5355\u53f7\u9a8c\u8bc1\uff01");
                return;
            }
            if (TextUtils.isEmpty(etWorkeName.getText().toString().trim())) {
                ToastUtil.showError(this, "\u8bf7\u5148\u8f93\u5165\u4fee\u590d\u4eba\u7f16\u53f7\uff01");
                return;
            }
            if (TextUtils.isEmpty(etResponsibilityCenter.getText().toString().trim())) {
                ToastUtil.showError(this, "\u8bf7\u5148\u52a0\u8f7d\u8d23\u4efb\u5206\u62e8\uff01");
                return;
            }
            String sonBill = etSonBill.getText().toString().trim();
            // The sub-bill must start with the 9-character main bill from the query or equal the
            // bill being registered. For example, with main bill 123456789, sub-bill 1234567890003
            // passes and 9876543210003 is refused.
            if (!(sonBill.substring(0, 9).equals(mMainBill) || sonBill.equals(ewb))) {
                ToastUtil.showError(this, "\u95ee\u9898\u4ef6\u4fee\u590d\u8bf7\u626b\u63cf\u95ee\u9898\u4ef6\u4e0b\u9762\u7684\u5b50\u5355\uff01");
                etSonBill.selectAll();
                return;
            }
        }
        ProblemRegisterReq entity = new ProblemRegisterReq();
        // A 13-character bill is registered under the main bill from the query, and a 9-character
        // bill under itself; the sub-bill ID is empty in both cases. Any other length is refused
        // here even if the format check accepted it.
        if (ewb.length() == 13) {//子单号
            entity.setDoc_id(mMainBill);
            entity.setSdoc_id("");
        } else if (ewb.length() == 9) {//主单号
            entity.setDoc_id(ewb);
            entity.setSdoc_id("");

        } else {
            ToastUtil.showError(this, "\u975e\u97f5\u8fbe\u5355\u53f7\uff01");
            return;
        }
        if (!TextUtils.isEmpty(problemType)) {
            entity.setCmt_inf(problemType);
            if (problemTypeModel != null) {
                entity.setCmt_id(String.valueOf(problemTypeModel.getTypeId()));
                // For type 282, the degree, type and link choices go into udf_05, udf_03 and
                // udf_04.
                if (problemTypeModel.getTypeId() == OtherChooseTypeId) {
                    entity.setUdf_05((String) spDamageDegree.getSelectedItem());
                    entity.setUdf_03((String) spDamageType.getSelectedItem());
                    entity.setUdf_04((String) spDamageLink.getSelectedItem());
                }
            }
        }

        // Joins the codes and drops the trailing comma: for example, [A, B] gives "A,B," and then
        // "A,B". The list is never empty here because of the site check above.
        StringBuilder sb = new StringBuilder();
        for (String str : mSiteCode) {
            sb.append(str).append(",");
        }
        sb.setLength(sb.length() - 1);
        entity.setUdf_01(sb.toString());
        // Each photo file is read and Base64-encoded in list order, which matches the thumbnail
        // order.
        if (mProblemImgPath != null && mProblemImgPath.size() > 0) {
            List<String> temp = new ArrayList<>();
            for (int i = 0; i < mProblemImgPath.size(); i++)
                temp.add(Base64Util.File2Base64(new File(mProblemImgPath.get(i))));
            entity.setImage(temp);
        }
        entity.setUdf_14(etRemark.getText().toString().trim());
        showProgress(getString(R.string.uploading));
        // The outcome returns through onEventRunSuccess or onEventRunFailed, both of which dismiss
        // the progress.
        runEvent(BusinessEventCode.ProblemUpload, entity);
    }

    private void takePhoto(ImageView imageView) {
        try {
            // The file is named from the current time in the external cache directory. Only its
            // path is stored now; the camera writes the image later.
            File file = new File(getExternalCacheDir(), DateUtil.getDateDetailTime() + ".jpg");
            String picPath = file.getAbsolutePath();
            // Limits are 3 problem photos while repair is checked, 5 otherwise, and 3 repair
            // photos. The path is appended before the camera opens, and onActivityResult removes
            // it again if the capture is cancelled.
            if (imageView == imgTake) {//问题件图片
                if (cbIsRepair.isChecked() && mProblemImgPath.size() == 3) {
                    ToastUtil.showError(this, "\u56fe\u7247\u6700\u5927\u4e0a\u9650\u4e3a3\u5f20!");
                    return;
                }else if (!cbIsRepair.isChecked() && mProblemImgPath.size() == 5) {
                    ToastUtil.showError(this, "\u56fe\u7247\u6700\u5927\u4e0a\u9650\u4e3a5\u5f20!");
                    return;
                }
                mProblemImgPath.add(picPath);
            } else if (imageView == imgTakeRapir) {//修复后的图片
                if (mRepairImgPath.size() == 3) {
                    ToastUtil.showError(this, "\u56fe\u7247\u6700\u5927\u4e0a\u9650\u4e3a3\u5f20!");
                    return;
                }
                mRepairImgPath.add(picPath);
            }
            // Recorded so onActivityResult knows which list and which strip the result belongs to.
            mTakePhotoType = imageView;
            // On the one device model named here the system camera writes straight to the file;
            // elsewhere TakePictureActivity does. Both use request code 501, which
            // onActivityResult checks.
            if (Build.MODEL.equals("i6210")) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //得到照相的界面
                //指定照片的输出路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, 501);//界面回调到下面的on....方法
            } else {
                TakePictureActivity.launch(this, 501, file.getAbsolutePath(), false);
            }
        } catch (NullPointerException exception) {
            LogUtil.error(getClass().getSimpleName() + exception.getMessage());
        }
    }

    /**
     * 扫描条码后，通过查询本地离线运单判断该运单的合法性
     */
    private void checkBarCode() {
        // Cleared first so that any early return or failed query leaves the bill unverified.
        mProblemIsCheck = false;
        String ewb = etBarcode.getText().toString().trim();
        if (TextUtils.isEmpty(ewb)) {
            ToastUtil.showErrorWithVibrate(this, "\u5355\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (!RegexTool.isValidBill(ewb)) {
            ToastUtil.showErrorWithVibrate(this, "\u975e\u97f5\u8fbe\u5355\u53f7");
            return;
        }
        showProgress(getString(R.string.searching));
        // A 9-character bill is queried with 0001 appended, so 123456789 becomes 1234567890001; a
        // 13-character bill is queried as typed.
        if (ewb.length() == 9) ewb = ewb + "0001";
        runEvent(BusinessEventCode.OfflineQuery, ewb, Common.ProblemQueryType);
    }

    @Override
    public void onGetBarcode(int type, String result) {
        super.onGetBarcode(type, result);
        // super handles the scan first. A scan whose mBillCode is 18 characters long, or whose
        // result fails isValidBill, is then refused. The code used below is mBillCode, not the raw
        // result.
        if (mBillCode.length() == 18 || !RegexTool.isValidBill(result)) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }
        String ewb = mBillCode;
        // With a verified bill and repair checked, a scan that matches one of the bill's known
        // sub-bills fills the sub-bill field and runs the repair check. Any other scan replaces
        // the bill and verifies it again.
        if (mProblemIsCheck && cbIsRepair.isChecked()) {//问题件校验成功&&有修复选项
            if (!getIsScanProblem(ewb)) {//扫描的是问题件下的子单
                etSonBill.setText(ewb);
                etSonBill.setSelection(ewb.length());
                checkRepairBill();
                return;
            }
        }
        // Setting the text fires the barcode watcher, so the previous verification is dropped
        // before checkBarCode runs.
        etBarcode.setText(ewb);
        etBarcode.setSelection(ewb.length());
        checkBarCode();
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // A failed repair upload shows its own prefixed message and returns. A failed offline
        // query also selects the barcode for rescanning. Every other failure only shows the
        // returned message.
        if (event.getEventCode() == BusinessEventCode.ProblemRepairUpload) {
            ToastUtil.showError(this, "\u95ee\u9898\u4ef6\u7834\u635f\u4e0a\u4f20\u9519\u8bef\uff1a" + (String) event.getReturnParamAtIndex(0));
            return;
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery)
            etBarcode.selectAll();
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.ProblemUpload) {
            // The repair upload is sent before clearView because it reads the sub-bill, worker
            // code, remark, center and both photo lists, and clearView and initRepairView reset
            // all of them.
            if (cbIsRepair.isChecked()) {//问题件有修复选项
                uploadRepair();
            }
            // Parameter 0 is the request entity passed to runEvent; it is saved locally as a
            // record once the upload succeeds.
            ProblemRegisterReq model = (ProblemRegisterReq) event.getParamAtIndex(0);
            TmsProblemRecord.getInstance().insert(model);
            clearView();
            etBarcode.setText("");
            etBarcode.requestFocus();
            ToastUtil.showSuccess(this, "\u95ee\u9898\u4ef6\u4e0a\u4f20\u6210\u529f");
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {  //问题件登记验单按钮
            EwbNoResEntity model = (EwbNoResEntity) event.getReturnParamAtIndex(0);
            // An empty sub-bill list is treated as bill not found, and the previous form state is
            // kept.
            if (model.getHewbList().isEmpty()) {//主运单不存在
                etBarcode.selectAll();
                ToastUtil.showError(this, getString(R.string.Download_Data_Null));
                return;
            }
            // clearView empties the main bill and the sub-bill list, and only the branch below
            // fills them again. A response without a send-site code therefore leaves the bill
            // verified but with no sub-bills to match a repair scan against.
            clearView();
            mProblemIsCheck = true;
            if (!TextUtils.isEmpty(model.getSendSiteCode())) {//自动加载发件网点
                etSite.setText("");
                if (mSiteCode != null)
                    mSiteCode.clear();
                mMainBill = model.getEwbNo();//获取主单号
                mSonbillList.clear();//清除以前子单
                mSonbillList.addAll(model.getHewbList());//获取子单
                // setSiteCode adds the bill's send site as the first notify site.
                setSiteCode(model.getSendSiteCode(), model.getSendSiteName());
            }
        } else if (event.getEventCode() == BusinessEventCode.ProblemRepairCheck) {//验单成功
            mRepairIsCheck = true;
            // The working and returned values are reset so that a previous check's center does not
            // survive when this check returns none.
            mResponsibilityCenterCode = "";
            mResponsibilityCenterName = "";
            mResponsibilityCenterCodeService = "";
            mResponsibilityCenterNameService = "";
            ProblemRepairCheckResponseModel model = (ProblemRepairCheckResponseModel) event.getReturnParamAtIndex(0);
            // A returned center name fills both the service and working values and the
            // unload-last-site field, and locks the button. Without one, the button is unlocked
            // for a manual choice.
            if (!TextUtils.isEmpty(model.getDuty_center_name())) {//有责任中心,设置默认责任中心
                //将从接口返回的责任中心作为初始值
                mResponsibilityCenterCodeService = model.getDuty_center_code();
                mResponsibilityCenterNameService = model.getDuty_center_name();
                mResponsibilityCenterCode = model.getDuty_center_code();
                mResponsibilityCenterName = model.getDuty_center_name();
                etUnloadLastSite.setText(model.getUpcar_center_name());
                btnChooseResponsebilityCenter.setEnabled(false);//不能修改
            } else {
                btnChooseResponsebilityCenter.setEnabled(true);//能够修改
            }
            // If the damage link already sits on position 1, the own site overrides the returned
            // center, which is the same rule the link spinner listener applies.
            if (spDamageLink.getSelectedItemPosition() == 1) {
                mResponsibilityCenterCode = Common.SiteCode;
                mResponsibilityCenterName = Common.SiteName;
                btnChooseResponsebilityCenter.setEnabled(false);
            }
            // Setting the worker code fires the employee lookup watcher, which fills the worker
            // name that upload requires.
            etWorkeCode.setText(Common.UseId);
            etResponsibilityCenter.setText(mResponsibilityCenterName);
        }
    }

    /**
     * Built from the form as it stands, so it must run before the form is cleared. Repair photos
     * go in image_arr and problem photos in image_arr_one, and the center sent is the working
     * code, not the one returned by the check.
     */
    private void uploadRepair() {
        ProblemRepairUploadModel model = new ProblemRepairUploadModel();
        model.setShip_sub(etSonBill.getText().toString().trim());
        model.setScan_site(SPUtil.getSiteCode());
        model.setScan_by(Common.UseId);
        model.setRepair_by(etWorkeCode.getText().toString().trim());
        model.setCreated_time(DateUtil.getFormatNowTime());
        model.setDuty_center_code(mResponsibilityCenterCode);
        model.setSubmit_text(etRemark.getText().toString().trim());
        for (String path : mRepairImgPath) {
            model.getImage_arr().add(Base64Util.File2Base64(new File(path)));
        }
        for (String path : mProblemImgPath) {
            model.getImage_arr_one().add(Base64Util.File2Base64(new File(path)));
        }
        runEvent(BusinessEventCode.ProblemRepairUpload, model);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo counts as taken only when resultCode is 1, or RESULT_OK on the device model that
        // uses the system camera.
        int RESULT_BACK = 1;
        if (Build.MODEL.equals("i6210")) RESULT_BACK = Activity.RESULT_OK;
        // Request code 0 with RESULT_OK carries the stationName and stationCode extras; they go
        // through setSiteCode, which refuses a code already listed.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            String stationName = data.getStringExtra("stationName");
            String stationCode = data.getStringExtra("stationCode");
            setSiteCode(stationCode, stationName);
        } else if (resultCode == Activity.RESULT_OK && requestCode == LoadCenterNameActivity.RetrunCode) {
            String centerName = data.getStringExtra("centerName");
            String centerCode = data.getStringExtra("centerCode");
            mResponsibilityCenterName = centerName;
            mResponsibilityCenterCode = centerCode;
            etResponsibilityCenter.setText(centerName);
            ToastUtil.playSuccessSound(ProblemRegisterActivity.this);
        } else if (requestCode == 501) {
            // No photo has been started, so there is no pending path to keep or remove.
            if (mTakePhotoType == null)
                return;
            // Any other result code drops the path takePhoto appended, keeping the list in step
            // with the thumbnails.
            if (resultCode != RESULT_BACK) {
                if (mTakePhotoType == imgTake)//(当前拍照的是问题件图片：imgTake)
                    mProblemImgPath.remove(mProblemImgPath.size() - 1);
                else
                    mRepairImgPath.remove(mRepairImgPath.size() - 1);
                return;
            }
            // Refreshes the photo counters now that the pending path is kept.
            initTackPhotoSize();
            String picPath;

            if (mTakePhotoType == imgTake)
                picPath = mProblemImgPath.get(mProblemImgPath.size() - 1);
            else
                picPath = mRepairImgPath.get(mRepairImgPath.size() - 1);
            LogUtil.info("\u56fe\u7247\u8def\u5f84\uff1a" + picPath);
            // Each thumbnail gets its own listener holding its path: a tap opens the preview, and
            // a long press offers deletion.
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ShowDetailImageListener listener = new ShowDetailImageListener(picPath);
            img.setOnClickListener(listener);
            img.setOnLongClickListener(listener);
            Glide.with(this).load(picPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = 15;
            if (mTakePhotoType == imgTake) {//当前拍照的是问题件图片
                // The tag records which strip holds the thumbnail, so the delete handler removes
                // the path from the matching list.
                img.setTag(imgTake);
                llImageView.addView(img, layoutParams);
            } else{//当前拍照的是问题件修复图片
                img.setTag(imgTakeRapir);
                llImageViewRepair.addView(img, layoutParams);
            }
        }
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One instance exists per thumbnail, holding that photo's path; tap and long press share the
     * millis timestamp that gates both.
     */
    private class ShowDetailImageListener implements View.OnClickListener, View.OnLongClickListener {
        private String mPath;
        private long millis = 0;

        public ShowDetailImageListener(String path) {
            mPath = path;
        }

        @Override
        public void onClick(View view) {
            if ((System.currentTimeMillis() - millis) > 100) {
                millis = System.currentTimeMillis();
                mIsImgDetailShow = true;
                imgDetail.setVisibility(View.VISIBLE);
                // Loads the full-size image for this path into the shared preview view and sets
                // the flag the back button checks.
                Glide.with(mContext).load(mPath).into(imgDetail);
            }
        }

        @Override
        public boolean onLongClick(final View v) {
            // onLongClick returns true, so no click follows on release. Any event less than 100 ms
            // after the last accepted one is ignored.
            if ((System.currentTimeMillis() - millis) > 100) {
                millis = System.currentTimeMillis();
                showDialog("\u63d0\u793a", "\u786e\u5b9a\u662f\u5426\u5220\u9664\u8be5\u56fe\u7247?", "\u786e\u5b9a", "\u53d6\u6d88", new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View view, int which) {
                        // On confirm, the thumbnail leaves the strip named by its tag, its path is
                        // removed from the list by value, the counters refresh, and the file is
                        // deleted if it exists.
                        if (which == TwoButtonsDialogFragment.Which_Button0) {
                            if (v.getTag() == imgTake) {
                                llImageView.removeView(v);
                                mProblemImgPath.remove(mPath);
                            } else {
                                llImageViewRepair.removeView(v);
                                mRepairImgPath.remove(mPath);
                            }
                            initTackPhotoSize();
                            File file = new File(mPath);
                            if (file.exists())
                                file.delete();
                        }
                    }
                });
            }
            return true;
        }
    }

    /**
     * Formats each list's size into its checkbox text and ticks the box when that list is
     * non-empty.
     */
    private void initTackPhotoSize() {
        cbTake.setText(String.format("\u5df2\u62cd%1$d\u5f20", mProblemImgPath.size()));
        cbTake.setChecked(mProblemImgPath.size() != 0);
        cbTakeRapair.setText(String.format("\u5df2\u62cd%1$d\u5f20", mRepairImgPath.size()));
        cbTakeRapair.setChecked(mRepairImgPath.size() != 0);
    }

    /**
     * Refuses a code that is already in the list. The name is shown even when the code is empty,
     * but only a non-empty code is added, so etSite can show a name with no code behind it;
     * uploadData still refuses when no codes exist.
     */
    private void setSiteCode(String code, String name) {
        if (mSiteCode == null)
            mSiteCode = new ArrayList<>();
        for (String entity : mSiteCode) {
            if (entity.equals(code)) {
                ToastUtil.showError(this, "\u8be5\u7ad9\u70b9\u5df2\u5b58\u5728");
                return;
            }
        }
        String site = etSite.getText().toString().trim();
        if (TextUtils.isEmpty(site))
            etSite.setText(name);
        else
            etSite.setText(site + "," + name);
        if (!TextUtils.isEmpty(code))
            mSiteCode.add(code);
    }

    /**
     * Resets the form after verification or upload but leaves etBarcode and mProblemIsCheck to the
     * callers. Selecting type position 0 also fires the type listener, and initRepairView resets
     * the repair fields.
     */
    private void clearView() {
        mSiteCode.clear();
        spType.setSelection(0);
        spDamageLink.setSelection(0);
        spDamageType.setSelection(0);
        spDamageDegree.setSelection(0);
        etSite.setText("");
        etRemark.setText("");
        cbTake.setChecked(false);
        cbIsRepair.setChecked(false);
        cbIsRepair.setVisibility(View.GONE);
        llPhotoRepair.setVisibility(View.GONE);
        initRepairView();
        mMainBill = "";
        mSonbillList.clear();
    }

    /**
     * Resets the repair section; clearing etWorkeCode fires the employee lookup, which leaves the
     * worker name empty as well.
     */
    private void initRepairView() {
        clearAllTakePhoto();
        mRepairIsCheck = false;
        etSonBill.setText("");
        etUnloadLastSite.setText("");
        etWorkeName.setText("");
        etWorkeCode.setText("");
        etResponsibilityCenter.setText("");
        btnChooseResponsebilityCenter.setEnabled(false);
        mResponsibilityCenterName = "";
        mResponsibilityCenterCode = "";
        mResponsibilityCenterNameService = "";
        mResponsibilityCenterCodeService = "";
    }

    /**
     * Clears paths and thumbnails together so the lists stay in step with the strips. The image
     * files are not deleted, unlike with a long-press delete.
     */
    private void clearAllTakePhoto() {
        mProblemImgPath.clear();
        llImageView.removeAllViews();
        mRepairImgPath.clear();
        llImageViewRepair.removeAllViews();
        initTackPhotoSize();
    }

    /**
     * Returns false only when a main bill is known, the sub-bill list is non-empty, and the code
     * is 13 characters and matches a listed sub-bill. For example, with sub-bill 1234567890001
     * listed, that scan returns false, while 123456789 returns true.
     */
    private boolean getIsScanProblem(String ewb) {//判断扫描的是否为问题件单号（不是问题件下的子单）
        boolean isScanProblem = true;
        if (!TextUtils.isEmpty(mMainBill) && mSonbillList.size() != 0 && ewb.length() == 13) {
            for (EwbNoResEntity.HewbList entity : mSonbillList) {
                if (entity.getHewbNo().equals(ewb)) {
                    isScanProblem = false;
                    break;
                }
            }
        }
        return isScanProblem;
    }
}
