/*
 * Shows a two-entry menu and opens the shared scan screen for the tapped entry, passing a
 * different code string for each entry so that one scan screen serves both workflows.
 */
package com.selderix.yunda_express.activity.receiptscan;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseMenuActivity;

public class ReceiptManageMenuActivity extends BaseMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.clean_store_text35));
        menuAdapter.add(new MenuItem("0", R.drawable.ic_fajiansaomiao, "发件扫描"));
        menuAdapter.add(new MenuItem("1", R.drawable.ic_daojiansaomiao, "到件扫描"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Dispatch uses the string id given to each item in onCreate, not its position, so
        // reordering the add calls does not change which code is launched.
        MenuItem item = menuAdapter.getItem(position);

        switch (item.getId()) {
            case "0":
                ReceiptSendAndReachScanActivity.launch(ReceiptManageMenuActivity.this, "2302");
                break;

            case "1":
                ReceiptSendAndReachScanActivity.launch(ReceiptManageMenuActivity.this, "2202");
                break;

        }


    }
}
