/*
 * Opens the store screens with Robolectric against the replacement server and reads their lists
 * through adapter rows. The screens covered are the all-stores list with its district filter, one
 * store's room types, the store picker that returns a chosen store, the WiFi stores reached from
 * the personal center, and the classroom picker, which is fed only by its intent. The last test
 * grows the server's live store data and shrinks it again, because every later test shares that
 * data.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.AvailableWifiStoreActivity;
import com.prisadex.ClassClockRoom.act.ChooseStoreActivity;
import com.prisadex.ClassClockRoom.act.IndexDetailActivity;
import com.prisadex.ClassClockRoom.act.MoreStoreActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.ReservationStoreActivity;
import com.prisadex.ClassClockRoom.act.SingleStoreActivity;
import com.prisadex.ClassClockRoom.bean.ChooseStoreBean;
import com.prisadex.ClassClockRoom.bean.StoreDetailClassRoom;
import com.prisadex.ClassClockRoom.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store lists: all stores filtered by district, one store's room types, the store picker of
 * the top-up, the stores with WiFi, and the classroom picker of a booking.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void allStoresFilterByDistrictAndAStoreBooksItsRoomTypes() {
        MoreStoreActivity more = Robolectric.buildActivity(MoreStoreActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.lv_more_store)).getRefreshableView();
        // The all-stores list counts one row more than its stores, so three stores read as 1 + 3.
        TestServer.waitFor("the stores", () -> list.getAdapter().getCount() == 1 + 3);

        // The filter opens once its districts have come.
        TestServer.waitFor("the district filter", () -> {
            // The click is repeated inside the condition. After each looper run there is a new
            // try, until a popup window exists.
            more.findViewById(R.id.iv_filtrate).performClick();
            return shadowOf(app).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView districts = (ListView) popup.getContentView().findViewById(R.id.popupwindow_filtrate_lv);
        assertEquals(3, districts.getAdapter().getCount());
        // Position 2 picks the third of the three districts. The popup is expected to close and
        // the list to reload with two stores.
        districts.performItemClick(null, 2, 2);
        assertFalse(popup.isShowing());
        TestServer.waitFor("the stores of 朝阳区", () -> list.getAdapter().getCount() == 1 + 2);

        // Position 1, past the extra row at 0, opens the store whose name is awaited below.
        list.performItemClick(null, 1, 0);
        SingleStoreActivity single = TestServer.nextActivity();
        TextView name = (TextView) single.findViewById(R.id.single_store_name);
        TestServer.waitFor("the store", () -> "课时钟望京店".equals(name.getText().toString()));
        ListView types = (ListView) single.findViewById(R.id.single_store_list);
        View row = types.getAdapter().getView(0, null, types);
        assertEquals("琴房", text(row, R.id.title));
        assertEquals("¥40/小时", text(row, R.id.single_store_weekday_price));

        // The room type's picture opens the page of its pictures.
        row.findViewById(R.id.single_store_image).performClick();
        // Clicking the room type's picture starts a page whose title and url are read from the
        // intent.
        Intent pictures = shadowOf(app).getNextStartedActivity();
        assertEquals("课时钟望京店的教室图片", pictures.getStringExtra("param_string_title"));
        String page = TestServer.page(pictures.getStringExtra("url"));
        // The page is fetched from the server over HTTP and is the assertion message, so a failure
        // shows what was served.
        assertTrue(page, page.contains("<h1>课时钟望京店琴房</h1><img src=\"http://photos.example/room_3.jpg\""));

        row.findViewById(R.id.book_button).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(IndexDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The booking goes to the classroom detail with store id "2" and room type "3", the same
        // type whose picture the page showed.
        assertEquals("2", detail.getStringExtra("sid"));
        assertEquals("3", detail.getStringExtra("type_id"));
    }

    @Test
    public void theStorePickerMarksTheStoreChosenBeforeAndReturnsTheNewOne() {
        // The picker gets the earlier choice as sid "2". This list has no extra row, so three
        // stores count as 3, and the second row holds the check mark.
        Intent intent = new Intent(app, ChooseStoreActivity.class).putExtra("sid", "2").putExtra("from_prepaid", true);
        ChooseStoreActivity choose = Robolectric.buildActivity(ChooseStoreActivity.class, intent).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.lv_choose_store);
        TestServer.waitFor("the stores", () -> list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_check).getVisibility());

        list.performItemClick(null, 0, 0);
        assertTrue(choose.isFinishing());
        // Choosing row 0 finishes the picker with result code 4. The whole store bean, not just
        // its id, is put under the extra "sid".
        assertEquals(4, shadowOf(choose).getResultCode());
        ChooseStoreBean.DataEntity chosen =
                (ChooseStoreBean.DataEntity) shadowOf(choose).getResultIntent().getSerializableExtra("sid");
        assertEquals("1", chosen.getSid());
        assertEquals("北京市海淀区中关村大街1号", chosen.getAddress());
    }

    @Test
    public void thePersonalCentersWifiRowListsTheWifiStores() {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.rl_mywifi_arrow).performClick();
        // nextActivity waits for the intent the row's click starts and builds the activity from
        // it.
        AvailableWifiStoreActivity wifi = TestServer.nextActivity();
        ListView list = (ListView) wifi.findViewById(R.id.lv_store);
        TestServer.waitFor("the stores", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("可用WiFi门店", ((TextView) wifi.findViewById(R.id.title)).getText().toString());
        assertEquals("课时钟望京店", text(list.getAdapter().getView(1, null, list), R.id.tv_store_name));
    }

    @Test
    public void theClassroomPickerReturnsTheRowChosen() {
        ArrayList<StoreDetailClassRoom> rooms = new ArrayList<>();
        // The rooms are built from JSON here, so the picker needs no server. Index 1 preselects
        // the second room.
        rooms.add(JsonUtil.fromJson("{\"id\":1,\"desc\":\"小教室\",\"price_weekday\":\"80.00\",\"price_weekend\":\"100.00\"}", StoreDetailClassRoom.class));
        rooms.add(JsonUtil.fromJson("{\"id\":2,\"desc\":\"大教室\",\"price_weekday\":\"200.00\",\"price_weekend\":\"240.00\"}", StoreDetailClassRoom.class));
        Intent intent = new Intent(app, ReservationStoreActivity.class).putExtra("index", 1).putExtra("class_room", rooms);
        ReservationStoreActivity picker = Robolectric.buildActivity(ReservationStoreActivity.class, intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.listView);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_check).getVisibility());
        // The price string "200.00" appears unchanged between the currency sign and the per-hour
        // suffix.
        assertEquals("¥200.00/小时", text(second, R.id.tv_weekdays_price));

        list.performItemClick(null, 0, 0);
        picker.findViewById(R.id.back_title).performClick();
        // The result is read after the back title is pressed: code 5, with haveIndex 0 for the row
        // clicked.
        assertEquals(5, shadowOf(picker).getResultCode());
        assertEquals(0, shadowOf(picker).getResultIntent().getIntExtra("haveIndex", -1));
    }

    @Test
    public void aFailedPullUpOfAllStoresIsAskedForAgainOnTheNextPull() {
        // Ten more stores, thirteen in all: pages of ten.
        JsonArray all = TestServer.start().data().getAsJsonObject("home_stores").getAsJsonArray("stores");
        // deepCopy gives each added store its own JSON object in the server's live data. The
        // finally block removes the last ten, so later tests see three stores again.
        for (int i = 0; i < 10; i++) {
            all.add(all.get(0).deepCopy());
        }
        try {
            MoreStoreActivity more = Robolectric.buildActivity(MoreStoreActivity.class).setup().get();
            PullToRefreshListView pull = (PullToRefreshListView) more.findViewById(R.id.lv_more_store);
            ListView list = pull.getRefreshableView();
            TestServer.waitFor("the first page", () -> list.getAdapter().getCount() == 1 + 10);
            // The first page is full with ten, and the second holds the other three. If the failed
            // request moved the paging on, the next pull would ask for a third page and the list
            // would stay at 1 + 10. Reaching 1 + 13 shows that the same page was asked for again.
            TestServer.pullUpPastAFailure("SCHOOL_API_URL", pull);
            TestServer.waitFor("the second page", () -> list.getAdapter().getCount() == 1 + 13);
        } finally {
            for (int i = 0; i < 10; i++) {
                all.remove(all.size() - 1);
            }
        }
    }
}
