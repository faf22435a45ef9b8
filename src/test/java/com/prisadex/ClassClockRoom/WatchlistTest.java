/*
 * Tests the follows screen against the server replacement. Each test stores a user id in
 * preferences before building MineWatchlistActivity, so the screen asks for that user's follows.
 * The helpers run the main looper through TestServer.waitFor until the ViewPager has made a tab's
 * page and the tab's adapter holds the expected number of rows. Texts are then read from row views
 * made by the adapter. The first test checks the rows and the intents their taps start. The second
 * taps the heart, waits for the list to empty, and builds a second screen to confirm the server no
 * longer lists the teacher.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.MineWatchlistActivity;
import com.prisadex.ClassClockRoom.act.TeacherDetailActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My follows: the teachers (tab 0) and courses (tab 1) the user follows; a row opens its page and
 * the heart unfollows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

    private Application app;

    @Before
    public void setUp() {
        // Runs before every test, not just the first, because start also switches background data
        // on each time.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The list of a tab, once the tab's page is made. */
    private static ListView list(MineWatchlistActivity screen, int tab) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.watchlist_pager);
        // The child index is taken as the tab number, so this waits until the pager holds more
        // than tab pages.
        TestServer.waitFor("the tab's page", () -> pager.getChildAt(tab) != null);
        return (ListView) pager.getChildAt(tab).findViewById(R.id.lv_watchlist);
    }

    private static ListView list(MineWatchlistActivity screen, int tab, int rows) {
        ListView list = list(screen, tab);
        // Rows arrive with the server's reply, so the test waits for the exact count rather than
        // checking at once.
        TestServer.waitFor("the follows", () -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static View emptyPage(ListView list) {
        // The empty text shares the list's parent in the tab page, so it is looked up from there.
        return ((View) list.getParent()).findViewById(R.id.tv_watchlist_empty);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window, since the tab titles are outside the pager.
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void theFollowedTeachersAndCoursesOpenTheirPages() {
        // User 1's follows hold one teacher and one course.
        PrefsUtil.putString(app, "userId", "1");
        MineWatchlistActivity screen = Robolectric.buildActivity(MineWatchlistActivity.class).setup().get();
        assertEquals("老师", text(screen, R.id.tv_watchlist_teacher));

        ListView teachers = list(screen, 0, 1);
        // A null convertView makes getView build a new row bound to item 0.
        View teacher = teachers.getAdapter().getView(0, null, teachers);
        assertEquals("李芳", text(teacher, R.id.watchlist_teacher_name));
        assertEquals("阳光艺术培训中心", text(teacher, R.id.watchlist_teacher_school));
        teachers.performItemClick(teacher, 0, 0);
        // getNextStartedActivity removes the intent it returns, so the call after the course tap
        // sees only that tap's intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("id"));

        screen.findViewById(R.id.tv_watchlist_course).performClick();
        ListView courses = list(screen, 1, 1);
        View course = courses.getAdapter().getView(0, null, courses);
        assertEquals("少儿钢琴启蒙班", text(course, R.id.watchlist_course_name));
        assertEquals("共12课时", text(course, R.id.watchlist_course_ttotalclass));
        assertEquals("开课时间：2027/01/09-2027/03/27", text(course, R.id.watchlist_course_openclasstime));
        courses.performItemClick(course, 0, 0);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FormalCourseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("course_id"));
    }

    @Test
    public void theHeartUnfollowsTheTeacher() {
        PrefsUtil.putString(app, "userId", "7");
        MineWatchlistActivity screen = Robolectric.buildActivity(MineWatchlistActivity.class).setup().get();
        ListView teachers = list(screen, 0, 1);
        View teacher = teachers.getAdapter().getView(0, null, teachers);
        assertEquals("张伟", text(teacher, R.id.watchlist_teacher_name));

        teacher.findViewById(R.id.watchlist_course_love).performClick();
        // The row leaves the adapter only after the unfollow is handled, so the test waits.
        TestServer.waitFor("the unfollow", () -> teachers.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, emptyPage(teachers).getVisibility());

        // Asked again, the server no longer lists it.
        MineWatchlistActivity later = Robolectric.buildActivity(MineWatchlistActivity.class).setup().get();
        // A wait for zero rows could pass before the reply arrives, so the wait is on the empty
        // page showing instead.
        ListView none = list(later, 0);
        TestServer.waitFor("the empty list", () -> emptyPage(none).getVisibility() == View.VISIBLE);
        assertEquals(0, none.getAdapter().getCount());
    }
}
