/*
 * Checks StoreDetailActivity against the replacement server's store data. A classroom row leads to
 * IndexDetailActivity and then to a booking intent. A store without bookings shows a reserve
 * button that cannot be clicked, and an unknown id shows the load-error layout. Activities the app
 * starts are either built by TestServer.nextActivity or only read as intents from the shadow
 * application.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.IndexDetailActivity;
import com.prisadex.ClassClockRoom.act.ReservationActivity;
import com.prisadex.ClassClockRoom.act.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A store's detail page: a classroom opens its detail and from there its booking; a store that
 * takes no bookings cannot be reserved; an unknown store shows the no-data state.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds the page for a store id. With a name, it waits until the title shows that name, so
     * the caller reads a loaded page. With null, it returns at once, for a caller that waits on
     * something else.
     */
    private StoreDetailActivity open(String storeId, String name) {
        Intent intent = new Intent(app, StoreDetailActivity.class).putExtra("store_id", storeId);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        if (name != null) {
            TextView title = (TextView) store.findViewById(R.id.store_top_title);
            TestServer.waitFor("the store", () -> name.equals(title.getText().toString()));
        }
        return store;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aClassroomOpensItsDetailFromWhereItIsReserved() {
        StoreDetailActivity store = open("1", "课时钟中关村店");
        ListView rooms = (ListView) store.findViewById(R.id.store_classroom_list);
        // getView with a null convertView builds a fresh second row wired by the adapter. Clicking
        // its image is expected to start the classroom detail.
        rooms.getAdapter().getView(1, null, rooms).findViewById(R.id.iv_room_image).performClick();

        IndexDetailActivity detail = TestServer.nextActivity();
        assertEquals("2", detail.getIntent().getStringExtra("type_id"));
        TextView desc = (TextView) detail.findViewById(R.id.tv_index_detail_desc);
        TestServer.waitFor("the classroom", () -> "大教室".equals(desc.getText().toString()));
        // The decor view lets text() search the whole window of the detail page.
        assertEquals("最多容纳30人", text(detail.getWindow().getDecorView(), R.id.tv_index_detail_member));
        Button reserve = (Button) detail.findViewById(R.id.btn_index_detail_reserve);
        assertTrue(reserve.isEnabled());

        reserve.performClick();
        // This only takes the started intent; ReservationActivity is not built.
        Intent booking = shadowOf(app).getNextStartedActivity();
        assertEquals(ReservationActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("2", booking.getStringExtra("type_id"));
        // Row 1 was clicked, so the booking gets index 1, type id "2" and a list of two
        // classrooms.
        assertEquals(1, booking.getIntExtra("index", -1));
        assertEquals(2, ((List<?>) booking.getSerializableExtra("class_room")).size());
    }

    @Test
    public void aStoreThatTakesNoBookingsCannotBeReserved() {
        StoreDetailActivity store = open("3", "课时钟国贸店");
        Button reserve = (Button) store.findViewById(R.id.btn_reserve);
        assertEquals("暂不可预约", reserve.getText().toString());
        // The button is checked for being clickable, not for being enabled.
        assertFalse(reserve.isClickable());
        // No courses: the course section is hidden.
        assertEquals(View.GONE, store.findViewById(R.id.store_course_container).getVisibility());
    }

    @Test
    public void anUnknownStoreShowsTheNoDataState() {
        StoreDetailActivity store = open("99", null);
        View error = store.findViewById(R.id.layout_load_error);
        // No title comes for id 99, so the wait is on the error layout becoming visible.
        TestServer.waitFor("the no-data state", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("暂无门店信息", text(error, R.id.load_error_title));
    }
}
