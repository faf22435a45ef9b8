/*
 * Exercises enrolment against the test server. On a trial course the enrol button opens a popup of
 * the store's classes, whose confirm button opens the enrolment screen; a regular course goes
 * straight to that screen. Both then submit with a contact chosen from the contact list and end on
 * the result screen. A second attempt by the same user is refused by the server with a toast.
 * Sign-in is only the userId and mobile preferences, which also decide whether enrolling redirects
 * to login or to binding a mobile.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.AffirmSignUpActivity;
import com.prisadex.ClassClockRoom.act.CourseCommitActivity;
import com.prisadex.ClassClockRoom.act.ExperienceCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_ChangeMobileActivity;
import com.prisadex.ClassClockRoom.act.SignUpResultActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.prisadex.ClassClockRoom.ExperienceCoursesTest.open;
import static com.prisadex.ClassClockRoom.ExperienceCoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Enrolling in a course from its detail screen (a trial course through its store and class
 * picker), filling in the contact and submitting; and signing up for an event.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseEnrollTest {

    /**
     * Application context for the preferences and for finding the latest popup window.
     */
    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes the two preferences the screens read as the signed-in user. An empty mobile makes the
     * enrol button ask to bind one, as enrollingNeedsASignedInUserWithABoundMobile checks.
     */
    private void signIn(String uid, String mobile) {
        PrefsUtil.putString(app, "userId", uid);
        PrefsUtil.putString(app, "mobile", mobile);
    }

    /** The class rows of the store picker that the last tap opened. */
    static LinearLayout pickerRows(Application app) {
        // Depends on the popup's layout: a ScrollView as the content's first child, holding a
        // LinearLayout with one row per class. Any other layout fails with a ClassCastException.
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        assertNotNull(picker);
        assertTrue(picker.isShowing());
        ViewGroup content = (ViewGroup) picker.getContentView();
        return (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
    }

    /**
     * Returns the first row whose text starts with the prefix, so a date alone picks a class.
     * Every row is cast to TextView.
     */
    static TextView row(LinearLayout rows, String start) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getText().toString().startsWith(start)) {
                return row;
            }
        }
        throw new AssertionError("no row starting with " + start);
    }

    /**
     * The confirm button is taken as the popup content's second child, after the scroll view of
     * rows.
     */
    private static Button confirmButton(Application app) {
        ViewGroup content = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        return (Button) content.getChildAt(1);
    }

    /** Picks a contact on the enrolment screen, as the contact list returns one. */
    private static void pickContact(CourseCommitActivity commit, String name, String mobile) {
        // The tap starts the contact list for a result. getNextStartedActivity then takes the same
        // start off the plain started-screen queue, so it is not later read as the screen the
        // submit opens.
        commit.findViewById(R.id.contactLayout).performClick();
        Intent contacts = shadowOf(commit).getNextStartedActivityForResult().intent;
        shadowOf(commit).getNextStartedActivity();
        // Answers with result code 1 and the id, name and tel extras, the shape of a chosen
        // contact that the enrolment screen reads.
        shadowOf(commit).receiveResult(contacts, 1,
                new Intent().putExtra("id", "c1").putExtra("name", name).putExtra("tel", mobile));
    }

    @Test
    public void aTrialClassIsPickedEnrolledAndAFreeOneIsDoneAtOnce() {
        signIn("8", "13800000008");
        ExperienceCourseDetailActivity detail = open(ExperienceCourseDetailActivity.class, "102");
        TestServer.waitFor("the course", () -> "成人声乐体验课".equals(text(detail, R.id.tv_course_name)));

        detail.findViewById(R.id.tv_enroll).performClick();
        // Confirming before a class is picked only asks for one.
        confirmButton(app).performClick();
        assertEquals("请选择课次", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.tv_enroll).performClick();
        // The class on 15 January, which the enrolment screen then prices at ¥0.00.
        TextView free = row(pickerRows(app), "2027年1月15日");
        free.performClick();
        // Tapping a row marks it selected, and confirm then enrols in the selected class.
        assertTrue(free.isSelected());
        confirmButton(app).performClick();

        CourseCommitActivity commit = TestServer.nextActivity();
        assertEquals("成人声乐体验课", text(commit, R.id.nameView));
        assertEquals("2027年1月15日 19:00开课", text(commit, R.id.timeView));
        assertEquals("课时钟中关村店", text(commit, R.id.schoolNameView));
        assertEquals("¥0.00", text(commit, R.id.priceView));
        // No contact yet: submitting is refused on the device.
        commit.findViewById(R.id.submitButton).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入正确的手机号码"));

        // The contact's mobile matches the signed-in user's, so the submit now passes the
        // on-device phone check.
        pickContact(commit, "赵明", "13800000008");
        assertEquals("赵明", text(commit, R.id.contactNameView));
        commit.findViewById(R.id.submitButton).performClick();

        // Because the class costs ¥0.00, the submit leads straight to the result screen with no
        // payment step.
        SignUpResultActivity result = TestServer.nextActivity();
        assertEquals("报名成功", text(result, R.id.status_view));
        assertEquals("成人声乐体验课", text(result, R.id.course_name_view));
        assertEquals("2027年1月15日 19:00开课", text(result, R.id.class_time_view));

        // The same user can't take a second seat in that class.
        ShadowToast.reset();
        detail.findViewById(R.id.tv_enroll).performClick();
        row(pickerRows(app), "2027年1月15日").performClick();
        confirmButton(app).performClick();
        // The reset above means only a new toast can satisfy this wait, so it shows that the
        // server refused a second seat in the same class.
        TestServer.waitFor("the refusal", () -> "您已报名该课程".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRegularCourseIsEnrolledThroughTheEnrolmentScreen() {
        signIn("8", "13800000008");
        FormalCourseDetailActivity detail = open(FormalCourseDetailActivity.class, "105");
        TestServer.waitFor("the course", () -> "少儿编程入门".equals(text(detail, R.id.tv_course_detail_course_name)));
        // The regular detail screen shows this course's price as the word for free rather than
        // ¥0.00.
        assertEquals("免费", text(detail, R.id.tv_course_detail_total_price));
        // A regular course has no class picker: enrolling opens the enrolment screen directly,
        // with its weekly schedule as the time.
        detail.findViewById(R.id.tv_course_detail_enroll).performClick();

        CourseCommitActivity commit = TestServer.nextActivity();
        assertEquals("少儿编程入门", text(commit, R.id.nameView));
        assertEquals("每周三 18:30-19:30 共4节", text(commit, R.id.timeView));
        // Before a contact is picked, the contact line shows its placeholder text.
        assertEquals("添加联系人", text(commit, R.id.contactNameView));
        pickContact(commit, "赵明", "13800000008");
        commit.findViewById(R.id.submitButton).performClick();

        SignUpResultActivity result = TestServer.nextActivity();
        assertEquals("报名成功", text(result, R.id.status_view));
        // A regular course has no single class time, so the result screen hides that line.
        assertEquals(View.GONE, result.findViewById(R.id.class_time_view).getVisibility());

        // Clears earlier toasts so that only a fresh refusal can satisfy the wait below.
        ShadowToast.reset();
        detail.findViewById(R.id.tv_course_detail_enroll).performClick();
        TestServer.waitFor("the refusal", () -> "您已报名该课程".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void enrollingNeedsASignedInUserWithABoundMobile() {
        // With no userId stored, enrolling starts the login screen instead.
        FormalCourseDetailActivity detail = open(FormalCourseDetailActivity.class, "101");
        TestServer.waitFor("the course", () -> "少儿钢琴启蒙班".equals(text(detail, R.id.tv_course_detail_course_name)));
        detail.findViewById(R.id.tv_course_detail_enroll).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Signed in but with an empty mobile, the same tap starts the bind-mobile screen. Each
        // getNextStartedActivity call consumes one start, so this check sees only the new one.
        signIn("7", "");
        detail.findViewById(R.id.tv_course_detail_enroll).performClick();
        assertEquals(PersonalCenter_ChangeMobileActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEventSignUpSendsTheNameAndMobileOnce() {
        signIn("8", "13800000008");
        Intent intent = new Intent(app, AffirmSignUpActivity.class).putExtra("article_id", "32");
        AffirmSignUpActivity signUp = Robolectric.buildActivity(AffirmSignUpActivity.class, intent).setup().get();
        assertEquals("活动报名", text(signUp, R.id.title));
        // The stored mobile is prefilled and shown in groups of 3, 4 and 4 digits.
        assertEquals("138 0000 0008", text(signUp, R.id.et_phone));
        // The button stays unclickable until a name is entered.
        assertFalse(signUp.findViewById(R.id.btn_submit).isClickable());

        ((EditText) signUp.findViewById(R.id.et_name)).setText("赵明");
        assertTrue(signUp.findViewById(R.id.btn_submit).isClickable());
        signUp.findViewById(R.id.btn_submit).performClick();
        SignUpResultActivity result = TestServer.nextActivity();
        // The event's result screen puts the success status in its course-name line.
        assertEquals("报名成功", text(result, R.id.course_name_view));

        ShadowToast.reset();
        signUp.findViewById(R.id.btn_submit).performClick();
        // A second submit for the same article by the same user is refused by the server.
        TestServer.waitFor("the refusal", () -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aShortMobileCannotBeSubmitted() {
        signIn("8", "");
        Intent intent = new Intent(app, AffirmSignUpActivity.class).putExtra("article_id", "31");
        AffirmSignUpActivity signUp = Robolectric.buildActivity(AffirmSignUpActivity.class, intent).setup().get();
        ((EditText) signUp.findViewById(R.id.et_name)).setText("赵明");
        EditText mobile = (EditText) signUp.findViewById(R.id.et_phone);
        // Seven digits are shown grouped as 3 and 4.
        mobile.setText("1380000");
        assertEquals("138 0000", mobile.getText().toString());
        // Even with the name filled in, a seven-digit mobile keeps the button unclickable.
        assertFalse(signUp.findViewById(R.id.btn_submit).isClickable());
    }
}
