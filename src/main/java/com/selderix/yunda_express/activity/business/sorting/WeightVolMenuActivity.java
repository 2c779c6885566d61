/*
 * Builds the weight-and-volume menu. onCreate adds three items with ids "0", "1" and "3", each
 * pairing an icon with a text. onItemClick reads the tapped item's id back from the adapter to
 * choose which screen to launch. The ids are the only link between the two methods, so an item
 * added in onCreate needs a matching branch there.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;

public class WeightVolMenuActivity extends BaseMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.PickWorking_Menu_Text4));
        menuAdapter.add(
                new MenuItem("0", R.drawable.ic_chazhongshenbao, getString(R.string.PickWorking_Menu_Textwight))
        );
        menuAdapter.add(
                new MenuItem("1", R.drawable.ic_chafangshenbao, getString(R.string.PickWorking_Menu_TextVlo))
        );
        menuAdapter.add(
                new MenuItem("3", R.drawable.ic_chouzhongshenbaozancunji, getString(R.string.snap_check_weight_pause))
        );
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Only taps on gvMenu are handled. The position indexes menuAdapter in the order the items
        // were added, so position 2 is the item with id "3".
        if (parent == gvMenu) {
            MenuItem menu = menuAdapter.getItem(position);
            if (menu.getId() == "0") {
                ActivityEntry.diffApplyActivityLaunch(this);
            } else if (menu.getId().equals("1")) {
                ActivityEntry.diffVolActivityLaunch(this);
            } else if (menu.getId().equals("3")){
                ActivityEntry.snapCheckPauseActivityLaunch(this);
            }
        }
    }
}
