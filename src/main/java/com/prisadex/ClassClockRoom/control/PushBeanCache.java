package com.prisadex.ClassClockRoom.control;

import android.util.SparseArray;

import com.prisadex.ClassClockRoom.bean.PushBean;

/**
 * The push messages the user opened in this run, by message id (mid).
 */
public class PushBeanCache {
    private static final PushBeanCache instance = new PushBeanCache();
    private final SparseArray<PushBean> beans = new SparseArray<PushBean>();

    public static PushBeanCache getInstance() {
        return instance;
    }

    public synchronized void save(PushBean bean) {
        beans.put(bean.getMid(), bean);
    }

    /** The message with this id, or null. */
    public synchronized PushBean findById(int mid) {
        return beans.get(mid);
    }
}
