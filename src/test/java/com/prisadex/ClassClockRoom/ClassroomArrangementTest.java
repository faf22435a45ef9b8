/*
 * Robolectric tests that drive two room screens against the test server started in setUp. The
 * arrangement test first creates a two-room booking by posting straight to the server's schedule
 * endpoint. It hands only that booking's id to the arrangement screen inside an Order2, picks a
 * use for each room through the dialog list, submits, and checks the result code. The room-type
 * test opens the type list for store 1 and checks that tapping a row returns RESULT_OK with that
 * row's type id. The static helpers lay out list rows so they can be read and clicked by position.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisadex.ClassClockRoom.act.ClassRoomTypeActivity;
import com.prisadex.ClassClockRoom.act.ClassroomArrangementActivity;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Arranging the rooms of a booking (one use per room and day), and the list of a store's room
 * types.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomArrangementTest {

    private Application app;

    @Before
    public void setUp() {
        // The server is started before any screen is built, since both tests load their data from
        // it; book also calls start() to get the address it posts to.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // User 1 in prefs matches the uid=1 sent with the booking below.
        PrefsUtil.put(app, "userId", "1");
    }

    @Test
    public void eachRoomGetsAUseItServesAndTheArrangementIsSubmitted() throws Exception {
        // A booking of rooms 101 and 102 for one day, made before the screen opens.
        String id = book("schedule_step2", "uid=1&sid=1&room_id=101,102&start_date=" + day(70) + "&end_date=" + day(70)
                + "&repeat=&start_time=1600&end_time=1700&room_count=2&use_id=11&student_type=2&student_count=8&device_str=");
        Intent intent = new Intent(app, ClassroomArrangementActivity.class);
        // Only the id is filled into the Order2 through Gson, so the screen has to fetch the rooms
        // and their uses from the server itself.
        intent.putExtra("order2", new Gson().fromJson("{\"id\":\"" + id + "\"}", Order2.class));
        ClassroomArrangementActivity arrange = Robolectric.buildActivity(ClassroomArrangementActivity.class, intent).setup().get();
        ListView rooms = (ListView) arrange.findViewById(R.id.arrange_list);
        // The adapter reaches a count of 2 only once the reply for the two booked rooms arrives;
        // the first row shows "钢琴课" before any choice.
        TestServer.waitFor("the rooms", () -> rooms.getAdapter().getCount() == 2);
        assertEquals("钢琴课", rowText(rooms, 0, R.id.arrange_room_use));

        // Room 101 for 素描 (it serves it); room 102 refuses 声乐课.
        chooseUse(arrange, rooms, 0, "素描");
        // The choice is saved through the server, so the row text changes only after its reply.
        TestServer.waitFor("the saved use", () -> "素描".equals(rowText(rooms, 0, R.id.arrange_room_use)));
        chooseUse(arrange, rooms, 1, "声乐课");
        // Room 102 does not serve "声乐课": the screen shows this toast and must leave the row's use
        // unchanged, which the next assertion checks.
        TestServer.waitFor("the refusal", () -> "该教室不能用于所选用途".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("钢琴课", rowText(rooms, 1, R.id.arrange_room_use));

        // The result code is read from the shadow, because the activity has no caller to deliver
        // it to.
        arrange.findViewById(R.id.arrange_submit).performClick();
        TestServer.waitFor("the submit", arrange::isFinishing);
        assertEquals(ClassroomArrangementActivity.RESULT_ARRANGED, shadowOf(arrange).getResultCode());
    }

    @Test
    public void theRoomTypeListReturnsTheTypeTapped() {
        Intent intent = new Intent(app, ClassRoomTypeActivity.class);
        intent.putExtra("sid", "1");
        ClassRoomTypeActivity types = Robolectric.buildActivity(ClassRoomTypeActivity.class, intent).setup().get();
        ListView list = (ListView) types.findViewById(R.id.room_type_list);
        // The adapter can still be null before the reply, hence the null check ahead of the count.
        TestServer.waitFor("the room types", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("大教室", rowText(list, 1, R.id.desc));

        // The click goes to the row's detail_layout rather than to the list item; for the second
        // row the type id returned is "2".
        row(list, 1).findViewById(R.id.detail_layout).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(types).getResultCode());
        assertEquals("2", shadowOf(types).getResultIntent().getStringExtra("type_id"));
    }

    /**
     * Opens the use dialog for the row at position and clicks the entry whose use_name_text equals
     * use, passing the index as both position and id. The dialog list is looked up through the
     * activity; a use that is not listed fails with an AssertionError rather than leaving the row
     * unchanged unnoticed.
     */
    private static void chooseUse(ClassroomArrangementActivity arrange, ListView rooms, int position, String use) {
        rooms.performItemClick(row(rooms, position), position, position);
        TestServer.waitFor("the uses", () -> arrange.findViewById(R.id.lv_dialog_room_class_type_username) != null);
        ListView uses = (ListView) arrange.findViewById(R.id.lv_dialog_room_class_type_username);
        for (int i = 0; i < uses.getAdapter().getCount(); i++) {
            if (use.equals(rowText(uses, i, R.id.use_name_text))) {
                uses.performItemClick(row(uses, i), i, i);
                return;
            }
        }
        throw new AssertionError("no use " + use);
    }

    private static View row(ListView list, int position) {
        // populateItems makes the ListView lay out its children. getChildAt counts only visible
        // children, so the first visible position is subtracted: position 1 with first visible 0
        // gives child 1.
        shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Sends a schedule action straight to the server and returns the id of the booking made. */
    private static String book(String action, String form) throws Exception {
        // The body starts with the URL-encoded action, followed by the caller's fields as given,
        // so those must already be encoded.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.start().address() + "/api/schedule").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("action=" + URLEncoder.encode(action, "UTF-8") + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Reading the reply stream also sends the request; the whole reply is buffered before
        // parsing.
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        JsonObject reply = new Gson().fromJson(body.toString("UTF-8"), JsonObject.class);
        // A code other than 1 fails with the full reply as the message; the booking id is read
        // from data.id as a string.
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Calendar rolls over months and years; day(70) is the date seventy days after today,
     * formatted as yyyy-MM-dd.
     */
    private static String day(int fromToday) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime());
    }
}
