/*
 * Binds ChildDiffApplyActivity's views and click handlers. It looks up each required view in the
 * source by resource id, casts it to the type of the matching field and stores it there, and sends
 * clicks on the weigh and save buttons to the activity's onClick through debouncing listeners.
 * bind must run before the activity reads any of these fields, and unbind clears the same fields
 * again.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class ChildDiffApplyActivity$$ViewBinder<T extends ChildDiffApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because the view is needed only long enough to
        // cast it or attach a listener.
        View view;
        // findRequiredView throws, quoting the given description, when the id is absent from the
        // layout, so a layout missing any of these ids fails during bind rather than leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.sorting_et, "field 'sortingEt'");
        // castView casts to the field's declared type, and a view of another class fails here with
        // the same description.
        target.sortingEt = finder.castView(view, R.id.sorting_et, "field 'sortingEt'");
        view = finder.findRequiredView(source, R.id.btnConfirmWeight, "field 'btnConfirmWeight' and method 'onClick'");
        target.btnConfirmWeight = finder.castView(view, R.id.btnConfirmWeight, "field 'btnConfirmWeight'");
        // The debouncing listener ignores a click that arrives before clicks are re-enabled after
        // the previous one, so a fast double tap on the weigh button weighs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
        target.llBg = finder.castView(view, R.id.llBg, "field 'llBg'");
        view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
        target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
        view = finder.findRequiredView(source, R.id.tvPiece, "field 'tvPiece'");
        target.tvPiece = finder.castView(view, R.id.tvPiece, "field 'tvPiece'");
        view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
        // btnConfirm shares onClick with btnConfirmWeight, and the activity tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
        target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
        view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
        target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
        view = finder.findRequiredView(source, R.id.img5, "field 'img5'");
        target.img5 = finder.castView(view, R.id.img5, "field 'img5'");
        view = finder.findRequiredView(source, R.id.img6, "field 'img6'");
        target.img6 = finder.castView(view, R.id.img6, "field 'img6'");
        view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
        target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
        view = finder.findRequiredView(source, R.id.tvCurrWeight, "field 'tvCurrWeight'");
        target.tvCurrWeight = finder.castView(view, R.id.tvCurrWeight, "field 'tvCurrWeight'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the activity no longer holds references to
        // the views after unbinding.
        target.sortingEt = null;
        target.btnConfirmWeight = null;
        target.llBg = null;
        target.lvListView = null;
        target.tvPiece = null;
        target.btnConfirm = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.img6 = null;
        target.horizontalScrollView = null;
        target.tvCurrWeight = null;
    }
}
