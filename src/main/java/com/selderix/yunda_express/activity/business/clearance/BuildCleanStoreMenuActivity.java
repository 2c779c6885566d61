/*
 * Top menu for clearance work: it adds four entries and opens the matching screen when one is
 * tapped.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;

public class BuildCleanStoreMenuActivity extends BaseMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.clean_store_text30));

        // Taps are routed by each item's id string, not by position, so reordering these lines
        // does not change where an item leads.
        menuAdapter.add(new MenuItem("2", R.drawable.ic_qincang, "清仓"));
        menuAdapter.add(new MenuItem("3", R.drawable.ic_qincangzancunji, getString(R.string.clean_store_text31)));
        menuAdapter.add(new MenuItem("1", R.drawable.ic_qincangchayi, "清仓差异任务"));
        menuAdapter.add(new MenuItem("4", R.drawable.ic_qincangchayizancunji, getString(R.string.clean_store_diff_text2)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Only taps coming from gvMenu are handled here.
        if (parent == gvMenu) {
            MenuItem item = menuAdapter.getItem(position);
            if (item.getId().equals("2")) {
               ActivityEntry.buildCleanStore(this);
            } else if (item.getId().equals("1")) {
               // 清仓差异
                ActivityEntry.cleanStoreDiff(this);

            }else if (item.getId().equals("3")){
                // The two staging entries call the same method and differ only in the second
                // argument, 0 for id "3" and 1 for id "4"; an id matching none of the four opens
                // nothing.
                ActivityEntry.buildCleanStorePause(this,0);
            }else if (item.getId().equals("4")){
                ActivityEntry.buildCleanStorePause(this,1);
            }
        }
    }
}
