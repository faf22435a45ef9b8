/*
 * Hosts a single page fragment for the accompany read list. On create it sets the layout, then
 * puts the fragment that PageItemFactory builds for type 4 into the book_to_read container and
 * commits the transaction.
 */
package com.prisadex.ClassClockRoom.act.accompany;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseFragmentActivity;
import com.prisadex.ClassClockRoom.order.BasePageFragment;
import com.prisadex.ClassClockRoom.account.PageItemFactory;

/**
 * 同读Acitivity
 *
 */
public class AccompanyReadActivity extends BaseFragmentActivity {

    /**
     * 自定义fragmentBase
     */
    private BasePageFragment readFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompany_read);
        showReadFragment();
    }

    /**
     * 显示Fragment
     */
    private void showReadFragment() {

        //开启事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        readFragment = PageItemFactory.createPageItem(4);
        // Using replace rather than add means a fragment already in the container is swapped out,
        // not stacked under the new one.
        transaction.replace(R.id.book_to_read, readFragment);
        transaction.commit();
    }

    @Override
    public String getScreenName() {
        // This page reports no screen name.
        return null;
    }

}
