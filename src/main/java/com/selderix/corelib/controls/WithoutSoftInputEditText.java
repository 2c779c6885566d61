/*
 * Keeps the on-screen keyboard away from an EditText, for input that comes from a scanner or an
 * in-app keypad. init turns off suggestions and, through reflection, calls
 * setShowSoftInputOnFocus(false) if some superclass declares it. It falls back to hiding the soft
 * input once. After that, the keyboard is also dismissed on every focus change and touch.
 */
package com.selderix.corelib.controls;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WithoutSoftInputEditText extends EditText {

    private InputMethodManager imm;
    /**
     * Cache method: setShowSoftInputOnFocus.
     */
    private static final Method mShowSoftInputOnFocus = getMethod(EditText.class, "setShowSoftInputOnFocus", boolean.class);

    public WithoutSoftInputEditText(Context context) {
        super(context);
        init();
    }

    public WithoutSoftInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WithoutSoftInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WithoutSoftInputEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The search starts at the superclass, so the given class itself is skipped; it walks upward
     * and returns null after passing every class below Object.
     */
    private static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        Class<?> sClass = clazz.getSuperclass();
        while (sClass != Object.class) {
            try {
                return sClass.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
                sClass = sClass.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Reflection failures are logged and give null, so a missing or failing call never stops
     * construction.
     */
    private static Object invokeMethod(Method method, Object instance, Object... args) {
        try {
            return method.invoke(instance, args);
        } catch (IllegalArgumentException e){
            Log.e("[invokeMethod]", e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("[invokeMethod]", e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("[invokeMethod]", e.getMessage());
        }
        return null;
    }

    private void init() {
        // imm must be set before the call below, because its fallback path calls hideSoftInput,
        // which uses imm.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Disable input suggestions.
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setShowSoftInputOnFocusByReflex(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hideSoftInput();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super runs first so focus and cursor placement happen, then any keyboard that the touch
        // opened is hidden.
        boolean flag = super.onTouchEvent(event);
        hideSoftInput();
        return flag;
    }

    private void setShowSoftInputOnFocusByReflex(boolean show) {
        if(mShowSoftInputOnFocus != null) {
            invokeMethod(mShowSoftInputOnFocus, this, show);
        } else {
            hideSoftInput();
        }
    }

    private void hideSoftInput() {
        try {
            // Before the view is attached the window token may be missing; any exception here is
            // logged instead of thrown.
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        } catch(Exception e) {
            Log.e("[hideSoftInput]", e.getMessage());
        }
    }

}
