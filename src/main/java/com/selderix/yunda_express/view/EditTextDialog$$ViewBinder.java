/*
 * Binds EditTextDialog's view fields to the views of its inflated layout: bind looks up each view
 * by id, casts it to the field's type and stores it on the target, and unbind sets every one of
 * those fields back to null. Only etContent, btn0 and btn1 get click listeners, each forwarding to
 * the target's onClick, which then acts on whichever view was clicked; btnRight and btnWrong are
 * bound with no listener. bind must run before any of the dialog's setters touch these fields.
 */
package com.selderix.yunda_express.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class EditTextDialog$$ViewBinder<T extends EditTextDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted text names
        // the field in that error.
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'onClick'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap is
        // reported once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.etContent2, "field 'etContent2'");
        target.etContent2 = finder.castView(view, R.id.etContent2, "field 'etContent2'");


        view = (View) finder.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'onClick'");
        target.btn0 = finder.castView(view, R.id.btn0, "field 'btn0'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        view = (View) finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
        target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");

        view = (View) finder.findRequiredView(source, R.id.llTips, "field 'llTips'");
        target.llTips = finder.castView(view, R.id.llTips, "field 'llTips'");

        view = (View) finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
        view = (View) finder.findRequiredView(source, R.id.btnWrong, "field 'btnWrong'");
        target.btnWrong = finder.castView(view, R.id.btnWrong, "field 'btnWrong'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind so the dialog holds no views afterwards; the click
        // listeners stay attached to the views themselves.
        target.tvTitle = null;
        target.tvContent = null;
        target.etContent = null;
        target.etContent2 = null;
        target.btn0 = null;
        target.btn1 = null;
        target.tvTips = null;
        target.llTips = null;
        target.btnRight = null;
        target.btnWrong = null;
    }
}
