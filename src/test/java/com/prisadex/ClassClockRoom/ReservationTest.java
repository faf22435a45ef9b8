/*
 * Robolectric tests that drive the booking screens end to end against the server returned by
 * TestServer.start(). Each test builds an activity from an intent, clicks its views, and follows
 * the screens it opens through TestServer.launch or TestServer.started. When a picker screen
 * finishes, returnResult feeds its result back to the form that opened it. Dates come from the
 * helpers at the bottom: day, plus and nextMonday count from today's midnight, and format writes
 * yyyy-MM-dd in the default locale, so the expected strings move with the machine clock. The state
 * the tests share is the server's stored bookings and the "userId" preference written in setUp.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.act.OrderEditDetailActivity;
import com.prisadex.ClassClockRoom.act.ReservationActivity;
import com.prisadex.ClassClockRoom.act.ReservationDateActivity;
import com.prisadex.ClassClockRoom.act.ReservationFailActivity;
import com.prisadex.ClassClockRoom.act.ReservationOneActivity;
import com.prisadex.ClassClockRoom.act.ReservationTimeActivity;
import com.prisadex.ClassClockRoom.act.ReservationTwoActivity;
import com.prisadex.ClassClockRoom.act.ShopCartActivity;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.ReservationFilter;
import com.prisadex.ClassClockRoom.bean.ShopCart;
import com.prisadex.ClassClockRoom.bean.StoreDetailClassRoom;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking classrooms: the quick form of a store, the full form, the failure page when rooms are
 * short (other dates, other hours, the rooms left), and changing a cart line. Each test books its
 * own weeks, since the server keeps its bookings.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    /**
     * Application context from Robolectric, used to build every intent and to write the "userId"
     * preference.
     */
    private Application app;
    /**
     * Handle to the running server, read through data() to check the cart row a booking wrote.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Account "1" counts as signed in for every test; bookingSignedOutOpensTheSignInInstead
        // overwrites it with "-1".
        PrefsUtil.put(app, "userId", "1");
    }

    @Test
    public void theQuickFormBooksTheChosenTypeUseDatesAndHoursIntoTheCart() {
        Intent intent = new Intent(app, ReservationActivity.class);
        // Store id and name, then index 0, which selects the first entry of classRooms() and so
        // shows 小教室 as the type.
        intent.putExtra("sid", "1");
        intent.putExtra("sname", "课时钟中关村店");
        intent.putExtra("index", 0);
        intent.putExtra("class_room", (Serializable) classRooms());
        // Store hours as HHmm strings; the time picker offers starts only from 0800 on, which is
        // why its default start is 08:00.
        intent.putExtra("room_start_time", "0800");
        intent.putExtra("room_end_time", "2200");
        ReservationActivity form = Robolectric.buildActivity(ReservationActivity.class, intent).setup().get();
        assertEquals("小教室", text(form, R.id.reservation_type_text));
        // The use row stays disabled until the uses have loaded, so clicking it earlier would do
        // nothing.
        TestServer.waitFor("the uses", () -> form.findViewById(R.id.reservation_use_layout).isEnabled());

        // The use: the first of the menu (钢琴课).
        form.findViewById(R.id.reservation_use_layout).performClick();
        ReservationOneActivity uses = TestServer.launch(ReservationOneActivity.class);
        clickItem(uses, R.id.lv_right, 0);
        // The use list has already called finish; returnResult hands its result intent to the
        // form's onActivityResult.
        returnResult(form, uses);
        assertEquals("钢琴课", text(form, R.id.reservation_use_text));

        // A count typed as "00" reads as the lowest count.
        EditText count = (EditText) form.findViewById(R.id.reservation_count);
        count.setText("00");
        // The count field rewrites "00" at once to 1, the lowest count allowed.
        assertEquals("1", count.getText().toString());

        // The dates: a range of two days in the fifth week from now.
        Date start = day(28);
        form.findViewById(R.id.reservation_date_layout).performClick();
        ReservationDateActivity dates = TestServer.launch(ReservationDateActivity.class);
        CalendarPickerView calendar = (CalendarPickerView) dates.findViewById(R.id.reservation_calendar);
        // Two selections on the calendar make a range from the first date to the second, here two
        // days long.
        calendar.selectDate(start);
        calendar.selectDate(day(29));
        dates.findViewById(R.id.reservation_date_confirm).performClick();
        returnResult(form, dates);
        assertEquals(format(start) + " ~ " + format(day(29)), text(form, R.id.reservation_date_text));

        // The hours: the first start offered (the store opens at 8), ending an hour later.
        form.findViewById(R.id.reservation_time_layout).performClick();
        ReservationTimeActivity time = TestServer.launch(ReservationTimeActivity.class);
        time.findViewById(R.id.reservation_start_layout).performClick();
        // Confirming the start dialog without moving its wheels keeps the first start offered, and
        // the end is then set one hour later.
        confirmLatestDialog();
        assertEquals("09:00", text(time, R.id.reservation_end_time));
        time.findViewById(R.id.reservation_time_confirm).performClick();
        returnResult(form, time);
        assertEquals("08:00~09:00", text(form, R.id.reservation_time_text));

        form.findViewById(R.id.reservation_submit).performClick();
        // started returns the intent the form sent to the cart, so its extras can be checked
        // without building that screen.
        Intent cart = TestServer.started(ShopCartActivity.class);
        assertEquals("1", cart.getStringExtra("uid"));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

        // The cart lists the booking first and ticks it, ready to settle.
        ShopCartActivity lines = Robolectric.buildActivity(ShopCartActivity.class, cart).setup().get();
        ListView list = (ListView) lines.findViewById(R.id.lv_cart);
        // The cart's lines arrive asynchronously, so the test waits for a non-empty adapter before
        // reading row 0.
        TestServer.waitFor("the cart", () -> list.getAdapter().getCount() > 0);
        Order2 first = (Order2) list.getAdapter().getItem(0);
        assertEquals(format(start), first.getStart_date());
        assertTrue(first.getCheck());
        assertEquals("结算(1)", text(lines, R.id.tv_cart_settle));
    }

    @Test
    public void theFullFormBooksTheWeekdaysLeftAndABookingThatClashesOpensTheFailurePage() {
        // For example, if today is a Wednesday, day(7) is next Wednesday and nextMonday moves
        // forward to the Monday five days after that.
        Date monday = nextMonday(7);

        // First booking: one room for a week without its Monday.
        ReservationTwoActivity first = openFullForm();
        // With 6, the range runs from Monday to the Sunday after it, counted as 7 days.
        chooseRange(first, monday, 6);
        assertEquals("共7天", text(first, R.id.remaining_days));
        // Clicking the Monday toggle drops every Monday in the range, which here is one day,
        // leaving 6.
        first.findViewById(R.id.choose_monday).performClick();
        assertEquals("共6天", text(first, R.id.remaining_days));
        chooseFirstUse(first);
        // One click on the student stepper must leave the count at 9, under the type's maximum of
        // 10.
        first.findViewById(R.id.plusMinus_student).performClick();
        assertEquals("9", text(first, R.id.act_reservation_student_count));
        first.findViewById(R.id.add_to_shopcart_layout).performClick();
        // newIndex 0 tells the cart to put the new booking at its top.
        assertEquals(0, TestServer.started(ShopCartActivity.class).getIntExtra("newIndex", -1));

        // Second booking: two rooms for the whole week; the first took one of the two on six days.
        ReservationTwoActivity second = openFullForm();
        chooseRange(second, monday, 6);
        chooseFirstUse(second);
        // After iv_minus the room count must read 2, so the second booking asks for both rooms.
        second.findViewById(R.id.iv_minus).performClick();
        assertEquals("2", ((TextView) second.findViewById(R.id.act_reservation_roomcount)).getText().toString());
        second.findViewById(R.id.layout_book_now).performClick();
        // The clash goes to the failure screen instead of the cart, and failInfo lists each date
        // that was short of rooms.
        Intent failed = TestServer.started(ReservationFailActivity.class);
        ReservationFilter.FailInfo info = (ReservationFilter.FailInfo) failed.getSerializableExtra("failInfo");
        // There are six dates because the first booking skipped Monday, so Monday still has both
        // rooms free. Each other date has lost one room, giving miss_count 1.
        assertEquals(6, info.getArr().size());
        for (ReservationFilter.FailInfo.ArrEntity arr : info.getArr()) {
            assertFalse(format(monday).equals(arr.getDate()));
            assertEquals(1, arr.getMiss_count());
        }

        // The failure page offers the one room free on every day, and other weeks.
        ActivityController<ReservationFailActivity> page = Robolectric.buildActivity(ReservationFailActivity.class, failed).setup();
        ReservationFailActivity fail = page.get();
        // Two rooms were asked for and at most one was missing on any date, so one room is free on
        // every date.
        assertEquals("1", text(fail, R.id.order_fail_remaining));
        // The other-date suggestions load in the background, so the test waits for the first one
        // to appear.
        TestServer.waitFor("other dates", () -> text(fail, R.id.order_fail_info_first_date).length() > 0);
        fail.findViewById(R.id.order_fail_info_toggle_layout).performClick();
        // The suggestion reads as start and end joined by " — "; the part before it is the start
        // date expected in the new form.
        String suggested = text(fail, R.id.order_fail_info_first_date).split(" — ")[0];
        fail.findViewById(R.id.order_fail_info_first_date_layout).performClick();
        Intent again = TestServer.started(ReservationTwoActivity.class);
        ShopCart.OrderDataEntity order = (ShopCart.OrderDataEntity) again.getSerializableExtra("info");
        assertEquals(suggested, order.getStart_date());
        // The offered booking keeps the original request: 2 rooms starting at 0900.
        assertEquals("2", order.getRoom_count());
        assertEquals("0900", order.getStart_time());
        ReservationTwoActivity offered = Robolectric.buildActivity(ReservationTwoActivity.class, again).setup().get();
        // The new form fills in from the info extra asynchronously, so the test waits until the
        // room count shows 2.
        TestServer.waitFor("the offered booking", () -> "2".equals(text(offered, R.id.act_reservation_roomcount)));
        assertEquals("10", text(offered, R.id.act_reservation_student_count));

        // ... and other hours of the same length with both rooms free on every day (the store opens at 8).
        TestServer.waitFor("other hours", () -> text(fail, R.id.order_fail_info_second_slot).length() > 0);
        String hours = text(fail, R.id.order_fail_info_first_slot);
        // The suggested hour must be one of these three. 09:00 - 10:00 is not among them because
        // that is the hour the clashing booking asked for.
        assertTrue(hours, Arrays.asList("08:00 - 09:00", "10:00 - 11:00", "11:00 - 12:00").contains(hours));
        fail.findViewById(R.id.order_fail_info_first_slot_layout).performClick();
        ShopCart.OrderDataEntity later = (ShopCart.OrderDataEntity) TestServer.started(ReservationTwoActivity.class)
                .getSerializableExtra("info");
        // For example, "10:00 - 11:00" gives substring "10:00" and then "1000", the HHmm form
        // stored in the order.
        assertEquals(hours.substring(0, 5).replace(":", ""), later.getStart_time());
        // The hour suggestion keeps the original start date, unlike the date suggestion above.
        assertEquals(format(monday), later.getStart_date());
        page.destroy();
    }

    @Test
    public void changingACartLineOpensTheFormFilledAndBooksTheChange() {
        // 8004 is the id of a cart line that is already stored on the server.
        ReservationTwoActivity form = changeCartLine("8004");
        TestServer.waitFor("the line's booking", () -> "声乐课".equals(text(form, R.id.act_tv_use_desc)));
        assertEquals("1", text(form, R.id.act_reservation_roomcount));
        assertEquals("10", text(form, R.id.act_reservation_student_count));
        assertEquals("19:00", text(form, R.id.act_tv_start_time));
        // That line covers one day, and its use, counts and start time are loaded into the form.
        assertEquals("共1天", text(form, R.id.remaining_days));
        form.findViewById(R.id.iv_minus).performClick();
        // Once iv_minus has raised the room count from 1 to 2, the change is booked again as a new
        // cart entry.
        form.findViewById(R.id.add_to_shopcart_layout).performClick();

        assertEquals(0, TestServer.started(ShopCartActivity.class).getIntExtra("newIndex", -1));
        // The newest booking is the last element of the server's "cart" array.
        JsonObject booked = server.data().getAsJsonArray("cart").get(server.data().getAsJsonArray("cart").size() - 1)
                .getAsJsonObject();
        // The start date is fixed by the stored line, so this test's expectations do not depend on
        // today's date.
        assertEquals("2030-08-05", booked.get("start_date").getAsString());
        assertEquals("12", booked.get("use_id").getAsString());
        assertEquals("2", booked.get("room_count").getAsString());
    }

    @Test
    public void aChangedCartLineInANewRangeCountsTheDaysOfThatRange() {
        ReservationTwoActivity form = changeCartLine("8004");
        // The test waits for the line's own one-day count first, so the new range replaces a fully
        // loaded line.
        TestServer.waitFor("the line's booking", () -> "共1天".equals(text(form, R.id.remaining_days)));

        // With 13, the range covers 14 days, two full weeks starting on a Monday.
        chooseRange(form, nextMonday(7), 13);
        assertEquals("共14天", text(form, R.id.remaining_days));
        form.findViewById(R.id.choose_monday).performClick();
        // Dropping Mondays removes both Mondays in the two weeks: 14 - 2 = 12.
        assertEquals("共12天", text(form, R.id.remaining_days));
    }

    @Test
    public void aNewStartKeepsTheSlotsHoursWithinTheDay() {
        ReservationTwoActivity form = openFullForm();
        form.findViewById(R.id.act_layout_end_time).performClick();
        // pickTime takes wheel positions, not clock values. End position 2 gives 12:00, and a
        // duration of 3 means the default start is 09:00.
        pickTime(2, 0);
        assertEquals("12:00", text(form, R.id.act_tv_end_time));
        assertEquals("3", text(form, R.id.time_duration));

        // A full-hour start keeps the three hours; a part hour counts whole in the duration.
        form.findViewById(R.id.act_layout_start_time).performClick();
        // Start position 1 is 10:00, and the end follows to 13:00 so the three hours are kept.
        pickTime(1, 0);
        assertEquals("13:00", text(form, R.id.act_tv_end_time));
        assertEquals("3", text(form, R.id.time_duration));
        form.findViewById(R.id.act_layout_start_time).performClick();
        pickTime(1, 2);
        assertEquals("13:30", text(form, R.id.act_tv_end_time));
        assertEquals("4", text(form, R.id.time_duration));

        // Late starts end at 21:00, and a start in the last hour is on the full hour.
        form.findViewById(R.id.act_layout_start_time).performClick();
        // Start position 10 is 19:00. Three hours would end at 22:00, so the end is held at 21:00
        // and the duration drops to 2.
        pickTime(10, 0);
        assertEquals("21:00", text(form, R.id.act_tv_end_time));
        assertEquals("2", text(form, R.id.time_duration));
        form.findViewById(R.id.act_layout_start_time).performClick();
        // Position 11 is 20:00. A part-hour start there is pulled back to 20:00, leaving one full
        // hour before 21:00.
        pickTime(11, 2);
        assertEquals("20:00", text(form, R.id.act_tv_start_time));
        assertEquals("21:00", text(form, R.id.act_tv_end_time));
        assertEquals("1", text(form, R.id.time_duration));
    }

    @Test
    public void bookingSignedOutOpensTheSignInInstead() {
        // "-1" is the id stored when nobody is signed in, as SignInTest also expects from getUid.
        PrefsUtil.put(app, "userId", "-1");
        ReservationTwoActivity form = openFullForm();
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.reservation_login).getVisibility());
        form.findViewById(R.id.layout_book_now).performClick();
        // started checks that the next activity launched is the sign-in screen, in place of any
        // booking request.
        TestServer.started(LoginActivity.class);
    }

    @Test
    public void theFailurePageOffersTheRoomsFreeOnEveryFailedDate() {
        // Failure data for two dates: one room short on the first date and two on the second.
        String json = "{\"arr\":[{\"date\":\"" + format(day(40)) + "\",\"miss_count\":1},"
                + "{\"date\":\"" + format(day(41)) + "\",\"miss_count\":2}]}";
        Intent intent = new Intent(app, ReservationFailActivity.class);
        intent.putExtra("sid", "1");
        intent.putExtra("uid", "1");
        intent.putExtra("room_id", "101,102,103");
        // Three rooms were asked for; 3 minus the largest miss_count of 2 leaves 1 room free on
        // every date.
        intent.putExtra("room_count", "3");
        intent.putExtra("start_date", format(day(40)));
        intent.putExtra("end_date", format(day(41)));
        // An empty repeat is passed along unchanged with the rest of the request the page would
        // resend.
        intent.putExtra("repeat", "");
        intent.putExtra("start_time", "0900");
        intent.putExtra("end_time", "1000");
        intent.putExtra("use_id", "12");
        intent.putExtra("failInfo", new Gson().fromJson(json, ReservationFilter.FailInfo.class));
        ActivityController<ReservationFailActivity> page = Robolectric.buildActivity(ReservationFailActivity.class, intent).setup();
        ReservationFailActivity fail = page.get();
        assertEquals(android.view.View.VISIBLE, fail.findViewById(R.id.order_fail_remaining_layout).getVisibility());
        assertEquals("1", text(fail, R.id.order_fail_remaining));

        // Taking the remaining rooms reopens the full form with the room count cut to 1.
        fail.findViewById(R.id.order_fail_remaining_layout).performClick();
        ShopCart.OrderDataEntity order = (ShopCart.OrderDataEntity) TestServer.started(ReservationTwoActivity.class)
                .getSerializableExtra("info");
        assertEquals("1", order.getRoom_count());
        page.destroy();
    }

    @Test
    public void theDatePickerRestartsOnAnEarlierDayAndEndsAtMostNinetyDaysAfterTheStart() {
        ReservationDateActivity dates = Robolectric.buildActivity(ReservationDateActivity.class).setup().get();
        CalendarPickerView calendar = (CalendarPickerView) dates.findViewById(R.id.reservation_calendar);
        // day(101) is 91 days after the start and is refused; day(100) is exactly 90 days after
        // and is accepted.
        calendar.selectDate(day(10));
        assertFalse(calendar.selectDate(day(101)));
        assertTrue(calendar.selectDate(day(100)));

        // This starts a new selection. Choosing day 5, which comes before day 20, then restarts
        // there instead of making a backwards range.
        calendar.selectDate(day(20));
        calendar.selectDate(day(5));
        dates.findViewById(R.id.reservation_date_confirm).performClick();
        Intent result = shadowOf(dates).getResultIntent();
        // The picker closes with RESULT_OK, and a single chosen day comes back as both start_date
        // and end_date.
        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
        assertEquals(format(day(5)), result.getStringExtra("start_date"));
        assertEquals(format(day(5)), result.getStringExtra("end_date"));
    }

    // ---- steps ----

    private ReservationTwoActivity openFullForm() {
        // Store 1 with type 1, whose maximum of 10 members sets the student stepper's upper bound.
        Intent intent = new Intent(app, ReservationTwoActivity.class);
        intent.putExtra("sid", "1");
        intent.putExtra("name", "课时钟中关村店");
        intent.putExtra("type_id", "1");
        intent.putExtra("type_max_member", "10");
        ReservationTwoActivity form = Robolectric.buildActivity(ReservationTwoActivity.class, intent).setup().get();
        // The form is used only once its student-type grid has an adapter, meaning the types have
        // loaded.
        TestServer.waitFor("the student types", () ->
                ((android.widget.GridView) form.findViewById(R.id.act_gv_stu_type)).getAdapter() != null);
        return form;
    }

    /** Opens the cart line's detail from the cart and its change button, which opens the form. */
    private static ReservationTwoActivity changeCartLine(String id) {
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        // Waits until the line with this id shows in the cart, then clicks it at the position
        // lineOf found.
        TestServer.waitFor("the cart", () -> lineOf(lines, id) >= 0);
        clickItem(cart, R.id.lv_cart, lineOf(lines, id));
        // The detail screen's change button opens the full form, which launch returns already
        // built.
        TestServer.launch(OrderEditDetailActivity.class).findViewById(R.id.btn_edit_modify).performClick();
        return TestServer.launch(ReservationTwoActivity.class);
    }

    /** Picks start and the days after it in the form's calendar dialog. */
    private void chooseRange(ReservationTwoActivity form, Date start, int days) {
        form.findViewById(R.id.act_layout_date).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the CalendarPickerView itself, so dates are selected directly on
        // it.
        CalendarPickerView calendar = (CalendarPickerView) shadowOf(dialog).getView();
        calendar.selectDate(start);
        // The end is days after start, so the range counts days + 1 dates, because both ends are
        // included.
        calendar.selectDate(plus(start, days));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming closes the dialog; waiting for that makes sure the form has taken in the new
        // range.
        TestServer.waitFor("the dialog to close", () -> !dialog.isShowing());
    }

    private void chooseFirstUse(ReservationTwoActivity form) {
        form.findViewById(R.id.activity_reservation_layout_one_remark).performClick();
        ReservationOneActivity uses = TestServer.launch(ReservationOneActivity.class);
        clickItem(uses, R.id.lv_right, 0);
        returnResult(form, uses);
        assertEquals("钢琴课", text(form, R.id.act_tv_use_desc));
    }

    private static List<StoreDetailClassRoom> classRooms() {
        List<StoreDetailClassRoom> rooms = new ArrayList<>();
        // Gson builds the types from the same JSON field names the store data uses; only id, desc
        // and max_member are set.
        rooms.add(new Gson().fromJson("{\"id\":1,\"desc\":\"小教室\",\"max_member\":\"10\"}", StoreDetailClassRoom.class));
        rooms.add(new Gson().fromJson("{\"id\":2,\"desc\":\"大教室\",\"max_member\":\"30\"}", StoreDetailClassRoom.class));
        return rooms;
    }



    /**
     * Returns the first row whose Order2 id matches, or -1 while it is missing, which keeps
     * waitFor polling.
     */
    private static int lineOf(ListView lines, String id) {
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            if (id.equals(((Order2) lines.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    private static void clickItem(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // The row view is made through the adapter's getView, and the position is passed as the
        // row id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Hands the finished screen's result to the screen that opened it. */
    private static void returnResult(Activity opener, Activity finished) {
        // Fails if the screen has not called finish, so a result is never handed on from a screen
        // still open.
        assertTrue(finished.isFinishing());
        // The finished screen's own intent stands in for the request, together with its result
        // code and data.
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Turns the latest time picker's wheels to these positions and confirms it. */
    private static void pickTime(int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds two NumberPicker wheels: child 0 for hours and child 1 for
        // minutes.
        android.view.ViewGroup wheels = (android.view.ViewGroup) shadowOf(dialog).getView();
        ((android.widget.NumberPicker) wheels.getChildAt(0)).setValue(hour);
        ((android.widget.NumberPicker) wheels.getChildAt(1)).setValue(minute);
        confirmLatestDialog();
    }

    private static void confirmLatestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Fails clearly if no dialog was opened, rather than with a NullPointerException on the
        // button.
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The caller's next reads happen only after the dialog has closed and the screen has
        // updated.
        TestServer.waitFor("the dialog to close", () -> !dialog.isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Midnight today plus fromToday days, so the dates match whole-day selections on the calendar;
     * Calendar.add rolls over month and year ends.
     */
    private static Date day(int fromToday) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DATE, fromToday);
        return cal.getTime();
    }

    private static Date plus(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /** The first Monday at least this many days from today. */
    private static Date nextMonday(int fromToday) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day(fromToday));
        // The loop runs at most six times; a date that is already a Monday is returned unchanged.
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DATE, 1);
        }
        return cal.getTime();
    }

    private static String format(Date date) {
        // yyyy-MM-dd is the same form as the dates stored on the server, such as "2030-08-05".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
