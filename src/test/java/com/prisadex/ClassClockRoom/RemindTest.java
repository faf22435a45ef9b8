/*
 * Checks the reminder settings screen against both the local prefs and user 1's account record on
 * the server, read through PersonalProfileTest.account. Showing or hiding the sound row follows a
 * switch at once, while a pref is written only once the server has taken the change, so those
 * checks wait. The lead time is picked on a second screen opened for a result; its result is
 * handed back by hand with receiveResult, and the settings screen then updates its label.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.remind.RemindAccompanyActivity;
import com.prisadex.ClassClockRoom.act.remind.RemindSetActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import replacement.ReplacementServer;

import static com.prisadex.ClassClockRoom.PersonalProfileTest.account;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reminder settings: the switches and the lead time are kept once the server has them; the sound
 * row shows while any reminder is on.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    private Application app;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Signs in as user 1, so the account record read below is the one these settings change.
        PersonalCenterTest.signIn(app, "1");
    }

    @Test
    public void aSwitchIsKeptOnceTheServerHasItAndTheSoundRowFollowsTheSwitches() {
        RemindSetActivity settings = Robolectric.buildActivity(RemindSetActivity.class).setup().get();
        View soundRow = settings.findViewById(R.id.rl_remember_sound);
        // With every reminder off, the sound row is hidden.
        assertEquals(View.GONE, soundRow.getVisibility());

        ((SwitchCompat) settings.findViewById(R.id.switch_order_remember)).setChecked(true);
        // Visible at once, without waiting for the server.
        assertEquals(View.VISIBLE, soundRow.getVisibility());
        TestServer.waitFor("the kept switch", () -> "1".equals(PrefsUtil.getString(app, "order_remember", "")));
        // The server stores the switch under is_order_remerber.
        assertEquals("1", account(server, "1").get("is_order_remerber").getAsString());

        soundRow.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's second item (index 1) is shown on the row and kept in the remember_sound
        // pref.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("振动", ((TextView) settings.findViewById(R.id.tv_remember_sound)).getText().toString());
        assertEquals("振动", PrefsUtil.getString(app, "remember_sound", ""));

        ((SwitchCompat) settings.findViewById(R.id.switch_order_remember)).setChecked(false);
        // Turning the only switched-on reminder off hides the row again.
        assertEquals(View.GONE, soundRow.getVisibility());
    }

    @Test
    public void switchingTheReminderOnShowsItsLeadTimeAndANewOneIsKeptAndShown() {
        RemindSetActivity settings = Robolectric.buildActivity(RemindSetActivity.class).setup().get();
        TextView time = (TextView) settings.findViewById(R.id.tv_remember_time);
        // While the reminder is off, the time label shows the closed text rather than a lead time.
        assertEquals("已关闭", time.getText().toString());
        ((SwitchCompat) settings.findViewById(R.id.switch_remember)).setChecked(true);
        // Switching on shows the default lead time of 15 minutes once the change is done.
        TestServer.waitFor("the reminder switched on", () -> "提前15分钟".equals(time.getText().toString()));
        assertEquals("1", PrefsUtil.getString(app, "remember_switch", ""));

        settings.findViewById(R.id.rl_remember_time).performClick();
        // The Intent the time row started for a result; the picker is built from it, and
        // receiveResult below matches on it.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;

        RemindAccompanyActivity times = Robolectric.buildActivity(RemindAccompanyActivity.class, pick).setup().get();
        ListView list = (ListView) times.findViewById(R.id.listview);
        // The picker offers four lead times.
        assertEquals(4, list.getAdapter().getCount());
        // Row 2 is built on its own and its check clicked; the server then holds 30 minutes.
        list.getAdapter().getView(2, null, list).findViewById(R.id.cha_iv_check).performClick();
        // The picker closes once the new time is kept, with RESULT_OK.
        TestServer.waitFor("the kept time", times::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(times).getResultCode());
        assertEquals("30", account(server, "1").get("remind_time").getAsString());

        // Handing RESULT_OK back makes the settings screen show the 30-minute lead.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("提前30分钟", time.getText().toString());
    }
}
