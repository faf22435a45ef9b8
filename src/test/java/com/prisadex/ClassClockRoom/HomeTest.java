/*
 * Robolectric tests of the home tab of MainActivity, reading its pull-to-refresh list through the
 * adapter wrapped by the header wrapper. Each test starts TestServer, opens MainActivity on its
 * default tab, and waits in homeList for more than one row. It then inspects or clicks row views
 * it inflates with getView. The screens that get started are checked through
 * TestServer.nextActivity or through the next started intent recorded by the application's shadow.
 * The last test empties the seed recommend list and puts it back in a finally block, so later
 * tests see the seed list again.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.MoreStoreActivity;
import com.prisadex.ClassClockRoom.act.StoreDetailActivity;
import com.prisadex.ClassClockRoom.fragment.IndexFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: a banner of the recommended stores (highest sort first) and the flagship stores;
 * a store, a banner page or the link to all stores opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static ListView homeList(MainActivity main) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.listView_recommend_list)).getRefreshableView();
        // HeaderViewListAdapter's count includes the header, so a count above 1 means at least one
        // row beyond the header has arrived.
        TestServer.waitFor("the home list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    private static BaseAdapter rows(ListView list) {
        // The cast requires the wrapped adapter to be a BaseAdapter. Its positions skip the
        // header, so position 0 is the banner row.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeTabShowsTheRecommendedStoresHighestSortFirstAndTheFlagshipStores() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = homeList(main);
        BaseAdapter rows = rows(list);

        // The banner, the section title, then the three flagship stores.
        assertEquals(5, rows.getCount());
        // The server sends sort 3 first; sort 9 (中关村店) is shown first.
        assertEquals("课时钟中关村店", text(rows.getView(0, null, list), R.id.title));
        // The static IndexFragment.firstRecommendId holds "1", the id of 中关村店, the store that
        // sorted first.
        assertEquals("1", IndexFragment.firstRecommendId);
        assertEquals("旗舰门店", text(rows.getView(1, null, list), R.id.tv_index_title));
        // Positions 2, 3 and 4 are the three flagship stores; 4 is the last of them.
        assertEquals("课时钟国贸店", text(rows.getView(4, null, list), R.id.tv_flagship_name));
    }

    @Test
    public void aFlagshipStoreOpensItsDetailPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = homeList(main);
        // Row 2 is the first flagship store. A click on the row view itself opens its store page
        // with store_id "1".
        rows(list).getView(2, null, list).performClick();

        StoreDetailActivity store = TestServer.nextActivity();
        assertEquals("1", store.getIntent().getStringExtra("store_id"));
        TextView title = (TextView) store.findViewById(R.id.store_top_title);
        TestServer.waitFor("the store", () -> "课时钟中关村店".equals(title.getText().toString()));
        ListView rooms = (ListView) store.findViewById(R.id.store_classroom_list);
        // The classroom count is checked only after the title has loaded, and it is two.
        assertEquals(2, rooms.getAdapter().getCount());
        assertEquals("预约教室", ((Button) store.findViewById(R.id.btn_reserve)).getText().toString());
    }

    @Test
    public void theBannerOpensTheStoreOfThePageShownAndTheTitleRowAllStores() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = homeList(main);
        BaseAdapter rows = rows(list);

        // The banner's click target is item_container inside row 0, not the row itself. The page
        // shown first is store 1, so the started intent carries store_id "1".
        rows.getView(0, null, list).findViewById(R.id.item_container).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("store_id"));

        // tv_index_more sits on the section title row. getNextStartedActivity removes each intent
        // it returns, so this call reads the second one started.
        rows.getView(1, null, list).findViewById(R.id.tv_index_more).performClick();
        assertEquals(MoreStoreActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutRecommendedStoresTheHomeTabStillListsTheFlagshipStores() {
        // start() both starts TestServer and gives its seed data. The original recommend array is
        // kept so the finally block can restore it.
        JsonObject stores = TestServer.start().data().getAsJsonObject("home_stores");
        JsonArray recommend = stores.getAsJsonArray("recommend");
        stores.add("recommend", new JsonArray());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView list = homeList(main);
            // With no recommended stores, 国贸店 is still at position 4, so the banner and title rows
            // still take positions 0 and 1.
            assertEquals("课时钟国贸店", text(rows(list).getView(4, null, list), R.id.tv_flagship_name));
        } finally {
            stores.add("recommend", recommend);
        }
    }
}
