/*
 * Search tests against the test server: hot words, the search history kept on the device for each
 * user, and the result page, which is a WebView loading a server URL. setUp points ApiUrls and
 * ServerRequest at the server's address before any screen is built. The tests run searches through
 * the editor's search action and check the URL the WebView loaded. They fetch that page's HTML
 * with TestServer.page, and history reads the history list only while its layout is visible.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prisadex.ClassClockRoom.account.location.LocationHelper;
import com.prisadex.ClassClockRoom.act.search.SearchActivity;
import com.prisadex.ClassClockRoom.act.search.Search_Result_Activity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.util.net.request.ServerRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: the hot words and the user's own search history, and the result page the server makes
 * for a keyword, with the stores and their distance.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Application app;

    @Before
    public void setUp() {
        // Both the URL table and the request client are set to this server, so URLs built before
        // and during the screens' requests lead to it.
        String server = TestServer.start().address();
        ApiUrls.init(server);
        ServerRequest.instance().serverUrl = server;
        app = RuntimeEnvironment.getApplication();
        // User 1's history is the one the tests fill; switching the id later shows history is kept
        // for each user.
        PrefsUtil.putString(app, "userId", "1");
    }

    private static SearchActivity openSearch() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static void search(EditText input, String keyword) {
        input.setText(keyword);
        // Fires the same search action as the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static ListAdapter history(SearchActivity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.layout_history_info)).getAdapter();
        // Returns null while the history block is hidden, so an empty history is checked with
        // assertNull.
        return screen.findViewById(R.id.layout_history).getVisibility() == View.VISIBLE ? adapter : null;
    }

    @Test
    public void aHotWordIsSearchedAndRememberedAndTheResultPageLoadsItsResults() {
        SearchActivity search = openSearch();
        GridView hot = (GridView) search.findViewById(R.id.layout_hot);
        TestServer.waitFor("the hot words", () -> hot.getAdapter() != null);
        // The server offers four hot words, and the grid is shown once they have loaded.
        assertEquals(4, hot.getAdapter().getCount());
        assertEquals(View.VISIBLE, hot.getVisibility());

        // Clicking position 0 searches 钢琴, the first hot word.
        hot.performItemClick(null, 0, 0);
        Search_Result_Activity result = TestServer.nextActivity();
        WebView page = (WebView) result.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The keyword is URL-encoded and followed by type=all and the user's coordinates.
        assertTrue(url, url.startsWith(ApiUrls.SEARCH_URL + "keyword=" + Uri.encode("钢琴") + "&type=all&lng="));
        // A new search screen shows the hot word at the top of the history, since searching it
        // stored it.
        assertEquals("钢琴", history(openSearch()).getItem(0));
        // A course found links its page, which links its teacher's.
        assertTrue(TestServer.page(url).contains("课程：<a href=\"/h5/course?id=101\">少儿钢琴启蒙班</a>"));
        String course = TestServer.page(ApiUrls.H5_HOST + "/course?id=101");
        assertTrue(course, course.contains("课时钟中关村店") && course.contains("<a href=\"/h5/person?id=4\">李芳</a>"));

        // Searching again from the result page loads the new keyword's results.
        search((EditText) result.findViewById(R.id.et_search_result), "美术");
        String again = shadowOf(page).getLastLoadedUrl();
        assertTrue(again.startsWith(ApiUrls.SEARCH_URL + "keyword=" + Uri.encode("美术") + "&type=all"));
    }

    @Test
    public void storesAreFoundByNameOrAddressWithTheirDistanceFromTheUser() {
        // The position the start screen takes.
        LocationHelper.getInstance().init(app, true);
        search((EditText) openSearch().findViewById(R.id.et_search), "海淀");
        Search_Result_Activity result = TestServer.nextActivity();
        WebView page = (WebView) result.findViewById(R.id.webview);
        String found = TestServer.page(shadowOf(page).getLastLoadedUrl());
        // The store link carries its sid and coordinates, and 11.8km is its distance from the
        // position set above; 望京 does not match "海淀".
        assertTrue(found, found.contains("门店：<a href=\"/h5/map?sid=1&amp;lat=39.9834&amp;lng=116.3160\">课时钟中关村店</a> "
                + "北京市海淀区中关村大街1号 距您11.8km</li>"));
        assertFalse(found.contains("望京"));

        search((EditText) result.findViewById(R.id.et_search_result), "望京店");
        assertTrue(TestServer.page(shadowOf(page).getLastLoadedUrl()).contains(">课时钟望京店</a>"));
    }

    @Test
    public void theHistoryKeepsTheNineNewestSearchesOfEachUserWithoutRepeats() {
        SearchActivity search = openSearch();
        EditText input = (EditText) search.findViewById(R.id.et_search);
        View clear = search.findViewById(R.id.iv_search_cancel);
        assertNull(history(search));

        input.setText("钢");
        // The clear button appears only while the field has text, and clearing hides it again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        search(input, "");
        // An empty keyword starts no result page.
        assertNull(shadowOf(app).getNextStartedActivity());
        for (int i = 1; i <= 10; i++) {
            search(input, "词" + i);
        }
        // Ten searches keep the newest nine, so 词1 drops out and 词2 is the last entry.
        assertEquals(9, history(search).getCount());
        assertEquals("词10", history(search).getItem(0));
        assertEquals("词2", history(search).getItem(8));

        // Searching a word already in the history moves it to the top instead of adding a copy, so
        // the count stays 9.
        search(input, "词5");
        assertEquals(9, history(search).getCount());
        assertEquals("词5", history(search).getItem(0));
        assertEquals("词10", history(search).getItem(1));

        PrefsUtil.putString(app, "userId", "3");
        // User 3 has no history of their own, and user 1's nine words come back once the id is
        // switched back.
        assertNull(history(openSearch()));
        PrefsUtil.putString(app, "userId", "1");
        SearchActivity later = openSearch();
        assertEquals(9, history(later).getCount());
        assertEquals("词5", history(later).getItem(0));

        later.findViewById(R.id.tv_clear).performClick();
        assertNull(history(later));
        // Clearing removes the stored history, not only the list shown, so a fresh screen shows
        // none.
        assertNull(history(openSearch()));
    }
}
