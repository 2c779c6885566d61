/*
 * Grid-menu screen: onCreate inflates activity_grid_menu, binds a new MenuAdapter to gvMenu and
 * sends item clicks to onItemClick. That method is empty, so subclasses fill menuAdapter and
 * override it.
 */
package com.selderix.corelib;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selderix.corelib.common.MenuAdapter;

public class SelderixMenuActivity extends SelderixActivity implements AdapterView.OnItemClickListener {

    protected GridView gvMenu;
    protected MenuAdapter menuAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_menu);


        menuAdapter = new MenuAdapter();
        gvMenu = (GridView) findViewById(R.id.gvMenu);
        gvMenu.setAdapter(menuAdapter);
        gvMenu.setOnItemClickListener(this);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
