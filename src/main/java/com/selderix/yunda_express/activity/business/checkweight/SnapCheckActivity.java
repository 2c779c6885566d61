/*
 * Edits and uploads one spot-check record that is held in local tables and keyed by an Id and a
 * ship id. The screen loads the record and its size specs, lets the user attach overall, length,
 * width and height photos, get a weight from a weighing screen, enter measured values, and add or
 * remove extra specs. The first spec sits in fixed fields and listModel holds only the extra ones;
 * saveData joins them again before writing. Photo and weighing screens report back through
 * onActivityResult by request code. Upload results arrive through the event callbacks, and a
 * successful upload deletes the local rows.
 */
package com.selderix.yunda_express.activity.business.checkweight;

import android.app.DialogFragment;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.SnapCheckSpecAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckInfo;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckSpec;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SnapCheckInfoDbModel;
import com.selderix.yunda_express.model.SnapCheckSpecModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.CommonListener;
import com.selderix.yunda_express.util.InputFilterHelper;
import com.selderix.yunda_express.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SnapCheckActivity extends BaseActivity implements View.OnClickListener {

    // Views are bound by SnapCheckActivity$$ViewBinder
    EditText etShipID;
    EditText etSiteName;
    EditText etCalcWeight;
    Button btnOverallPic;
    CheckBox cbOverall;
    Button btnWeight;
    EditText etRealWeight;
    Button btnLength;
    CheckBox cbLength;
    EditText etRealLength;
    Button btnWidth;
    CheckBox cbWidth;
    EditText etRealWidth;
    Button btnHeight;
    CheckBox cbHeight;
    EditText etRealHeight;
    EditText etCount;
    Button btnAdd;
    Button btnDelete;
    Button btnSave;
    Button btnConfirm;
    ListView lvSpecs;


    SnapCheckSpecAdapter adapter;

    /**
     * Intent extra keys; the caller must supply both, because together they select the record in
     * TmsSnapCheckInfo and TmsSnapCheckSpec.
     */
    public static final String ID = "Id";
    public static final String SHIP_ID = "ship_id";

    String Id;
    String ship_id;

    /**
     * Loaded in initUI; null means the record was not found, and initValue then returns without
     * filling the screen.
     */
    SnapCheckInfoDbModel dbmodel;

    /**
     * Photo paths for the overall picture and the first spec; an empty string means the photo was
     * discarded and null means none was ever taken, and check() treats both as missing.
     */
    private String overall_filepath;
    private String length_filepath;
    private String width_filepath;
    private String height_filepath;
    /**
     * Becomes true once a weight exists, either loaded from bq_wgt or returned by the weighing
     * screen; check() refuses to upload until it is set.
     */
    boolean isWeight = false;

    /**
     * Piece count returned by the weighing screen; it is copied into ship_num, which check()
     * compares with the sum of entered counts.
     */
    int count;

    /**
     * Base names handed to TakePicturesActivity; the first spec's sides append "1" to them.
     */
    public static final String OVERALL_WEIGHT_FILENAME = "z";
    public static final String LENGTH_FILENAME = "l";
    public static final String WIDTH_FILENAME = "w";
    public static final String HEIGHT_FILENAME = "h";

    /**
     * Extra specs only: initValue removes the first stored spec from this list after copying it
     * into the fixed fields.
     */
    List<SnapCheckSpecModel> listModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snapcheck;
    }

    @Override
    protected void initUI() {

        setTitle("抽查详情");
        showLeftButton(false);

        Id = getIntent().getStringExtra(ID);
        ship_id = getIntent().getStringExtra(SHIP_ID);
        // Both extras may be null if the caller omitted them; the lookup result decides whether
        // the screen can be used.
        dbmodel = TmsSnapCheckInfo.getInstance().findById(Id,ship_id);

        if(dbmodel == null){
            ToastUtil.showError(this,"系统异常，请联系管理员");
            // finish() does not stop this method, so the input filters below are still applied
            // before the activity closes.
            finish();
        }

        // Weight and the three sizes get different number filters and focus listeners from the
        // helper classes.
        etRealWeight.setFilters(new InputFilter[]{InputFilterHelper.getNumberFilter()});
        etRealWeight.setOnFocusChangeListener(CommonListener.getFloatListener());
        etRealLength.setFilters(new InputFilter[]{InputFilterHelper.getNumberFilter2()});
        etRealLength.setOnFocusChangeListener(CommonListener.getFloatListener2());
        etRealWidth.setFilters(new InputFilter[]{InputFilterHelper.getNumberFilter2()});
        etRealWidth.setOnFocusChangeListener(CommonListener.getFloatListener2());
        etRealHeight.setFilters(new InputFilter[]{InputFilterHelper.getNumberFilter2()});
        etRealHeight.setOnFocusChangeListener(CommonListener.getFloatListener2());
    }

    @Override
    protected void initValue() {

        // Skips all filling when the record was missing, so the later dereferences of dbmodel
        // cannot fail.
        if (dbmodel == null) {
            return;
        }

        etShipID.setText(dbmodel.getShip_id());

        SiteInformModle model = TmsSite.findBySiteId(dbmodel.getSiteId());
        etSiteName.setText(model == null?"":model.getSITE_NAME());
        // The toast only reports a site that could not be found; the name field has already been
        // set to empty above.
        if(model == null || "".equals(model)){
            ToastUtil.showToast(this,"无法正常显示网点名称，请确认网点信息是否下载");
        }

        etCalcWeight.setText(dbmodel.getOrder_wgt());

        overall_filepath = dbmodel.getFilepathZ();
        // The check box mirrors whether a stored overall photo path exists, so a reopened record
        // shows its earlier progress.
        if (overall_filepath != null && !"".equals(overall_filepath)) {
            cbOverall.setChecked(true);
        }

        // A stored weight marks the record as already weighed, so reopening it does not force a
        // new weighing.
        if (dbmodel.getBq_wgt() != null && !"".equals(dbmodel.getBq_wgt())){
            btnWeight.setText(dbmodel.getBq_wgt());
            isWeight = true;
        }
        etRealWeight.setText(dbmodel.getBq_measure_wgt());

        // Every spec row for this record; the first one fills the fixed fields, and only the rest
        // go to the adapter.
        listModel =  TmsSnapCheckSpec.getInstance().findById(dbmodel.getId(),dbmodel.getShip_id());
        if(listModel.size() > 0){
            SnapCheckSpecModel model1 = listModel.get(0);

            length_filepath = model1.getFilepathL();
            if (length_filepath != null && !"".equals(length_filepath)) {
                cbLength.setChecked(true);
            }
            width_filepath = model1.getFilepathW();
            if (width_filepath != null && !"".equals(width_filepath)) {
                cbWidth.setChecked(true);
            }
            height_filepath = model1.getFilepathH();
            if (height_filepath != null && !"".equals(height_filepath)) {
                cbHeight.setChecked(true);
            }
            etRealLength.setText(model1.getLength());
            etRealWidth.setText(model1.getWidth());
            etRealHeight.setText(model1.getHeight());
            etCount.setText(model1.getCount());

            // Removing the first spec keeps it from appearing twice, once in the fixed fields and
            // once in the list; saveData rebuilds it from the fields.
            listModel.remove(0);

        }

        adapter = new SnapCheckSpecAdapter(this,listModel);
        lvSpecs.setAdapter(adapter);

        // Subscribes to the upload event so that onEventRunSuccess and onEventRunFailed receive
        // its outcome.
        registerCodeForEventListener(BusinessEventCode.UploadSnapCheck);
    }



    /**
     * The back key does nothing, so the screen is left only through Save or a successful upload,
     * both of which write the record first.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.btnOverallPic:
                // Request code 10000 tells onActivityResult that the returned path is the overall
                // photo.
                TakePicturesActivity.launch(this,OVERALL_WEIGHT_FILENAME,overall_filepath,10000);
                break;
            case R.id.btnWeight:
                ActivityEntry.snapCheckWeightLaunch(this,ship_id);
                break;
            case R.id.btnLength:
                // Request codes 0, 1 and 2 mark the first spec's length, width and height photos;
                // extra specs use higher codes handled in the default branch.
                TakePicturesActivity.launch(this,LENGTH_FILENAME+"1",length_filepath,0);
                break;
            case R.id.btnWidth:
                TakePicturesActivity.launch(this,WIDTH_FILENAME+"1",width_filepath,1);
                break;
            case R.id.btnHeight:
                TakePicturesActivity.launch(this,HEIGHT_FILENAME+"1",height_filepath,2);
                break;
            case R.id.btnAdd:
                // The new spec carries only the record keys; its photos and values are filled in
                // later through the list, and check() rejects it until they are complete.
                showDialog("添加", "确认要添加新规格吗？", "确认", "取消", new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view, int which) {
                        switch (which){
                            case TwoButtonsDialogFragment.Which_Button0:
                                SnapCheckSpecModel model = new SnapCheckSpecModel();
                                model.setId(dbmodel.getId());
                                model.setShip_id(dbmodel.getShip_id());
                                listModel.add(model);
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.btnDelete:

                // listModel holds only extra specs, so the first spec in the fixed fields can
                // never be deleted this way.
                if(listModel.size() == 0){
                    ToastUtil.showToast(this,"已无规格可删除");
                    break;
                }

                showDialog("删除", "确认要删除最后一个规格吗？", "删除", "取消", new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view, int which) {

                        switch (which){
                            case TwoButtonsDialogFragment.Which_Button0:

                                // Only the last extra spec is removed; its photo files are deleted
                                // from disk before the entry is dropped, so no orphaned images
                                // remain.
                                SnapCheckSpecModel model3 = listModel.get(listModel.size()-1);
                                if(model3.getFilepathL() != null){
                                    File file = new File(model3.getFilepathL());
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }

                                if(model3.getFilepathW() != null){
                                    File file = new File(model3.getFilepathW());
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }

                                if(model3.getFilepathH() != null){
                                    File file = new File(model3.getFilepathH());
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }

                                listModel.remove(listModel.size()-1);
                                adapter.notifyDataSetChanged();

                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.btnSave:
                // Writes the current state to the local tables without validating it, then closes
                // the screen.
                saveData();
                finish();
                break;
            case R.id.btnConfirm:

                if (check()) {

                    // Saving first means the upload event, which receives only the keys, reads the
                    // latest edits from the local tables.
                    saveData();

                    showProgress("上传中.....");
                    runEvent(BusinessEventCode.UploadSnapCheck, dbmodel.getId(), dbmodel.getShip_id());
                }

                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        int cur_item_index;

        switch (requestCode){
            case 0:
                // Result code 1 carries the new photo path in the FILENAME extra; 0 clears the
                // path and unchecks the box; any other code leaves the state unchanged.
                if (resultCode == 1) {
                    cbLength.setChecked(true);
                    length_filepath = data.getStringExtra(TakePicturesActivity.FILENAME);
                }else if(resultCode == 0) {
                    cbLength.setChecked(false);
                    length_filepath = "";
                }
                break;
            case 1:
                if (resultCode == 1) {
                    cbWidth.setChecked(true);
                    width_filepath = data.getStringExtra(TakePicturesActivity.FILENAME);
                }else if(resultCode == 0) {
                    cbWidth.setChecked(false);
                    width_filepath = "";
                }
                break;
            case 2:
                if (resultCode == 1) {
                    cbHeight.setChecked(true);
                    height_filepath = data.getStringExtra(TakePicturesActivity.FILENAME);

                }else if(resultCode == 0) {
                    cbHeight.setChecked(false);
                    height_filepath = "";
                }
                break;
            case 10000:   //整体图
                if (resultCode == 1) {
                    cbOverall.setChecked(true);
                    overall_filepath = data.getStringExtra(TakePicturesActivity.FILENAME);

                }else if(resultCode == 0) {
                    cbOverall.setChecked(false);
                    overall_filepath = "";
                }
                break;
            // The weighing screen's code must differ from 0, 1, 2 and 10000, since Java requires
            // distinct case constants.
            case SnapCheckWeightActivity.RequestCode:
                if (resultCode == 1) {
                    isWeight = true;
                    // Formatted to two decimals in the default locale, e.g. 3.5f becomes "3.50";
                    // saveData later stores this text as bq_wgt.
                    btnWeight.setText(String.format("%.2f",data.getFloatExtra(SnapCheckWeightActivity.RESULT_WEIGHT,0f)));
                    count = data.getIntExtra(SnapCheckWeightActivity.COUNT,0);
                    // The weighed piece count becomes the expected total that check() compares
                    // against.
                    dbmodel.setShip_num(String.valueOf(count));
                }

                break;

            default:

                // request code encodes the extra spec item index and the picture side (length/width/height)
                cur_item_index = requestCode / 3 -1;
                switch (requestCode % 3){
                    case 0:
                        if (resultCode == 1) {
                            listModel.get(cur_item_index).setFilepathL(data.getStringExtra(TakePicturesActivity.FILENAME));
                        }else if(resultCode == 0) {
                            listModel.get(cur_item_index).setFilepathL("");
                        }
                        break;
                        case 1:
                            if (resultCode == 1) {

                                listModel.get(cur_item_index).setFilepathW(data.getStringExtra(TakePicturesActivity.FILENAME));
                            }else if(resultCode == 0) {
                                listModel.get(cur_item_index).setFilepathW("");
                            }
                            break;
                case 2:
                    if (resultCode == 1) {
                        listModel.get(cur_item_index).setFilepathH(data.getStringExtra(TakePicturesActivity.FILENAME));

                    }else if(resultCode == 0) {
                        listModel.get(cur_item_index).setFilepathH("");
                    }

                            break;
            }

            // Refreshes the list so that rows show the changed photo state of the extra spec.
            adapter.notifyDataSetChanged();
            break;

        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();

        int reCode = event.getEventCode();

        if (reCode == BusinessEventCode.UploadSnapCheck) {
            ToastUtil.showToast(SnapCheckActivity.this, "上传成功");

            // 上传成功后删除本地所有抽检信息
            TmsSnapCheckInfo.getInstance().deleteById(dbmodel.getId(),dbmodel.getShip_id());
            TmsSnapCheckSpec.getInstance().deleteById(dbmodel.getId(),dbmodel.getShip_id());
            finish();

        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();

        if(event.getEventCode() == BusinessEventCode.UploadSnapCheck){
            // The first return parameter is cast to String and shown as the failure reason.
            ToastUtil.showError(this,"上传失败:"+(String)event.getReturnParamAtIndex(0));
        }
    }


    /**
     * Returns false at the first failed rule and shows a toast for it: overall photo, weight,
     * first-spec photos, empty fields, zero values, the same rules for each extra spec, and
     * finally the piece total.
     */
    private boolean check(){

        if (overall_filepath == null || "".equals(overall_filepath)){
            ToastUtil.showToast(this,"未拍货物整体图");
            return false;
        }

        if(!isWeight){
            ToastUtil.showToast(this,"未进行称重");
            return false;
        }

        if (length_filepath == null || "".equals(length_filepath)
                || width_filepath == null || "".equals(width_filepath)
                || height_filepath == null || "".equals(height_filepath)){
            ToastUtil.showToast(this,"仍有长宽高图未拍，所有长宽高都必须拍一张图");
            return false;
        }

        if("".equals(etRealWeight.getText().toString()) || "".equals(etRealLength.getText().toString())
                || "".equals(etRealWidth.getText().toString()) || "".equals(etRealHeight.getText().toString()) || "".equals(etCount.getText().toString())){
            ToastUtil.showToast(this,"所有空都必须填上");
            return false;
        }

        // Parsing happens only after the empty-text check above has passed, so every parsed field
        // has some text.
        if(0f == Float.parseFloat(etRealWeight.getText().toString()) || 0f == Float.parseFloat(etRealLength.getText().toString())
                || 0f == Float.parseFloat(etRealWidth.getText().toString()) || 0f == Float.parseFloat(etRealHeight.getText().toString()) || Integer.parseInt(etCount.getText().toString()) == 0){
            ToastUtil.showToast(this,"重量、长度、件数都不能为0");
            return false;
        }

        SnapCheckSpecModel model;
        for(int i = 0; i < listModel.size(); i++){
            model = listModel.get(i);
            if (model.getFilepathL() == null || ("").equals(model.getFilepathL()) || model.getFilepathW() == null || ("").equals(model.getFilepathW()) || model.getFilepathH() == null || ("").equals(model.getFilepathH())){
                ToastUtil.showToast(this,"仍有长宽高图未拍，所有长宽高都必须拍一张图");
                return false;
            }
            if(model.getLength() == null || ("").equals(model.getLength()) || model.getWidth() == null || ("").equals(model.getWidth()) || model.getHeight() == null || ("").equals(model.getHeight()) || model.getCount() == null || ("").equals(model.getCount())){
                ToastUtil.showToast(this,"所有空都必须填上");
                return false;
            }
            if(0f == Float.parseFloat(model.getLength())|| 0f == Float.parseFloat(model.getWidth()) || 0f == Float.parseFloat(model.getHeight()) || Integer.parseInt(model.getCount()) == 0){
                ToastUtil.showToast(this,"重量、长度、件数都不能为0");
                return false;
            }
        }

        // Adds the first spec's count and every extra spec's count; e.g. 2 + 1 + 3 = 6 must equal
        // ship_num "6", or the upload is refused.
        int tal = 0;
        tal += Integer.parseInt(etCount.getText().toString());
        for(int j = 0; j < listModel.size(); j++){
            tal += Integer.parseInt(listModel.get(j).getCount());
        }
        if(tal != Integer.parseInt(dbmodel.getShip_num())){
            ToastUtil.showToast(this,"件数输入有误，请核对后再行提交");
            return false;
        }

        return true;
    }

    /**
     * Replaces the stored state of the record: it updates the info row, deletes all its spec rows,
     * then inserts the current specs, so deleted specs do not survive in the table.
     */
    private void saveData(){

        List<SnapCheckSpecModel> listspec = new ArrayList<>();

                dbmodel.setFilepathZ(overall_filepath);

                SnapCheckSpecModel model = new SnapCheckSpecModel();

                if(isWeight){
                    dbmodel.setBq_wgt(btnWeight.getText().toString());
                }
                dbmodel.setBq_measure_wgt(etRealWeight.getText().toString());

                // An empty path means the photo was discarded, so it is not set on the model.
                if(!"".equals(length_filepath)) {
                    model.setFilepathL(length_filepath);
                }
                if(!"".equals(width_filepath)) {
                    model.setFilepathW(width_filepath);
                }
                if(!"".equals(height_filepath)) {
                    model.setFilepathH(height_filepath);
                }

                model.setLength(etRealLength.getText().toString());
                model.setWidth(etRealWidth.getText().toString());
                model.setHeight(etRealHeight.getText().toString());
                model.setCount(etCount.getText().toString());

                // The first spec is kept only when hasData() reports content; it is given the
                // record keys here because it was built fresh from the fixed fields.
                if(model.hasData()){
                    model.setId(dbmodel.getId());
                    model.setShip_id(dbmodel.getShip_id());
                    listspec.add(model);
                }

                // Extra specs already carry the keys from initValue or btnAdd, and they are added
                // after the first spec so that reloading puts the first spec back into the fixed
                // fields.
                for(int j = 0; j < listModel.size(); j++) {
                    if(listModel.get(j).hasData()) {
                        listspec.add(listModel.get(j));
                    }
                }

        TmsSnapCheckInfo.getInstance().update(dbmodel);

        TmsSnapCheckSpec.getInstance().deleteById(dbmodel.getId(),dbmodel.getShip_id());

        TmsSnapCheckSpec.getInstance().inserts(listspec);
    }
}
