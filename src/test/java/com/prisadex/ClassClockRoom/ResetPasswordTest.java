package com.prisadex.ClassClockRoom;

import android.Manifest;
import android.app.Application;
import android.content.Context;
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
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A forgotten password: the sign-in screen's "忘记密码" leads through the SMS code to a new
 * password, which then signs in while the old one no longer does.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void aNewPasswordSetThroughTheSmsCodeSignsIn() {
        String phone = "13800000003";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_text).performClick();
        RegisterActivity register = TestServer.nextActivity();
        assertEquals("忘记密码", RegisterTest.text(register, R.id.tv_title));

        RegisterTest.type(register, R.id.et_register_username, phone);
        register.findViewById(R.id.btn_get_verify).performClick();
        TestServer.waitFor("the SMS", () -> server.lastSmsCode(phone) != null);
        RegisterTest.type(register, R.id.et_register_verify, server.lastSmsCode(phone));
        register.findViewById(R.id.circular_button_next).performClick();
        PasswordActivity password = TestServer.nextActivity();
        RegisterTest.type(password, R.id.modify_password, "xyz789");
        password.findViewById(R.id.completeButton).performClick();
        TestServer.waitFor("the main screen", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("3", StringUtil.getUid());

        // A fresh start: nobody is signed in; the old password is refused, the new one signs in.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().commit();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterTest.type(again, R.id.username_input, phone);
        RegisterTest.type(again, R.id.password_input, "abc123");
        again.findViewById(R.id.btn_sign_login).performClick();
        TestServer.waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        RegisterTest.type(again, R.id.password_input, "xyz789");
        again.findViewById(R.id.btn_sign_login).performClick();
        TestServer.waitFor("the sign-in", again::isFinishing);
        assertEquals("3", StringUtil.getUid());
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)
                .putExtra("title", "忘记密码")).setup().get();
        RegisterTest.type(register, R.id.et_register_username, "13911113333");
        register.findViewById(R.id.btn_get_verify).performClick();
        TestServer.waitFor("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastSmsCode("13911113333"));
    }

    @Test
    public void thePasswordScreenAloneResetsNothing() {
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, new Intent(app, PasswordActivity.class)
                .putExtra("title", "忘记密码").putExtra("phoneNumber", "13800000002")).setup().get();
        RegisterTest.type(password, R.id.modify_password, "qwe456");
        password.findViewById(R.id.completeButton).performClick();
        TestServer.waitFor("the refusal", () -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
