/*
 * Robolectric tests that drive the experience course tab and the course detail screens, then check
 * the texts and states of their views. Each test starts TestServer first. It then builds a screen,
 * either through MainActivity or directly with a course id extra, and waits with
 * TestServer.waitFor until the loaded text shows before it asserts. The static helpers text and
 * open are package-private, unlike names, which reads the course names from the rows behind the
 * list's header wrapper.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.CourseDetailActivity;
import com.prisadex.ClassClockRoom.act.ExperienceCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The experience course tab lists the courses and opens each in its detail screen: a trial course
 * in the trial screen (stores and classes), a regular one in the regular screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceCoursesTest {

    /**
     * Application context used to build intents and write preferences; fetched again in setUp
     * before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs before every test, ahead of any screen being built, since each test below waits on
        // data from TestServer.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The found view is cast to TextView, so the id must name a TextView under parent; an id that
     * is not found gives null and getText then throws NullPointerException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the activity's whole window through its decor view, so ids inside any fragment
        // the activity shows are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The id travels under "course_id", and setup() takes the activity through create, start and
     * resume. The returned screen is showing, but its data may still be loading, which is why
     * callers wait afterwards.
     */
    static <T extends Activity> T open(Class<T> type, String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("course_id", courseId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> names(ListView list) {
        // The list's adapter is a HeaderViewListAdapter because the list has a header. Unwrapping
        // it gives only the course rows, so index i here is course i and does not count the
        // header.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        // Each row is inflated fresh with a null convertView and its name view read; an empty
        // adapter gives an empty list.
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(text(rows.getView(i, null, list), R.id.tv_experience_item_name));
        }
        return names;
    }

    @Test
    public void theTabListsTheCoursesAndEachOpensInTheScreenOfItsType() {
        // Extra "param_start_fragment" set to 2 opens the main screen on the course tab, as the
        // title check below confirms.
        Intent start = new Intent(app, MainActivity.class).putExtra("param_start_fragment", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        assertEquals("体验课", text(main, R.id.txtView_experience_class_title));
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.listView_experience_class)).getRefreshableView();
        // Rows are read only after the list has an adapter.
        TestServer.waitFor("the courses", () -> list.getAdapter() != null);
        List<String> names = names(list);
        assertTrue(names.contains("少儿钢琴启蒙班"));
        assertTrue(names.contains("成人声乐体验课"));

        // The list has a header row, so the course at index i sits at position i + 1.
        int trial = names.indexOf("成人声乐体验课") + 1;
        list.performItemClick(null, trial, 0);
        // TestServer.nextActivity returns the screen the click started, typed by the assignment.
        // Course id 102 is the id carried by the tapped row.
        ExperienceCourseDetailActivity experience = TestServer.nextActivity();
        assertEquals("102", experience.getIntent().getStringExtra("course_id"));
        TestServer.waitFor("the trial course", () -> "成人声乐体验课".equals(text(experience, R.id.tv_course_name)));
        // The lowest class price is free; the classes are in two stores.
        assertEquals("免费", text(experience, R.id.tv_price));
        assertEquals("等2家门店", text(experience, R.id.tv_store_count));
        assertEquals("课时钟望京店", text(experience, R.id.tv_store_name));

        int regular = names.indexOf("少儿钢琴启蒙班") + 1;
        // Same list, but the regular course opens FormalCourseDetailActivity instead, so the
        // screen depends on the course type and not on the row position.
        list.performItemClick(null, regular, 0);
        FormalCourseDetailActivity formal = TestServer.nextActivity();
        TestServer.waitFor("the regular course", () -> "少儿钢琴启蒙班".equals(text(formal, R.id.tv_course_detail_course_name)));
        assertEquals("¥1200.00", text(formal, R.id.tv_course_detail_price));
        assertEquals("李芳", text(formal, R.id.tv_course_detail_supplier_name));
        // Enroll is clickable here because this course is not full; compare course 104 in the next
        // test.
        assertTrue(formal.findViewById(R.id.tv_course_detail_enroll).isClickable());
    }

    @Test
    public void aFullCourseCannotBeEnrolledAndAClassWithoutSeatsCannotBePicked() {
        // Course 104 is full: its full label shows and its enroll view is not clickable.
        FormalCourseDetailActivity full = open(FormalCourseDetailActivity.class, "104");
        TestServer.waitFor("the full course", () -> "素描基础".equals(text(full, R.id.tv_course_detail_course_name)));
        assertEquals(View.VISIBLE, full.findViewById(R.id.tv_course_detail_full).getVisibility());
        assertFalse(full.findViewById(R.id.tv_course_detail_enroll).isClickable());

        // User id and mobile are stored before the trial screen opens, so the enroll tap below
        // runs as user 8 and leads to the class picker.
        PrefsUtil.putString(app, "userId", "8");
        PrefsUtil.putString(app, "mobile", "13800000008");
        ExperienceCourseDetailActivity trial = open(ExperienceCourseDetailActivity.class, "102");
        TestServer.waitFor("the trial course", () -> "成人声乐体验课".equals(text(trial, R.id.tv_course_name)));
        // The sold-out label stays hidden even though one of the course's classes is full.
        assertEquals(View.GONE, trial.findViewById(R.id.tv_sold_out).getVisibility());
        trial.findViewById(R.id.tv_enroll).performClick();
        LinearLayout rows = CourseEnrollTest.pickerRows(app);
        TextView taken = CourseEnrollTest.row(rows, "2027年1月22日");
        // The 2027年1月22日 class row is disabled and its text ends with 已满, so it cannot be picked.
        assertFalse(taken.isEnabled());
        assertTrue(taken.getText().toString().endsWith("已满"));
    }

    @Test
    public void theCoursePageShowsTheCourseWithAPictureDotPerPage() {
        // This screen takes its id under "COURSE_ID" in upper case, not the "course_id" that
        // open() sets, so it is built by hand.
        Intent intent = new Intent(app, CourseDetailActivity.class).putExtra("COURSE_ID", "101");
        CourseDetailActivity page = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        TestServer.waitFor("the course", () -> "少儿钢琴启蒙班".equals(text(page, R.id.tv_course_detail_name)));
        assertEquals("¥1200.00", text(page, R.id.tv_course_detail_price_text));
        assertEquals("李芳", text(page, R.id.tv_course_detail_teacher));
        LinearLayout dots = (LinearLayout) page.findViewById(R.id.ll_course_detail_indicator);
        // One dot per picture page, two here. The first dot is enabled at start; moving the pager
        // to item 1 enables the second dot and disables the first.
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        ((ViewPager) page.findViewById(R.id.vp_course_detail_pics)).setCurrentItem(1);
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
    }

    @Test
    public void closedCommentsHideTheCommentSection() {
        // Course 103 has its comments closed.
        ExperienceCourseDetailActivity closed = open(ExperienceCourseDetailActivity.class, "103");
        TestServer.waitFor("the course", () -> "儿童创意美术体验课".equals(text(closed, R.id.tv_course_name)));
        // Waits until the comment container is hidden, then checks that the empty-comments layout
        // is hidden as well, so neither one shows.
        TestServer.waitFor("the comments", () -> closed.findViewById(R.id.no_comment_container).getVisibility() == View.GONE);
        assertEquals(View.GONE, closed.findViewById(R.id.no_comment_layout).getVisibility());
    }
}
