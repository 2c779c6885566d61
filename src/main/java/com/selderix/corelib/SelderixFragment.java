/*
 * Base fragment with the same helpers as SelderixActivity. onCreate creates an EventListenerAssist
 * for registering event codes, and onDestroy releases and nulls it and shuts the executor down
 * before calling super. Progress dialogs are shown against the host activity and can be dismissed
 * after a delay, and the one- and two-button dialog fragments are reused while still added. All
 * three event callbacks are empty, so subclasses override the ones for the codes they register.
 */
package com.selderix.corelib;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selderix.corelib.application.SelderixApplication;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.ProgressDialog;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.event.EventListenerAssist;
import com.selderix.corelib.event.EventManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fragment counterpart of SelderixActivity's progress, dialog and event helpers. It has no action bar
 * and does not register for System_Exit.
 */
public class SelderixFragment extends Fragment implements EventManager.EventListener {

    private OneButtonDialogFragment oneButtonDialog;
    private TwoButtonsDialogFragment twoButtonsDialog;
    private ProgressDialog progressDialog;
    /**
     * Protected so that subclasses can use it directly. It is null before onCreate and after
     * onDestroy, and both register methods dereference it.
     */
    protected EventListenerAssist assist;
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * Bound to the looper of the thread that constructs the fragment; any message it receives
     * dismisses the current progress dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgress();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assist = new EventListenerAssist(this);
    }

    public Event runEvent(int code, Object... params) {
        return SelderixApplication.getInstance().getEventManager().runEvent(code, params);
    }

    @Override
    public void onEventRunSuccess(Event event) {

    }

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

    /**
     * Needs getActivity() to be non-null, so call it only while the fragment is attached; an
     * earlier dialog is dismissed before the new one is shown.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), msg, false, ProgressDialog.style_point, null);
        } else {
            progressDialog.dismiss();
            progressDialog = ProgressDialog.show(getActivity(), msg, false, ProgressDialog.style_point, null);
        }
    }

    /**
     * time is in seconds: time = 2 dismisses whatever progress dialog is current 2000 ms later;
     * the executor only posts the delayed message to mHandler.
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
     * Posts to the host window's decor view, so the dismiss runs on the UI thread; getActivity()
     * must be non-null when this is called.
     */
    public void dismissProgress(long delayMillis) {
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        }, delayMillis);
    }

    /**
     * Unlike the activity version, this uses show() with no try/catch, so any exception from the
     * transaction reaches the caller; a dialog that is still added is updated in place instead.
     */
    public void showDialog(CharSequence title, CharSequence content, CharSequence button0Text,
                           com.selderix.corelib.dialog.OneButtonDialogFragment.OnClickListener listener) {
        if (oneButtonDialog != null && oneButtonDialog.isAdded()) {
            oneButtonDialog.setTitle(title);
            oneButtonDialog.setContent(content);
            oneButtonDialog.setButtonText(button0Text);
            oneButtonDialog.setOnClickListener(listener);
        } else {
            oneButtonDialog = OneButtonDialogFragment.getOneButtonAlertDialogFragment(title, content, button0Text,
                    listener);
            oneButtonDialog.show(getFragmentManager(), "OneButtonDialog");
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
    public void showDialog(CharSequence title, CharSequence content, CharSequence button0Text, CharSequence button1Text,
                           com.selderix.corelib.dialog.TwoButtonsDialogFragment.OnClickListener listener) {
        if (twoButtonsDialog != null && twoButtonsDialog.isAdded()) {
            twoButtonsDialog.setTitle(title);
            twoButtonsDialog.setContent(content);
            twoButtonsDialog.setButton0Text(button0Text);
            twoButtonsDialog.setButton1Text(button1Text);
            twoButtonsDialog.setOnClickListener(listener);
        } else {
            twoButtonsDialog = TwoButtonsDialogFragment.getTwoButtonsAlertDialogFragment(title, content, button0Text,
                    button1Text, listener);
            twoButtonsDialog.show(getFragmentManager(), "TwoButtonsDialog");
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

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy; register and unregister must not be called
        // afterwards, since assist is then null.
        assist.release();
        assist = null;
        mExecutorService.shutdown();
        super.onDestroy();

    }
}
