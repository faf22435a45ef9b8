package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server replacement once and points the app's server settings at it; waits for
 * network replies by running the main looper until a condition holds.
 */
public final class TestServer {

    private static ReplacementServer server;

    private TestServer() {
    }

    public static synchronized ReplacementServer start() {
        // The test device is online, as a device with background data on is.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setBackgroundDataSetting(true);
        if (server == null) {
            try {
                server = ReplacementServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("classclockroom.server.lookup", server.address() + "/");
            // The same server written with a trailing slash, so that a test can tell the fallback
            // from the lookup's answer.
            System.setProperty("classclockroom.server.fallback", server.address() + "/");
            // The photo upload, the push server and the analytics counter's server.
            System.setProperty("classclockroom.photo.url", server.address() + "/");
            System.setProperty("dalmelia.push.server", server.address());
            System.setProperty("matrix.count.getapi", server.address() + "/stats/getApi");
            System.setProperty("matrix.count.bi", server.address() + "/stats/bi");
            // The wallet SDK's gateway (PaySdkManager.GATEWAY_URL).
            System.setProperty("classclockroom.wallet.gateway", server.address() + "/acquirer/interact");
        }
        return server;
    }

    /**
     * Waits until the app starts an activity, then creates and shows it as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextActivity() {
        final Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        try {
            Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app starts an activity of this type; returns its intent. */
    public static Intent started(Class<?> type) {
        final Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent next;
            while (found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the app starts an activity of this type, then creates and shows it. */
    public static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The page at this address, as a web view of the app would load it. */
    public static String page(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets the last pull settle, then drags the list or scroll view up from its end. */
    public static void pullUp(PullToRefreshBase<?> pull) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View view = pull.getRefreshableView();
        if (view instanceof ListView) {
            ((ListView) view).setSelection(((ListView) view).getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } else {
            view.scrollTo(0, 100000);
        }
        long now = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 100, 0));
    }

    /** Whether the screen has closed the pull's indicator (its hint at the end is hidden). */
    public static boolean pullEnded(PullToRefreshBase<?> pull) {
        return pull.getChildAt(pull.getChildCount() - 1).getVisibility() != View.VISIBLE;
    }

    /**
     * Pulls up once while the app's address of this name (an ApiUrls field) leads to no page of the
     * server, waits for the screen to close the indicator, then pulls up again at the right address.
     */
    public static void pullUpPastAFailure(String address, PullToRefreshBase<?> pull) {
        try {
            Field field = ApiUrls.class.getField(address);
            Object url = field.get(null);
            field.set(null, server.address() + "/gone");
            try {
                pullUp(pull);
                waitFor("the failed page", () -> pullEnded(pull));
            } finally {
                field.set(null, url);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        pullUp(pull);
    }
}
