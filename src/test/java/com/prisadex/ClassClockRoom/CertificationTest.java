/*
 * Tests the certification flow for signed-in account 6 against TestServer's data. setUp signs in
 * and keeps a handle on the second organization record in the server's data, checking that its uid
 * is 6. One test goes from the organization page to the certification page and applies again; the
 * other reaches the same page from the message center's system box. Both check the failed state
 * through showsTheFailure. Applying changes auth_status in the shared record, so
 * restoreCertification sets it back to "3" after each test.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisadex.ClassClockRoom.act.MessageDetialActivity;
import com.prisadex.ClassClockRoom.act.Messages_Activity;
import com.prisadex.ClassClockRoom.act.MineOrganizationActivity;
import com.prisadex.ClassClockRoom.act.OrganizationCertificationStatusActivity;

import org.junit.After;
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
 * An organization's certification (account 6, whose certification failed): the organization page
 * and the system message about it open the certification page, where it is applied for again.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private Application app;
    private JsonObject organization;

    @Before
    public void setUp() {
        ReplacementServer server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        PersonalCenterTest.signIn(app, "6");
        // Index 1 of organizations must be account 6's record; the assertion stops the tests at
        // once if the seeded data is ordered differently.
        organization = server.data().getAsJsonArray("organizations").get(1).getAsJsonObject();
        assertEquals("6", organization.get("uid").getAsString());
    }

    @After
    public void restoreCertification() {
        // Runs after both tests; only the apply test changes the status, and the message test
        // expects the failed state shown.
        organization.addProperty("auth_status", "3");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void showsTheFailure(OrganizationCertificationStatusActivity page) {
        assertEquals("机构认证", text(page, R.id.tv_title));
        // The status text is awaited; the reason and the apply button are checked only once it has
        // changed.
        TestServer.waitFor("the certification", () -> "认证未通过".equals(text(page, R.id.tv_certification_status)));
        assertEquals("营业执照照片不清晰", text(page, R.id.tv_certification_reason));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_certification_apply).getVisibility());
    }

    @Test
    public void aFailedCertificationIsAppliedForAgainAndThenUnderReview() {
        MineOrganizationActivity mine = Robolectric.buildActivity(MineOrganizationActivity.class).setup().get();
        mine.findViewById(R.id.tv_org_certification).performClick();
        OrganizationCertificationStatusActivity page = TestServer.nextActivity();
        showsTheFailure(page);

        page.findViewById(R.id.tv_certification_apply).performClick();
        TestServer.waitFor("the review", () -> "认证审核中".equals(text(page, R.id.tv_certification_status)));
        // Under review the reason is emptied and the apply button is hidden.
        assertEquals("", text(page, R.id.tv_certification_reason));
        assertEquals(View.GONE, page.findViewById(R.id.tv_certification_apply).getVisibility());
        // The apply click must have changed the server's record itself, not only the page.
        assertEquals("1", organization.get("auth_status").getAsString());
    }

    @Test
    public void theSystemMessageAboutTheFailureOpensTheCertification() {
        Messages_Activity center = Robolectric.buildActivity(Messages_Activity.class).setup().get();
        center.findViewById(R.id.rl_messages_system).performClick();
        // Held in an array so that the waitFor lambda can store the intent it finds.
        Intent[] opened = new Intent[1];
        TestServer.waitFor("the system box", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The system box is built from the started intent, so it gets the extras the message
        // center passed.
        MessageDetialActivity box = Robolectric.buildActivity(MessageDetialActivity.class, opened[0]).setup().get();
        assertEquals("您的机构认证未通过，请修改后重新提交", text(box, R.id.tv_message));

        box.findViewById(R.id.ll_click).performClick();
        showsTheFailure(TestServer.nextActivity());
    }
}
