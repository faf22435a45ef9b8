package com.prisadex.ClassClockRoom.control;

import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.util.net.ApiResult;
import com.prisadex.ClassClockRoom.util.net.RequestEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the results of the shared requests (util.net.request) to the open screens and pages,
 * which registered themselves when they were created.
 */
public class GlobalFlags {

    private static GlobalFlags instance;
    private final List<Object> pages = new ArrayList<>();

    public static synchronized GlobalFlags getInstance() {
        if (instance == null) {
            instance = new GlobalFlags();
        }
        return instance;
    }

    public void register(Object page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    public void unregister(Object page) {
        pages.remove(page);
    }

    /**
     * A result of the given kind, for the screens' onRequestEvent.
     */
    public void notifyResult(Object data, int kind) {
        RequestEvent<Object> event = new RequestEvent<Object>(kind, data);
        for (Object page : new ArrayList<>(pages)) {
            if (page instanceof BaseActivity) {
                ((BaseActivity) page).onRequestEvent(event);
            }
        }
    }

    /**
     * The hot search words, for the screens' onHotSearchLoaded, with code 1.
     */
    public void notifyHotSearch(List list) {
        ApiResult<Object> result = new ApiResult<Object>(0, 1, list);
        for (Object page : new ArrayList<>(pages)) {
            if (page instanceof BaseActivity) {
                ((BaseActivity) page).onHotSearchLoaded(result);
            }
        }
    }
}
