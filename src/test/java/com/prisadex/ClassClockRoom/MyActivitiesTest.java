/*
 * Drives the my-activities list and the web page screen with TestServer data, choosing the user
 * through the userId preference before each screen is built. The list loads the user's sign-ups. A
 * row tap starts the web page screen with that activity's title and page. An empty result swaps
 * the content layout for the empty layout. The web page screen launched with only a url_type extra
 * loads a fixed page under ApiUrls.H5_HOST. The paging test adds rows to the server data and takes
 * them out again in a finally block.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.PersonMineActivitlyActivity;
import com.prisadex.ClassClockRoom.act.common.Common_Show_WebPage_Activity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My activities: the activities the user signed up for, each opening its page in the web page
 * screen; and that screen's own pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Looks up through the window's decor view, so screens and list rows share the View overload
     * above.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void theSignedUpActivitiesAreListedAndOpenTheirPage() {
        // The userId preference picks whose sign-ups the list requests, so it is set before the
        // activity is built and loads.
        PrefsUtil.putString(app, "userId", "1");
        PersonMineActivitlyActivity mine = Robolectric.buildActivity(PersonMineActivitlyActivity.class).setup().get();
        // The pull-to-refresh widget wraps a plain ListView; rows and clicks go through that inner
        // view.
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.activity_listview)).getRefreshableView();
        TestServer.waitFor("the activities", () -> list.getAdapter() != null);
        assertEquals("我的活动", text(mine, R.id.tv_title));
        // The list's own adapter is used, so row 1 and click position 1 address the first sign-up
        // behind the header entry at 0, as the other list tests also offset by one.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("春季钢琴公开课", text(row, R.id.tv_title));
        assertEquals("报名时间: 2016-03-05 10:00", text(row, R.id.tv_time));

        list.performItemClick(row, 1, 0);
        Common_Show_WebPage_Activity page = TestServer.nextActivity();
        assertEquals("春季钢琴公开课", text(page, R.id.tv_title));
        // The web view should load ApiUrls.H5_HOST plus the activity path with id 31, taken from
        // the tapped sign-up.
        assertEquals(ApiUrls.H5_HOST + "/activity?id=31", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void withoutActivitiesTheEmptyPageShows() {
        // User 2 has no sign-ups in the server data, so the list comes back empty.
        PrefsUtil.putString(app, "userId", "2");
        PersonMineActivitlyActivity mine = Robolectric.buildActivity(PersonMineActivitlyActivity.class).setup().get();
        View empty = mine.findViewById(R.id.activity_empty_layout);
        // The empty layout appears once the empty reply arrives, and the content layout is hidden
        // rather than left blank beside it.
        TestServer.waitFor("the empty page", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.activity_content_layout).getVisibility());
    }

    @Test
    public void thePageScreenShowsTheServersPageOfItsTypeUnderItsTitle() {
        // url_type alone chooses both title and page; type 3 gives the coupon rules title and the
        // /coupons/rules path.
        Intent rules = new Intent(app, Common_Show_WebPage_Activity.class).putExtra("url_type", 3);
        Common_Show_WebPage_Activity page = Robolectric.buildActivity(Common_Show_WebPage_Activity.class, rules).setup().get();
        assertEquals("优惠券使用规则", text(page, R.id.tv_title));
        assertEquals(ApiUrls.H5_HOST + "/coupons/rules", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aFailedPullUpOfTheActivitiesIsAskedForAgainOnTheNextPull() {
        // Eleven sign-ups of user 9: pages of ten.
        JsonArray signups = TestServer.start().data().getAsJsonObject("theme_search_likes").getAsJsonArray("signups");
        // Each copy is a deep copy of the first sign-up, so changing uid to 9 leaves the original
        // row untouched; eleven copies fill one page of ten and put one row on a second page.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = signups.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("uid", "9");
            signups.add(copy);
        }
        // The finally block removes the added rows even when a wait or assertion fails, so later
        // tests don't see them.
        try {
            PrefsUtil.putString(app, "userId", "9");
            PersonMineActivitlyActivity mine = Robolectric.buildActivity(PersonMineActivitlyActivity.class).setup().get();
            PullToRefreshListView pull = (PullToRefreshListView) mine.findViewById(R.id.activity_listview);
            ListView list = pull.getRefreshableView();
            // More than 10 entries means the first page is in; the eleventh copy can only come
            // with the second page.
            TestServer.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() > 10);
            int firstPage = list.getAdapter().getCount();
            // pullUpPastAFailure gets the request name and the widget; the next wait expects
            // exactly one more row, so the page that failed must be asked for again and added
            // once, neither skipped nor doubled.
            TestServer.pullUpPastAFailure("activityList", pull);
            TestServer.waitFor("the second page", () -> list.getAdapter().getCount() == firstPage + 1);
        } finally {
            // Removes from the end, where add appended the copies, so the array is left as it was
            // before the loop.
            for (int i = 0; i < 11; i++) {
                signups.remove(signups.size() - 1);
            }
        }
    }
}
