package com.selderix.corelib.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.selderix.corelib.R;

/**
 * Grid view that fits the item height so that the defined number of rows fills its height.
 */
public class FitRowsGridView extends GridView {

    /**
     * The number of rows defined.
     */
    private int numRows = 1;

    public FitRowsGridView(Context context) {
        // No attributes are read, so numRows keeps its default of 1 until setNumRows is called.
        // onMeasure divides by numRows.
        super(context);
    }

    public FitRowsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
    }

    public FitRowsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
    }

    public FitRowsGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Like the single-argument constructor, this skips getAttrs, so numRows stays 1 until
        // setNumRows is called.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Get attribute information.
     *
     * @param context Context.
     * @param attrs   Configure information.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FitRowsGridView);
        // The value defaults to 1 when the attribute is absent and goes through setNumRows, so
        // values of 0 or below become 1.
        setNumRows(typedArray.getInt(R.styleable.FitRowsGridView_numRows, 1));
        // A TypedArray must be recycled after use.
        typedArray.recycle();
    }

    /**
     * Returns the number of rows currently defined.
     *
     * @return Number of rows.
     */
    public int getNumRows() {
        return numRows;
    }

    /**
     * Sets the number of rows; values below 1 become 1.
     *
     * @param numRows Number of rows.
     */
    public void setNumRows(int numRows) {
        if (numRows <= 0) {
            this.numRows = 1;
        } else {
            this.numRows = numRows;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Any adapter set on this view must extend FitRowsGridView.BaseAdapter, or this cast
        // throws ClassCastException.
        BaseAdapter adapter = (BaseAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int totalVerticalSpacing = (numRows - 1) * getVerticalSpacing();
        // Example: height 400, 3 rows and spacing 10 give (400 - 20) / 3 = 126. Integer division
        // drops the remaining 2 pixels.
        int itemHeight = (height - totalVerticalSpacing) / numRows;
        // The height is applied only in getView, so only items bound after this measure pass get
        // it.
        adapter.itemHeight = itemHeight;
    }

    /**
     * Custom base type adapter.
     */
    public static abstract class BaseAdapter extends android.widget.BaseAdapter {

        /**
         * This is 0 until the grid has been measured at least once.
         */
        private int itemHeight;

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View itemView = getViewInside(position, convertView, parent);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The view from getViewInside must already have layout params, for example by
            // inflating with the parent and attachToRoot false. Otherwise this throws
            // NullPointerException.
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);
            return itemView;
        }

        /**
         * Hide the getView() method.
         * Subclasses should override this method instead of override the getView() method.
         * For the original use.
         *
         * @param position View in the position of the adapter.
         * @param convertView View of the item to fill.
         * @param parent View to fill.
         * @return The view is passed to getView().
         */
        public abstract View getViewInside(int position, View convertView, ViewGroup parent);
    }
}
