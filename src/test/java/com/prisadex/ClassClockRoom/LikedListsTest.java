/*
 * Robolectric tests of the four liked-item list fragments, each shown in a bare FragmentActivity
 * and read through its pull-to-refresh list. setUp starts TestServer and stores userId 1 in
 * preferences before any fragment is made; one test overwrites it with 2 to get a user with no
 * likes. show adds the fragment, waits for the first page or the empty view, and returns the list.
 * text inflates a row by adapter position, where 0 is the header. Clicks are checked through the
 * intent the application's shadow recorded, or through TestServer.nextActivity.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.CourseDetailActivity;
import com.prisadex.ClassClockRoom.act.TeacherDetailActivity;
import com.prisadex.ClassClockRoom.act.ThemeWebAboutActivity;
import com.prisadex.ClassClockRoom.fragment.PraiseArticleFragment;
import com.prisadex.ClassClockRoom.fragment.PraiseCourseFragment;
import com.prisadex.ClassClockRoom.fragment.PraiseTeacherFragment;
import com.prisadex.ClassClockRoom.fragment.PraiseThemeFragment;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Things I liked": the liked teachers, courses, articles and themes of the signed-in user, ten to
 * a page; a row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class LikedListsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Stored before any page is shown, so every list below loads user 1's likes unless a test
        // overwrites the value first.
        PrefsUtil.putString(app, "userId", "1");
    }

    /** Shows the list page in a screen, as a host would, and waits for its first page. */
    private static PullToRefreshListView show(Fragment page) {
        // A plain FragmentActivity hosts the page. These are framework android.app.Fragment pages,
        // so they go through getFragmentManager and not the support manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so page.getView() is not null on the next line.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        PullToRefreshListView list = (PullToRefreshListView) page.getView().findViewById(R.id.lv_my_like_people);
        View empty = page.getView().findViewById(R.id.rl_empty_view);
        // The wait ends when the adapter holds more than two rows or when the empty view shows.
        // This lets the same helper serve both a user with likes and one with none.
        TestServer.waitFor("the first page", () -> list.getRefreshableView().getAdapter().getCount() > 2
                || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The text of a row's view (position 0 is the list's header). */
    private static String text(ListView list, int position, int id) {
        // The adapter here is the header-wrapped one, so positions count the header and row 1 is
        // the first liked item.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aLikedTeacherOrThemeOpensItsPage() {
        ListView teachers = show(new PraiseTeacherFragment()).getRefreshableView();
        assertEquals("李芳", text(teachers, 1, R.id.tv_name));
        // A teacher's tags are joined with a comma.
        assertEquals("钢琴,乐理", text(teachers, 1, R.id.tv_tag));
        teachers.performItemClick(null, 1, 0);
        Intent teacher = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        // The teacher id travels under "id", and so does the course id in the next test.
        assertEquals("4", teacher.getStringExtra("id"));

        ListView themes = show(new PraiseThemeFragment()).getRefreshableView();
        assertEquals("春季艺术启蒙", text(themes, 1, R.id.tv_course_name));
        assertEquals("发布时间: 2016-03-01", text(themes, 1, R.id.tv_publish_time));
        themes.performItemClick(null, 1, 0);
        ThemeWebAboutActivity theme = TestServer.nextActivity();
        // The theme screen loads the theme detail URL with the theme id 1 and the user id 1 from
        // setUp as query parameters.
        assertEquals(ApiUrls.THEME_DETAIL_URL + "?id=1&uid=1",
                shadowOf((WebView) theme.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aLikedCourseShowsItsPriceAndOpensTheCourseAndArticlesAreListed() {
        ListView courses = show(new PraiseCourseFragment()).getRefreshableView();
        assertEquals("少儿钢琴启蒙班", text(courses, 1, R.id.tv_course_name));
        // The liked course shows its price as ¥150, with no decimals.
        assertEquals("¥150", text(courses, 1, R.id.tv_price));
        courses.performItemClick(null, 1, 0);
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("id"));

        ListView articles = show(new PraiseArticleFragment()).getRefreshableView();
        assertEquals("钢琴启蒙十讲", text(articles, 1, R.id.tv_article_title));
    }

    @Test
    public void pullingUpPastTheLastPageShowsTheEndAndStopsPaging() {
        PullToRefreshListView list = show(new PraiseTeacherFragment());
        ListView rows = list.getRefreshableView();
        int count = rows.getAdapter().getCount();

        // setRefreshing starts a load in the list's current mode. The wait expects the next page
        // to come back empty, after which the mode turns DISABLED and no further pull starts.
        list.setRefreshing();
        TestServer.waitFor("the empty second page", () -> list.getCurrentMode() == PullToRefreshBase.Mode.DISABLED);
        // The empty page adds no rows, so the count and the first row stay as they were.
        assertEquals(count, rows.getAdapter().getCount());
        assertEquals("李芳", text(rows, 1, R.id.tv_name));

        // The end footer is a row of the list too; a tap on it opens nothing.
        rows.performItemClick(null, count - 1, 0);
        // Null means the footer tap started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aUserWhoLikedNothingSeesTheEmptyPage() {
        // Overwrites setUp's user 1 before the page exists, so its first load is for user 2.
        PrefsUtil.putString(app, "userId", "2");
        Fragment page = new PraiseThemeFragment();
        PullToRefreshListView list = show(page);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.rl_empty_view).getVisibility());
        // The list itself is hidden while the empty view shows.
        assertEquals(View.GONE, list.getVisibility());
    }
}
