/*
 * Connects an AbnormalDelActivity to its layout: bind finds six views by id, casts each into the
 * matching field of the target, and hooks the delete, back and confirm buttons to the target's
 * single onClick, which switches on the view id. unbind clears the same six fields so the target
 * stops holding the views. bind must run before the target touches any of these fields.
 */
package com.selderix.yunda_express.activity.business.abnormal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class AbnormalDelActivity$$ViewBinder<T extends AbnormalDelActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception when the layout lacks the id, so every one of
        // these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
        target.editText = finder.castView(view, R.id.editText, "field 'editText'");
        view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lvListView, "field 'lvListView'");
        target.lvListView = finder.castView(view, R.id.lvListView, "field 'lvListView'");
        view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvPiece, "field 'tvPiece'");
        target.tvPiece = finder.castView(view, R.id.tvPiece, "field 'tvPiece'");
    }

    /**
     * Only the fields are nulled here; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.editText = null;
        target.btnDelete = null;
        target.lvListView = null;
        target.btnBack = null;
        target.btnConfirm = null;
        target.tvPiece = null;
    }
}
