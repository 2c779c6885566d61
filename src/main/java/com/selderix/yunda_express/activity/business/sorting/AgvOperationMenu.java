/*
 * Builds a three-entry menu and launches a sorting screen for the chosen entry. Entries "0" and
 * "1" open the same AGV sorting screen through sortAGVActivityLaunch, which receives the id as its
 * mode. Entry "2" opens the other screen through sortAGVJLActivityLaunch. onItemClick dispatches
 * on the item's id string, not its position, so reordering the adds in onCreate keeps each entry's
 * action.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;

/**
 * A menu that opens the AGV sorting screen in one of two modes, or the LJ AGV sorting screen.
 */
public class AgvOperationMenu extends BaseMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("AGV操作");
        menuAdapter.add(new MenuItem("0", R.drawable.chuku, "AGV分拣"));
        menuAdapter.add(new MenuItem("1", R.drawable.chukutingdian, "AGV理货分拣"));
        menuAdapter.add(new MenuItem("2", R.drawable.chuku, "AGV分拣(LJ)"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The id comes from the clicked MenuItem; an id with no matching case does nothing.
        String menuId = menuAdapter.getItem(position).getId();
        switch (menuId) {
            case "0":
                //AGV分拣
                ActivityEntry.sortAGVActivityLaunch(this, "0");
                break;
            case "1":
                //AGV理货分拣
                ActivityEntry.sortAGVActivityLaunch(this, "1");
                break;
            case "2":
                ActivityEntry.sortAGVJLActivityLaunch(this, "2");
                break;
        }
    }
}
