package com.evdetra.sdk.common;

import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * Queries the card list; the result goes out through DataManager as event 4
 */
public class QueryCardHelper extends HttpCloseApi {
    private static QueryCardHelper instance;

    public static QueryCardHelper getInstance() {
        synchronized (QueryCardHelper.class) {
            if (instance == null) {
                instance = new QueryCardHelper();
            }
            return instance;
        }
    }

    @Override
    public void queryCards(String toolCode) {
        super.queryCards(toolCode);
    }
}
