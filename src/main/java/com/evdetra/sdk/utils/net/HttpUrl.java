/*
 * Computes BASE_URL once, when the class loads, as the manager's configured URL with the gateway
 * path removed.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.EvdeTraManager;

/**
 * 保存url的类
 */

final class HttpUrl {
    /**
     * 网关地址
     */
    protected static final String EVDETRA_GATEWAY = "acquirer/interact";
    /**
     * 去掉网关地址后的基础链接
     */
    protected static String BASE_URL;

    static {
        // 获得完整的 baseUrl
        String baseUrl = EvdeTraManager.getInstance().getBuilder().getBaseUrl();
        // Without this suffix BASE_URL stays null; replace also removes any earlier occurrence of
        // the path.
        if (baseUrl.endsWith(EVDETRA_GATEWAY)) {
            BASE_URL = baseUrl.replace(EVDETRA_GATEWAY, "");
        }
    }
}
