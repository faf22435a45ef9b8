/*
 * Drives the registration screens against the ReplacementServer from TestServer.start(), which
 * keeps accounts and the SMS codes it sends, read back through lastSmsCode. Each test builds a
 * screen with Robolectric, fills fields with type(), clicks buttons and checks the outcome in the
 * latest toast, the saved login prefs or the next started Intent. openRegister, enterCode and
 * submitCode chain the steps: enterCode asks for a code, waits until the server has sent one,
 * submits it and follows to the password screen. Checks that happen on the device are asserted at
 * once; those that need the server reply are awaited.
 */
package com.prisadex.ClassClockRoom;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.PasswordActivity;
import com.prisadex.ClassClockRoom.act.RegisterActivity;
import com.prisadex.ClassClockRoom.act.VerifyActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new account: the sign-in screen's "register" opens the phone and SMS code screen, a right
 * code opens the password screen, and setting the password signs the new user in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so a screen that checks this permission finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void registerWithTheSmsCodeAndASignedInUserGoesToTheMainScreen() {
        // Each test uses its own number, so lastSmsCode finds only the code that test asked for.
        String phone = "13900000101";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_text).performClick();
        // The tap on register starts the register screen, and this builds it.
        RegisterActivity register = TestServer.nextActivity();
        assertEquals("注册", text(register, R.id.tv_title));

        PasswordActivity password = enterCode(register, phone);
        type(password, R.id.modify_password, "abc123");
        password.findViewById(R.id.completeButton).performClick();

        // Setting the password both registers and signs in: the main screen starts and the prefs
        // hold the new user's id, phone and password.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(PrefsUtil.getBoolean(app, "isLogin", false));
        // The uid must have been set to something other than -1.
        assertNotEquals("-1", StringUtil.getUid());
        assertEquals(phone, StringUtil.getUsername());
        assertEquals("abc123", StringUtil.getPassword());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheCodeCanBeAskedForAgainAfterAMinute() {
        String phone = "13900000102";
        RegisterActivity register = openRegister();
        type(register, R.id.et_register_username, phone);
        register.findViewById(R.id.btn_get_verify).performClick();
        TestServer.waitFor("the SMS", () -> server.lastSmsCode(phone) != null);

        // A code sure to be wrong: if the real code is 000000, 111111 is sent, otherwise 000000.
        submitCode(register, server.lastSmsCode(phone).equals("000000") ? "111111" : "000000");
        TestServer.waitFor("the refusal", () -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The button counts down for a minute before it sends again.
        Button send = register.findViewById(R.id.btn_get_verify);
        assertNotEquals("获取验证码", send.getText().toString());
        // Advancing the main looper's clock by 61 seconds runs the countdown past its minute, so
        // the button's label returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void aPhoneRegistersOnlyOnce() {
        RegisterActivity register = openRegister();
        // This number already has an account on the server, so asking for a code is refused.
        type(register, R.id.et_register_username, "13800000001");
        register.findViewById(R.id.btn_get_verify).performClick();
        TestServer.waitFor("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The button keeps its label, since no countdown starts after a refusal.
        assertEquals("获取验证码", text(register, R.id.btn_get_verify));
        // No SMS was sent for the registered number.
        assertNull(server.lastSmsCode("13800000001"));
    }

    @Test
    public void malformedOrMissingFieldsAreRefusedOnTheScreens() {
        RegisterActivity register = openRegister();
        // Seven digits are refused on the screen, before any SMS is sent.
        type(register, R.id.et_register_username, "1380000");
        register.findViewById(R.id.btn_get_verify).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("1380000"));

        type(register, R.id.et_register_username, "13900000103");
        // A valid number with an empty code is refused on the screen as well.
        submitCode(register, "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The password screen checks the password before sending, and the server registers
        // no phone whose code was not checked.
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, new Intent(app, PasswordActivity.class)
                .putExtra("title", "注册").putExtra("phoneNumber", "13900000103")).setup().get();
        // Three characters are too short, so the screen refuses before sending.
        type(password, R.id.modify_password, "abc");
        password.findViewById(R.id.completeButton).performClick();
        TestServer.waitFor("the password check", () -> "请输入6-18位字母或数字".equals(ShadowToast.getTextOfLatestToast()));
        type(password, R.id.modify_password, "abc123");
        // A valid password for a phone whose code was never checked: this time the server refuses.
        password.findViewById(R.id.completeButton).performClick();
        TestServer.waitFor("the refusal", () -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        // The refused registration signs nobody in.
        assertFalse(PrefsUtil.getBoolean(app, "isLogin", false));
    }

    @Test
    public void theVerifyScreenSendsTheCodeOnOpeningAndChecksIt() {
        String phone = "13900000104";
        // Opened directly with its extras; it sends the code as it opens, so the wait below needs
        // no click.
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, new Intent(app, VerifyActivity.class)
                .putExtra("title", "注册").putExtra("phoneNumber", phone)).setup().get();
        TestServer.waitFor("the SMS", () -> server.lastSmsCode(phone) != null);
        String code = server.lastSmsCode(phone);

        type(verify, R.id.password_verify_code_input, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.password_verify_code_button).performClick();
        TestServer.waitFor("the refusal", () -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));

        // The right code on the same screen is accepted after the wrong one.
        type(verify, R.id.password_verify_code_input, code);
        verify.findViewById(R.id.password_verify_code_button).performClick();
        Intent next = nextStarted();
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
        // The phone is passed on to the password screen as the phoneNumber extra.
        assertEquals(phone, next.getStringExtra("phoneNumber"));
    }

    private RegisterActivity openRegister() {
        // The title extra marks the screen as the registration flow; the assertion in the first
        // test shows the same title.
        return Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)
                .putExtra("title", "注册")).setup().get();
    }

    /** Asks for the code, types the one the outbox got, and goes on to the password screen. */
    private PasswordActivity enterCode(RegisterActivity register, String phone) {
        type(register, R.id.et_register_username, phone);
        register.findViewById(R.id.btn_get_verify).performClick();
        TestServer.waitFor("the SMS", () -> server.lastSmsCode(phone) != null);
        // Submits exactly the code the server recorded for this phone.
        submitCode(register, server.lastSmsCode(phone));
        return TestServer.nextActivity();
    }

    private static void submitCode(RegisterActivity register, String code) {
        type(register, R.id.et_register_verify, code);
        register.findViewById(R.id.circular_button_next).performClick();
    }

    private Intent nextStarted() {
        Intent[] started = new Intent[1];
        // The array carries the consumed Intent out of the lambda, as in the other tests.
        TestServer.waitFor("the next screen", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The view must be an EditText; any other view with that id gives a ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
