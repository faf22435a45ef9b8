/*
 * Drives the course-edit flow for account 6 against the test server. The course's detail screen
 * opens the place-and-time screen, which in turn opens the time picker for a result and then the
 * details screen that submits the course. After the submit, course() reads the server's stored
 * course 107 to check what was written. Robolectric does not return results between screens, so
 * handBack feeds a closed screen's result code and intent to its opener by hand, and only after
 * that screen has finished.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prisadex.ClassClockRoom.act.CourseMienEditActivity;
import com.prisadex.ClassClockRoom.act.CourseReservationActivity;
import com.prisadex.ClassClockRoom.act.PersonMineCourseDetialActivity;
import com.prisadex.ClassClockRoom.act.PublishCourseSecondActivity;
import com.prisadex.ClassClockRoom.act.PublishTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing one's own course (account 6's course 107, under review): the place-and-time step with
 * the time picker, the second step with the course's pictures (one added, one deleted), and sending
 * it for review again.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseEditTest {

    /**
     * Application context used for intents and for the sign-in preferences.
     */
    private Application app;
    /**
     * Handle on this test's server; its data() holds the stored courses that course() searches.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        // Started before sign-in and before any screen is built, so every screen in the test talks
        // to this server's data.
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Signs in as account 6, the owner of course 107; openEdit needs this to reach the edit
        // button.
        PersonalCenterTest.signIn(app, "6");
    }

    /**
     * Reads the view's current text. The cast throws ClassCastException if the id belongs to
     * another kind of view, and a NullPointerException follows if the id is not in the screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Looks up course 107 in the server's live data, so each call sees whatever the last submit
     * wrote.
     */
    private JsonObject course() {
        // Linear search of courses.list that compares ids as strings, so a numeric JSON id 107
        // matches as well as "107".
        for (JsonElement element : server.data().getAsJsonObject("courses").getAsJsonArray("list")) {
            if ("107".equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        // Throwing here makes a missing course fail at the lookup rather than as a null
        // dereference in a later get().
        throw new AssertionError("no course 107");
    }

    /** The course's screen as my course list opens it, then its edit button. */
    private CourseReservationActivity openEdit() {
        // The extras are the ones the course list passes: status "2", the same status the server
        // holds after a resubmission, course id 107 and list row 0.
        Intent intent = new Intent(app, PersonMineCourseDetialActivity.class)
                .putExtra("course_status", "2").putExtra("course_id", "107").putExtra("position", 0);
        PersonMineCourseDetialActivity detail = Robolectric.buildActivity(PersonMineCourseDetialActivity.class, intent).setup().get();
        // The detail screen loads asynchronously, so the test waits for the course name before
        // tapping edit on a loaded screen.
        TestServer.waitFor("the course", () -> "少儿水彩入门".equals(text(detail, R.id.name_text)));
        detail.findViewById(R.id.edit_text).performClick();
        // The screen the edit tap started, returned already typed as the place-and-time screen.
        return TestServer.nextActivity();
    }

    /** The result the screen closed with, handed back to the screen that opened it for a result. */
    private static void handBack(Activity opener, ShadowActivity.IntentForResult request, Activity closed) {
        // A result is only handed back once the screen has called finish, as the back button and
        // the confirmed deletion do; the assertion catches a screen that is still open.
        assertTrue(closed.isFinishing());
        // Passes the original request intent so the opener's result handling matches it to its own
        // request, together with the code and intent the closed screen set.
        shadowOf(opener).receiveResult(request.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /**
     * Depth-first, pre-order search that returns the first view of the class, the starting view
     * included. Subclasses count, and null means nothing matched anywhere in the tree.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            // Children are searched in index order, so when several views match, the earliest in
            // layout order is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newHoursFromTheTimePickerAreSavedAndTheCourseGoesForReviewAgain() {
        // The edit screen opens prefilled from course 107: its store, start date and current hours
        // 10:00~11:00.
        CourseReservationActivity place = openEdit();
        assertEquals("编辑课程", text(place, R.id.title_text));
        assertEquals("课时钟望京店", text(place, R.id.tv_course_reservation_store));
        assertEquals("2027-05-08", text(place, R.id.et_course_reservation_start_date));
        assertEquals("10:00~11:00", text(place, R.id.tv_course_reservation_time));

        place.findViewById(R.id.rl_course_reservation_time).performClick();
        // Taken before nextActivity so the request can later be handed back to this screen with
        // its request code.
        ShadowActivity.IntentForResult pick = shadowOf(place).getNextStartedActivityForResult();
        PublishTimeActivity time = TestServer.nextActivity();
        assertEquals("10:00", text(time, R.id.start_time));
        assertEquals("11:00", text(time, R.id.end_time));
        time.findViewById(R.id.end_time_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker found in the dialog's view tree is the hour column.
        NumberPicker hours = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // The store (09:00-21:00) lets the course end at 11 to 21 o'clock.
        assertEquals("11", hours.getDisplayedValues()[0]);
        // getMaxValue is the last index into the displayed values, so hours 11 to 21 give eleven
        // entries, indices 0 to 10.
        assertEquals("21", hours.getDisplayedValues()[hours.getMaxValue()]);
        // Index 1 is the second displayed hour, 12, so the end time becomes 12:00.
        hours.setValue(1);
        // The first Button found in the dialog is taken as its confirm button.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertEquals("12:00", text(time, R.id.end_time));
        // Back closes the time screen with the picked hours as its result; once handed back, the
        // place screen shows 10:00~12:00.
        time.findViewById(R.id.back_title).performClick();
        handBack(place, pick, time);
        assertEquals("10:00~12:00", text(place, R.id.tv_course_reservation_time));

        place.findViewById(R.id.btn_course_reservation_next).performClick();
        PublishCourseSecondActivity details = TestServer.nextActivity();
        assertEquals("编辑课程", text(details, R.id.title_text));
        assertEquals("少儿水彩入门", text(details, R.id.et_publish_course_name));
        assertEquals("星空美术工作室", text(details, R.id.tv_publish_course_teacher));
        details.findViewById(R.id.btn_publish_course_submit).performClick();

        // The submit goes through the server, so the test waits for the review toast before
        // checking that both edit screens have closed.
        TestServer.waitFor("the review", () -> "课程已提交审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.isFinishing());
        assertTrue(place.isFinishing());
        // Times are stored as HHmm strings, so 10:00 and 12:00 become "1000" and "1200". The
        // status is 2 again, and the two pictures are untouched by this flow.
        assertEquals("1000", course().get("start_time").getAsString());
        assertEquals("1200", course().get("end_time").getAsString());
        assertEquals("2", course().get("status").getAsString());
        assertEquals(2, course().getAsJsonArray("pics").size());
    }

    @Test
    public void aPickedPictureIsUploadedAndJoinsTheCoursesPictures() {
        CourseReservationActivity place = openEdit();
        place.findViewById(R.id.btn_course_reservation_next).performClick();
        PublishCourseSecondActivity details = TestServer.nextActivity();
        GridView pictures = (GridView) details.findViewById(R.id.gv_publish_course_pics);

        // Registers three bytes behind the picked content URI, so the upload can open a stream for
        // it through the content resolver.
        Uri picked = Uri.parse("content://photos/107");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{7, 0, 7}));
        // Cell 2 is the add cell that follows the course's two pictures; getView builds it
        // detached from the grid, and its click listener still fires.
        View add = pictures.getAdapter().getView(2, null, pictures);
        find(add, ImageView.class).performClick();
        // The add cell starts a gallery pick for a result; answering with RESULT_OK and the URI
        // acts as the user choosing that photo.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // After the upload the adapter holds four cells, with the uploaded picture inserted at
        // index 2 just before the add cell.
        TestServer.waitFor("the uploaded picture", () -> pictures.getAdapter().getCount() == 4);
        assertTrue(((String) pictures.getAdapter().getItem(2)).contains("/photos/"));
    }

    @Test
    public void aPictureIsRemovedFromTheCourseOnlyOnceTheDeletionIsConfirmed() {
        CourseReservationActivity place = openEdit();
        place.findViewById(R.id.btn_course_reservation_next).performClick();
        PublishCourseSecondActivity details = TestServer.nextActivity();
        GridView pictures = (GridView) details.findViewById(R.id.gv_publish_course_pics);
        // Two pictures and the "add" cell.
        assertEquals(3, pictures.getAdapter().getCount());

        // The same steps run twice: first cancel, which must change nothing, then confirm, which
        // must remove the second picture.
        for (int answer : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // Builds cell 1, the second picture, anew on each round so the click uses the
            // adapter's current data.
            View second = pictures.getAdapter().getView(1, null, pictures);
            find(second, ImageView.class).performClick();
            // The picture screen is started for a result; its request is kept so the confirmed
            // deletion can be handed back.
            ShadowActivity.IntentForResult open = shadowOf(details).getNextStartedActivityForResult();
            CourseMienEditActivity picture = TestServer.nextActivity();
            picture.findViewById(R.id.tv_course_mien_delete).performClick();
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            confirm.getButton(answer).performClick();
            // The dialog hands its button click on through the main looper, so idling runs the
            // handler before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (answer == DialogInterface.BUTTON_NEGATIVE) {
                // Cancelled: the picture stays, and so does its screen.
                assertFalse(picture.isFinishing());
                assertEquals(3, pictures.getAdapter().getCount());
            } else {
                // The picture leaves the grid only once the result reaches the details screen,
                // leaving the first picture at index 0 and then the add cell.
                handBack(details, open, picture);
                assertEquals(2, pictures.getAdapter().getCount());
                assertEquals("http://photos.example/course_107_1.jpg", pictures.getAdapter().getItem(0));
            }
        }
    }
}
