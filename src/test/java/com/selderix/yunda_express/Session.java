package com.selderix.yunda_express;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.selderix.yunda_express.activity.LoginActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.setting.ClazzManageActivity;
import com.selderix.yunda_express.runner.BusinessEventCode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: the scanner's broadcast, the screens that open, and the way in to the
 * main menu (base data, login, team) that every business job starts from.
 */
public final class Session {

    /** The seed's team leader (stubs/server/data/employees.json) */
    public static final String USER = "80000001";
    public static final String PASSWORD = "123456";

    /** What the scanner sends when it reads a code; only the resumed screen receives it. */
    public static void scan(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", code));
        StandIn.await(() -> true);
    }

    /** Waits for the app to start a screen of the given class, then creates, starts and resumes it. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        StandIn.await(() -> {
            if (started[0] != null) {
                return true;
            }
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !screen.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
        StandIn.await(() -> true);
    }

    /** Picks the spinner entry with this text, as the user does (a laid-out spinner reports the selection). */
    public static void choose(Activity screen, int spinnerId, String entry) {
        Spinner spinner = (Spinner) screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                spinner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
                spinner.layout(0, 0, 480, 80);
                StandIn.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /**
     * Login as USER (the employees come with the base data, as Settings → 基础数据下载 gets them), then the
     * team screen with the leader alone, then the main menu.
     */
    public static MainMenuActivity signIn() throws Exception {
        StandIn.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(StandIn.run(BusinessEventCode.DOWNLOAD_BaseData, 63).isSuccess());
        type(login, R.id.etNum, USER);
        type(login, R.id.etPsw, PASSWORD);
        click(login, R.id.btnSignIn);
        ClazzManageActivity team = next(ClazzManageActivity.class);
        Spinner superior = (Spinner) team.findViewById(R.id.sp_ldname);
        superior.setSelection(1);
        StandIn.await(() -> true);
        click(team, R.id.btnConfirm);
        MainMenuActivity menu = next(MainMenuActivity.class);
        assertEquals(USER, com.selderix.yunda_express.util.common.Common.UseId);
        return menu;
    }
}
