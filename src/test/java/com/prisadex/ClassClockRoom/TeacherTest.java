package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.ExperienceCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.SupplierDetailActivity;
import com.prisadex.ClassClockRoom.act.TeacherDetailActivity;
import com.prisadex.ClassClockRoom.act.TeacherMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Teachers and suppliers: the recommended teachers open a teacher's page; a supplier's page lists
 * its courses, each opening the detail page of its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aRecommendedTeacherOpensHisPage() {
        Intent intent = new Intent(app, TeacherMoreActivity.class).putExtra("type", TeacherMoreActivity.TYPE_MAIN);
        TeacherMoreActivity more = Robolectric.buildActivity(TeacherMoreActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.listview)).getRefreshableView();
        TestServer.waitFor("the teachers", () -> list.getAdapter().getCount() == 2);

        list.performItemClick(null, 1, 0);
        TeacherDetailActivity teacher = TestServer.nextActivity();
        TestServer.waitFor("the teacher", () ->
                "李芳".equals(((TextView) teacher.findViewById(R.id.tv_teacher_name)).getText().toString()));
        assertEquals("阳光艺术培训中心", ((TextView) teacher.findViewById(R.id.tv_teacher_org)).getText().toString());
        assertEquals("1/1", ((TextView) teacher.findViewById(R.id.tv_teacher_page_indicator)).getText().toString());
    }

    @Test
    public void aSuppliersCourseOpensTheDetailPageOfItsKind() {
        Intent intent = new Intent(app, SupplierDetailActivity.class).putExtra("id", "2");
        SupplierDetailActivity supplier = Robolectric.buildActivity(SupplierDetailActivity.class, intent).setup().get();
        LinearLayout courses = (LinearLayout) supplier.findViewById(R.id.ll_supplier_course_list);
        TestServer.waitFor("the courses", () -> courses.getChildCount() == 2);
        assertEquals("阳光艺术培训中心", ((TextView) supplier.findViewById(R.id.tv_supplier_name)).getText().toString());

        courses.getChildAt(0).performClick();
        Intent formal = shadowOf(app).getNextStartedActivity();
        assertEquals(FormalCourseDetailActivity.class.getName(), formal.getComponent().getClassName());
        assertEquals("101", formal.getStringExtra("course_id"));
        courses.getChildAt(1).performClick();
        assertEquals(ExperienceCourseDetailActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
