/*
 * Menu for self-pickup parcels with two entries, each tagged with an id string, "0" for
 * self-pickup scanning and "1" for the temporary storage task. Clicks are dispatched by the tapped
 * item's id rather than its position. Back finishes this screen and relaunches the main menu.
 */
package com.selderix.yunda_express.activity.business.special;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;

public class SpecialMeunActivity extends BaseMenuActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.selfExtract));
        menuAdapter.add(new MenuItem("0", R.drawable.ic_zitijiansaomiao, getString(R.string.selfExtract)));//自提件扫描
        menuAdapter.add(new MenuItem("1", R.drawable.ic_zancunji, getString(R.string.LoadMenu_Task)));//暂存机
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        // Switching on the item id keeps each target tied to its entry even if the items are added
        // in another order.
        String id1 = menuAdapter.getItem(position).getId();
        switch (id1) {
            case "0":
                // An empty string is passed as the second argument.
                ActivityEntry.specialPauseScanSend(this,"");
                break;
            case "1":
                ActivityEntry.SpecicalTaskPauseActivity(this);
                break;
        }
    }

    @Override
    protected void onLeftButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish runs before MainMenuActivity.launch, with false as its flag, so this menu is not
        // left on the back stack.
        this.finish();
        MainMenuActivity.launch(this, false);
    }
}
