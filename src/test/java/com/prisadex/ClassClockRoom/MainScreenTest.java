/*
 * Robolectric tests of MainActivity's start-up version offer and of how new intents switch its
 * tab. setUp takes the version object from TestServer's seed data plus a deep copy of it. Each
 * test edits the object in place, and restoreVersion copies every seed key back afterwards, so the
 * next test starts from the seed values. offerOfVersion11 sets version 1.1 with a description and
 * a force flag, builds the main screen, waits for the offer dialog and checks its texts before
 * returning it. The download test grants storage permissions first, then compares the installer's
 * file with the served package byte for byte.
 */
package com.prisadex.ClassClockRoom;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: on start it asks the server for a newer version and offers it (optional: it can
 * be put off; forced: only the update reacts, which downloads the package and opens the installer);
 * screens that come back to it choose the tab with their extras.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;
    /**
     * The seed data object itself, which the tests edit in place.
     */
    private JsonObject version;
    private JsonObject seedVersion;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        version = TestServer.start().data().getAsJsonObject("version");
        // deepCopy keeps the saved values apart from later edits to version.
        seedVersion = version.deepCopy();
    }

    @After
    public void restoreVersion() {
        // Copies each seed key back, overwriting the test's edits; keys that the seed lacks are
        // left as they are.
        for (String key : seedVersion.keySet()) {
            version.add(key, seedVersion.get(key));
        }
    }

    /** The server names version 1.1 (the app is 1.0); the main screen opens and shows its offer. */
    private Dialog offerOfVersion11(boolean force) {
        version.addProperty("version", "1.1");
        version.addProperty("desc", "新增课程评论,修复已知问题");
        version.addProperty("force", force);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait also requires communication_tv3, so a different latest dialog does not end it
        // early.
        TestServer.waitFor("the update offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.communication_tv3) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本,更新至1.1", text(offer, R.id.communication_tv3));
        // The description is split at the comma, and each part gets a leading "·". The parts are
        // joined with ";\r\n" and the last one ends with "\r\n": "新增课程评论,修复已知问题" becomes
        // "·新增课程评论;\r\n·修复已知问题\r\n".
        assertEquals("·新增课程评论;\r\n·修复已知问题\r\n", text(offer, R.id.communication_tv2));
        return offer;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anOptionalNewVersionIsOfferedAndCanBePutOff() {
        Dialog offer = offerOfVersion11(false);
        assertTrue(offer.isShowing());
        // On an optional offer the put-off button closes the dialog and starts no screen.
        offer.findViewById(R.id.communication_tv4).performClick();
        assertFalse(offer.isShowing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aForcedNewVersionIsDownloadedWithItsProgressAndHandedToTheInstaller() throws Exception {
        // Storage permissions are granted before the screen opens, since the download writes the
        // package to the file the installer intent points at.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog offer = offerOfVersion11(true);
        // "以后再说" does nothing to a forced update.
        offer.findViewById(R.id.communication_tv4).performClick();
        assertTrue(offer.isShowing());

        // communication_tv5 is the update button: it closes the offer and starts the download.
        offer.findViewById(R.id.communication_tv5).performClick();
        assertFalse(offer.isShowing());
        // A one-element array lets the lambda keep the intent it reads. getNextStartedActivity
        // removes the intent it returns, so it cannot simply be read again.
        Intent[] install = new Intent[1];
        TestServer.waitFor("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri file = install[0].getData();
        assertEquals("file", file.getScheme());
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/replacement/ClassClockRoom.apk"));
        // The file at the URI's path must hold exactly the bytes of the served package.
        assertArrayEquals(served, Files.readAllBytes(new File(file.getPath()).toPath()));

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在下载新版本…", shadowOf(progress).getMessage().toString());
        // Both max and progress equal the package length, so the progress bar ended full.
        assertEquals(served.length, progress.getMax());
        assertEquals(served.length, progress.getProgress());
    }

    @Test
    public void aScreenComingBackChoosesTheTabOrOpensThePersonalCenterOverTheHomeTab() {
        Intent courses = new Intent(app, MainActivity.class).putExtra("param_start_fragment", 2);
        // The controller is kept so newIntent can deliver later intents to this same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, courses).setup();
        MainActivity main = controller.get();
        TestServer.waitFor("the course tab", () -> main.findViewById(R.id.listView_experience_class) != null);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_course)).isChecked());

        // A booking made at once, a refund and the order lists come back "backhome".
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("backhome", "backhome"));
        // The wait also requires the course list to be gone, so it ends only once the tab has
        // really switched.
        TestServer.waitFor("the home tab", () -> main.findViewById(R.id.listView_recommend_list) != null
                && main.findViewById(R.id.listView_experience_class) == null);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_home)).isChecked());
        // "backhome" only switches the tab; it starts no other screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // A message about the user's account and the payment pages come back with "person".
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("person", "person"));
        // The home tab stays checked while PersonalCenterActivity is started for a result over it.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_home)).isChecked());
        Intent personal = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PersonalCenterActivity.class.getName(), personal.getComponent().getClassName());
    }
}
