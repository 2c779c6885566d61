/*
 * Shows a menu with two tally entries and opens the matching screen when one is tapped, choosing
 * by the item's id rather than its position.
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
 * 理货操作菜单
 */
public class TallyOperationActivty extends BaseMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.tallyoperation));
        // The ids "0" and "1" given here are the keys onItemClick switches on, so the two places
        // must stay in step.
        menuAdapter.add(new MenuItem("0", R.drawable.sortopre, "理货集拖"));
        menuAdapter.add(new MenuItem("1", R.drawable.zonghechaxun, "理货分拣"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        String menuId = menuAdapter.getItem(position).getId();
        // An id with no matching case is ignored, and no screen opens.
        switch (menuId) {
            case "0": //理货集拖
                ActivityEntry.sortingCollectActivityLaunch(this);
                break;
            case "1"://理货分拣
                ActivityEntry.sortingSortingActivityLaunch(this);
                break;
        }
    }


}
