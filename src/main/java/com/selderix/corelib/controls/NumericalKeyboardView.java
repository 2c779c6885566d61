/*
 * Shows a twelve-key numeric pad as a grid and reports each tapped key's text to one registered
 * Callback. Every constructor calls init, which inflates the keyboard layout into this frame,
 * finds the FitRowsGridView, and attaches a fixed adapter plus this view as its click listener.
 * The grid sizes each key's height so the rows fill its measured height. The callback gets the raw
 * key text, so callers tell the backspace and 确认 keys from digits by comparing strings.
 */
package com.selderix.corelib.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selderix.corelib.R;

import java.util.ArrayList;
import java.util.List;

public class NumericalKeyboardView extends FrameLayout implements AdapterView.OnItemClickListener {

    protected FitRowsGridView gvKeys;

    protected KeysAdapter keysAdapter;

    /**
     * Only one listener is kept; setting a new one replaces the old, and null stops key reports.
     */
    protected Callback callback;

    public NumericalKeyboardView(Context context) {
        super(context);
        init();
    }

    public NumericalKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumericalKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NumericalKeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected void init() {
        // Passing true attaches the inflated layout to this frame, so the findViewById below
        // searches that layout; it must contain a FitRowsGridView with id gvKeys or the cast
        // fails.
        LayoutInflater.from(getContext()).inflate(R.layout.view_numerical_keyboard, this, true);
        gvKeys = (FitRowsGridView) findViewById(R.id.gvKeys);
        keysAdapter = new KeysAdapter();

        gvKeys.setOnItemClickListener(this);
        gvKeys.setAdapter(keysAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap reaches the callback only if it comes from this grid, and is dropped when no
        // callback is set.
        if (parent == gvKeys) {
            String key = keysAdapter.getItem(position);
            if(callback != null) {
                callback.onKeyPressed(key);
            }
        }
    }

    public interface Callback {
        void onKeyPressed(String key);
    }

    /**
     * Extends the grid's adapter so getView can set each key's height from the row height the grid
     * measured; key views are built in getViewInside.
     */
    private class KeysAdapter extends FitRowsGridView.BaseAdapter {

        private List<String> texts = new ArrayList<>();

        /**
         * The order fixes the layout: with three columns this gives rows 1-3, 4-6, 7-9, then 0,
         * backspace and 确认, i.e. four rows.
         */
        private KeysAdapter() {
            texts.add("1");
            texts.add("2");
            texts.add("3");
            texts.add("4");
            texts.add("5");
            texts.add("6");
            texts.add("7");
            texts.add("8");
            texts.add("9");
            texts.add("0");
            texts.add("←");
            texts.add("确认");
        }

        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public String getItem(int position) {
            return texts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // An entry with empty text is reported disabled, so it cannot be clicked.
            return !TextUtils.isEmpty(getItem(position)) && super.isEnabled(position);
        }

        @Override
        public View getViewInside(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_numerical_keyboard_keys, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            ((ViewHolder) convertView.getTag()).updateItem(getItem(position));
            return convertView;
        }

        private class ViewHolder {

            private View rootView;
            private TextView tvContent;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                tvContent = (TextView) rootView.findViewById(R.id.tvContent);
            }

            /**
             * Text color and background are set on every branch because recycled key views would
             * otherwise keep the red or green look of the key they last showed.
             */
            public void updateItem(String text) {
                tvContent.setText(text);
                if("←".equals(text)) {
                    tvContent.setTextColor(0xFFFFFFFF);
                    rootView.setBackgroundResource(R.drawable.urovolib_selector_button_background_red);
                } else if("确认".equals(text)){
                    tvContent.setTextColor(0xFFFFFFFF);
                    rootView.setBackgroundResource(R.drawable.urovolib_selector_button_background_green);
                } else {
                    tvContent.setTextColor(0xFF000000);
                    rootView.setBackgroundResource(R.drawable.urovolib_selector_button_background_gray);
                }
            }
        }
    }

}
