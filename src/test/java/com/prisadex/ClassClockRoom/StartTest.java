/*
 * Drives the app's start in Robolectric against the replacement server from TestServer. Each test
 * builds SplashActivity, then either has TestServer.nextActivity build the activity the splash
 * starts, or waits on what the server has received. The guide is expected when the firstLogin
 * preference is unset and the main screen when it is 1; leaving the guide writes that 1.
 * ServerRequest.instance() and the system properties outlive a test, so a test that changes a
 * property puts the old value back.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.prisadex.ClassClockRoom.act.GuideActivity;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.SplashActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.util.net.request.ServerRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the splash screen looks up the server, then opens the guide on a first run and the
 * main screen afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() {
        // Only the first call starts the server and sets its properties. Later calls only set the
        // device online again and return the same server.
        TestServer.start();
    }

    @Test
    public void firstRunShowsTheGuideAndLeavingItOpensTheMainScreenForGood() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity guide = TestServer.nextActivity();
        assertTrue(guide instanceof GuideActivity);
        // The fallback property holds the server address with a trailing slash, so a serverUrl
        // equal to the bare address came from the lookup's answer rather than from the fallback.
        assertEquals(TestServer.start().address(), ServerRequest.instance().serverUrl);

        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        // Page 3 is the fourth page. The wait below runs the looper until the start button can be
        // found, instead of assuming the pager builds that page at once.
        pager.setCurrentItem(3);
        TestServer.waitFor("the last guide page", () -> guide.findViewById(R.id.btn_guide_start) != null);
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertTrue(TestServer.nextActivity() instanceof MainActivity);
        // The default 0 is what an unwritten preference reads as; 1 is the value the next test
        // presets to skip the guide.
        assertEquals(1, PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "firstLogin", 0));
    }

    @Test
    public void laterRunsOpenTheMainScreenWithTheHomeTabFilledFromTheServer() {
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "firstLogin", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = TestServer.nextActivity();
        assertTrue(main instanceof MainActivity);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.listView_recommend_list)).getRefreshableView();
        // The adapter's count includes header views, so more than one row means data has come. The
        // first row after the headers is the one read below.
        TestServer.waitFor("the home data", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        View banner = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("课时钟中关村店", ((TextView) banner.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theStartTellsTheCounterWhereTheDeviceIs() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        String lat = System.getProperty("baidu.location.latitude", "39.9042");
        String lon = System.getProperty("baidu.location.longitude", "116.4074");
        TestServer.waitFor("the app-start event with the position", () -> {
            // A single upload must hold the event name and both coordinates. waitFor calls this
            // check again after each looper run, so uploads that arrive later are seen.
            for (String upload : TestServer.start().statsUploads()) {
                if (upload.contains("client_start") && upload.contains(lat) && upload.contains(lon)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aFailedLookupFallsBackToTheDefaultServerAndStillMovesOn() {
        String lookup = System.getProperty("classclockroom.server.lookup");
        // A loopback port with no listener makes the lookup fail. The old value is put back in
        // finally.
        System.setProperty("classclockroom.server.lookup", "http://127.0.0.1:1/");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertTrue(TestServer.nextActivity() instanceof GuideActivity);
            assertEquals(ApiUrls.FALLBACK_SERVER, ServerRequest.instance().serverUrl);
        } finally {
            System.setProperty("classclockroom.server.lookup", lookup);
        }
    }
}
