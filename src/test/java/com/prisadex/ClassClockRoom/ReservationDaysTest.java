/*
 * Books a room for separate days through a chain of screens: the store's booking form, the use
 * picker, the start hour picker, the day calendar and the per-day list. Each screen a click opens
 * is built by TestServer.launch, and handBack delivers its result to the screen that opened it, as
 * the system would. The ReplacementServer keeps the cart, and booking() searches it for the line
 * of a given date and room count. Days are picked by walking the calendar's views for the cell
 * tagged with that Date. day() builds Dates at local midnight, so they equal those tags.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prisadex.ClassClockRoom.act.ReservationActivity;
import com.prisadex.ClassClockRoom.act.ReservationDateLittleActivity;
import com.prisadex.ClassClockRoom.act.ReservationDateLittleDayActivity;
import com.prisadex.ClassClockRoom.act.ReservationOneActivity;
import com.prisadex.ClassClockRoom.act.ReservationTimeActivity;
import com.prisadex.ClassClockRoom.act.ReservationTimeFailActivity;
import com.prisadex.ClassClockRoom.act.ShopCartActivity;
import com.prisadex.ClassClockRoom.bean.StoreDetailClassRoom;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import replacement.ReplacementServer;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Short bookings of separate days, from the store's booking form: picking the days, dropping the
 * days whose rooms are taken, and the per-day list with other hours for a day that is short of
 * rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDaysTest {

    private Application app;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Bookings are made as user 1, whose cart booking() reads.
        PrefsUtil.put(app, "userId", "1");
    }

    @Test
    public void separateDaysAreBookedAndTheDaysWithoutRoomsAreDroppedBeforeTryingAgain() {
        ReservationDateLittleActivity first = openLittle(1);
        // Days 50 and 52 from today, far enough ahead that they are in the future.
        tapDay(first, day(50));
        tapDay(first, day(52));
        assertEquals("共2天", text(first, R.id.little_count));
        confirmDays(first, openDays(first));
        // The calendar closes only when the days are booked.
        TestServer.waitFor("the booking", first::isFinishing);
        // The cart ticks the line just booked.
        ShopCartActivity cart = TestServer.launch(ShopCartActivity.class);
        TestServer.waitFor("the cart", () -> ((ListView) cart.findViewById(R.id.lv_cart)).getAdapter().getCount() > 0);
        // The cart counts one ticked line.
        assertEquals("结算(1)", text(cart, R.id.tv_cart_settle));

        // Both rooms of the use on three days: the first booking took one of them on the 50th and 52nd.
        ReservationDateLittleActivity second = openLittle(2);
        tapDay(second, day(50));
        tapDay(second, day(52));
        tapDay(second, day(54));
        confirmDays(second, openDays(second));
        // The positive button drops the days without two free rooms, 50 and 52, leaving only day
        // 54.
        refusal().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor("the days to be dropped", () -> "共1天".equals(text(second, R.id.little_count)));

        // The retry books the remaining day.
        confirmDays(second, openDays(second));
        TestServer.waitFor("the booking of the day left", second::isFinishing);
    }

    @Test
    public void aDayShortOfRoomsTakesOtherHoursAndADayCanBeLeftOut() {
        ReservationDateLittleActivity first = openLittle(1);
        tapDay(first, day(61));
        confirmDays(first, openDays(first));
        TestServer.waitFor("the booking", first::isFinishing);
        // The booking opens the cart; this only checks that it was started.
        TestServer.started(ShopCartActivity.class);

        // Two rooms on three days; the user keeps the day short of rooms after the refusal.
        ReservationDateLittleActivity second = openLittle(2);
        tapDay(second, day(60));
        tapDay(second, day(61));
        tapDay(second, day(62));
        confirmDays(second, openDays(second));
        // The negative button keeps every day, and the day list then flags the short one.
        refusal().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ReservationDateLittleDayActivity days = openDays(second);
        ListView list = (ListView) days.findViewById(R.id.little_day_list);
        // Row 1 is day 61, where the first booking took a room.
        assertEquals("日期 2 库存不足", ((TextView) row(list, 1).findViewById(R.id.day_title)).getText().toString());

        // The flagged day: the first other slot of the same length with both rooms free.
        row(list, 1).findViewById(R.id.layout).performClick();
        ReservationTimeFailActivity other = TestServer.launch(ReservationTimeFailActivity.class);
        other.findViewById(R.id.time_fail_confirm).performClick();
        // Confirming before any hour is chosen leaves the screen open.
        assertTrue(!other.isFinishing());
        ListView hours = (ListView) other.findViewById(R.id.time_fail_list);
        hours.performItemClick(null, 0, 0);
        other.findViewById(R.id.time_fail_confirm).performClick();
        handBack(days, other);
        // The new hours come back through the result, and the row shows them once the list
        // refreshes.
        TestServer.waitFor("the new hours", () -> ((TextView) row(list, 1).findViewById(R.id.day_count))
                .getText().toString().endsWith("09:00~10:00"));
        // With enough rooms at the new hours, the day is no longer flagged.
        assertEquals("日期 2", ((TextView) row(list, 1).findViewById(R.id.day_title)).getText().toString());

        // Leaving out the first day renumbers the others.
        row(list, 0).findViewById(R.id.day_subtitle).performClick();
        TestServer.waitFor("the day to go", () -> list.getAdapter().getCount() == 2);
        // Day 61 moves up to become day 1.
        assertEquals("日期 1", ((TextView) row(list, 0).findViewById(R.id.day_title)).getText().toString());

        // The two days are booked at their own hours: one booking for each.
        confirmDays(second, days);
        TestServer.waitFor("both bookings", second::isFinishing);
        // Day 61 is booked with 2 rooms from 09:00, and day 62 keeps the form's first hour, 08:00.
        assertEquals("0900", booking(format(day(61)), "2").get("start_time").getAsString());
        assertEquals("0800", booking(format(day(62)), "2").get("start_time").getAsString());
    }

    /**
     * The store's booking form with the first use (its two rooms), this many of them, and the first
     * hour offered (08:00~09:00); its "by day" row opens the day calendar.
     */
    private ReservationDateLittleActivity openLittle(int rooms) {
        Intent intent = new Intent(app, ReservationActivity.class);
        intent.putExtra("sid", "1");
        intent.putExtra("sname", "课时钟中关村店");
        intent.putExtra("index", 0);
        // A one-room store list parsed from JSON; index 0 selects that room.
        intent.putExtra("class_room", (Serializable) Collections.singletonList(
                new Gson().fromJson("{\"id\":1,\"desc\":\"小教室\",\"max_member\":\"10\"}", StoreDetailClassRoom.class)));
        // Opening hours 08:00 to 22:00, which bound the start hours offered.
        intent.putExtra("room_start_time", "0800");
        intent.putExtra("room_end_time", "2200");
        ReservationActivity form = Robolectric.buildActivity(ReservationActivity.class, intent).setup().get();
        // The use row is enabled once the uses have loaded; clicking before that would open
        // nothing.
        TestServer.waitFor("the uses", () -> form.findViewById(R.id.reservation_use_layout).isEnabled());
        form.findViewById(R.id.reservation_use_layout).performClick();
        ReservationOneActivity uses = TestServer.launch(ReservationOneActivity.class);
        ListView useList = (ListView) uses.findViewById(R.id.lv_right);
        useList.performItemClick(useList.getAdapter().getView(0, null, useList), 0, 0);
        handBack(form, uses);
        // Any value but 2 leaves the form's single room; 2 taps add once.
        if (rooms == 2) {
            form.findViewById(R.id.reservation_add).performClick();
        }
        form.findViewById(R.id.reservation_time_layout).performClick();
        ReservationTimeActivity time = TestServer.launch(ReservationTimeActivity.class);
        time.findViewById(R.id.reservation_start_layout).performClick();
        AlertDialog start = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the dialog as shown takes its first hour, 08:00.
        start.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor("the start hour", () -> !start.isShowing());
        time.findViewById(R.id.reservation_time_confirm).performClick();
        handBack(form, time);
        // The by-day row opens the calendar of this form's settings.
        form.findViewById(R.id.rl_reservation_little).performClick();
        return TestServer.launch(ReservationDateLittleActivity.class);
    }

    /** The day list of the days chosen, as "next" opens it. */
    private ReservationDateLittleDayActivity openDays(ReservationDateLittleActivity little) {
        little.findViewById(R.id.little_submit).performClick();
        return TestServer.launch(ReservationDateLittleDayActivity.class);
    }

    /** Confirms the day list; the days go back to be booked. */
    private static void confirmDays(ReservationDateLittleActivity little, ReservationDateLittleDayActivity days) {
        days.findViewById(R.id.little_day_confirm).performClick();
        handBack(little, days);
    }

    private static AlertDialog refusal() {
        // The latest dialog may be a progress dialog shown while the request runs, so only a
        // showing dialog of another kind counts as the refusal.
        TestServer.waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** User 1's booking of this many rooms on that day. */
    private JsonObject booking(String date, String rooms) {
        // The first cart line with that date in its dates and that room count is returned; the
        // count is compared as a string.
        for (JsonElement element : server.data().getAsJsonArray("cart")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.getAsJsonArray("dates").contains(new JsonPrimitive(date)) && rooms.equals(entry.get("room_count").getAsString())) {
                return entry;
            }
        }
        // No matching line fails the test.
        throw new AssertionError("no booking on " + date);
    }



    /** Hands the finished screen's result to the screen that opened it. */
    private static void handBack(Activity opener, Activity finished) {
        assertTrue(finished.isFinishing());
        // Robolectric matches the finished screen's own Intent to the request that started it for
        // a result, so the opener gets the right request code.
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Taps the calendar cell of that day. */
    private static void tapDay(Activity activity, Date date) {
        View cell = findCell(activity.findViewById(R.id.little_calendar), date);
        // A missing cell fails here, naming the day, rather than as a NullPointerException later.
        assertTrue("no cell for " + date, cell != null);
        cell.performClick();
    }

    private static View findCell(View view, Date date) {
        // Cells are tagged with a Date; equality needs the same instant, which day() gives by
        // zeroing the time.
        if (date.equals(view.getTag())) {
            return view;
        }
        // Depth first through the view tree; the first match is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findCell(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(ListView list, int position) {
        // Lays out the list's rows so that getChildAt can return them.
        shadowOf(list).populateItems();
        // Children are indexed from the first visible row, so position 1 with the list at the top
        // is child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Date day(int fromToday) {
        // Local midnight today, then n days ahead; Calendar.add carries into the next month or
        // year, so day(50) from the 20th lands in a later month.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DATE, fromToday);
        return cal.getTime();
    }

    private static String format(Date date) {
        // The same yyyy-MM-dd form as the dates the cart lines hold.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
