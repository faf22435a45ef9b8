/*
 * Shows a list of ImageViews as ViewPager pages and routes page clicks to a BannerClickCallback.
 * Each page is the list's own ImageView, added to the container as is. A call to
 * notifyDataSetChanged arms a counter, so the pager treats the next getCount() pages as gone and
 * rebuilds them, which lets it pick up a list swapped in by setViews.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<ImageView> views = new ArrayList<>();
    /**
     * Package-visible so BannerClickListener can reach it on click.
     */
    BannerClickCallback listener;
    /**
     * Number of upcoming getItemPosition calls that must still answer POSITION_NONE. It is set
     * from getCount() in notifyDataSetChanged.
     */
    private int pendingRefreshCount = 0;

    public BannerPagerAdapter(List<ImageView> views, BannerClickCallback listener) {
        this.views = views;
        this.listener = listener;
    }

    /**
     * Does not refresh the pager by itself; call notifyDataSetChanged afterwards so the new list
     * is shown.
     */
    public void setViews(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are the ImageViews themselves, so a page matches its view only by identity.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After setViews the position may be out of range or point to a new view, so the page
        // object itself is removed.
        if(object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A new listener is attached on every instantiation and replaces any earlier one on the
        // same view.
        view.setOnClickListener(new BannerClickListener(this));
        container.addView(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with 3 views, the first 3 calls after a refresh return POSITION_NONE, so each
        // page is destroyed and instantiated again. Later calls fall back to the default answer.
        if (pendingRefreshCount > 0){
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
