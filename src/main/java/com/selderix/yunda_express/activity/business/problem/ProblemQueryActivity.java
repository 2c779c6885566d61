/*
 * Looks up the problem-parcel records for one bill barcode and lists them, with an overlay for
 * viewing a record's photos. A barcode arrives three ways: an intent extra from the record screen,
 * the query button, or the scanner. Each path runs through queryBarcode, which validates the text
 * and runs the ProblemQuery event. Success fills the RecyclerView through ProblemQueryAdapter, and
 * failure clears it and shows the returned message. When a row asks for images, showImage builds a
 * ViewPager of them. mImagaVisibility tracks that overlay so the left button closes it before
 * leaving the screen.
 */
package com.selderix.yunda_express.activity.business.problem;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.adapter.problem.ProblemQueryAdapter;
import com.selderix.yunda_express.model.problem.ProblemListModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProblemQueryActivity extends BaseScanActivity implements ProblemQueryAdapter.ShowImageListener {
    /**
     * These three views are filled by ButterKnife.bind in initValue and are null before that call.
     */
    EditText etBarcode;
    ViewPager viewPager;
    RecyclerView recyclerView;
    /**
     * Created on the first successful query and reused after that.
     */
    private ProblemQueryAdapter mQueryAdapter;

    /**
     * Kept in step with the pager's visibility only through setImageVisibility; onLeftButtonClick
     * reads it.
     */
    private boolean mImagaVisibility = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_query;
    }

    @Override
    protected void initValue() {
        // Binding has to happen before the auto-query below, which reads and writes etBarcode.
        ButterKnife.bind(this);
        setTitle("问题件查询");

        // Registration of the ProblemQuery code is placed ahead of the auto-query that runs that
        // event.
        initListener();

        // 如果扫描问题件记录，点击某条记录传过来的数据，自动填充到条码里， 并且自动查询
        String barcode = getIntent().getStringExtra("barcode");
        if (!TextUtils.isEmpty(barcode)) {
            etBarcode.setText(barcode);
            // Moves the cursor to the end of the filled-in text.
            etBarcode.setSelection(barcode.length());
            queryBarcode();
        }
    }

    private void initListener() {
        registerCodeForEventListener(BusinessEventCode.ProblemQuery);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_query:
                queryBarcode();
                break;
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // The first press while photos are shown only hides the pager, and a second press reaches
        // the base behaviour.
        if (mImagaVisibility) {
            setImageVisibility(false);
        } else {
            super.onLeftButtonClick(v);
        }
    }

    /**
     * 查询
     */
    private void queryBarcode() {
        // Trimmed text is checked in order: empty shows sonBillNull with vibration, then text
        // failing RegexTool.isValidBill shows sonBillError. Only valid text gets as far as the
        // progress dialog and the event.
        String barcode = etBarcode.getText().toString().trim();
        if (TextUtils.isEmpty(barcode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillNull));
            return;
        }
        if (!RegexTool.isValidBill(barcode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        // The progress dialog is dismissed in both onEventRunSuccess and onEventRunFailed.
        showProgress("正在查询,请稍候...");
        runEvent(BusinessEventCode.ProblemQuery, barcode);
    }

    /**
     * 扫描得到条码后填入输入框并查询，18位条码不处理
     */
    @Override
    public void onGetBarcode(int codeType, String barcode) {
        super.onGetBarcode(codeType, barcode);

        // Reads mBillCode after the super call rather than the barcode argument. An 18-character
        // code shows sonAndMianBillError and returns before the field changes, so no query runs
        // and the earlier text stays.
        if (mBillCode.length() == 18) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }

        etBarcode.setText(mBillCode);
        queryBarcode();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();

        if (event.getEventCode() == BusinessEventCode.ProblemQuery) {
            // The first return value is taken as the record list through an unchecked cast.
            List<ProblemListModel> list = (List<ProblemListModel>) event.getReturnParamAtIndex(0);
            handlerData(list);
        }
    }

    private void handlerData(List<ProblemListModel> list) {
        // The first result creates the adapter and sets up the list's layout and dividers once.
        // Later results are handed to the existing adapter's add method instead of building a new
        // one.
        if (mQueryAdapter == null) {
            mQueryAdapter = new ProblemQueryAdapter(this, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(mQueryAdapter);
        } else {
            mQueryAdapter.add(list);
        }
        // The listener is set on every result, which lets rows call showImage on this activity.
        mQueryAdapter.setShowImageListener(this);
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();

        // On failure, the first return parameter is the message shown to the user, and the records
        // of an earlier bill are no longer shown.
        if (mQueryAdapter != null) {
            mQueryAdapter.clear();
        }
        String msg = (String) event.getReturnParamAtIndex(0);
        ToastUtil.showError(ProblemQueryActivity.this, msg);
    }

    @Override
    public void showImage(List<String> imagUrlList) {
        // With a null or empty list, only the "暂无图片" toast is shown and the overlay stays hidden.
        if (imagUrlList == null || imagUrlList.size() == 0) {
            ToastUtil.showError(this, "暂无图片");
            return;
        }
        setImageVisibility(true);
        // Builds one stretched ImageView per URL, and Glide loads each picture into its view
        // asynchronously.
        List<ImageView> list = new ArrayList<>();

        for (String url : imagUrlList) {
            ImageView iv = new ImageView(ProblemQueryActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(ProblemQueryActivity.this).load(url).into(iv);
            list.add(iv);
        }
        ImageAdapter adapter = new ImageAdapter(list);
        // Tapping any page calls back here to hide the whole overlay.
        adapter.setHideViewPagerListener(new ImageAdapter.HideViewPagerListener() {
            @Override
            public void hideViewPager() {
                setImageVisibility(false);
            }
        });
        // Each call installs a new adapter, so the previous set of photos is replaced.
        viewPager.setAdapter(adapter);
    }

    private void setImageVisibility(boolean visi) {
        if (visi) {
            viewPager.setVisibility(View.VISIBLE);
            mImagaVisibility = true;
        } else {
            viewPager.setVisibility(View.GONE);
            mImagaVisibility = false;
        }
    }

    @SuppressWarnings("ALL")
    public static class ImageAdapter extends PagerAdapter {
        private List<ImageView> list;

        public interface HideViewPagerListener {
            void hideViewPager();
        }

        private HideViewPagerListener mListener;

        public ImageAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public ImageView instantiateItem(ViewGroup container, final int position) {
            // The same ImageView instance is returned whenever its position is instantiated again,
            // and destroyItem removes it from the container first so it can be added back. The
            // click listener is reattached on each call.
            ImageView iv = list.get(position);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.hideViewPager();
                    }
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        public void setHideViewPagerListener(HideViewPagerListener listener) {
            mListener = listener;
        }
    }
}
