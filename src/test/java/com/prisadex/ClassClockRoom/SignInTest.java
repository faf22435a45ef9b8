/*
 * Tests the sign-in screen against the test server's account 1. A correct password stores the user
 * and closes the screen with RESULT_OK. A wrong password and malformed fields each leave a toast
 * and keep the user signed out. signIn builds the screen, types both fields with RegisterTest.type
 * and presses sign-in.
 */
package com.prisadex.ClassClockRoom;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in with a phone number and password on the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted so sign-in does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void signingInKeepsTheUserAndClosesTheScreenWithOk() {
        // The spaces typed in the number are dropped: the stored username and mobile are
        // 13800000001.
        LoginActivity login = signIn("138 0000 0001", "abc123");
        // Sign-in answers asynchronously, and the screen calls finish only after it has succeeded.
        TestServer.waitFor("the sign-in", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(PrefsUtil.getBoolean(app, "isLogin", false));
        assertEquals("1", StringUtil.getUid());
        assertEquals("13800000001", StringUtil.getUsername());
        assertEquals("abc123", StringUtil.getPassword());
        assertEquals("13800000001", StringUtil.getMobile());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = signIn("13800000001", "abc124");
        TestServer.waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // After a refusal the sign-in button is clickable again and the stored uid stays "-1".
        assertTrue(login.findViewById(R.id.btn_sign_login).isClickable());
        assertFalse(PrefsUtil.getBoolean(app, "isLogin", false));
        assertEquals("-1", StringUtil.getUid());
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeSending() {
        // Checked in this order: empty fields, then a phone number that is too short, then a
        // password under six characters.
        checkRefused("", "", "手机号和密码不能为空");
        checkRefused("1380000", "abc123", "请输入正确的手机号");
        checkRefused("13800000001", "abc", "密码为6-18位字母或数字");
    }

    private void checkRefused(String phone, String password, String message) {
        // Clears earlier toasts so each check waits for its own message.
        ShadowToast.reset();
        LoginActivity login = signIn(phone, password);
        // The waitFor label is the expected message, so a timeout names the check that failed.
        TestServer.waitFor(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(PrefsUtil.getBoolean(app, "isLogin", false));
    }

    private static LoginActivity signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterTest.type(login, R.id.username_input, phone);
        RegisterTest.type(login, R.id.password_input, password);
        // Returns right after the click; callers wait for the screen's outcome themselves.
        login.findViewById(R.id.btn_sign_login).performClick();
        return login;
    }
}
