package com.evdetra.sdk.common;

import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * 查询银行卡列表,结果经 DataManager 以事件 4 发出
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
