/*
 * Defers order creation: it holds the commit, sid, name and item list until onReady is called,
 * then hands them unchanged to the fragment's createOrder.
 */
package com.prisadex.ClassClockRoom.order;

import com.prisadex.ClassClockRoom.account.OnReadyListener;
import com.prisadex.ClassClockRoom.bean.CartCommit;

import java.util.ArrayList;

class CartCommitTask implements OnReadyListener {
    final MineOrderFragment owner;
    final CartCommit commit;
    final String sid, name;
    final ArrayList items;

    CartCommitTask(MineOrderFragment owner, CartCommit commit, String sid, String name, ArrayList items) {
        this.owner = owner;
        this.commit = commit;
        this.sid = sid;
        this.name = name;
        this.items = items;
    }

    @Override
    public void onReady() {
        owner.createOrder(commit, sid, name, items);
    }
}
