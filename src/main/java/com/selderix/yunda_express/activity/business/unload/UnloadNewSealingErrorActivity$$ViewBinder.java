/*
 * Copies the activity's layout views into its fields and clears them again. bind finds each
 * required view by id in source through the finder, casts it to the field's type and stores it on
 * the target. The confirm button and the photo image also get a click listener that forwards to
 * the target's onClick. unbind nulls the same eight fields, so the target must not use them after
 * that.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class UnloadNewSealingErrorActivity$$ViewBinder<T extends UnloadNewSealingErrorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source,
        // so every bound view must exist in the layout.
        view = finder.findRequiredView(source, R.id.etSealing, "field 'etSealing'");
        target.etSealing = finder.castView(view, R.id.etSealing, "field 'etSealing'");
        view = finder.findRequiredView(source, R.id.btn_errorconfirm, "field 'btn_errorconfirm' and method 'onClick'");
        target.btn_errorconfirm = finder.castView(view, R.id.btn_errorconfirm, "field 'btn_errorconfirm'");
        // The debouncing listener filters rapid repeat clicks before calling doClick, so one quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is lvSealingListView while the layout id is lvSealListView; the description
        // string names the field.
        view = finder.findRequiredView(source, R.id.lvSealListView, "field 'lvSealingListView'");
        target.lvSealingListView = finder.castView(view, R.id.lvSealListView, "field 'lvSealingListView'");
        view = finder.findRequiredView(source, R.id.tv_sealTip1, "field 'tv_sealTip1'");
        target.tv_sealTip1 = finder.castView(view, R.id.tv_sealTip1, "field 'tv_sealTip1'");
        view = finder.findRequiredView(source, R.id.tv_sealTip2, "field 'tv_sealTip2'");
        target.tv_sealTip2 = finder.castView(view, R.id.tv_sealTip2, "field 'tv_sealTip2'");
        view = finder.findRequiredView(source, R.id.sp_error, "field 'sp_error'");
        target.sp_error = finder.castView(view, R.id.sp_error, "field 'sp_error'");
        view = finder.findRequiredView(source, R.id.img_takePhoto, "field 'img_takePhoto' and method 'onClick'");
        target.img_takePhoto = finder.castView(view, R.id.img_takePhoto, "field 'img_takePhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gvMenu, "field 'gvMenu'");
        target.gvMenu = finder.castView(view, R.id.gvMenu, "field 'gvMenu'");
    }

    @Override
    public void unbind(T target) {
        // Each reference set in bind is cleared here, in the same order.
        target.etSealing = null;
        target.btn_errorconfirm = null;
        target.lvSealingListView = null;
        target.tv_sealTip1 = null;
        target.tv_sealTip2 = null;
        target.sp_error = null;
        target.img_takePhoto = null;
        target.gvMenu = null;
    }
}
