/*
 * Drives the message center screen against TestServer as signed-in user 1. The screen loads an
 * unread count and each box's newest message. A click on the course box starts the box's detail
 * screen and lowers the unread count. That detail screen, built from the captured intent, lists
 * the box's own messages.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.MessageDetialActivity;
import com.prisadex.ClassClockRoom.act.Messages_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message center: three boxes with their newest messages; a box opens with its own messages,
 * which then count as read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        PersonalCenterTest.signIn(app, "1");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aBoxOpensWithItsOwnMessagesWhichAreThenRead() {
        Messages_Activity center = Robolectric.buildActivity(Messages_Activity.class).setup().get();
        // The label should read three unread messages once loading ends; it goes through waitFor
        // rather than an immediate assert, since the count arrives after setup returns.
        TestServer.waitFor("the messages", () -> text(center, R.id.tv_messages_unread).equals("未读消息 3 条"));
        assertEquals("您报名的少儿钢琴启蒙将于明天开课", text(center, R.id.tv_messages_course_latest));

        center.findViewById(R.id.rl_messages_course).performClick();
        // A one-element array holds the started intent: the lambda may capture only effectively
        // final locals, but it may write into an array element.
        Intent[] opened = new Intent[1];
        TestServer.waitFor("the course box", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The course box launches its detail with big_type 2; the 0 is only the fallback when the
        // extra is missing.
        assertEquals(2, opened[0].getIntExtra("big_type", 0));
        // Opening the box marks its message read, so the count falls by one, from 3 to 2.
        TestServer.waitFor("the read messages", () -> text(center, R.id.tv_messages_unread).equals("未读消息 2 条"));

        MessageDetialActivity box = Robolectric.buildActivity(MessageDetialActivity.class, opened[0]).setup().get();
        assertEquals("课程消息", text(box, R.id.title_text));
        assertEquals(View.VISIBLE, box.findViewById(R.id.message_recyclerView).getVisibility());
        assertEquals("您报名的少儿钢琴启蒙将于明天开课", text(box, R.id.tv_message));
    }
}
