/*
 * Shows a menu of two entries with ids "0" and "1", and tapping one launches the matching scan
 * screen through ActivityEntry. Either way of leaving, the back key or the left header button,
 * closes this screen and reopens the main menu.
 */
package com.selderix.yunda_express.activity.business.abnormal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;

public class AbnormalMenuActivity extends BaseMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("异常库区扫描");
        menuAdapter.add(new MenuItem("0",R.drawable.ic_yichangkuqu_ruku,"入库扫描"));
        menuAdapter.add(new MenuItem("1",R.drawable.ic_yichangkuqu_chuku,"出库扫描"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The switch keys on the ids set in onCreate, not on position, so both places must match;
        // an unmatched id does nothing.
        String itemID = menuAdapter.getItem(position).getId();
        switch (itemID){
            case "0":
                ActivityEntry.abnormalLoadScanActivityLaunch(this);
                break;
            case "1":
                ActivityEntry.abnormalUnloadScanActivityLaunch(this);
                break;
        }
    }

    @Override
    public void onLeftButtonClick(View view) {
        // Sends the header button through the back handling so both exits behave alike.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen rather than leaving it under the main menu.
        finish();
        MainMenuActivity.launch(this, false);
    }
}
