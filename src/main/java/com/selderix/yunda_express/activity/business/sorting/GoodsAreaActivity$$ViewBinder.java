/*
 * Connects GoodsAreaActivity to its layout. bind looks up each required view in source, casts it
 * to the type of the matching activity field and stores it there. It also hooks the query, back
 * and confirm buttons to the activity's single onClick. unbind sets each of those fields back to
 * null, so the activity must not touch its views after unbinding.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

/**
 * The type parameter lets the same code bind any subclass of GoodsAreaActivity, because only
 * fields declared in that class are assigned.
 */
public class GoodsAreaActivity$$ViewBinder<T extends com.selderix.yunda_express.activity.business.sorting.GoodsAreaActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: a view missing from the layout, or one whose type does not fit the
     * field, makes the finder fail with the quoted description naming the field, rather than
     * leaving a null field behind. The order of lookups only decides which missing view is
     * reported first.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etHewbNo = finder.castView((View) finder.findRequiredView(source, R.id.etHewbNo, "field 'etHewbNo'"), R.id.etHewbNo, "field 'etHewbNo'");
        View view;
        // One View is both stored in the field and given the listener, which is why its
        // description names the field and the onClick method together.
        view = (View) finder.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
        target.btnQuery = finder.castView(view, R.id.btnQuery, "field 'btnQuery'");
        // DebouncingOnClickListener ignores a further click that arrives before it has re-enabled
        // itself on the main thread, so a fast double tap on query starts one search, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share target.onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        target.tvScanPiece = finder.castView((View) finder.findRequiredView(source, R.id.tvScanPiece, "field 'tvScanPiece'"), R.id.tvScanPiece, "field 'tvScanPiece'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvEwbNo = finder.castView((View) finder.findRequiredView(source, R.id.tvEwbNo, "field 'tvEwbNo'"), R.id.tvEwbNo, "field 'tvEwbNo'");
        target.tvNextStation = finder.castView((View) finder.findRequiredView(source, R.id.tvNextStation, "field 'tvNextStation'"), R.id.tvNextStation, "field 'tvNextStation'");
        target.tvCollectNo = finder.castView((View) finder.findRequiredView(source, R.id.tvCollectNo, "field 'tvCollectNo'"), R.id.tvCollectNo, "field 'tvCollectNo'");
        target.tvGoodsArea = finder.castView((View) finder.findRequiredView(source, R.id.tvGoodsArea, "field 'tvGoodsArea'"), R.id.tvGoodsArea, "field 'tvGoodsArea'");
        target.lvListView = finder.castView((View) finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'"), R.id.lvListView, "field 'lvListView'");
        target.etPos = finder.castView((View) finder.findRequiredView(source, R.id.etPos, "field 'etPos'"), R.id.etPos, "field 'etPos'");
        target.etPiect = finder.castView((View) finder.findRequiredView(source, R.id.etPiect, "field 'etPiect'"), R.id.etPiect, "field 'etPiect'");
        // The layout id ll_imageView is spelled differently from the field llImageView, so
        // renaming either side must keep this pairing.
        target.llImageView = finder.castView((View) finder.findRequiredView(source, R.id.ll_imageView, "field 'llImageView'"), R.id.ll_imageView, "field 'llImageView'");
        view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img1 = finder.castView((View) finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img2 = finder.castView((View) finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img3 = finder.castView((View) finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.img4 = finder.castView((View) finder.findRequiredView(source, R.id.img4, "field 'img4'"), R.id.img4, "field 'img4'");
        target.etSortName = finder.castView((View) finder.findRequiredView(source, R.id.etSortName, "field 'etSortName'"), R.id.etSortName, "field 'etSortName'");
    }

    /**
     * Only fields are cleared here; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.etHewbNo = null;
        target.btnQuery = null;
        target.tvScanPiece = null;
        target.tvName = null;
        target.tvEwbNo = null;
        target.tvNextStation = null;
        target.tvCollectNo = null;
        target.tvGoodsArea = null;
        target.lvListView = null;
        target.etPos = null;
        target.etPiect = null;
        target.llImageView = null;
        target.btnBack = null;
        target.btnConfirm = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.etSortName = null;
    }
}
