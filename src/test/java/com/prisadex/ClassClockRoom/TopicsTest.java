package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.CourseDetailActivity;
import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.ThemeWebAboutActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The topics tab: it shows the current theme's page for the user, reloads it after a login, and
 * opens the pages of the theme's people, which can be liked and shared, and its teachers' courses.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes the userId and isLogin preferences the screens use to decide who is signed in; the
     * server is not told.
     */
    private void signIn(String uid) {
        PrefsUtil.putString(app, "userId", uid);
        PrefsUtil.putBoolean(app, "isLogin", true);
    }

    /**
     * Clicks the topics radio button, then waits because the tab's WebView may not exist straight
     * after the click.
     */
    private static WebView topicsPage(MainActivity main) {
        main.findViewById(R.id.rb_main_theme).performClick();
        TestServer.waitFor("the topics tab", () -> main.findViewById(R.id.theme_webview) != null);
        return (WebView) main.findViewById(R.id.theme_webview);
    }

    @Test
    public void aLoginReportedByThePersonalCenterReloadsTheTopicsPageForTheNewUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = topicsPage(main);
        // Signed out, the uid parameter is empty, so the URL ends in "?uid=".
        assertEquals(ApiUrls.THEME_TEMPLATE_URL + "?uid=", shadowOf(page).getLastLoadedUrl());

        main.findViewById(R.id.mine_layout).performClick();
        // The personal center is started for a result; its intent is kept so a result can be
        // delivered to main later as if that screen had returned.
        Intent personal = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PersonalCenterActivity.class.getName(), personal.getComponent().getClassName());

        // Nothing changed: the page stays.
        shadowOf(main).receiveResult(personal, 1000, new Intent().putExtra("is_login", false));
        assertEquals(ApiUrls.THEME_TEMPLATE_URL + "?uid=", shadowOf(page).getLastLoadedUrl());

        signIn("1");
        // The page is rebuilt with the uid read from preferences, so signIn must come before the
        // result; with uid 1 the URL becomes "?uid=1".
        shadowOf(main).receiveResult(personal, 1000, new Intent().putExtra("is_login", true));
        assertEquals(ApiUrls.THEME_TEMPLATE_URL + "?uid=1", shadowOf(page).getLastLoadedUrl());
    }

    /** Opens a person of the topics page as the page's link does. */
    private ThemeWebAboutActivity openPerson(String id, String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = topicsPage(main);
        // Calls shouldOverrideUrlLoading the way a tapped link would, so the id and name reach the
        // person screen only through the URL's query.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "classclock://person?id=" + id + "&name=" + name);
        return TestServer.nextActivity();
    }

    @Test
    public void aCourseOfTheThemesTeachersOpensTheCoursePage() {
        WebView page = topicsPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        Matcher link = Pattern.compile("href=\"(classclock://class\\?[^\"]+)\"").matcher(
                TestServer.page(shadowOf(page).getLastLoadedUrl()));
        assertTrue(link.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        CourseDetailActivity course = TestServer.nextActivity();
        TextView name = (TextView) course.findViewById(R.id.tv_course_detail_name);
        // The course name comes from the server, so it is polled until the detail screen shows it.
        TestServer.waitFor("the course", () -> "少儿钢琴启蒙班".equals(name.getText().toString()));
    }

    /** Gives the replies under way (e.g. the page's like state) time to arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        TestServer.waitFor("the replies under way", () -> System.currentTimeMillis() > end);
    }

    private static ImageView likeButton(Activity screen) {
        return (ImageView) screen.findViewById(R.id.iv_theme_about_like);
    }

    /**
     * Drawables loaded from the same resource share a constant state, so comparing states tells
     * which icon is shown even though each getDrawable returns a new object; a view with no
     * drawable yields false.
     */
    private static boolean shows(ImageView view, int drawable) {
        return view.getDrawable() != null && view.getDrawable().getConstantState()
                .equals(view.getContext().getDrawable(drawable).getConstantState());
    }

    @Test
    public void aPersonOfTheThemeOpensHisPageWhereALikeIsKeptForTheUser() {
        signIn("3");
        ThemeWebAboutActivity person = openPerson("5", "张伟");
        WebView page = (WebView) person.findViewById(R.id.webview);
        // The URL carries the link's id, the signed-in uid and an empty avatar: id 5 and uid 3
        // give "?id=5&uid=3&avatar=".
        assertEquals(ApiUrls.PERSON_DETAIL_URL + "?id=5&uid=3&avatar=", shadowOf(page).getLastLoadedUrl());
        // Lets the like-state reply land before the icon is checked, so the normal icon is the
        // server's answer and not just the starting image.
        settle();
        assertTrue(shows(likeButton(person), R.drawable.icon_interest_normal));

        likeButton(person).performClick();
        TestServer.waitFor("the like", () -> shows(likeButton(person), R.drawable.icon_interested));

        // The server keeps it: the page asked again shows it liked.
        ThemeWebAboutActivity again = openPerson("5", "张伟");
        // A new screen has no local state, so the liked icon here can only come from the server.
        TestServer.waitFor("the kept like", () -> shows(likeButton(again), R.drawable.icon_interested));
        // Clicking the liked icon sends the opposite request and turns the like off.
        likeButton(again).performClick();
        TestServer.waitFor("the like taken back", () -> shows(likeButton(again), R.drawable.icon_interest_normal));
    }

    @Test
    public void aLikeTheServerRefusesLeavesThePageUnliked() {
        // User 99's like is refused by the server; settle is used because the outcome is that
        // nothing changes.
        signIn("99");
        ThemeWebAboutActivity person = openPerson("4", "李芳");
        settle();

        likeButton(person).performClick();
        settle();
        // After the refused request, the icon must still show the normal drawable.
        assertTrue(shows(likeButton(person), R.drawable.icon_interest_normal));
    }

    @Test
    public void likingWhileSignedOutOpensTheSignIn() {
        ThemeWebAboutActivity person = openPerson("4", "李芳");
        // With nobody signed in, the click starts the sign-in screen instead of sending a request.
        likeButton(person).performClick();
        // Read from the application's record of started activities.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingASubjectGoesThroughTheShareServiceWhichCancels() {
        signIn("1");
        // url_type 26 with contentType "3" and id "21" makes the screen load the room detail URL
        // for id 21 and the signed-in uid 1, as the next assertion shows.
        Intent intent = new Intent(app, ThemeWebAboutActivity.class)
                .putExtra("url_type", 26).putExtra("contentType", "3").putExtra("id", "21").putExtra("title", "钢琴启蒙十讲");
        ThemeWebAboutActivity subject = Robolectric.buildActivity(ThemeWebAboutActivity.class, intent).setup().get();
        assertEquals(ApiUrls.ROOM_DETAIL_URL + "?id=21&uid=1&avatar=",
                shadowOf((WebView) subject.findViewById(R.id.webview)).getLastLoadedUrl());

        subject.findViewById(R.id.iv_web_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView platforms = (GridView) sheet.findViewById(R.id.grid_way);
        // The share sheet offers five platforms; the click picks position 0 with no row view.
        assertEquals(5, platforms.getAdapter().getCount());
        platforms.performItemClick(null, 0, 0);

        // The share service answers with a cancellation toast, which is polled for because it
        // arrives asynchronously.
        TestServer.waitFor("the share's end", () -> "分享已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Once the share ends, the sheet has been dismissed.
        assertTrue(!sheet.isShowing());
    }
}
