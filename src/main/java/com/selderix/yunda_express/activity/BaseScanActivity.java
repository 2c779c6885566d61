/*
 * Base for barcode-scanning screens. onGetBarcode takes each scanned code, plays a sound, and
 * while the page is resumed stores the bill code and sets the encryption flag to "1" or "0". A
 * Bluetooth ring is opened by the onInitBluetoothRing hook on resume, if the subclass allows it
 * and the "ringStatus" setting is on. It is closed on every pause. The class also offers
 * input-dialog helpers, a marquee helper, and checks that derive the bill number and encryption
 * flag.
 */
package com.selderix.yunda_express.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.bll.BluetoothRingBll;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.EditTextDialog;

/***
 * 扫描基础页面
 */
public abstract class BaseScanActivity extends BaseActivity {

	/**
	 * 是否加密
	 */
	protected String encryption;
	/**
	 * 蓝牙环对象
	 */
	protected BluetoothRingBll ringBll;
	/**
	 * 上下文
	 */
	protected Context mContext;
	/**
	 * Created when the activity is constructed, which ties it to the main thread's looper.
	 */
	protected Handler handler = new Handler(); // 初始化响应对象为ui主线程
	/**
	 * 运单号
	 */
	protected String mBillCode;
	/**
	 * 页面是否能扫描
	 */
	protected boolean isResume;
	protected EditTextDialog mEditTextDialog;

	/**
	 * Subclasses return false to keep the ring from connecting; this is checked in
	 * onInitBluetoothRing.
	 */
	protected boolean isEnableBluetoothRing() {
		return true;
	}

	@Override
	public void onGetBarcode(int symbologyID, String barcode) {

		super.onGetBarcode(symbologyID, barcode);
		// The sound plays before the isResume check, so codes that are then dropped still make a
		// sound.
		ToastUtil.playSuccessSound(this);
		if (!isResume) {
			return;
		}
		mBillCode = barcode;
		// A matching code is cut to 13 characters, skipping a leading "KY": "KY1234567890123XX"
		// gives "1234567890123". A code that matches neither pattern is kept whole in mBillCode
		// with encryption "0".
		if (RegexTool.isCorrectBit(barcode) || RegexTool.isCorrect20Bit(barcode)) {
			if (barcode.startsWith("KY")) { // 前面带KY
				mBillCode = barcode.substring(2, 15);
			} else {
				mBillCode = barcode.substring(0, 13);
			}
			encryption = "1";
		} else {
			encryption = "0";
		}
	}

	@Override
	protected void initUI() {
		// The screen stays on while this page is visible. mContext stays null until initUI runs
		// from onCreate.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mContext = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// super.onResume has already run onInitBluetoothRing before scans are accepted here.
		isResume = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResume = false;
		// The ring is closed on every pause. Because ringBll is left null, the next resume can
		// open it again.
		closeBluetooth();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 关闭蓝牙环
	 */
	private void closeBluetooth() {
		// The finally block clears ringBll even if close throws, so the next resume builds a fresh
		// ring.
		try {
			if (ringBll != null) {
				ringBll.close();
				ringBll = null;
			}
		} catch (Exception ex) {
			LogUtil.error(this.getClass().getSimpleName() + ex.getMessage());
		} finally {
			ringBll = null;
		}
	}

	public Handler getHandler() {
		// The field starts non-null; a new Handler is created only if it has since been set to
		// null.
		if (handler == null) {
			handler = new Handler();
		}
		return handler;
	}

	/**
	 * 显示EditText对话框
	 * @param title 标题
	 * @param message 提示
	 * @param positiveButton 按钮1
	 * @param negativeButton 按钮2
	 * @param listener 监听
	 */
	public EditTextDialog showDialog(CharSequence title, CharSequence message, CharSequence positiveButton,
									 CharSequence negativeButton,
									 EditTextDialog.OnClickListener listener) {
		// If creating or showing the dialog fails, the error is logged and whatever
		// mEditTextDialog held before is returned, which may be null.
		try {
			mEditTextDialog = EditTextDialog.getEditTextDialogFragment(title, message, positiveButton, negativeButton,
					listener);

			mEditTextDialog.showAllowingStateLoss(getFragmentManager(), "EditTextDialog");
		} catch (Exception e) {
			LogUtil.error("showDialog错误："+e.getMessage());
		}
		return mEditTextDialog;
	}

	/**
	 * Same as the overload above, but sets the input type and returns nothing.
	 */
	public void showDialog(CharSequence title, CharSequence message, int inputType, CharSequence positiveButton,
						   CharSequence negativeButton,
						   EditTextDialog.OnClickListener listener) {
		try {
			mEditTextDialog = EditTextDialog.getEditTextDialogFragment(title, message,
					inputType, positiveButton, negativeButton,  listener);
			mEditTextDialog.showAllowingStateLoss(getFragmentManager(), "EditTextDialog");
		} catch (Exception e) {
			LogUtil.error(e);
		}
	}

	/**
	 * 跑马灯显示
	 * @param textView
	 */
	protected void setMarquee(TextView textView){
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setSingleLine(true);
		textView.setSelected(true);
		textView.setFocusable(true);
		textView.setFocusableInTouchMode(true);
		// A marquee only scrolls while the view is selected and focusable; here it repeats 100
		// times.
		textView.setMarqueeRepeatLimit(100);
	}

	/**
	 * 输入框中写入解密后的子单号
	 * @param editText 输入框
	 * @param barcode 需要解密的条码
	 */
	public void setBillEditText(EditText editText, String barcode) {
		// The field is changed only for a valid bill; otherwise its current text stays.
		if (RegexTool.isValidBill(barcode)) {
			editText.setText(StringUtils.getEncryptionBillToSonBill(barcode));
		}
	}

	/**
	 * 检测子单号是否加密
	 * @param billNo 子单号
	 */
	protected void checkBillIsEncryption(String billNo) {
		// The flag is "1" only for a valid sub-bill number of exactly 18 or 20 characters. A valid
		// 19-character number gives "0".
		if (RegexTool.isValidSonBill(billNo) && (billNo.length() == 18 || billNo.length() == 20)) {
			encryption = "1";
		} else {
			encryption = "0";
		}
	}

	/**
	 * 设置中开启了蓝牙指环时连接指环，指环读到的条码同扫描一样交给本页面
	 */
	@Override
	protected void onInitBluetoothRing() {
		// Opens the ring only when the subclass allows it, none is open yet, and "ringStatus" is
		// "1". The default "0" means an unset preference leaves it off.
		if (isEnableBluetoothRing() && ringBll == null && "1".equals(SPUtil.getString("ringStatus", "0"))) {
			ringBll = new BluetoothRingBll(this);
			ringBll.open();
		}
	}

}
