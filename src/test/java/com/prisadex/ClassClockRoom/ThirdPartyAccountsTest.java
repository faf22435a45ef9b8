/*
 * Checks under Robolectric that a third-party account flow which comes back without a result
 * changes nothing. One test covers binding such an account from the profile, the other signing in
 * with one from the sign-in screen. setUp starts the test server before any screen is built, since
 * the screens and the final checks read from it. Each test clicks the entry point, drains the main
 * looper so the posted callbacks have run, and then asserts that the labels, toasts, stored login
 * state and the server's account record are as they were.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_BindingThreeWayAccountActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_InformationActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat and Sina accounts through the Umeng sign-in service, whose stand-in always ends in the
 * user cancelling: binding one to the signed-in user, and signing in with one.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAccountsTest {

    private Application app;
    /**
     * Kept so the binding test can read user 1's account record from the server afterwards.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads a label's current text; it throws if the id is missing or is not a TextView, so use it
     * only for views the screen must have.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCancelledBindingLeavesTheAccountUnbound() {
        // The helper runs before the profile is built so the screen opens as user 1, whose server
        // record is checked at the end.
        PersonalCenterTest.signIn(app, "1");
        PersonalCenter_InformationActivity profile =
                Robolectric.buildActivity(PersonalCenter_InformationActivity.class).setup().get();
        profile.findViewById(R.id.rl_info_binding).performClick();
        // The click starts the binding screen, and nextActivity builds it; the title check
        // confirms that the right screen opened.
        PersonalCenter_BindingThreeWayAccountActivity binding = TestServer.nextActivity();
        assertEquals("绑定第三方账号", text(binding, R.id.tv_title));
        assertEquals("未绑定", text(binding, R.id.tv_binding_weixin));
        assertEquals("未绑定", text(binding, R.id.tv_binding_sina));

        binding.findViewById(R.id.rl_binding_weixin).performClick();
        // Runs every task the click queued on the main looper, so the flow's result callback has
        // fired before the labels are read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未绑定", text(binding, R.id.tv_binding_weixin));
        // A cancellation is silent, so there is not even a toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The server record must not gain the binding field; a successful bind would add it.
        assertFalse(PersonalProfileTest.account(server, "1").has("bind_weixin"));
    }

    @Test
    public void aCancelledSignInLeavesTheUserOnTheSignInScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.weixin_share_icon).performClick();
        // Drains the main looper so the cancelled sign-in has come back before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertFalse(PrefsUtil.getBoolean(app, "isLogin", false));
        // A signed-out user reads as uid "-1", so this proves no account was stored.
        assertEquals("-1", StringUtil.getUid());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
