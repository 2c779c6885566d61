/*
 * Signs in through Session.signIn and checks where the chain ends: a checked team in the local
 * team table and a main menu grid holding thirteen items.
 */
package com.selderix.yunda_express;

import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void loginAndTeamLeadToTheMainMenu() throws Exception {
        MainMenuActivity menu = Session.signIn();
        assertNotNull(TmsClazz.getInstance().queryByChecked());
        assertEquals(13, ((android.widget.GridView) menu.findViewById(R.id.gvMenu)).getAdapter().getCount());
    }
}
