/*
 * Unload menu: onCreate fills menuAdapter with eight items, each with a string id, an icon and a
 * label. onItemClick reads the clicked item by position and dispatches on its id to an
 * ActivityEntry launcher. Because display order ("6" first) differs from the ids, dispatch depends
 * on the id and not the position. No item uses id "3", and an id without a case does nothing.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;

/*
 * @Description 卸车界面
 *
 * */
public class UnloadMenuActivity extends BaseMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("卸车");
        // List order decides display order, while the first argument is the id that onItemClick
        // switches on.
        menuAdapter.add(new MenuItem("6", R.drawable.ic_wuzhihuaxieche, getString(R.string.UnloadMenu_Unload_Scan)));
        menuAdapter.add(new MenuItem("0", R.drawable.ic_xiechesaomiao, getString(R.string.UnloadMenu_Unload_Scan_Site)));
        menuAdapter.add(new MenuItem("1", R.drawable.ic_zancunji, getString(R.string.UnloadMenu_Task)));
        menuAdapter.add(new MenuItem("8", R.drawable.ic_liushuixianxiechesaomiao, getString(R.string.UnloadMenu_Unload_Scan_Quick)));
        menuAdapter.add(new MenuItem("5", R.drawable.ic_zhuangxiepaizhao, getString(R.string.LoadMenu_take_picture)));
        menuAdapter.add(new MenuItem("2", R.drawable.ic_duanwangxieche, getString(R.string.UnloadMenu_OffLine)));
        menuAdapter.add(new MenuItem("4", R.drawable.ic_xiecherenwu, getString(R.string.UnloadMenu_Label_Scan)));
        menuAdapter.add(new MenuItem("7", R.drawable.ic_wuzhihuajiefengqian, getString(R.string.UnloadMenu_NoPaper_Label_Scan)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The base handler runs first, before this class picks the target screen.
        super.onItemClick(parent, view, position, id);


        MenuItem menuItem = menuAdapter.getItem(position);
        switch (menuItem.getId()) {
            case "0":
                ActivityEntry.unloadSiteActivityLaunch(this);
                break;
            case "1":
                ActivityEntry.unloadTaskPauseActivityLaunch(this);
                break;

            case "2":
                ActivityEntry.unloadOfflineActivityLaunch(this);
                break;
            case "4":
                // The launcher from the load flow is reused here, distinguished by the fixed code
                // "27".
                ActivityEntry.loadSealingScanActivityLaunch(this, "27");
                break;
            case "5":
                // Passes "22", the same scan type the unload screens use.
                ActivityEntry.loadtakePictureActivityLaunch(this, "22");
                break;
            case "6":
                ActivityEntry.unloadNoPaperStartActivityLaunch(this);
                break;
            case "7":
                ActivityEntry.unloadNoPaperSealingScanActivityLaunch(this);
                break;

            case "8":
                // Takes two fixed codes, "22" and "2", unlike the single-code launchers above.
                ActivityEntry.buildTaskActivityLaunch(this, "22","2");

                break;
        }
    }


}
