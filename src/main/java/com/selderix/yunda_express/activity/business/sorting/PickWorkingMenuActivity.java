/*
 * Builds the sorting work menu and starts the screen that matches the tapped entry. onCreate fills
 * menuAdapter with nine entries, with ids "0" to "8", each carrying an icon and a label;
 * onItemClick reads the tapped entry's id back and launches its activity. Dispatch goes by id
 * rather than position, so the switch stays correct if entries are reordered, but every new entry
 * needs a matching case.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;
import com.selderix.yunda_express.activity.business.problem.ProblemMenuActivity;

public class PickWorkingMenuActivity extends BaseMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.MainMenu_Work_Sort));
        // Each id string here must equal a case label in onItemClick; an id with no case falls to
        // default and the tap does nothing.
        menuAdapter.add(new MenuItem("0", R.drawable.ic_fenjianzuoye, getString(R.string.MainMenu_Work)));
        menuAdapter.add(new MenuItem("1", R.drawable.ic_huoqucuofang, getString(R.string.PickWorking_Menu_Text0)));
        menuAdapter.add(new MenuItem("2", R.drawable.ic_bangtuocuowu, getString(R.string.PickWorking_Menu_Text1)));
        menuAdapter.add(new MenuItem("3", R.drawable.ic_dianzichengguanli, getString(R.string.PickWorking_Menu_Text2)));
        menuAdapter.add(new MenuItem("4", R.drawable.ic_zancunji, getString(R.string.PickWorking_Menu_Text3)));
        menuAdapter.add(new MenuItem("5", R.drawable.chuku, getString(R.string.PickWorking_Menu_Text5)));
        menuAdapter.add(new MenuItem("6", R.drawable.sortopre, getString(R.string.tallyoperation)));
        menuAdapter.add(new MenuItem("7", R.drawable.chukutingdian, getString(R.string.MainMenu_AGVWork)));
        menuAdapter.add(new MenuItem("8", R.drawable.ic_cangkuguanli, getString(R.string.mobile_text1)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        switch (menuAdapter.getItem(position).getId()) {
            case "0":
                ActivityEntry.sortingActivityLaunch(this);
                break;

            case "1":
                ActivityEntry.goodsAreaActivityLaunch(this);
                break;
            case "2":
                ActivityEntry.bindCollectActivityLaunch(this);
                break;
            case "3":
                ActivityEntry.sortWeightActivityLaunch(this);
                break;
            case "4":
                ActivityEntry.sortPauseActivityLaunch(this);
                break;
            case "5":
                // The problem menu is the only entry started with a plain Intent instead of an
                // ActivityEntry helper.
                startActivity(new Intent(this, ProblemMenuActivity.class));
                break;
            case "6":
                ActivityEntry.TallyOperation(this);
                break;
            case "7":
                ActivityEntry.agvOpreationMenu(this);
                break;
            case "8":
                // Entry "8" shares its label resource, mobile_text1, with the title that
                // MobileWareHouseActivity sets in initUI.
                ActivityEntry.mobileWareHouseActivityLaunch(this);
                break;
            default:
                break;
        }
    }
}
