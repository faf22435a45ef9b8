/*
 * Exercises each profile screen of the signed-in user 7 against the test server. Checks made on
 * the click itself are asserted at once, server answers are awaited with TestServer.waitFor, and
 * the outcome is read back from the preferences and the server's account record. The static
 * helpers type, account and toasted are shared with the other test classes. Screens that pick a
 * picture get their result through receiveResult, with a content URI registered on the resolver.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.PersonalCenter_ChangeEmailActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_ChangeMobileActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_ChangeNicknameActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_ChangePasswordActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_InformationActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in user's profile: nickname, e-mail, password, mobile, sex and avatar, each changed
 * on its own screen and kept only when the server accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalProfileTest {

    private Application app;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every test here runs as uid 7.
        PersonalCenterTest.signIn(app, "7");
    }

    /**
     * Sets an EditText's text by view id; setText fires the field's text watchers as typing would,
     * which is what updates counters such as the introduction's.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The server's record of an account. */
    static JsonObject account(ReplacementServer server, String uid) {
        // Scans the server's accounts array for the entry with a matching id and returns that
        // object; an unknown uid fails the test with an AssertionError naming it, instead of
        // returning null.
        for (JsonElement element : server.data().getAsJsonArray("accounts")) {
            if (uid.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no account " + uid);
    }

    /**
     * True only when the most recent toast has exactly this text; if no toast has been shown, the
     * comparison is false.
     */
    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewNicknameIsSavedAndTooShortOneIsRefusedBeforeSending() {
        PersonalCenter_ChangeNicknameActivity screen =
                Robolectric.buildActivity(PersonalCenter_ChangeNicknameActivity.class).setup().get();
        // abc has three characters, below the 4–16 range, so the toast is asserted without a wait
        // because the length check runs on the click.
        type(screen, R.id.et_register_nickname, "abc");
        screen.findViewById(R.id.rl_item_childrenName).performClick();
        assertTrue(toasted("昵称长度为4-16个字符，请重新输入"));

        type(screen, R.id.et_register_nickname, "雨天的周同学");
        screen.findViewById(R.id.rl_item_childrenName).performClick();
        TestServer.waitFor("the saved nickname", screen::isFinishing);
        // A saved nickname finishes the screen with result code 1 and stores the name in the
        // preferences.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("雨天的周同学", PrefsUtil.getString(app, "nickname", ""));
    }

    @Test
    public void anEmailIsSentAndRemembered() {
        PersonalCenter_ChangeEmailActivity screen =
                Robolectric.buildActivity(PersonalCenter_ChangeEmailActivity.class).setup().get();
        assertEquals("绑定", ((TextView) screen.findViewById(R.id.txt_item_childrenName)).getText().toString());
        // An address that is not in e-mail format is refused on the click.
        type(screen, R.id.et_change_email, "not-an-email");
        screen.findViewById(R.id.txt_item_childrenName).performClick();
        assertTrue(toasted("请输入正确的邮箱格式"));

        type(screen, R.id.et_change_email, "zhouyu@example.com");
        screen.findViewById(R.id.txt_item_childrenName).performClick();
        TestServer.waitFor("the sent mail", screen::isFinishing);
        // Success finishes the screen with result code 2 and keeps the address under a preference
        // key that contains the uid, local_email_7.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("zhouyu@example.com", PrefsUtil.getString(app, "local_email_7", ""));
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOne() {
        PersonalCenter_ChangePasswordActivity screen =
                Robolectric.buildActivity(PersonalCenter_ChangePasswordActivity.class).setup().get();
        // Only the server refuses a wrong old password, so this refusal is awaited, and the screen
        // must stay open.
        type(screen, R.id.oldPasswordInput, "wrong1");
        type(screen, R.id.newPasswordInput, "newpass7");
        type(screen, R.id.confirmPasswordInput, "newpass7");
        screen.findViewById(R.id.submitButton).performClick();
        TestServer.waitFor("the refusal", () -> toasted("原密码不正确"));
        assertFalse(screen.isFinishing());

        // The new and confirm fields now differ; this is caught on the click, before any request
        // is sent.
        type(screen, R.id.newPasswordInput, "newpass8");
        screen.findViewById(R.id.submitButton).performClick();
        assertTrue(toasted("新密码两次输入不一致"));

        // With the right old password and matching fields, the change reaches the server record.
        type(screen, R.id.oldPasswordInput, "abc123");
        type(screen, R.id.newPasswordInput, "newpass7");
        screen.findViewById(R.id.submitButton).performClick();
        TestServer.waitFor("the change", screen::isFinishing);
        assertTrue(toasted("密码修改成功"));
        assertEquals("newpass7", account(server, "7").get("password").getAsString());
    }

    @Test
    public void theMobileChangesAfterBothCodes() {
        // The current mobile is put in the preferences first, and the first code goes to that
        // number.
        PrefsUtil.putString(app, "mobile", "13800000007");
        PersonalCenter_ChangeMobileActivity screen =
                Robolectric.buildActivity(PersonalCenter_ChangeMobileActivity.class).setup().get();
        screen.findViewById(R.id.tv_change_mobile_get_code).performClick();
        TestServer.waitFor("the first code", () -> server.lastSmsCode("13800000007") != null);
        // Codes are read from the server's last SMS for a number, so the wait for each code must
        // come before the code is typed.
        type(screen, R.id.et_change_mobile_code, server.lastSmsCode("13800000007"));
        screen.findViewById(R.id.tv_change_mobile_next).performClick();
        // Passing the first step enables the new-mobile field.
        TestServer.waitFor("the second step", () -> ((EditText) screen.findViewById(R.id.et_change_mobile)).isEnabled());

        // 13800000001 is already registered, so requesting a code for it is refused.
        type(screen, R.id.et_change_mobile, "13800000001");
        screen.findViewById(R.id.tv_change_mobile_get_code).performClick();
        TestServer.waitFor("the refusal", () -> toasted("该手机号已注册"));

        type(screen, R.id.et_change_mobile, "13900000077");
        screen.findViewById(R.id.tv_change_mobile_get_code).performClick();
        TestServer.waitFor("the second code", () -> server.lastSmsCode("13900000077") != null);
        type(screen, R.id.et_change_mobile_code, server.lastSmsCode("13900000077"));
        screen.findViewById(R.id.tv_change_mobile_next).performClick();
        TestServer.waitFor("the change", screen::isFinishing);
        // The new mobile is saved both in the preferences and on account 7 on the server.
        assertEquals("13900000077", PrefsUtil.getString(app, "mobile", ""));
        assertEquals("13900000077", account(server, "7").get("mobile").getAsString());
    }

    @Test
    public void sexAndAvatarGoToTheServer() throws Exception {
        PersonalCenter_InformationActivity screen =
                Robolectric.buildActivity(PersonalCenter_InformationActivity.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.cb_info_gender)).setChecked(false);
        // Unchecking the gender box sends the change; role_sex becomes 2 and the label shows 女.
        TestServer.waitFor("the new sex", () -> "2".equals(PrefsUtil.getString(app, "role_sex", "")));
        assertEquals("女", ((TextView) screen.findViewById(R.id.tv_info_gender)).getText().toString());

        Uri picked = Uri.parse("content://photos/1");
        // The picked URI is backed by three bytes, and storage permissions are granted before the
        // avatar click, so the picker's result can be read.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.rl_info_avatar).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick returns RESULT_OK with the URI; after the upload the stored avatar path
        // contains /photos/ and matches the server record.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        TestServer.waitFor("the saved avatar", () -> PrefsUtil.getString(app, "avatar", "").contains("/photos/"));
        assertEquals(PrefsUtil.getString(app, "avatar", ""),
                account(server, "7").get("avatar").getAsString());
    }

    @Test
    public void theTitleAndDescriptionAreKeptOnceSaved() {
        PersonalCenter_InformationActivity screen =
                Robolectric.buildActivity(PersonalCenter_InformationActivity.class).setup().get();
        // The role row opens a dialog with title and description fields; after the positive
        // button, the wait polls until the dialog is dismissed.
        screen.findViewById(R.id.rl_info_role).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_edit_info_title)).setText("钢琴老师");
        ((EditText) dialog.findViewById(R.id.et_edit_info_description)).setText("十年教龄");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor("the saved info", () -> !dialog.isShowing());

        // The row joins the two values with " | ", while only the title is checked on the server.
        assertEquals("钢琴老师 | 十年教龄", ((TextView) screen.findViewById(R.id.tv_info_role)).getText().toString());
        assertEquals("钢琴老师", account(server, "7").get("title").getAsString());
        assertTrue(toasted("修改成功"));
    }
}
