/*
 * Lets the user take at most one photo and returns its path to the caller. The launch method
 * stores a name under FILENAME, and an existing image path under an extra key equal to that name.
 * initValue reads both back. The list holds an optional image path followed by a final entry "1",
 * and tapping the last cell starts capture with request code 501. A successful capture rebuilds
 * the list around the new path. Going back returns that path with result code 1 whenever the list
 * holds an image.
 */
package com.selderix.yunda_express.activity.business.checkweight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.TakePicturesAdapter;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

/**
 * 拍照
 */

public class TakePicturesActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.gvMenu)
    GridView gvMenu;

    @Bind(R.id.btnBack)
    Button btnBack;

    TakePicturesAdapter adapter;
    List<String> list;
    /**
     * The path handed back to the caller. It comes from the launch intent or from the latest
     * successful capture.
     */
    String imagePath;//存入路径
    /**
     * The capture target file, adopted as imagePath only when the capture returns result code 1.
     */
    String tempPath;
    public static final String FILENAME="filename";
    String filename;

    @Override
    protected void initUI() {
        setTitle("拍照");
    }

    @Override
    protected void initValue() {
        list = new ArrayList<>();
        filename = getIntent().getStringExtra(FILENAME);
        // The image path is stored under a key equal to the filename value itself, so this lookup
        // only works when filename matches what launch wrote.
        imagePath = getIntent().getStringExtra(filename);
        if (imagePath != null && !"".equals(imagePath)) {
            list.add(imagePath);
        }
        list.add("1");
        adapter = new TakePicturesAdapter(this, list);
        gvMenu.setAdapter(adapter);
        gvMenu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last cell starts a capture. With an image already in the list, its size is 2
        // and the capture is refused.
        if (position == list.size() - 1) {
            if (list.size()>1){
                ToastUtil.showToast(this,"最多只能上传一张");
                return;
            }
            // Each capture gets a new file in the external cache directory, named from filename
            // and the current time, so old attempts are not overwritten.
            tempPath = new File(getExternalCacheDir(), filename+"-"+DateUtil.getDateDetailTime()+".jpg").getAbsolutePath();
            TakePictureActivity.launch(this, 501, tempPath,false);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The FILENAME key carries the image path in the result, not the name. A list of size 1
        // means no image, so the result is cancelled.
        if (list.size()>1){
            Intent intent = new Intent();
            intent.putExtra(FILENAME, imagePath);
            setResult(1, intent);
        }else{
            setResult(RESULT_CANCELED);
        }
        finish();
    }
    public static void launch(Activity activity, String filename, String imgPath, int requestCode) {
        Intent intent = new Intent(activity, TakePicturesActivity.class);
        intent.putExtra(FILENAME, filename);
        // The name is also used as the key for the path, and initValue depends on that pairing.
        intent.putExtra(filename, imgPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 501: {
                // Only result code 1 counts as a capture; for anything else the list stays as it
                // was.
                if (resultCode == 1) {
                    imagePath = tempPath;
                    list = new ArrayList<>();
                    list.add(imagePath);
                    list.add("1");
                    adapter.setList(list);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_pictures;
    }
}
