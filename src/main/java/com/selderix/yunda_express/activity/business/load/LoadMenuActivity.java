/*
 * Shows the load section's menu and routes each tap to another screen. onCreate fills the
 * inherited menuAdapter with nine items, each carrying a string id, an icon and a title.
 * onItemClick reads the tapped item's id back and calls the matching ActivityEntry launcher. Back,
 * from the system key or the left title button, closes this screen and reopens the main menu.
 */
package com.selderix.yunda_express.activity.business.load;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;

public class LoadMenuActivity extends BaseMenuActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getString(R.string.LoadMenu_Load));
    // Items appear in the order they are added, so display order is set here and is separate from
    // the ids; the item with id "7" is shown first.
    menuAdapter.add(new MenuItem("7", R.drawable.ic_wuzhihuazhuangche,
        getString(R.string.LoadMenu_Load)));
    menuAdapter.add(
        new MenuItem("1", R.drawable.ic_zancunji, getString(R.string.LoadMenu_Task)));
    menuAdapter.add(new MenuItem("9", R.drawable.ic_liushuixianzhuangchesaomiao,
        getString(R.string.LoadMenu_Load_Scan_Quick)));
    menuAdapter.add(
        new MenuItem("10", R.drawable.ic_zhuangchesaomiao, getString(R.string.LoadMenu_DX_Scan)));
    menuAdapter.add(
        new MenuItem("5", R.drawable.ic_zhuangxiepaizhao, getString(R.string.LoadMenu_take_picture)));
    menuAdapter.add(new MenuItem("6", R.drawable.ic_zhuangguaxiang,
        getString(R.string.LoadMenu_Hanging_Box)));
    menuAdapter.add(
        new MenuItem("2", R.drawable.ic_duanwangzhuangche, getString(R.string.LoadMenu_OffLine)));
    menuAdapter.add(
        new MenuItem("3", R.drawable.ic_zhuangcherenwu, getString(R.string.Load_Title)));
    menuAdapter.add(
        new MenuItem("4", R.drawable.ic_wuzhihuafengqian, getString(R.string.Sealing_Scan_Title)));
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    super.onItemClick(parent, view, position, id);
    // Dispatch is by the item's id, not its position, so reordering the adds above does not change
    // what each item opens; an id with no case does nothing beyond the base handling.
    switch (menuAdapter.getItem(position).getId()) {
      case "1":
        ActivityEntry.loadTaskPauseActivity(this);
        break;
      case "2":
        ActivityEntry.loadOfflineActivityLaunch(this);
        break;
      case "3":
        // Ids "3", "6" and "9" share one launcher and differ only in the two codes passed to it.
        ActivityEntry.buildTaskActivityLaunch(this, "21", "0");
        break;
      case "4":
        ActivityEntry.loadSealingScanActivityLaunch(this, "26");
        break;
      case "5":
        ActivityEntry.loadtakePictureActivityLaunch(this, "23");
        break;
		case "6":
			ActivityEntry.buildTaskActivityLaunch(this,"35","0");
			break;
      case "7":
        ActivityEntry.loadNoPaperStartActivityLaunch(this);
        break;
      case "9":
        ActivityEntry.buildTaskActivityLaunch(this, "23", "2");
        break;
      case "10":
        ActivityEntry.DxScanStartActivityLaunch(this);
        break;
    }
  }

  @Override protected void onLeftButtonClick(View view) {
    onBackPressed();
  }

  @Override public void onBackPressed() {
    finish();
    MainMenuActivity.launch(this, false);
  }
}
