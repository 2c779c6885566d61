/*
 * Walks the menu tree depth-first from the signed-in main menu, clicking each enabled grid item
 * and building the screen it starts. Any started screen with its own grid, other than the main
 * menu, is walked in turn. An item that starts no component must instead start an intent without
 * one or show a new dialog. The screens field counts opened screens across the whole recursion.
 */
package com.selderix.yunda_express;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.activity.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each menu screen opens from the main menu, and each of its items opens its screen (or its dialog). */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private int screens;

    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    private void openItems(Activity menu, String path) throws Exception {
        GridView grid = menu.findViewById(R.id.gvMenu);
        for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
            MenuItem item = (MenuItem) grid.getAdapter().getItem(pos);
            if (!item.isEnable()) {
                continue;
            }
            String where = path + " > " + item.getText();
            // Kept so that a dialog the click shows can be told apart by identity.
            Dialog before = ShadowDialog.getLatestDialog();
            // Empties the application's queue of started intents, so the read after the click sees
            // only this click's starts.
            while (nextStarted() != null) {
                // earlier screens' own starts are not this item's
            }
            grid.performItemClick(null, pos, pos);
            StandIn.await(() -> true);
            Intent intent = nextStarted();
            if (intent == null || intent.getComponent() == null) {
                // the system's own screen (Wi-Fi settings) or a password dialog
                assertTrue(where, intent != null || ShadowDialog.getLatestDialog() != before);
                continue;
            }
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Building from the captured intent hands the screen its extras; setup creates, starts
            // and resumes it.
            Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
            StandIn.await(() -> true);
            assertNotNull(where, opened.getWindow().getDecorView());
            screens++;
            // Leaving out the main menu keeps an item that reopens it from restarting the walk at
            // the root.
            if (opened.findViewById(R.id.gvMenu) != null && !(opened instanceof MainMenuActivity)) {
                openItems(opened, where);
            }
        }
    }

    @Test
    public void everyMenuItemOpensItsScreen() throws Exception {
        openItems(Session.signIn(), "主菜单");
        assertTrue(screens > 50);
    }
}
