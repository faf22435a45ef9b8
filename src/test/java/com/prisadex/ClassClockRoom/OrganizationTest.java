/*
 * Drives the organization screens of account 2 under Robolectric against the test server, and
 * checks both the views and the server's JSON records after each action. Each test builds an
 * activity, waits with TestServer.waitFor until the server's answer reaches the views, and then
 * clicks through the flow. A child screen opened for a result is built from its recorded intent,
 * and its result goes back to the parent with receiveResult so the parent reloads. The helpers
 * type, toasted and account come from PersonalProfileTest, and signIn comes from
 * PersonalCenterTest.
 */
package com.prisadex.ClassClockRoom;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.MemberDetailActivity;
import com.prisadex.ClassClockRoom.act.MineOrganizationActivity;
import com.prisadex.ClassClockRoom.act.ModifyTagActivity;
import com.prisadex.ClassClockRoom.act.OrganizationAddTeacherActivity;
import com.prisadex.ClassClockRoom.act.OrganizationBlacklistManagementActivity;
import com.prisadex.ClassClockRoom.act.OrganizationMienActivity;
import com.prisadex.ClassClockRoom.act.OrganizationMienEditActivity;
import com.prisadex.ClassClockRoom.act.OrganizationModifyNameActivity;
import com.prisadex.ClassClockRoom.act.OrganizationTeacherListActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.widget.NewFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;

import replacement.ReplacementServer;

