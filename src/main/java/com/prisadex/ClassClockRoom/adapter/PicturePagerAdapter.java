/*
 * Shows each picture URL as one page of a ViewPager. instantiateItem builds a fresh ImageView,
 * starts a Glide load into it and adds it to the container. That view is also the page's key
 * object, so isViewFromObject is an identity check and destroyItem just removes it.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisadex.ClassClockRoom.R;

import java.util.List;

/**
 * Pages of a course's pictures, one full-size image each.
 */
public class PicturePagerAdapter extends PagerAdapter {

	private final List<String> pics;
	private final Context context;

	public PicturePagerAdapter(List<String> pics, Context context) {
		this.pics = pics;
		this.context = context;
	}

	@Override
	public int getCount() {
		// An empty list gives a pager with no pages.
		return pics.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// SOURCE keeps the downloaded original, so paging back does not fetch it again.
		Glide.with(context).load(pics.get(position)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.placeholder(R.drawable.img_default_banner).error(R.drawable.img_default_banner).into(imageView);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key from instantiateItem is the view itself, so it can be removed directly.
		container.removeView((View) object);
	}
}
