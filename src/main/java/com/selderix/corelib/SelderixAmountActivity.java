/*
 * Abstract amount-entry screen whose field ignores touches and is edited only through the
 * NumericalKeyboardView. A TextWatcher reformats every change so the text reads as a two-decimal
 * amount whose digits shift left as they are typed. Confirming a positive amount calls the
 * subclass's onPay; an amount of zero or less shows an error toast. The field is reset on every
 * resume.
 */
package com.selderix.corelib;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.selderix.corelib.controls.NumericalKeyboardView;
import com.selderix.corelib.util.ToastUtil;

import java.math.BigDecimal;

public abstract class SelderixAmountActivity extends SelderixActivity {

	private NumericalKeyboardView keyboard;
	private EditText etAmt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setKeepScreenOn(true);
		setContentView(R.layout.activity_amount_input);
		etAmt = (EditText) findViewById(R.id.etAmt);
		etAmt.setText("0.0");
		// The watcher is added after the first setText, so this "0.0" is not reformatted; the one
		// set in onResume is, and becomes "0.00".
		etAmt.addTextChangedListener(new MyEditChangeListener(etAmt));
		// Swallow touches; input comes only from the numeric keyboard
		etAmt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		keyboard = (NumericalKeyboardView) findViewById(R.id.nkv);
		keyboard.setCallback(new NumericalKeyboardView.Callback() {
			@Override
			public void onKeyPressed(String text) {
				// Drops the last character, and the watcher then reshifts it: "53.72" becomes
				// "53.7" and then "5.37".
				if (text.equals("←")) {
					if (etAmt != null && etAmt.length() > 0) {
						CharSequence s = etAmt.getText().subSequence(0, etAmt.length() - 1);
						etAmt.setText(s);
						etAmt.setSelection(etAmt.getText().length());
					}
				} else if (text.equals("确认")) {
					if (new BigDecimal(etAmt.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
						ToastUtil.showToastWithErrorSound(SelderixAmountActivity.this,
								getString(R.string.InputAmt_Text1));
					} else {
						onPay(etAmt.getText().toString());
					}

				} else {
					// Any other key text replaces the current selection, which is normally the
					// end, since the selection is moved there after each change.
					Editable editable = etAmt.getEditableText();
					int start = etAmt.getSelectionStart();
					int end = etAmt.getSelectionEnd();
					editable.replace(start, end, text);
				}
			}
		});
		etAmt.setSelection(etAmt.getText().length());
	}

	@Override
	protected void onResume() {
		super.onResume();
		etAmt.setText("0.0");
	}

	protected abstract void onPay(String amt);

	protected void onClearData() {
		etAmt.setText("0.0");
	}

	private class MyEditChangeListener implements TextWatcher {
		/**
		 * status toggles so that the watcher skips the change caused by its own setText; without
		 * it, the reformatted text would be reformatted again.
		 */
		private boolean status = true;
		private StringBuffer sb = new StringBuffer();
		private EditText et3;

		public MyEditChangeListener(EditText et3) {
			this.et3 = et3;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (status) {
				status = false;
				et3.setText(dealString(s.toString()));
				et3.setSelection(et3.length());
			} else {
				status = true;
			}
		}

		/**
		 * Reuses one buffer, cleared on entry. A single digit becomes hundredths ("5" becomes
		 * "0.05"), and any two-character text falls through and returns the cleared buffer, an
		 * empty string.
		 */
		private String dealString(String s) {
			if (sb.length() != 0)
				sb.delete(0, sb.length());
			if (s.length() == 0) {
				return "";
			} else if (s.length() == 1) {
				if (s.equals(".")) {
					return "";
				} else if (s.equals("0")) {
					return "";
				} else {
					return "" + Double.parseDouble(s) / 100;
				}
			} else if (s.length() == 2) {
				if (s.equals("00")) {
					return "";
				}
			} else {
				sb.append(s);
				// Four decimals come from appending two digits at once: "0.05" plus "00" gives
				// "0.0500", which is below 0.1, so dropping "0.0" and reinserting the point gives
				// "5.00".
				if (sb.length() - 1 - sb.indexOf(".") == 4) {
					double db = Double.parseDouble(sb.toString());
					if (db < 0.1) {
						sb.delete(0, 3);
						sb.insert(1, ".");// 0.00××
					} else if (db < 1) {
						sb.delete(0, 2);
						sb.insert(2, ".");
					} else {
						int index = sb.indexOf(".");
						sb.deleteCharAt(index);
						sb.insert(index + 2, ".");
					}
				} else if (sb.length() - 1 - sb.indexOf(".") == 3) {
					if (s.charAt(0) == '0') {
						if (s.charAt(2) == '0') {
							sb.deleteCharAt(2);
						} else {
							sb.delete(0, 2);
							sb.insert(1, ".");
						}
					} else {
						int index = sb.indexOf(".");
						sb.deleteCharAt(index);
						sb.insert(index + 1, ".");
					}
				} else {
					int index = sb.indexOf(".");
					if (index > 1) {
						sb.deleteCharAt(index);
						sb.insert(index - 1, ".");
					} else if (sb.charAt(0) == '0') {
						sb.insert(2, "0");
					} else {
						sb.deleteCharAt(index);
						sb.insert(index - 1, ".");
						sb.insert(index - 1, "0");
					}
				}
			}
			return sb.toString();
		}
	}
}