import static com.prisadex.ClassClockRoom.PersonalProfileTest.account;
import static com.prisadex.ClassClockRoom.PersonalProfileTest.toasted;
import static com.prisadex.ClassClockRoom.PersonalProfileTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An organization (account 2) and its screens: its page, its members, tags, introduction,
 * blacklist, and a member's certification.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {

    private Application app;
    private ReplacementServer server;

    @Before
    public void setUp() {
        // Every test starts the server and signs in as uid 2; role_id "2" is also written to the
        // preferences, besides the two keys that signIn writes.
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        PersonalCenterTest.signIn(app, "2");
        PrefsUtil.putString(app, "role_id", "2");
    }

    /**
     * Treats a list with no adapter yet as empty, so the waitFor conditions can poll before the
     * first response arrives without a NullPointerException.
     */
    private static int count(View list) {
        return ((ListView) list).getAdapter() == null ? 0 : ((ListView) list).getAdapter().getCount();
    }

    @Test
    public void theOrganizationPageShowsItsDataAndMembers() {
        MineOrganizationActivity page = Robolectric.buildActivity(MineOrganizationActivity.class).setup().get();
        TestServer.waitFor("the organization", () ->
                "阳光艺术培训中心".equals(((TextView) page.findViewById(R.id.tv_org_name)).getText().toString()));
        // The page indicator must read 1 of 2 once the organization has loaded.
        assertEquals("1/2", ((TextView) page.findViewById(R.id.tv_org_page_indicator)).getText().toString());
        TestServer.waitFor("the members", () -> count(page.findViewById(R.id.lv_org_members)) >= 2);
    }

    @Test
    public void aMemberIsAddedByMobileOnceAndRemovedFromTheRoster() {
        OrganizationTeacherListActivity roster = Robolectric.buildActivity(OrganizationTeacherListActivity.class).setup().get();
        ListView list = (ListView) roster.findViewById(R.id.lv_org_teachers);
        TestServer.waitFor("the roster", () -> count(list) > 0);
        // The roster size before the add; both later waits are measured from it, so the test does
        // not depend on how many members the data starts with.
        int before = count(list);

        roster.findViewById(R.id.tv_org_teacher_add).performClick();
        // The add screen is started for a result, and its recorded intent is used both to build
        // the activity and to return its result to the roster.
        Intent addIntent = shadowOf(roster).getNextStartedActivityForResult().intent;
        OrganizationAddTeacherActivity add = Robolectric.buildActivity(OrganizationAddTeacherActivity.class, addIntent).setup().get();
        type(add, R.id.id_edit_name, "赵明");
        // The mobile is typed with spaces here and without them in the second attempt, so the
        // duplicate refusal below expects both forms to count as the same number.
        type(add, R.id.id_edit_mobile, "138 0000 0008");
        add.findViewById(R.id.id_commit).performClick();
        TestServer.waitFor("the new member", add::isFinishing);
        assertEquals(OrganizationAddTeacherActivity.addTeacherResultCode, shadowOf(add).getResultCode());
        // Passing the result code back to the roster makes it reload, and the wait then expects
        // exactly one more row.
        shadowOf(roster).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        TestServer.waitFor("the longer roster", () -> count(list) == before + 1);

        // A second add screen, built without the roster's intent, tries the same member again; the
        // refusal toast must appear and the screen must stay open.
        OrganizationAddTeacherActivity again = Robolectric.buildActivity(OrganizationAddTeacherActivity.class).setup().get();
        type(again, R.id.id_edit_name, "赵明");
        type(again, R.id.id_edit_mobile, "13800000008");
        again.findViewById(R.id.id_commit).performClick();
        TestServer.waitFor("the refusal", () -> toasted("该老师已是本机构成员"));
        assertFalse(again.isFinishing());
        // An organization's own account is no teacher.
        type(again, R.id.id_edit_mobile, "13800000002");
        again.findViewById(R.id.id_commit).performClick();
        TestServer.waitFor("the organization refused", () -> toasted("机构账号不能添加为老师"));
        // Account 2's record must still have role_id "2", so the refused request changed nothing
        // on it.
        assertEquals("2", account(server, "2").get("role_id").getAsString());

        // After the add the list holds before + 1 rows, so index before is its last row; that
        // row's check box is ticked and then remove is pressed.
        int position = before;
        list.getAdapter().getView(position, null, list).findViewById(R.id.rl_check).performClick();
        roster.findViewById(R.id.tv_org_teacher_remove).performClick();
        TestServer.waitFor("the shorter roster", () -> count(list) == before);
        // The removal must also clear org_uid from account 8's server record.
        assertFalse(account(server, "8").has("org_uid"));
    }

    @Test
    public void atMostSixTagsAreChosenAndSaved() {
        MineOrganizationActivity page = Robolectric.buildActivity(MineOrganizationActivity.class).setup().get();
        TestServer.waitFor("the organization", () -> ((TextView) page.findViewById(R.id.tv_org_name)).length() > 0);
        page.findViewById(R.id.iv_org_tags_edit).performClick();
        ModifyTagActivity tags = TestServer.nextActivity();
        LinearLayout groups = (LinearLayout) tags.findViewById(R.id.ll_tag_groups);
        TestServer.waitFor("the tag groups", () -> groups.getChildCount() == 4);
        assertEquals("机构标签", ((TextView) tags.findViewById(R.id.tv_title)).getText().toString());

        int selected = app.getColor(R.color.tag_text_selected);
        // chosen starts at 2, so the loops click four more chips, each judged unselected by its
        // text colour, to reach the cap of six.
        int chosen = 2;
        for (int group = 0; group < 4 && chosen < 6; group++) {
            NewFlowLayout chips = (NewFlowLayout) groups.getChildAt(group).findViewById(R.id.fl_tag_group);
            for (int i = 0; i < chips.getChildCount() && chosen < 6; i++) {
                TextView chip = (TextView) chips.getChildAt(i);
                if (chip.getCurrentTextColor() != selected) {
                    chip.performClick();
                    chosen++;
                }
            }
        }
        // A further chip, the third in the fourth group, must be refused with a toast and keep its
        // unselected colour.
        TextView extra = (TextView) ((NewFlowLayout) groups.getChildAt(3).findViewById(R.id.fl_tag_group)).getChildAt(2);
        extra.performClick();
        assertTrue(toasted("最多存6个"));
        assertTrue(extra.getCurrentTextColor() != selected);

        tags.findViewById(R.id.tv_tag_save).performClick();
        TestServer.waitFor("the saved tags", tags::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        // The result carries the tags as one comma-separated string of six entries, and the first
        // organization on the server must store the same string.
        assertEquals(6, shadowOf(tags).getResultIntent().getStringExtra("tags").split(",").length);
        assertEquals(shadowOf(tags).getResultIntent().getStringExtra("tags"),
                server.data().getAsJsonArray("organizations").get(0).getAsJsonObject().get("tags").getAsString());
    }

    @Test
    public void theIntroductionIsEditedButNotEmptied() {
        // With the title extra 机构简介, saving writes the intro field of the first organization, as
        // the final assertion checks.
        Intent intent = new Intent(app, OrganizationModifyNameActivity.class).putExtra("title", "机构简介");
        OrganizationModifyNameActivity edit = Robolectric.buildActivity(OrganizationModifyNameActivity.class, intent).setup().get();
        TestServer.waitFor("the current introduction", () ->
                ((TextView) edit.findViewById(R.id.et_modify_name)).length() > 0);
        // An empty text is refused with a toast that is checked without a wait, so the refusal
        // happens on the click itself.
        type(edit, R.id.et_modify_name, "");
        edit.findViewById(R.id.tv_modify_name_save).performClick();
        assertTrue(toasted("内容不能为空"));

        type(edit, R.id.et_modify_name, "钢琴与美术，从兴趣开始。");
        // The counter shows the typed length over a 200 limit; the text has 12 characters counting
        // its punctuation, so it reads 12/200.
        assertEquals("12/200", ((TextView) edit.findViewById(R.id.tv_modify_name_count)).getText().toString());
        edit.findViewById(R.id.tv_modify_name_save).performClick();
        TestServer.waitFor("the saved introduction", edit::isFinishing);
        assertEquals("钢琴与美术，从兴趣开始。",
                server.data().getAsJsonArray("organizations").get(0).getAsJsonObject().get("intro").getAsString());
    }

    @Test
    public void anOrganizationLeavesTheBlacklistAfterAConfirmation() {
        OrganizationBlacklistManagementActivity blacklist =
                Robolectric.buildActivity(OrganizationBlacklistManagementActivity.class).setup().get();
        ListView list = (ListView) blacklist.findViewById(R.id.lv_blacklist);
        // The blacklist starts with exactly one entry; its set button opens a confirmation, and
        // only the positive button removes the entry.
        TestServer.waitFor("the blacklist", () -> count(list) == 1);

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_organization_blacklist_set).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor("the empty blacklist", () -> count(list) == 0);
        // Once the list is empty, the empty-state text must be visible.
        assertEquals(View.VISIBLE, blacklist.findViewById(R.id.tv_blacklist_empty).getVisibility());
    }

    @Test
    public void theOrganizationCertifiesAMemberAndShowsHimAsATeacher() {
        // The extras open the detail of member uid 5 with org_auth 1 and show_teacher 0, and in
        // this state the certify view is visible.
        Intent intent = new Intent(app, MemberDetailActivity.class).putExtra("uid", "5").putExtra("org_auth", "1")
                .putExtra("show_teacher", "0").putExtra("title", "成员管理").putExtra("mobile", "13800000005");
        MemberDetailActivity member = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup().get();
        TestServer.waitFor("the member", () ->
                "张伟".equals(((TextView) member.findViewById(R.id.tv_member_name)).getText().toString()));
        // The member's mien grid holds one picture.
        assertTrue(((GridView) member.findViewById(R.id.gv_member_mien)).getAdapter().getCount() == 1);
        View auth = member.findViewById(R.id.tv_member_auth);
        assertEquals(View.VISIBLE, auth.getVisibility());

        auth.performClick();
        // Confirming the certify dialog hides the certify view after the server answers, and it
        // sets org_auth to 2 on account 5.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor("the certification", () -> auth.getVisibility() == View.GONE);
        assertEquals("2", account(server, "5").get("org_auth").getAsString());

        // Ticking the show-teacher box reaches the server; the wait polls the record until
        // show_teacher reads 1.
        member.findViewById(R.id.cb_member_show_teacher).performClick();
        TestServer.waitFor("the teacher shown", () -> "1".equals(account(server, "5").get("show_teacher").getAsString()));
    }

    @Test
    public void aPictureIsAddedToTheWallAndDeletedAgain() {
        Intent intent = new Intent(app, OrganizationMienActivity.class).putExtra("type", "2");
        OrganizationMienActivity wall = Robolectric.buildActivity(OrganizationMienActivity.class, intent).setup().get();
        GridView grid = (GridView) wall.findViewById(R.id.gv_org_mien);
        // Three cells, two pictures and the add cell as the wait's label says, so position 2 is
        // the add cell at this point.
        TestServer.waitFor("the pictures and the add cell", () -> grid.getAdapter().getCount() == 3);

        Uri picked = Uri.parse("content://photos/wall");
        // The picked content URI is backed by three bytes so the upload can read it, and storage
        // permissions are granted before the click that opens the picker.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{4, 5, 6}));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.performItemClick(null, 2, 0);
        Intent pick = shadowOf(wall).getNextStartedActivityForResult().intent;
        // Delivers the pick as RESULT_OK with the URI as data; after the upload the grid grows to
        // four cells.
        shadowOf(wall).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        TestServer.waitFor("the added picture", () -> grid.getAdapter().getCount() == 4);

        // With four cells, position 2 is now the new picture rather than the add cell, so the same
        // click opens the edit screen for a result.
        grid.performItemClick(null, 2, 0);
        Intent open = shadowOf(wall).getNextStartedActivityForResult().intent;
        OrganizationMienEditActivity picture = Robolectric.buildActivity(OrganizationMienEditActivity.class, open).setup().get();
        picture.findViewById(R.id.tv_mien_edit_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor("the deleted picture", picture::isFinishing);
        // Passing the edit screen's result code back makes the wall reload to its original three
        // cells.
        shadowOf(wall).receiveResult(open, shadowOf(picture).getResultCode(), null);
        TestServer.waitFor("the wall as before", () -> grid.getAdapter().getCount() == 3);
    }
}
