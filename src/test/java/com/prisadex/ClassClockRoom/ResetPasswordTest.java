/*
 * Resets the password of account 6 through the sign-in screen's forgotten-password link, an SMS
 * code, and a new password, then checks that the user ends up signed in on the main screen. The
 * SMS code is read back from the test server with lastSmsCode, and the form helpers text and type
 * come from RegisterTest.
 */
package com.prisadex.ClassClockRoom;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.PasswordActivity;
import com.prisadex.ClassClockRoom.act.RegisterActivity;
import com.prisadex.ClassClockRoom.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A forgotten password: the sign-in screen's "忘记密码" leads through the SMS code to a new
 * password, with which the user is signed in. Account 6, whose phone no other test sends codes to.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted up front so the sign-in flow does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void aNewPasswordSetThroughTheSmsCodeSignsIn() {
        String phone = "13800000006";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_text).performClick();
        RegisterActivity register = TestServer.nextActivity();
        assertEquals("忘记密码", RegisterTest.text(register, R.id.tv_title));

        RegisterTest.type(register, R.id.et_register_username, phone);
        register.findViewById(R.id.btn_get_verify).performClick();
        // The code is sent asynchronously; the test waits until the server has logged one for this
        // phone before typing it in.
        TestServer.waitFor("the SMS", () -> server.lastSmsCode(phone) != null);
        RegisterTest.type(register, R.id.et_register_verify, server.lastSmsCode(phone));
        register.findViewById(R.id.circular_button_next).performClick();
        PasswordActivity password = TestServer.nextActivity();
        RegisterTest.type(password, R.id.modify_password, "xyz789");
        password.findViewById(R.id.completeButton).performClick();
        TestServer.waitFor("the main screen", () -> {
            // Polls the started-activity queue until the main screen comes up, skipping any other
            // screens started before it.
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Account 6 is stored as the signed-in user once the new password is set.
        assertEquals("6", StringUtil.getUid());
    }
}
