/*
 * Shows the combined-query menu with four entries and opens the matching screen when one is
 * tapped.
 */
package com.selderix.yunda_express.activity.business.query;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;

public class QueryMenuActivity extends BaseMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getString(R.string.Menu_Combine_Query));
        // Items are added in the order that the positions in onItemClick expect. The string ids
        // given to MenuItem are not read there, so reordering these calls changes which screen
        // each entry opens.
        this.menuAdapter.add(new MenuItem("0", R.drawable.ic_zhongtichaxun, getString(R.string.searchWV)));
        this.menuAdapter.add(new MenuItem("1", R.drawable.ic_benjicaozuo, getString(R.string.localoperation)));
        this.menuAdapter.add(new MenuItem("2", R.drawable.ic_zhuangcherenwu, getString(R.string.Query_Load_Task)));
        this.menuAdapter.add(new MenuItem("3", R.drawable.ic_xiecherenwu, getString(R.string.Query_Unload_Task)));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        switch (position){
            case 0:
                ActivityEntry.queryWeightVolActivityLaunch(this);
                break;
            case 1:
                ActivityEntry.localSearchActivityLaunch(this);
                break;
            case 2:
                // Load-task and unload-task queries share QueryTaskActivity and are told apart by
                // the scan type string: "23" for the load entry and "22" for the unload entry, the
                // two values QueryTaskActivity checks for. A position outside 0 to 3 does nothing.
                ActivityEntry.queryTaskActivityLaunch(this, "23");
                break;
            case 3:
                ActivityEntry.queryTaskActivityLaunch(this, "22");
                break;
        }
    }
}
