package com.prisadex.ClassClockRoom;

import com.prisadex.ClassClockRoom.act.accompany.AccompanyReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The analytics counter, started with the app, records the pages the user goes through and
 * uploads them to its server at the period the server gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class CountUploadTest {

    private ActivityController<AccompanyReadActivity> page;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void closePage() {
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void thePagesSeenReachTheStatsServer() {
        page = Robolectric.buildActivity(AccompanyReadActivity.class).setup();
        TestServer.waitFor("the upload of the password page's visit", () -> {
            for (String upload : TestServer.start().statsUploads()) {
                if (upload.contains("pagepath") && upload.contains("AccompanyPasswordFragment")) {
                    return true;
                }
            }
            return false;
        });
    }
}
