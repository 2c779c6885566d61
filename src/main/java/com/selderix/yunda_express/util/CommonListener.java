/*
 * Supplies two shared focus listeners that pad a decimal number typed into an EditText when the
 * field loses focus. getFloatListener2 pads to at least one decimal place and getFloatListener to
 * at least two. Each listener is created on first request and the same instance is returned
 * afterwards. Both cast the view to EditText, so they must be attached to EditText views.
 */
package com.selderix.yunda_express.util;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

public class CommonListener {
	
	private static OnFocusChangeListener floatListener;
	
	private static OnFocusChangeListener floatListener2;
	
	public static OnFocusChangeListener getFloatListener2() {
		if (null == floatListener2) {
			floatListener2 = new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						EditText et = (EditText) v;
						String str = et.getText().toString();
						if ("".equals(str)) {
							return;
						}
						// The -1 limit keeps a trailing empty piece, so 12. splits into ["12",""]
						// and becomes 12.0, while 5 becomes 5.0.
						String[] strArr = str.split("\\.", -1);
						if (strArr.length < 2) {
							str += ".0";
						} else if ("".equals(strArr[1])) {
							str += "0";
						}
						// A leading dot gains a zero: .5 becomes 0.5.
						if ("".equals(strArr[0])) {
							str = "0" + str;
						}
					
						et.setText(str);
					}
				}
			};
		}
		return floatListener2;
	}

	public static OnFocusChangeListener getFloatListener() {
		if (null == floatListener) {
			floatListener = new OnFocusChangeListener() {
	
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						EditText et = (EditText) v;
						String str = et.getText().toString();
						if ("".equals(str)) {
							return;
						}
						String[] strArr = str.split("\\.", -1);
						if (strArr.length < 2) {
							str += ".00";
						} else {
							if ("".equals(strArr[1])) {
								str += "00";
							} else if (strArr[1].length() == 1) {
								str += "0";
							}
						}
						if ("".equals(strArr[0])) {
							str = "0" + str;
						}
					
						et.setText(str);
					}
				}
			};
		}
		return floatListener;
	}
}
