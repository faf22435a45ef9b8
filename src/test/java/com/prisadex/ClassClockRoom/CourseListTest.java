/*
 * Checks the all-courses list against the test server. The district-and-school popup narrows the
 * list to one store, the sort popup reorders it by price, and a row tap opens that course's detail
 * screen. Row names are read by building each row view from the adapter wrapped inside the list's
 * header adapter, so they follow the adapter's current data rather than what is on screen.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.CourseMoreActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.prisadex.ClassClockRoom.ExperienceCoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The all-courses list: filtered to one store through the district and school menu, ordered by
 * price through the sort menu, and a row opens its course.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The pull-to-refresh list wraps its adapter to add header views, so the rows are read from
     * the wrapped adapter, and their indices leave out the header.
     */
    private static List<String> names(ListView list) {
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(text(rows.getView(i, null, list), R.id.tv_course_more_item_name));
        }
        return names;
    }

    /**
     * Both menus are popup windows; the latest one is whichever the last tap opened.
     */
    private View menu() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aStoreFilterAndThePriceOrderNarrowAndOrderTheList() {
        CourseMoreActivity more = Robolectric.buildActivity(CourseMoreActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.lv_course_more)).getRefreshableView();
        // The list loads asynchronously, so the test waits for a known course before opening the
        // menus.
        TestServer.waitFor("the courses", () -> names(list).contains("少儿钢琴启蒙班"));

        more.findViewById(R.id.ll_course_more_school).performClick();
        ListView districts = (ListView) menu().findViewById(R.id.lv_course_more_district);
        assertEquals("全部区域", ((com.prisadex.ClassClockRoom.bean.SchoolLeft) districts.getAdapter().getItem(0)).getDist_name());
        // 海淀区, then its store 中关村店.
        districts.performItemClick(null, 1, 0);
        ListView schools = (ListView) menu().findViewById(R.id.lv_course_more_schools);
        schools.performItemClick(null, 0, 0);
        assertEquals("课时钟中关村店", text(more, R.id.tv_course_more_school));
        // Waiting for another store's course to disappear shows that the filtered load has
        // replaced the list.
        TestServer.waitFor("the store's courses", () -> !names(list).contains("成人声乐体验课"));
        assertEquals(Arrays.asList("少儿钢琴启蒙班", "素描基础"), names(list));

        more.findViewById(R.id.ll_course_more_sort).performClick();
        menu().findViewById(R.id.tv_course_more_sort_price).performClick();
        assertEquals("价格最低", text(more, R.id.tv_course_more_sort));
        // Lowest price first swaps the store's two courses.
        assertEquals(Arrays.asList("素描基础", "少儿钢琴启蒙班"), names(list));

        // ListView positions count the list's header, so position 1 is the first data row, 素描基础,
        // which opens course 104.
        list.performItemClick(null, 1, 0);
        FormalCourseDetailActivity course = TestServer.nextActivity();
        assertEquals("104", course.getIntent().getStringExtra("course_id"));
    }
}
