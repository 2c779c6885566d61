/*
 * Keeps a single selection across RadioButtons placed anywhere inside the group, including inside
 * per-row layouts. addView walks each new child's subtree and gives every RadioButton one shared
 * listener. Both that listener and check() uncheck the previously selected id, then record the new
 * one through setCheckedId, which notifies the group listener. The protect flag is raised around
 * every programmatic setChecked so that those changes do not re-enter the listener.
 */
package com.selderix.yunda_express.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可多行排列的单选组：RadioButton可以放在子布局（每行一个LinearLayout）中，整组内仍只能选中一个。
 * 和RadioGroup一样，用RadioButton的id来选中和回调。
 */
public class MultiLineRadioGroup extends LinearLayout {

    /**
     * Id of the selected button, or NO_ID when nothing is selected.
     */
    private int mCheckedId = View.NO_ID;
    // 代码改变选中状态时不再重复处理
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored, so only a button becoming checked moves the selection.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            if (mCheckedId != View.NO_ID) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
        }
    };

    public MultiLineRadioGroup(Context context) {
        // Only the one-argument constructor forces vertical layout. The XML constructors keep
        // whatever orientation the attributes give.
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 子布局加入时，其中的RadioButton（包括嵌套在行布局中的）都归入本组
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only RadioButtons already inside the child at this moment are attached. A button added
        // to a row afterwards gets no listener.
        attachRadioButtons(child);
    }

    private void attachRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // A pre-checked button takes over the selection. If two buttons are checked in the
            // layout, the one added last stays checked.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * 选中指定id的RadioButton，之前选中的取消
     */
    public void check(int id) {
        // Checking the current id again does nothing. check(NO_ID) clears the selection and still
        // notifies the listener.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (mCheckedId != View.NO_ID) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // The search covers the whole subtree, so buttons nested in rows are found. With duplicate
        // ids, the first match is used.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiLineRadioGroup group, int checkedId);
    }
}
