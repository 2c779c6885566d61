/*
 * Shows a menu of three problem-parcel actions and opens the matching screen when a row is tapped.
 * Rows are added to the inherited menuAdapter in onCreate, and onItemClick maps the tapped
 * position to the registration, query or repair-report activity.
 */
package com.selderix.yunda_express.activity.business.problem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseMenuActivity;

public class ProblemMenuActivity extends BaseMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.PickWorking_Menu_Text5));

        // The string ids happen to equal the positions, but the click handler switches on position
        // and never reads these ids.
        menuAdapter.add(new MenuItem("0", R.drawable.chuku, "问题件登记"));
        menuAdapter.add(new MenuItem("1", R.drawable.chukutingdian, "问题件查询"));
        menuAdapter.add(new MenuItem("2", R.drawable.chuku, "问题件修复上报"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position outside 0 to 2 falls through the switch and opens nothing.
        super.onItemClick(parent, view, position, id);
        // Positions follow the order of the adds in onCreate: 0 is registration, 1 is query and 2 is
        // the repair report.
        // Reordering the adds changes which screen a row opens.
        switch (position) {
            case 0:
                startActivity(new Intent(this, ProblemRegisterActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, ProblemQueryActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, ProblemRepairActivity.class));
                break;
        }
    }
}
