package com.prisadex.ClassClockRoom.control;

import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.AccompanyRead;
import com.prisadex.ClassClockRoom.order.BasePageFragment;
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

    /** Kinds of the shared user, photo and message results, for the screens' onRequestEvent. */
    public static final int KIND_USER_INFO = 20;
    public static final int KIND_USER_UPDATED = 21;
    public static final int KIND_PHOTO_UPLOADED = 22;
    public static final int KIND_PHOTO_URL_SAVED = 23;
    public static final int KIND_NO_READ_COUNT = 24;
    public static final int KIND_MESSAGE_READ = 25;

    public void notifyUserInfo(Object data) {
        notifyResult(data, KIND_USER_INFO);
    }

    public void notifyUserUpdated(Object data) {
        notifyResult(data, KIND_USER_UPDATED);
    }

    public void notifyPhotoUploaded(Object data) {
        notifyResult(data, KIND_PHOTO_UPLOADED);
    }

    public void notifyPhotoUrlSaved(Object data) {
        notifyResult(data, KIND_PHOTO_URL_SAVED);
    }

    public void notifyNoReadCount(int count) {
        notifyResult(count, KIND_NO_READ_COUNT);
    }

    public void notifyMessageRead(int tag) {
        notifyResult(tag, KIND_MESSAGE_READ);
    }

    /**
     * The state of an accompany reading session (AccompanyRequest.loadVideoState), with the
     * server's code, for the pages' handleResult.
     */
    public void notifyVideoState(int code, AccompanyRead read) {
        ApiResult<Object> result = new ApiResult<Object>(0, code, read);
        for (Object page : new ArrayList<>(pages)) {
            if (page instanceof BasePageFragment) {
                ((BasePageFragment) page).handleResult(result);
            }
        }
    }

    /**
     * The session whose reminder was switched (AccompanyRequest.toggleRemember), with code 0,
     * for the screens' onRequestResult.
     */
    public void notifyRememberChanged(AccompanyRead read) {
        ApiResult<Object> result = new ApiResult<Object>(0, 0, read);
        for (Object page : new ArrayList<>(pages)) {
            if (page instanceof BaseActivity) {
                ((BaseActivity) page).onRequestResult(result);
            }
        }
    }
}
