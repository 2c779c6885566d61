/*
 * Shows a dialog that cannot be cancelled, with a title, a message, editable text, two buttons and
 * an optional tips panel. A factory stores the texts in the arguments Bundle; onCreateView
 * inflates the layout, binds the fields through Butter Knife and then copies those arguments into
 * the views. Clicks on btn0, btn1 and etContent come back through onClick and go to the caller's
 * listener with a which code, and the two buttons then close the dialog. The showAllowingStateLoss
 * methods add the dialog with a commit that skips the saved-state check.
 */
package com.selderix.yunda_express.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.util.ReflectUtil;
import com.selderix.yunda_express.R;

public class EditTextDialog extends DialogFragment implements View.OnClickListener {

    public interface OnClickListener {
        /**
         * view is always etContent, so the listener can read the typed text; which is one of the
         * Which_ constants.
         */
        void onClick(DialogFragment dialog, View view, int which);
    }

    /**
     * Held only in this field, not in the arguments, so it is set only through the factories or
     * setOnClickListener.
     */
    private OnClickListener onClickListener;

    public static final String Extra_Title = "Extra_Title";
    public static final String Extra_Content = "Extra_Content";
    public static final String Extra_Btn0Text = "Extra_Btn0Text";
    public static final String Extra_Btn1Text = "Extra_Btn1Text";

    /**
     * Codes passed as which, telling whether btn0, btn1 or the edit field was clicked.
     */
    public static final int Which_Button0 = 10;
    public static final int Which_Button1 = 11;
    public static final int Which_EditText = 20;

    TextView tvTitle;
    TextView tvContent;
    EditText etContent;
    EditText etContent2;
    Button btn0;
    Button btn1;
    TextView tvTips;
    LinearLayout llTips;
    Button btnRight;
    Button btnWrong;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SelderixLib_Dialog_Theme);
        // Back presses and outside taps do not close the dialog; it closes from its two buttons or
        // from code.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edittext, container, false);

        view.setKeepScreenOn(true);

        // Must come before the setters below, which dereference the bound fields.
        ButterKnife.bind(this, view);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing or null value falls back to the given default; the button defaults are the
            // Chinese cancel and confirm labels.
            this.setTitle(arguments.getCharSequence(Extra_Title, ""));
            this.setContent(arguments.getCharSequence(Extra_Content, ""));
            this.setButton0Text(arguments.getCharSequence(Extra_Btn0Text, "取消"));
            this.setButton1Text(arguments.getCharSequence(Extra_Btn1Text, "确定"));

            // These keys are literal strings written by the factory that takes a visibility; the
            // other factory writes none of them, so its tips panel stays hidden.
            if (arguments.getInt("Extra_Visibility", View.GONE) == View.VISIBLE) {
                llTips.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.VISIBLE);
                btnRight.setText(arguments.getString("Extra_BtnRight", ""));
                btnWrong.setText(arguments.getString("Extra_BtnWrong", ""));
                // This second text goes into the editable field, not into tvContent.
                etContent.setText(arguments.getString("Extra_Content2", ""));
            } else {
                llTips.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == btn0) {
            if (onClickListener != null) {
                onClickListener.onClick(EditTextDialog.this, etContent, Which_Button0);
            }
            // btn0 closes with dismiss(), which throws once state has been saved, while btn1 uses
            // dismissAllowingStateLoss().
            dismiss();
        } else if (v == btn1) {
            if (onClickListener != null) {
                onClickListener.onClick(EditTextDialog.this, etContent, Which_Button1);
            }
            dismissAllowingStateLoss();
        } else if (v == etContent) {
            if (onClickListener != null) {
                onClickListener.onClick(EditTextDialog.this, etContent, Which_EditText);
            }
        }
    }

    /**
     * Like the other setters, this works only after onCreateView has bound the views.
     */
    public void setRightText(String text) {
        btnRight.setText(text);
    }

    public void setWrongText(String text) {
        btnWrong.setText(text);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setEditContent(CharSequence content) {
        etContent.setText(content);
    }

    public void setButton0Text(CharSequence text) {
        btn0.setText(text);
    }

    public void setButton1Text(CharSequence text) {
        btn1.setText(text);
    }

    public static EditTextDialog getEditTextDialogFragment(CharSequence title, CharSequence content, CharSequence btn0Text, CharSequence btn1Text, OnClickListener onClickListener) {

        EditTextDialog dialogFragment = new EditTextDialog();
        Bundle bundle = new Bundle();
        bundle.putCharSequence(Extra_Title, title);
        bundle.putCharSequence(Extra_Content, content);
        bundle.putCharSequence(Extra_Btn0Text, btn0Text);
        bundle.putCharSequence(Extra_Btn1Text, btn1Text);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnClickListener(onClickListener);

        return dialogFragment;
    }

    /**
     * Maps its arguments differently from the other factory: title becomes the message, content
     * becomes the edit field's text, the two texts label btnRight and btnWrong, and the dialog
     * title is fixed; btn0 and btn1 keep their default labels.
     */
    public static EditTextDialog getEditTextDialogFragment(CharSequence title, CharSequence content, int visibility, CharSequence btn0Text, CharSequence btn1Text, OnClickListener onClickListener) {

        EditTextDialog dialogFragment = new EditTextDialog();
        Bundle bundle = new Bundle();
        bundle.putCharSequence(Extra_Title, "提示");
        bundle.putCharSequence(Extra_Content, title);
        bundle.putCharSequence("Extra_BtnRight", btn0Text);
        bundle.putCharSequence("Extra_BtnWrong", btn1Text);
        bundle.putCharSequence("Extra_Content2", content);
        bundle.putInt("Extra_Visibility", visibility);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnClickListener(onClickListener);

        return dialogFragment;
    }


    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Declared without throws: the framework DialogFragment has a hidden method of this signature.
        try {
            // Sets the same fields DialogFragment.show sets, so the framework treats the dialog as
            // shown by itself and a later dismiss behaves as usual.
            ReflectUtil.setToField(this, "mDismissed", false);
            ReflectUtil.setToField(this, "mShownByMe", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();

    }

    /**
     * Unlike the FragmentManager form, reflection errors propagate to the caller here.
     */
    public int showAllowingStateLoss(FragmentTransaction transaction, String tag) throws Exception {
        ReflectUtil.setToField(this, "mDismissed", false);
        ReflectUtil.setToField(this, "mShownByMe", true);
        transaction.add(this, tag);
        ReflectUtil.setToField(this, "mViewDestroyed", false);
        // The commit's id is stored in mBackStackId so a later dismiss can pop this transaction,
        // and it is also returned.
        int mBackStackId = transaction.commitAllowingStateLoss();
        ReflectUtil.setToField(this, "mBackStackId", mBackStackId);
        return mBackStackId;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
