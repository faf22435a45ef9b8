/*
 * Drives an organization's course screens as user 2, with TestServer supplying the data. The
 * course list is read through its header-wrapped adapter, and rows are found by course name. A
 * click on a course opens its detail, whose sign-up count opens the sign-up list. A detail built
 * directly for a pending course refuses deletion with a toast. The publish form sends only once a
 * teacher is picked through the teacher list's result; a freshly built course list then shows the
 * new course as pending. Positions are looked up by name, not fixed, because published courses
 * join the list.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.CourseTeacherListActivity;
import com.prisadex.ClassClockRoom.act.PersonMineCourseActivity;
import com.prisadex.ClassClockRoom.act.PersonMineCourseDetialActivity;
import com.prisadex.ClassClockRoom.act.PersonMineCoursePeopleCountActivity;
import com.prisadex.ClassClockRoom.act.PublishCourseSecondActivity;
import com.prisadex.ClassClockRoom.bean.Course_Edit_Info;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.prisadex.ClassClockRoom.ExperienceCoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An organization's own courses: the list with each course's status, a course's detail and its
 * sign-ups, and publishing a new course, which then waits for review.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every test here acts as user 2, the organization that owns the listed courses.
        PrefsUtil.putString(app, "userId", "2");
    }

    /**
     * Returns only after the adapter holds more than one entry; the adapter is header-wrapped (see
     * rows), so a single entry need not be a course.
     */
    private static ListView list(PersonMineCourseActivity mine) {
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.lv_person_mine_course)).getRefreshableView();
        TestServer.waitFor("my courses", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    /**
     * Unwraps the HeaderViewListAdapter so indexes count courses only, without the pull-to-refresh
     * header.
     */
    private static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Builds each row to read its course name, so tests can find a course's index with indexOf in
     * whatever order the server returns the courses.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            names.add(text(rows(list).getView(i, null, list), R.id.tv_course_mine_name));
        }
        return names;
    }

    @Test
    public void myCoursesShowTheirStatusDetailAndSignUps() {
        PersonMineCourseActivity mine = Robolectric.buildActivity(PersonMineCourseActivity.class).setup().get();
        ListView list = list(mine);
        List<String> names = names(list);
        // This is the index in the wrapped adapter; in the ListView itself the same course sits
        // one position later.
        int sketch = names.indexOf("素描基础");
        assertEquals("报名中", text(rows(list).getView(sketch, null, list), R.id.tv_course_mine_status));
        assertEquals("待审核", text(rows(list).getView(names.indexOf("吉他弹唱进阶"), null, list), R.id.tv_course_mine_status));

        // Adds 1 for the header: with the course at wrapped index 2, the ListView position is 3.
        list.performItemClick(null, sketch + 1, 0);
        PersonMineCourseDetialActivity detail = TestServer.nextActivity();
        // The status is asserted before the wait for the course name, so it is on screen before
        // the course's details have loaded.
        assertEquals("报名中", text(detail, R.id.status_text));
        TestServer.waitFor("the course", () -> "素描基础".equals(text(detail, R.id.name_text)));
        assertEquals("李芳", text(detail, R.id.teacher_name_text));
        // The enroll count is two numbers with a slash, here 1/1, which the sign-up screen repeats
        // in its title.
        assertEquals("1/1", text(detail, R.id.enroll_count_text));

        detail.findViewById(R.id.enroll_count_layout).performClick();
        PersonMineCoursePeopleCountActivity people = TestServer.nextActivity();
        TestServer.waitFor("the sign-ups", () -> "报名(1/1)".equals(text(people, R.id.title_text)));
        ListView signUps = ((PullToRefreshListView) people.findViewById(R.id.listview)).getRefreshableView();
        // This list is header-wrapped too, so index 0 of the wrapped adapter is the first sign-up.
        ListAdapter signUpRows = ((HeaderViewListAdapter) signUps.getAdapter()).getWrappedAdapter();
        assertEquals("小红", text(signUpRows.getView(0, null, signUps), R.id.tv_people_apply_contact));
    }

    @Test
    public void aCourseUnderReviewCannotBeDeleted() {
        // Builds the detail directly with the extras a list click would pass: status "2", course
        // id 106 and list position 0.
        Intent intent = new Intent(app, PersonMineCourseDetialActivity.class)
                .putExtra("course_status", "2").putExtra("course_id", "106").putExtra("position", 0);
        PersonMineCourseDetialActivity detail = Robolectric.buildActivity(PersonMineCourseDetialActivity.class, intent).setup().get();
        assertEquals("待审核", text(detail, R.id.status_text));
        TestServer.waitFor("the course", () -> "吉他弹唱进阶".equals(text(detail, R.id.name_text)));
        // Deleting a course with this status is refused with a toast instead of removing the
        // course.
        detail.findViewById(R.id.delete_text).performClick();
        TestServer.waitFor("the refusal", () -> "待审核或审核通过课程不可删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPublishedCourseGoesForReviewAndIsListedAsPending() {
        // These fields are what the form receives under COUSER_DETAIL; name, price, count and
        // teacher are filled in on this screen itself.
        Course_Edit_Info info = new Course_Edit_Info();
        info.setSid("1");
        info.setAddress("课时钟中关村店");
        info.setStart_date("2027-03-01");
        info.setEnd_date("2027-04-30");
        info.setStart_time("1000");
        info.setEnd_time("1130");
        info.setRepeat("2,4");
        Intent intent = new Intent(app, PublishCourseSecondActivity.class).putExtra("COUSER_DETAIL", info);
        PublishCourseSecondActivity publish = Robolectric.buildActivity(PublishCourseSecondActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_publish_course_name)).setText("尤克里里入门");
        ((EditText) publish.findViewById(R.id.et_publish_course_price)).setText("80");
        ((EditText) publish.findViewById(R.id.et_publish_course_count)).setText("6");

        // Without a teacher nothing is sent.
        publish.findViewById(R.id.btn_publish_course_submit).performClick();
        // Checked right after the click with no wait: the missing teacher is caught on the screen
        // before anything is sent.
        assertEquals("请把课程信息填写完整", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.rl_publish_course_teacher).performClick();
        // The teacher pick is started for a result; its request intent is kept so the teacher
        // list's result can be handed back below.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        CourseTeacherListActivity teachers = TestServer.nextActivity();
        ListView teacherList = (ListView) teachers.findViewById(R.id.listview);
        TestServer.waitFor("the teachers", () -> teacherList.getAdapter() != null);
        // Two teachers are listed; click position 1 picks the second entry.
        assertEquals(2, teacherList.getAdapter().getCount());
        teacherList.performItemClick(null, 1, 0);
        // Picking a teacher sets the list screen's result and finishes it.
        assertTrue(teachers.isFinishing());
        // Robolectric does not route results between activities by itself, so the list's result
        // code and intent go into the form's onActivityResult here.
        shadowOf(publish).receiveResult(pick, shadowOf(teachers).getResultCode(), shadowOf(teachers).getResultIntent());
        assertEquals("张伟", text(publish, R.id.tv_publish_course_teacher));

        publish.findViewById(R.id.btn_publish_course_submit).performClick();
        // A complete form is sent; the success toast must appear and the form must finish.
        TestServer.waitFor("the review", () -> "课程已提交审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(publish.isFinishing());

        // A new list is built so it loads again from the server, where the new course now exists.
        PersonMineCourseActivity mine = Robolectric.buildActivity(PersonMineCourseActivity.class).setup().get();
        ListView list = list(mine);
        List<String> names = names(list);
        // The new course is found by name, and its status reads pending review.
        assertEquals("待审核", text(rows(list).getView(names.indexOf("尤克里里入门"), null, list), R.id.tv_course_mine_status));
    }
}
