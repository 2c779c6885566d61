/*
 * Base activity for the library's screens. onCreate registers it with the application's
 * EventManager through an EventListenerAssist and installs a custom action bar whose left and
 * right buttons feed overridable hooks; the back key uses the left hook, which by default
 * finishes. It also manages one progress dialog, reusable one- and two-button dialog fragments,
 * and fragment add/replace. assist and fragmentManager exist only between onCreate and onDestroy.
 */
package com.selderix.corelib;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selderix.corelib.application.SelderixApplication;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.ProgressDialog;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.event.EventCode;
import com.selderix.corelib.event.EventListenerAssist;
import com.selderix.corelib.event.EventManager;
import com.selderix.corelib.util.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelderixActivity extends FragmentActivity implements EventManager.EventListener, View.OnClickListener {

    /**
     * Kept so that a later showDialog call can update a dialog that is still added, instead of
     * stacking a second one.
     */
    private OneButtonDialogFragment oneButtonDialog;
    private TwoButtonsDialogFragment twoButtonsDialog;

    private ProgressDialog progressDialog;
    private FragmentManager fragmentManager;
    private ImageButton imgbtnLeft;
    private ImageButton imgbtnRight;
    private Button btnRight;
    private TextView tvTitle;

    /**
     * Created in onCreate and released and nulled in onDestroy, so register and unregister calls
     * must fall between the two.
     */
    private EventListenerAssist assist;
    /**
     * A single worker used by showProgress(msg, time) only to post the delayed dismiss message; it
     * is shut down in onDestroy.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private ActionBar actionBar;

    /**
     * Created without a Looper, so it is bound to the thread that constructs the activity; any
     * message it receives dismisses the current progress dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgress();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assist = new EventListenerAssist(this);
        // Every SelderixActivity listens for System_Exit and finishes itself in onEventRunSuccess.
        // One successful run of that event therefore closes every live instance.
        registerCodeForEventListener(EventCode.System_Exit);
        fragmentManager = getFragmentManager();
        onInitActionBar();
    }

    protected void onInitActionBar() {
        // getActionBar returns null when the theme has no action bar, and then the title and
        // button fields stay null. That is why setTitle and every show*Button helper check first.
        actionBar = getActionBar();
        if (actionBar != null) {
            // setDisplayOptions replaces all flags, so only the custom view shows and the default
            // home icon and title are hidden.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.view_custom_actionbar);
            tvTitle = (TextView) actionBar.getCustomView().findViewById(R.id.tvActionBarTitle);
            btnRight = (Button) actionBar.getCustomView().findViewById(R.id.btnActionBarRight);
            imgbtnLeft = (ImageButton) actionBar.getCustomView().findViewById(R.id.btnActionBarLeft);
            imgbtnRight = (ImageButton) actionBar.getCustomView().findViewById(R.id.imgActionBarRight);
            btnRight.setOnClickListener(this);
            imgbtnLeft.setOnClickListener(this);
            imgbtnRight.setOnClickListener(this);
            // Initial state: the left button is visible and both right buttons are hidden.
            showLeftButton(true);
            showRightButton(false,"");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        assist.release();
        assist = null;
        fragmentManager = null;
        mExecutorService.shutdown();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference; both right buttons share one hook, and v tells them
        // apart.
        if (v == imgbtnLeft) {
            onLeftButtonClick(v);
        } else if (v == btnRight||v==imgbtnRight) {
            onRightButtonClick(v);
        }
    }

    /**
     * commitAllowingStateLoss still commits after state is saved, at the risk of losing the change
     * on restore; since addToBackStack is never called, the returned id is negative.
     */
    protected int addFragment(int resId, Fragment fragment) {
        return fragmentManager.beginTransaction().add(resId, fragment).commitAllowingStateLoss();
    }

    protected int replaceFragment(int resId, Fragment fragment) {
        return fragmentManager.beginTransaction().replace(resId, fragment).commitAllowingStateLoss();
    }

    /**
     * Forwards code and params to the EventManager of the SelderixApplication singleton and
     * returns its Event.
     */
    public Event runEvent(int code, Object... params) {
        return SelderixApplication.getInstance().getEventManager().runEvent(code, params);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        int code = event.getEventCode();
        if (code == EventCode.System_Exit) {
            finish();
        }
    }

    /**
     * Failures and progress are ignored by default; subclasses override these for the codes they
     * registered.
     */
    @Override
    public void onEventRunFailed(Event event) {
    }

    @Override
    public void onEventProgress(Event event, int progress) {
    }

    public boolean registerCodeForEventListener(int code) {
        return assist.registerCodeForListener(code);
    }

    public boolean unregisterCodeForEventListener(int code) {
        return assist.unregisterCodeForListener(code);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void showLeftButton(boolean isShow) {
        if (actionBar != null) {
            if (isShow) {
                imgbtnLeft.setVisibility(View.VISIBLE);
            } else {
                imgbtnLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The icon is set only when showing; hiding keeps it for a later showLeftButton(true).
     */
    public void showLeftButton(boolean isShow, int resId) {
        if (actionBar != null) {
            if (isShow) {
                imgbtnLeft.setImageResource(resId);
                imgbtnLeft.setVisibility(View.VISIBLE);
            } else {
                imgbtnLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The text and image right buttons exclude each other: showing one hides the other. This
     * overload keeps the text button's current text.
     */
    public void showRightButton(boolean isShow) {
        if (actionBar != null) {
            if (isShow) {
                imgbtnRight.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.VISIBLE);
            } else {
                imgbtnRight.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showRightButton(boolean isShow, CharSequence text) {
        if (actionBar != null) {
            if (isShow) {
                imgbtnRight.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(text);
            } else {
                imgbtnRight.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showRightButton(boolean isShow, int resId) {
        if (actionBar != null) {
            if (isShow) {
                imgbtnRight.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(getString(resId));
            } else {
                imgbtnRight.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows imgbtnRight with resId as its icon and hides the text button.
     */
    public void showRightImageButton(boolean isShow, int resId) {
        if (actionBar != null) {
            if (isShow) {
                imgbtnRight.setImageResource(resId);
                imgbtnRight.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
            } else {
                imgbtnRight.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        onLeftButtonClick(null);
    }

    /**
     * The default action finishes the activity; overrides must accept a null view from
     * onBackPressed.
     */
    protected void onLeftButtonClick(View v) {
        finish();
    }

    protected void onRightButtonClick(View v) {
    }

    /**
     * Any earlier dialog is dismissed first, so only the newest one is referenced.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, msg, false, ProgressDialog.style_point, null);
        } else {
            progressDialog.dismiss();
            progressDialog = ProgressDialog.show(this, msg, false, ProgressDialog.style_point, null);
        }
    }

    /**
     * time is in seconds: time = 3 posts a message delayed 3000 ms, after which mHandler dismisses
     * whichever progress dialog is current, even one shown by a later call.
     */
    public void showProgress(String msg, final int time) {
        showProgress(msg);
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessageDelayed(0, time * 1000);
            }
        });
    }

    public void setProgressMessage(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Posting to the decor view runs the dismiss on the UI thread after delayMillis.
     */
    public void dismissProgress(long delayMillis) {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        }, delayMillis);
    }

    public boolean isProgressShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

    /**
     * A dialog that is still added is updated in place; otherwise a new one is shown under tag
     * OneButtonDialog. Exceptions are logged and not rethrown, so callers get no failure signal.
     */
    public void showDialog(CharSequence title, CharSequence content, CharSequence button0Text,
            com.selderix.corelib.dialog.OneButtonDialogFragment.OnClickListener listener) {
        try {
            if (oneButtonDialog != null && oneButtonDialog.isAdded()) {
                oneButtonDialog.setTitle(title);
                oneButtonDialog.setContent(content);
                oneButtonDialog.setButtonText(button0Text);
                oneButtonDialog.setOnClickListener(listener);
            } else {
                oneButtonDialog = OneButtonDialogFragment.getOneButtonAlertDialogFragment(title, content, button0Text,
                        listener);
                oneButtonDialog.showAllowingStateLoss(getFragmentManager(), "OneButtonDialog");
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }

    }

    public void showDialog(CharSequence content,
            com.selderix.corelib.dialog.OneButtonDialogFragment.OnClickListener listener) {
        showDialog(getString(R.string.Dialog_Title_Default), content, getString(R.string.Dialog_Button0_Default),
                listener);
    }

    /**
     * Applies the same reuse-or-create rule to the two-button dialog, under tag TwoButtonsDialog.
     */
    public void showDialog(CharSequence title, CharSequence content, CharSequence button0Text,
            CharSequence button1Text, com.selderix.corelib.dialog.TwoButtonsDialogFragment.OnClickListener listener) {
        try {
            if (twoButtonsDialog != null && twoButtonsDialog.isAdded()) {
                twoButtonsDialog.setTitle(title);
                twoButtonsDialog.setContent(content);
                twoButtonsDialog.setButton0Text(button0Text);
                twoButtonsDialog.setButton1Text(button1Text);
                twoButtonsDialog.setOnClickListener(listener);
            } else {
                twoButtonsDialog = TwoButtonsDialogFragment.getTwoButtonsAlertDialogFragment(title, content, button0Text,
                        button1Text, listener);
                twoButtonsDialog.showAllowingStateLoss(getFragmentManager(), "TwoButtonsDialog");
            }
        } catch (Exception e) {
           LogUtil.error(e);
        }

    }

    /**
     * The second button defaults to Dialog_LastButton_Default.
     */
    public void showDialog(CharSequence content,
            com.selderix.corelib.dialog.TwoButtonsDialogFragment.OnClickListener listener) {
        showDialog(getString(R.string.Dialog_Title_Default), content, getString(R.string.Dialog_Button0_Default),
                getString(R.string.Dialog_LastButton_Default), listener);
    }
}
