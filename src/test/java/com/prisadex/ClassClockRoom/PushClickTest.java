/*
 * Drives the app's push handling from outside: each test broadcasts a PushMessage to the app's own
 * receiver, reads the posted notification from the shadowed NotificationManager, and fires its
 * contentIntent as a tap would. It then follows the screens the tap started. next() takes each
 * started Intent, builds that activity from it and registers it through open, so the pages really
 * run their lifecycle. The opened list is the state shared between open and closeScreens, which
 * destroys every registered screen after each test. The click report is checked on the server that
 * TestServer.start() returns.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalmelia.push.model.PushMessage;
import com.prisadex.ClassClockRoom.act.SplashActivity;
import com.prisadex.ClassClockRoom.act.accompany.AccompanyReadStatusActivity;
import com.prisadex.ClassClockRoom.act.accompany.StayStartVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message as the push service hands it on: it shows as a notification, and a tap on it
 * opens the screen its action names and is reported to the push server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    private Application app;
    /**
     * Every controller passed to open, in opening order; closeScreens walks it backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Started before anything is broadcast, because the tap's click report goes to this
        // server; waitForClickReport reaches the same server's clicks by calling
        // TestServer.start() again.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Closes the screens, so that no page of this test hears the next test's results. */
    @After
    public void closeScreens() {
        // Newest first, so the screen opened last is torn down before the one beneath it, as a
        // back stack would be.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /** Sends a class video push of session 31 with the given text; returns its notification. */
    private Notification videoPush(String pushId, String text) {
        PushMessage message = new PushMessage();
        message.pushId = pushId;
        message.appId = "1";
        message.content = "陪读提醒";
        // The custom dictionary carries the routing: action picks the screen, mid is the session
        // (31), and content is the text the password is read from.
        message.customDictionary = new HashMap<>();
        message.customDictionary.put("action", "video");
        message.customDictionary.put("mid", "31");
        message.customDictionary.put("content", text);
        // The action ends in the message's appId "1", and setPackage keeps the broadcast inside
        // this app's own receivers.
        app.sendBroadcast(new Intent("me.dalmelia.push.action.1").setPackage(app.getPackageName()).putExtra("payload", message));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted after the broadcast returns, so wait for at least one
        // before reading it.
        TestServer.waitFor("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        // Robolectric resets state between tests, so the first notification is the one this push
        // produced.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Waits until the push server has the report of a click on the push. */
    private static void waitForClickReport(String pushId) {
        TestServer.waitFor("the click report", () -> {
            for (Map<String, String> click : TestServer.start().pushClicks()) {
                // Both the id and the "click" type must match, so another report for the same push
                // does not count.
                if (pushId.equals(click.get("pushId")) && "click".equals(click.get("type"))) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void tappingAClassVideoPushOpensTheStateOfTheSessionItsPasswordOpens() throws Exception {
        // A plain screen is kept open, so the app is running in the foreground when the tap
        // arrives; compare aTapWithNoScreenOpenStartsTheApp.
        open(Robolectric.buildActivity(Activity.class));

        Notification notification = videoPush("7001", "您的陪读密码：cd34，请准时观看");
        // The notification shows the message's content field, not the custom text that holds the
        // password.
        assertEquals("陪读提醒", shadowOf(notification).getContentText().toString());
        notification.contentIntent.send();

        // The tap opens two screens in order: first the session state with the password cd34 taken
        // from the text, then the waiting screen.
        AccompanyReadStatusActivity status = next();
        assertEquals("cd34", ((TextView) status.findViewById(R.id.password)).getText().toString());
        StayStartVideoActivity waiting = next();
        assertTrue(((TextView) waiting.findViewById(R.id.timeText)).getText().toString().startsWith("陪读将于"));
        waitForClickReport("7001");
    }

    @Test
    public void aClassVideoPushWithNoPasswordInItsTextOpensNoPage() throws Exception {
        open(Robolectric.buildActivity(Activity.class));

        // The text holds no password, so the tap should open nothing.
        videoPush("7003", "您的陪读将于今晚开始").contentIntent.send();

        // The report is awaited first so the tap has been handled; asserting no started screen
        // before that could pass merely because nothing had run yet.
        waitForClickReport("7003");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTapWithNoScreenOpenStartsTheApp() throws Exception {
        // The user left the app's last screen; the push service keeps the process running.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();

        PushMessage message = new PushMessage();
        message.pushId = "7002";
        message.appId = "1";
        message.content = "机构通知";
        message.customDictionary = new HashMap<>();
        // A different action with no mid or content, so the routing does not depend on a session.
        message.customDictionary.put("action", "organization_add");
        app.sendBroadcast(new Intent("me.dalmelia.push.action.1").setPackage(app.getPackageName()).putExtra("payload", message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestServer.waitFor("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();

        // With no screen alive, the tap starts the app from its splash screen instead of the page
        // the action names.
        assertTrue(next() instanceof SplashActivity);
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        // Registered before setup, so closeScreens reaches it.
        opened.add(controller);
        return controller.setup().get();
    }

    /** The screen the app started last, created and shown as the system would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next() throws ClassNotFoundException {
        // A one-element array lets the lambda hand back the Intent; getNextStartedActivity removes
        // it from the queue, so it must be kept on the call that found it.
        Intent[] intent = new Intent[1];
        TestServer.waitFor("a screen to open", () -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The class comes from the Intent's component; a caller expecting another type gets a
        // ClassCastException where it assigns the result.
        Class<T> type = (Class<T>) Class.forName(intent[0].getComponent().getClassName());
        // Built with the started Intent, so the screen sees the extras the tap sent.
        return open(Robolectric.buildActivity(type, intent[0]));
    }
}
