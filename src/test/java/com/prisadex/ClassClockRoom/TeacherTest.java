/*
 * Opens teacher and supplier screens with Robolectric against the replacement server; the last
 * test extends that server's data and then restores it. The recommended-teachers helper waits for
 * the list's two rows before a test clicks one. Supplier pages are opened by id: 2 is a known
 * supplier and 999 is refused. A failing request is produced by pointing ServerRequest's serverUrl
 * at a path the server has no page for, then restoring it, since the singleton outlives the test.
 * Toasts are read through ShadowToast.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.prisadex.ClassClockRoom.act.ExperienceCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.SupplierDetailActivity;
import com.prisadex.ClassClockRoom.act.TeacherDetailActivity;
import com.prisadex.ClassClockRoom.act.TeacherMoreActivity;
import com.prisadex.ClassClockRoom.util.net.request.ServerRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Teachers and suppliers: the recommended teachers open a teacher's page; a supplier's page lists
 * its courses, each opening the detail page of its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    private Application app;
    /**
     * The running server, kept for its address and its live data.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The main recommended teachers' list, once its two teachers have come. */
    private ListView recommendedTeachers() {
        Intent intent = new Intent(app, TeacherMoreActivity.class).putExtra("type", TeacherMoreActivity.TYPE_MAIN);
        TeacherMoreActivity more = Robolectric.buildActivity(TeacherMoreActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.listview)).getRefreshableView();
        // This list has no extra row: two teachers give a count of exactly 2.
        TestServer.waitFor("the teachers", () -> list.getAdapter().getCount() == 2);
        return list;
    }

    @Test
    public void aRecommendedTeacherOpensHisPage() {
        ListView list = recommendedTeachers();

        // Position 1 opens the second teacher, whose page is expected to show the name checked
        // below.
        list.performItemClick(null, 1, 0);
        TeacherDetailActivity teacher = TestServer.nextActivity();
        TestServer.waitFor("the teacher", () ->
                "李芳".equals(((TextView) teacher.findViewById(R.id.tv_teacher_name)).getText().toString()));
        assertEquals("阳光艺术培训中心", ((TextView) teacher.findViewById(R.id.tv_teacher_org)).getText().toString());
        assertEquals("1/1", ((TextView) teacher.findViewById(R.id.tv_teacher_page_indicator)).getText().toString());
    }

    @Test
    public void aTeachersPageAnsweredWithAnErrorStatusSaysTheRequestFailed() {
        ListView list = recommendedTeachers();
        String api = ServerRequest.instance().serverUrl;
        // The teachers have already loaded, so only the teacher page's own request meets the
        // missing path. The old address is put back in finally.
        ServerRequest.instance().serverUrl = server.address() + "/gone/";
        try {
            list.performItemClick(null, 1, 0);
            // The teacher page is built so that its request runs; the returned activity itself is
            // not needed.
            TestServer.nextActivity();
            TestServer.waitFor("the failure", () -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ServerRequest.instance().serverUrl = api;
        }
    }

    @Test
    public void aPullUpOnARefusedSupplierAsksForNothing() {
        Intent intent = new Intent(app, SupplierDetailActivity.class).putExtra("id", "999");
        SupplierDetailActivity supplier = Robolectric.buildActivity(SupplierDetailActivity.class, intent).setup().get();
        // Supplier 999 is answered with a refusal shown as a toast.
        TestServer.waitFor("the refusal", () -> "该老师或机构不存在".equals(ShadowToast.getTextOfLatestToast()));
        PullToRefreshScrollView pull = (PullToRefreshScrollView) supplier.findViewById(R.id.sv_supplier_detail);
        TestServer.pullUp(pull);
        TestServer.waitFor("the indicator to close", () -> TestServer.pullEnded(pull));
        // The latest toast is still the refusal after the indicator has closed, so the pull left
        // no other message.
        assertEquals("该老师或机构不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSuppliersCourseOpensTheDetailPageOfItsKind() {
        Intent intent = new Intent(app, SupplierDetailActivity.class).putExtra("id", "2");
        SupplierDetailActivity supplier = Robolectric.buildActivity(SupplierDetailActivity.class, intent).setup().get();
        LinearLayout courses = (LinearLayout) supplier.findViewById(R.id.ll_supplier_course_list);
        // Each course is a child view of the linear layout, so the child count is the number of
        // courses shown: 2 on the first page.
        TestServer.waitFor("the courses", () -> courses.getChildCount() == 2);
        assertEquals("阳光艺术培训中心", ((TextView) supplier.findViewById(R.id.tv_supplier_name)).getText().toString());

        courses.getChildAt(0).performClick();
        Intent formal = shadowOf(app).getNextStartedActivity();
        assertEquals(FormalCourseDetailActivity.class.getName(), formal.getComponent().getClassName());
        // The first course is expected to be formal, with id "101" passed on. The second opens the
        // experience detail instead.
        assertEquals("101", formal.getStringExtra("course_id"));
        courses.getChildAt(1).performClick();
        assertEquals(ExperienceCourseDetailActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingUpPagesTheSuppliersCoursesOnceEachUntilTheEnd() {
        // Three more courses of supplier 2, seven in all: pages of 2, 4 and 1.
        JsonArray all = server.data().getAsJsonObject("courses").getAsJsonArray("list");
        JsonObject model = all.get(0).getAsJsonObject();
        for (String id : new String[]{"9101", "9102", "9103"}) {
            JsonObject copy = model.deepCopy();
            // Each copy gets its own id, so the id check at the end can tell the seven courses
            // apart.
            copy.addProperty("id", id);
            all.add(copy);
        }
        try {
            Intent intent = new Intent(app, SupplierDetailActivity.class).putExtra("id", "2");
            SupplierDetailActivity supplier = Robolectric.buildActivity(SupplierDetailActivity.class, intent).setup().get();
            LinearLayout courses = (LinearLayout) supplier.findViewById(R.id.ll_supplier_course_list);
            PullToRefreshScrollView pull = (PullToRefreshScrollView) supplier.findViewById(R.id.sv_supplier_detail);
            TestServer.waitFor("the first page", () -> courses.getChildCount() == 2);
            TestServer.pullUp(pull);
            TestServer.waitFor("the second page", () -> courses.getChildCount() == 6);
            TestServer.pullUp(pull);
            TestServer.waitFor("the last page", () -> courses.getChildCount() == 7);
            TestServer.pullUp(pull);
            // Nothing is left after seven courses. The third pull is expected to end in a mode
            // that only pulls from the start, with the count still 7.
            TestServer.waitFor("the end", () -> pull.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START);
            assertEquals(7, courses.getChildCount());
            Set<String> names = new HashSet<>();
            for (int i = 0; i < courses.getChildCount(); i++) {
                courses.getChildAt(i).performClick();
                // Clicking every child collects its course id. Seven distinct ids show that no
                // course was shown twice and none is missing.
                names.add(shadowOf(app).getNextStartedActivity().getStringExtra("course_id"));
            }
            assertEquals(7, names.size());
        } finally {
            // The three added courses are the last entries, so removing the last three restores
            // the shared data for later tests.
            for (int i = 0; i < 3; i++) {
                all.remove(all.size() - 1);
            }
        }
    }
}
