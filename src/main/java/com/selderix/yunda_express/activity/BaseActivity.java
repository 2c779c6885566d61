/*
 * Abstract base for this app's scanning screens, built on MySelderixScanActivity. onCreate fixes
 * the screen orientation, inflates the subclass's layout, binds views with ButterKnife, then runs
 * the subclass hooks initUI and initValue, and registers the activity with AppManager. onDestroy
 * unbinds the views and removes the activity from AppManager. Every onResume calls the empty
 * onInitBluetoothRing hook, which subclasses override. onKeyDown types the hardware digit keys
 * into the focused EditText and turns Back into a one-character delete.
 */
package com.selderix.yunda_express.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selderix.yunda_express.util.AppManager;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.LinkedList;
import java.util.List;

/**
 * 基础activity，封装操作
 */
public abstract class BaseActivity extends MySelderixScanActivity {

	/**
	 * 获取页面的布局id
	 * @return
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化页面
	 */
	protected abstract void initUI();

	/**
	 * 初始化值
	 */
	protected abstract void initValue();

	/**
	 * The order matters: orientation is set before the layout is inflated, and ButterKnife.bind
	 * must follow setContentView because the bound views come from that layout. initUI runs before
	 * initValue, so values can be written into views that are already set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setScreenDirection();
		setContentView(getLayoutId());
		ButterKnife.bind(this);
		initUI();
		initValue();
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first one, so an override must not open a second
		// connection if one is already open.
		onInitBluetoothRing();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * U2 devices, as reported by PdaHelper.isU2Device, get landscape; all other devices get
	 * portrait.
	 */
	protected void setScreenDirection() {
		if (PdaHelper.isU2Device()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 页面销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		AppManager.getAppManager().finishActivity(this);
	}

	/**
	 * 当前标题是否被选中
	 * @param listView
	 * @return true--未选中，否则--选中
	 */
	protected boolean isSelectedItem(TitlesListView listView) {
		// A choice position of -1 means nothing is chosen, so true means no title is selected.
		return listView.getChoicePostion() == -1;
	}

	/**
	 * 根据控件id填充页面
	 * @param containerViewId
	 * @param fragment
	 * @return
	 */
	protected int replaceFragment(int containerViewId, Fragment fragment) {
		// commitAllowingStateLoss does not throw if the activity state is already saved. The
		// transaction is not added to the back stack, so the returned identifier is negative.
		return getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
	}

	/**
	 * 初始化标题
	 * @param listView
	 * @param titles 标题
	 */
	protected void onInitTitlesListViews(TitlesListView listView, String... titles) {
		List<TitlesListView.Title> titleList = new LinkedList<TitlesListView.Title>();
		for (String title : titles) {
			// Every title is built with the same fixed values 110 and 1.0F. An empty titles array
			// produces an empty list.
			titleList.add(new TitlesListView.Title(title, 110, 1.0F));
		}
		listView.setTitles(titleList);
	}

	/**
	 * 数字键及返回键事件监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Digits are only inserted when an EditText has focus. Back is consumed when it deletes a
		// character; otherwise the event is passed on to super for its default handling.
		View v = getCurrentFocus();
		if (v instanceof EditText) {
			EditText e = (EditText) v;
			int KeyCode = event.getKeyCode();
			switch (KeyCode) {
				case KeyEvent.KEYCODE_0:
					// After a digit is typed, the switch breaks and the event still goes to super
					// below, so this method does not consume it.
					addText(e, "0");
					break;
				case KeyEvent.KEYCODE_1:
					addText(e, "1");
					break;
				case KeyEvent.KEYCODE_2:
					addText(e, "2");
					break;
				case KeyEvent.KEYCODE_3:
					addText(e, "3");
					break;
				case KeyEvent.KEYCODE_4:
					addText(e, "4");
					break;
				case KeyEvent.KEYCODE_5:
					addText(e, "5");
					break;
				case KeyEvent.KEYCODE_6:
					addText(e, "6");
					break;
				case KeyEvent.KEYCODE_7:
					addText(e, "7");
					break;
				case KeyEvent.KEYCODE_8:
					addText(e, "8");
					break;
				case KeyEvent.KEYCODE_9:
					addText(e, "9");
					break;
				case KeyEvent.KEYCODE_BACK:
					// If the EditText is empty, Back falls through to super and keeps its default
					// behaviour, such as leaving the screen.
					if (e.length() > 0) {
						backSpacePressed(e);
						return true;
					}
					break;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 拼接数字为字符串
	 * @param e 要添加数字的EditText
	 * @param text 字符
	 */
	private void addText(EditText e, String text) {
		// The digit is always appended at the end, whatever the cursor position: "12" plus "3"
		// gives "123".
		String tmp = e.getText().toString();
		tmp += text;
		e.setText(tmp);
	}

	/**
	 * 字符串末尾减去一位字符
	 * @param e 被操作的EditText
	 */
	private void backSpacePressed(EditText e) {
		String tmp = e.getText().toString();
		// Drops the last character, so "123" becomes "12". Empty text is left as it is.
		if (tmp.length() > 0) {
			tmp = tmp.substring(0, tmp.length() - 1);
			e.setText(tmp);
		}
	}

	/**
	 * 初始化蓝牙环
	 */
	protected void onInitBluetoothRing() {
	}

	/**
	 * Empty default that subclasses override to reset their screen.
	 */
	public void clearUI() {
	}
}
