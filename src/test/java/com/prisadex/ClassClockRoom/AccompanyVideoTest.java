/*
 * Drives the accompany reading flow end to end under Robolectric. Each test opens the personal
 * center, follows its class video row to the password page, types a password and clicks confirm,
 * then builds whatever screen the app started next and checks it. Every screen built goes through
 * open(), which records its controller in opened, so closeScreens can tear the screens down newest
 * first after each test. next() takes the last started intent from the application shadow,
 * resolves its class by name and builds it with that intent, so the tests move from screen to
 * screen the way the system would. TestServer.start() runs before each test, and waitFor is used
 * wherever a view changes only later.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.accompany.AccompanyReadActivity;
import com.prisadex.ClassClockRoom.act.accompany.AccompanyReadStatusActivity;
import com.prisadex.ClassClockRoom.act.accompany.StartVideoActivity;
import com.prisadex.ClassClockRoom.act.accompany.StayStartVideoActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The accompany reading video: the course password page opens the session the password belongs
 * to (seeded: "ab12" playing, "cd34" to come, "ef56" over). All video tests are in this class:
 * the player's native stand-in can be loaded by one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
public class AccompanyVideoTest {

    /**
     * The application of the current Robolectric run, read in setUp; shadowOf(app) is where next()
     * finds the intents the app started.
     */
    private Application app;
    /**
     * Controllers of every screen built through open(), in the order they were built; closeScreens
     * and the sensor test both take from its end.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Starts TestServer for each test before any screen is built, since every screen below is
     * built after this point.
     */
    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Closes the screens, so that no page of this test hears the next test's results. */
    @After
    public void closeScreens() {
        // Walks backwards so that the newest screen, opened on top of the others, is paused,
        // stopped and destroyed first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void thePasswordOfAPlayingSessionOpensItsVideo() throws Exception {
        AccompanyReadActivity read = openPasswordPage();
        TextView confirm = (TextView) read.findViewById(R.id.confime_btn);
        // A password of a single space must leave confirm disabled; only a real password enables
        // it.
        typePassword(read, " ");
        assertFalse(confirm.isEnabled());
        typePassword(read, "ab12");
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // next() builds the screen that the confirm click started, here the video page of the
        // playing session.
        StartVideoActivity video = next();
        assertEquals("少儿钢琴启蒙 第3课", text(video, R.id.nameText));
        assertEquals("徐汇店 201教室", text(video, R.id.addressText));
        // The page's web view must have been pointed at the H5 video page, with the password as
        // its query.
        assertTrue(shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl().contains("/h5/video?password="));
        // Signed in to the video host, the player has a port (native stand-in) and waits for the
        // video view's surface.
        SurfaceView surface = (SurfaceView) video.findViewById(R.id.surfaceView);
        TestServer.waitFor("the video host sign-in", () -> !shadowOf(surface).getFakeSurfaceHolder().getCallbacks().isEmpty());
        assertEquals(View.VISIBLE, video.findViewById(R.id.playButton).getVisibility());
    }

    @Test
    public void theVideoFollowsTheDevicesTurnsUntilItCloses() throws Exception {
        // An accelerometer is added to the shadow sensor manager so that the video page has a
        // sensor to register a listener on.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        AccompanyReadActivity read = openPasswordPage();
        typePassword(read, "ab12");
        read.findViewById(R.id.confime_btn).performClick();
        next();
        // Exactly one listener is registered while the video page is alive.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // The video page's controller is taken out of opened and torn down here, so closeScreens
        // does not destroy it a second time; after destroy the listener must be gone.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void playShowsTheLiveStreamOnTheVideoViewAndStopClosesTheStreamAndThePlayer() throws Exception {
        AccompanyReadActivity read = openPasswordPage();
        typePassword(read, "ab12");
        read.findViewById(R.id.confime_btn).performClick();
        StartVideoActivity video = next();
        SurfaceView surface = (SurfaceView) video.findViewById(R.id.surfaceView);
        // Play is tapped only once the surface holder has a callback, as in the first test.
        TestServer.waitFor("the player", () -> !shadowOf(surface).getFakeSurfaceHolder().getCallbacks().isEmpty());
        View play = video.findViewById(R.id.playButton);

        // The player plays on a window surface of the video view; the live stream is opened.
        play.performClick();
        // Play hides its own button and shows the progress bar.
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.progressBar).getVisibility());
        assertTrue(EGLContext.hasWindowSurface(surface.getHolder()));

        // Stop releases the surface; the stream and the player's port are closed, so play opens them again.
        video.findViewById(R.id.controlIcon).performClick();
        assertEquals(View.VISIBLE, play.getVisibility());
        assertFalse(EGLContext.hasWindowSurface(surface.getHolder()));
        // Tapping play again checks that the stream and player can be opened anew after stop
        // released them.
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
    }

    @Test
    public void sessionsNotPlayingOpenTheWaitingScreenWhereASignedInUserSetsAReminder() throws Exception {
        // The reminder switch is for a signed-in user, so the sign-in flag and a mobile number are
        // written to the preferences before the password page opens.
        PrefsUtil.put(app, "isLogin", true);
        PrefsUtil.put(app, "mobile", "13800000001");
        AccompanyReadActivity read = openPasswordPage();
        // cd34 is the session still to come, so the app opens the waiting screen rather than the
        // video.
        typePassword(read, "cd34");
        read.findViewById(R.id.confime_btn).performClick();

        StayStartVideoActivity waiting = next();
        // The start time is matched by pattern rather than compared, so the test does not depend
        // on the seeded month, day or clock time.
        assertTrue(text(waiting, R.id.timeText).matches("陪读将于\\d+月\\d+日 \\d\\d:\\d\\d开始"));
        assertEquals("开始时提醒我", text(waiting, R.id.rememberText));
        Switch remember = (Switch) waiting.findViewById(R.id.rememberSwitch);
        // tap() sends a touch down and a touch up to the switch, so it is toggled through the
        // view's own touch handling.
        tap(remember);
        // The label is awaited rather than asserted at once; the switch state and the toast are
        // checked only after it has changed.
        TestServer.waitFor("the reminder", () -> "已设置开始提醒".equals(text(waiting, R.id.rememberText)));
        assertTrue(remember.isChecked());
        assertEquals("已设置提醒", ShadowToast.getTextOfLatestToast());

        // The same password page is reused for the ended session ef56; the screen opened for it
        // shows the end layout and hides the start one.
        typePassword(read, "ef56");
        read.findViewById(R.id.confime_btn).performClick();
        StayStartVideoActivity over = next();
        assertTrue(text(over, R.id.timeText).matches("陪读已于\\d+月\\d+日 \\d\\d:\\d\\d结束"));
        assertEquals(View.VISIBLE, over.findViewById(R.id.endLayout).getVisibility());
        assertEquals(View.GONE, over.findViewById(R.id.startLayout).getVisibility());
    }

    @Test
    public void wrongPasswordsCountDownToALockThatStopsFurtherTries() {
        // The page a class video push opens: the pushed password is filled in and tried at once.
        // (A page of its own, so that its lock stays with it.)
        Intent pushed = new Intent(app, AccompanyReadStatusActivity.class).putExtra("password", "zz5");
        // Built straight from an intent carrying the password extra, as a push would open it, and
        // registered in opened through open().
        AccompanyReadStatusActivity status = open(Robolectric.buildActivity(AccompanyReadStatusActivity.class, pushed));
        // The pushed zz5 is refused on its own, which leaves four tries in the tip.
        TestServer.waitFor("the first refusal", () -> "密码错误，还可以输入4次".equals(text(status, R.id.password_lock_tips)));
        assertEquals("zz5", text(status, R.id.password));

        // Three more wrong passwords count the tip down through 3, 2 and 1; each reply is awaited
        // before the next password is typed, so the tips are seen in order.
        for (int left = 3; left >= 1; left--) {
            typePassword(status, "zz" + left);
            status.findViewById(R.id.confime_btn).performClick();
            String hint = "密码错误，还可以输入" + left + "次";
            TestServer.waitFor(hint, () -> hint.equals(text(status, R.id.password_lock_tips)));
        }
        // The fifth wrong try, zz0, turns the tip into the lock message.
        typePassword(status, "zz0");
        status.findViewById(R.id.confime_btn).performClick();
        TestServer.waitFor("the lock", () -> "密码错误次数过多，请30分钟后再试".equals(text(status, R.id.password_lock_tips)));

        // Locked: even the right password is not sent; the user is told to wait.
        typePassword(status, "ab12");
        // The toast is asserted right after the click, without waitFor.
        status.findViewById(R.id.confime_btn).performClick();
        assertEquals("密码错误次数过多，请30分钟后再试", ShadowToast.getTextOfLatestToast());
    }

    /** The password page, from the personal center's class video row. */
    private AccompanyReadActivity openPasswordPage() throws ClassNotFoundException {
        // The personal center is built through open() too, so it is closed with the other screens.
        PersonalCenterActivity center = open(Robolectric.buildActivity(PersonalCenterActivity.class));
        center.findViewById(R.id.rl_video_arrow).performClick();
        AccompanyReadActivity read = next();
        // Hands the page back only once it has its confirm button.
        TestServer.waitFor("the password page", () -> read.findViewById(R.id.confime_btn) != null);
        return read;
    }

    /**
     * The controller is recorded before setup, so a screen whose setup throws is still in opened
     * for closeScreens.
     */
    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /** The screen the app started last, created and shown as the system would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next() throws ClassNotFoundException {
        // A one-element array, because the lambda given to waitFor cannot assign a local variable;
        // it holds the intent once one is found.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is handed out only once.
        TestServer.waitFor("a screen to open", () -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The class comes from the intent's component name, which is why next() throws
        // ClassNotFoundException; the unchecked cast relies on the caller's T matching that class.
        Class<T> type = (Class<T>) Class.forName(intent[0].getComponent().getClassName());
        return open(Robolectric.buildActivity(type, intent[0]));
    }

    private static void typePassword(Activity page, String password) {
        ((EditText) page.findViewById(R.id.password)).setText(password);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A down and an up event at the same instant, at point 5,5 inside the view: the pair that
     * makes one tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
