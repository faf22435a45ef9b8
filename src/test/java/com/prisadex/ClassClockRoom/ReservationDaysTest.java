package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.ReservationDateLittleActivity;
import com.prisadex.ClassClockRoom.act.ReservationDateLittleDayActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Short bookings of separate days: picking the days, dropping the days whose rooms are taken, and
 * the per-day list with other hours for a day that is short of rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDaysTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        PrefsUtil.put(app, "userId", "1");
    }

    @Test
    public void separateDaysAreBookedAndTheDaysWithoutRoomsAreDroppedBeforeTryingAgain() {
        ReservationDateLittleActivity first = open("1");
        tapDay(first, day(50));
        tapDay(first, day(52));
        assertEquals("共2天", text(first, R.id.little_count));
        first.findViewById(R.id.little_submit).performClick();
        TestServer.waitFor("the booking", first::isFinishing);

        // Two rooms on three days: the first booking took one of the two on the 50th and 52nd.
        ReservationDateLittleActivity second = open("2");
        tapDay(second, day(50));
        tapDay(second, day(52));
        tapDay(second, day(54));
        second.findViewById(R.id.little_submit).performClick();
        TestServer.waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor("the days to be dropped", () -> "共1天".equals(text(second, R.id.little_count)));

        second.findViewById(R.id.little_submit).performClick();
        TestServer.waitFor("the booking of the day left", second::isFinishing);
    }

    @Test
    public void aDayShortOfRoomsTakesOtherHoursAndADayCanBeLeftOut() {
        Intent intent = new Intent(app, ReservationDateLittleDayActivity.class);
        intent.putExtra("sid", "1");
        intent.putExtra("room_id", "101,102");
        intent.putExtra("room_count", "2");
        intent.putStringArrayListExtra("dates", new ArrayList<>(Arrays.asList(format(day(60)), format(day(61)), format(day(62)))));
        intent.putStringArrayListExtra("times", new ArrayList<>(Arrays.asList("09:00~11:00", "09:00~11:00", "09:00~11:00")));
        intent.putStringArrayListExtra("fail_dates", new ArrayList<>(Arrays.asList(format(day(61)))));
        ReservationDateLittleDayActivity days = Robolectric.buildActivity(ReservationDateLittleDayActivity.class, intent).setup().get();
        ListView list = (ListView) days.findViewById(R.id.little_day_list);
        assertEquals("日期 2 库存不足", ((TextView) row(list, 1).findViewById(R.id.day_title)).getText().toString());

        // The flagged day: the first other slot of the same length (the store opens at 8).
        row(list, 1).findViewById(R.id.layout).performClick();
        TestServer.waitFor("other hours", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestServer.waitFor("the new hours", () -> ((TextView) row(list, 1).findViewById(R.id.day_count))
                .getText().toString().endsWith("08:00~10:00"));
        assertEquals("日期 2", ((TextView) row(list, 1).findViewById(R.id.day_title)).getText().toString());

        // Leaving out the first day renumbers the others.
        row(list, 0).findViewById(R.id.day_subtitle).performClick();
        TestServer.waitFor("the day to go", () -> list.getAdapter().getCount() == 2);
        assertEquals("日期 1", ((TextView) row(list, 0).findViewById(R.id.day_title)).getText().toString());

        days.findViewById(R.id.little_day_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(days).getResultCode());
        Intent result = shadowOf(days).getResultIntent();
        assertEquals(Arrays.asList(format(day(61)), format(day(62))), result.getStringArrayListExtra("dates"));
        assertEquals(Arrays.asList("08:00~10:00", "09:00~11:00"), result.getStringArrayListExtra("times"));
    }

    private ReservationDateLittleActivity open(String roomCount) {
        Intent intent = new Intent(app, ReservationDateLittleActivity.class);
        intent.putExtra("uid", "1");
        intent.putExtra("sid", "1");
        intent.putExtra("room_id", "103");
        intent.putExtra("room_count", roomCount);
        intent.putExtra("use_id", "12");
        intent.putExtra("start_time", "1400");
        intent.putExtra("end_time", "1500");
        intent.putExtra("student_type", "2");
        intent.putExtra("student_count", "5");
        intent.putExtra("device_str", "");
        return Robolectric.buildActivity(ReservationDateLittleActivity.class, intent).setup().get();
    }

    /** Taps the calendar cell of that day. */
    private static void tapDay(Activity activity, Date date) {
        View cell = findCell(activity.findViewById(R.id.little_calendar), date);
        assertTrue("no cell for " + date, cell != null);
        cell.performClick();
    }

    private static View findCell(View view, Date date) {
        if (date.equals(view.getTag())) {
            return view;
        }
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
        shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Date day(int fromToday) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DATE, fromToday);
        return cal.getTime();
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
