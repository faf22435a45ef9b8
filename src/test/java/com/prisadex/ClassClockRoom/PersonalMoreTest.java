/*
 * Checks two entries of the 更多 screen: the version page, which shows the installed version and
 * answers a check with a toast, and the service phone, which asks first and starts a call only on
 * the positive button. Nobody is signed in; the test server is started for every test, and the
 * version check waits for its answer.
 */
package com.prisadex.ClassClockRoom;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.PersonalCenter_MoreActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_MoreVersionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 更多: the version page, which checks for a newer version, and the service phone, called once
 * the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalMoreTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theVersionPageShowsTheInstalledVersionAndReportsItIsTheNewest() {
        PersonalCenter_MoreActivity more = Robolectric.buildActivity(PersonalCenter_MoreActivity.class).setup().get();
        more.findViewById(R.id.rl_more_version).performClick();
        PersonalCenter_MoreVersionActivity page = TestServer.nextActivity();
        assertEquals("版本信息", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("当前版本：1.0", ((TextView) page.findViewById(R.id.tv_version_current)).getText().toString());

        page.findViewById(R.id.tv_version_check).performClick();
        TestServer.waitFor("the answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theServicePhoneIsCalledOnceConfirmed() {
        // CALL_PHONE is granted up front so the confirmed call can start.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        PersonalCenter_MoreActivity more = Robolectric.buildActivity(PersonalCenter_MoreActivity.class).setup().get();
        more.findViewById(R.id.rl_more_service).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打客服电话 4000000000？", shadowOf(ask).getMessage().toString());

        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The main looper is idled after each button so the dismissal and any posted work run
        // before the dialog and the started activities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // Cancelling must start no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        more.findViewById(R.id.rl_more_service).performClick();
        // The second click builds a new dialog, so the latest one is fetched again.
        ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        // Confirming starts ACTION_CALL on tel:4000000000, the number shown in the question.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        assertFalse(ask.isShowing());
    }
}
