/*
 * Checks what the personal center shows, and where its entries lead, in several sign-in states:
 * nobody signed in, an ordinary user, an organization, a teacher under audit, and the change from
 * signed in to signed out. Signing in is just two preference writes made by signIn, which the
 * other test classes reuse. The screen then loads the user from the test server, so most checks
 * poll with TestServer.waitFor. Started activities are read from the application shadow, and some
 * tests change a server record for the test and restore it in finally.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisadex.ClassClockRoom.act.CourseReservationActivity;
import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.MemberDetailActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_InformationActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_MoreActivity;
import com.prisadex.ClassClockRoom.act.TeacherInformationFailActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal center: a sign-in entry for nobody signed in, the signed-in user with the entries to
 * the personal screens otherwise, and signing out from 更多.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    private Application app;
    private ReplacementServer server;

    @Before
    public void setUp() {
        // Unlike the other classes, setUp signs nobody in; each test calls signIn itself when it
        // needs a user.
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Marks uid as signed in by writing userId and isLogin to the preferences; it writes nothing
     * else and contacts no server.
     */
    static void signIn(Application app, String uid) {
        PrefsUtil.putString(app, "userId", uid);
        PrefsUtil.putBoolean(app, "isLogin", true);
    }

    /**
     * Takes the next activity started through the application; each call consumes one recorded
     * start, so the checks read the starts in click order.
     */
    private static Intent nextStarted(Application app) {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void signedOutEveryEntryLeadsToSigningIn() {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Waits until the name view exists before any of its text is read.
        TestServer.waitFor("the personal center", () -> center.findViewById(R.id.tv_pc_name) != null);

        assertEquals("个人中心", ((TextView) center.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals("登录/注册", ((TextView) center.findViewById(R.id.tv_pc_name)).getText().toString());
        assertEquals(View.GONE, center.findViewById(R.id.tv_pc_organization).getVisibility());
        // Signed out, the orders entry opens sign-in, while 更多 still opens its own screen.
        center.findViewById(R.id.tv_pc_orders).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        center.findViewById(R.id.tv_pc_more).performClick();
        assertEquals(PersonalCenter_MoreActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void signedInShowsTheUserFromTheServerAndOpensTheProfile() {
        signIn(app, "1");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TestServer.waitFor("the user's nickname", () -> center.findViewById(R.id.tv_pc_name) != null
                && "小明".equals(((TextView) center.findViewById(R.id.tv_pc_name)).getText().toString()));
        // Loading the user also stores the mobile 13800000001 in the preferences.
        assertEquals("13800000001", PrefsUtil.getString(app, "mobile", ""));
        assertEquals(View.GONE, center.findViewById(R.id.tv_pc_organization).getVisibility());

        center.findViewById(R.id.rl_pc_user).performClick();
        assertEquals(PersonalCenter_InformationActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void aUserWithAnAvatarOpensTheCenterFromTheHomeScreen() {
        // Account 3's avatar is pointed at the test server's photos path, and the finally block
        // sets it back to an empty string whether or not the checks pass.
        JsonObject account = PersonalProfileTest.account(TestServer.start(), "3");
        account.addProperty("avatar", TestServer.start().address() + "/photos/avatar_3.jpg");
        try {
            signIn(app, "3");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.waitFor("the home tab", () -> main.findViewById(R.id.layout_index_avatar) != null);
            main.findViewById(R.id.layout_index_avatar).performClick();
            PersonalCenterActivity center = TestServer.nextActivity();
            TestServer.waitFor("the user's nickname", () -> "小红".equals(((TextView) center.findViewById(R.id.tv_pc_name)).getText().toString()));
            ImageView avatar = center.findViewById(R.id.iv_pc_avatar);
            // The image view must hold the drawable created from the headbg_user resource.
            assertEquals(R.drawable.headbg_user, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        } finally {
            account.addProperty("avatar", "");
        }
    }

    @Test
    public void anOrganizationAlsoGetsItsOrganizationEntry() {
        signIn(app, "2");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TestServer.waitFor("the organization entry", () -> center.findViewById(R.id.tv_pc_organization) != null
                && center.findViewById(R.id.tv_pc_organization).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTeacherOpensItsTeacherInfoOrAfterAFailedAuditTheFailurePage() {
        // Teacher 5, whose organization's audit is under review, then failed.
        signIn(app, "5");
        // The fifth entry of the accounts array is edited in place; its org_auth is saved first
        // and put back in finally.
        JsonObject teacher = server.data().getAsJsonArray("accounts").get(4).getAsJsonObject();
        String audit = teacher.get("org_auth").getAsString();
        // With org_auth 1 the label reads 审核中, and the teacher-info entry opens the member detail
        // for uid 5 titled 师资信息; later, with 3, the label reads 审核未通过 and the same entry opens the
        // failure page.
        teacher.addProperty("org_auth", "1");
        try {
            PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
            TestServer.waitFor("the audit under review", () -> center.findViewById(R.id.tv_authentication) != null
                    && "审核中".equals(((TextView) center.findViewById(R.id.tv_authentication)).getText().toString()));
            assertEquals(View.VISIBLE, center.findViewById(R.id.rl_mine_teacher_info).getVisibility());
            center.findViewById(R.id.rl_mine_teacher_info).performClick();
            MemberDetailActivity info = TestServer.nextActivity();
            assertEquals("5", info.getIntent().getStringExtra("uid"));
            assertEquals("师资信息", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());

            teacher.addProperty("org_auth", "3");
            // A second center is built after the change so that it loads the record with org_auth
            // 3.
            PersonalCenterActivity again = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
            TestServer.waitFor("the failed audit", () -> again.findViewById(R.id.tv_authentication) != null
                    && "审核未通过".equals(((TextView) again.findViewById(R.id.tv_authentication)).getText().toString()));
            again.findViewById(R.id.rl_mine_teacher_info).performClick();
            assertEquals(TeacherInformationFailActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        } finally {
            teacher.addProperty("org_auth", audit);
        }
    }

    @Test
    public void publishingACourseStartsFromAnEmptyForm() {
        signIn(app, "4");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TestServer.waitFor("the personal center", () -> center.findViewById(R.id.rl_show_course) != null);
        center.findViewById(R.id.rl_show_course).performClick();
        // The form opened from the publish entry is titled 发布课程 and has an empty store field.
        CourseReservationActivity form = TestServer.nextActivity();
        assertEquals("发布课程", ((TextView) form.findViewById(R.id.title_text)).getText().toString());
        assertEquals("", ((TextView) form.findViewById(R.id.tv_course_reservation_store)).getText().toString());
    }

    @Test
    public void leavingReportsWhetherTheSignInChangedMeanwhile() {
        // The center is built while nobody is signed in and signIn runs afterwards, so pressing
        // back reports the change: result code 1000 with is_login true, and the screen finishes.
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        signIn(app, "1");
        center.findViewById(R.id.rl_nav_left).performClick();

        assertEquals(1000, shadowOf(center).getResultCode());
        assertTrue(shadowOf(center).getResultIntent().getBooleanExtra("is_login", false));
        assertTrue(center.isFinishing());
    }

    @Test
    public void signingOutForgetsTheUser() {
        signIn(app, "1");
        PersonalCenter_MoreActivity more = Robolectric.buildActivity(PersonalCenter_MoreActivity.class).setup().get();
        more.findViewById(R.id.tv_more_logout).performClick();

        // After sign-out the uid reads -1, and isLogin is read with a default of true, so either a
        // missing key or a stored true fails the check.
        assertEquals("-1", StringUtil.getUid());
        assertEquals(false, PrefsUtil.getBoolean(app, "isLogin", true));
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        // A fresh center must show the sign-in entry again.
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TestServer.waitFor("the sign-in entry", () -> center.findViewById(R.id.tv_pc_name) != null
                && "登录/注册".equals(((TextView) center.findViewById(R.id.tv_pc_name)).getText().toString()));
    }
}
