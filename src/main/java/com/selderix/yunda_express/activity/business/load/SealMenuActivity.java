/*
 * Shows a two-item menu for no-paper sealing: item "1" opens the load sealing scan and item "2"
 * opens the unload one. onCreate adds the items to the base class's menuAdapter, and clicks are
 * matched back by item id rather than by position. Back and the left title button both close this
 * screen and reopen the main menu.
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

public class SealMenuActivity extends BaseMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.nopaper_text7));
        // 加载menu
        menuAdapter.add(new MenuItem("1", R.drawable.ic_wuzhihuafengqian, getString(R.string.LoadMenu_Lable_Scan)));
        menuAdapter.add(new MenuItem("2", R.drawable.ic_wuzhihuajiefengqian, getString(R.string.UnloadMenu_Label_Scan)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Dispatching on the item id keeps the switch correct if the menu order changes; unknown
        // ids do nothing.
        String menuId = menuAdapter.getItem(position).getId();
        switch (menuId) {
            case "1": {
                ActivityEntry.loadNoPaperSealingScanActivityLaunch(this, null);
            }
            break;
            case "2": {
                ActivityEntry.unloadNoPaperSealingScanActivityLaunch(this);
            }
            break;
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish comes first, so this screen is closed rather than left beneath the main menu.
        finish();
        MainMenuActivity.launch(this, false);
    }
}
