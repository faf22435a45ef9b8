/*
 * Builds every course page up front as an ImageView, keeps the pages in one list and hands them to
 * the ViewPager by index, so the pager never builds a page itself. The constructor registers the
 * adapter as the pager's page change listener. Each selected position, counted over the wrapped
 * list, is passed together with that list to the caller's listener.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.ExperienceCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.bean.StoreDetailCourseEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The course pictures of a store. With more than one course the pages are wrapped: a copy of the
 * last course first and a copy of the first course last, so swiping past an end lands on a page
 * that looks real. Tapping a picture opens the course (ctype "1" is a trial course).
 */
public class StoreDetailCoursePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	/**
	 * With two or more courses, index 0 and the last index hold the copies: courses A, B, C give
	 * the list C, A, B, C, A, of size 5.
	 */
	private final List<ImageView> pages = new ArrayList<>();
	private final OnCoursePageChangeListener listener;

	public StoreDetailCoursePagerAdapter(List<StoreDetailCourseEntity> courses, Context context, ViewPager pager,
			OnCoursePageChangeListener listener) {
		this.listener = listener;
		// A single course gets no copies, so one course gives one page and an empty course list
		// gives none.
		if (courses.size() > 1) {
			pages.add(createPage(context, courses.get(courses.size() - 1)));
		}
		for (StoreDetailCourseEntity course : courses) {
			pages.add(createPage(context, course));
		}
		if (courses.size() > 1) {
			pages.add(createPage(context, courses.get(0)));
		}
		// From here on, every page selection in the pager reaches onPageSelected; nothing in this
		// class removes the registration.
		pager.addOnPageChangeListener(this);
	}

	private ImageView createPage(final Context context, final StoreDetailCourseEntity course) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Glide is bound to the application context, so the load does not follow the activity's
		// lifecycle; course_default shows while loading and when the load fails.
		Glide.with(ContextUtils.getAppContext()).load(course.getPic()).placeholder(R.drawable.course_default)
				.error(R.drawable.course_default).into(image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only ctype "1" opens the trial course screen; any other value, null included,
				// opens the formal course screen.
				Intent intent = new Intent(context, "1".equals(course.getCtype())
						? ExperienceCourseDetailActivity.class : FormalCourseDetailActivity.class);
				// The id is sent as a string, made by appending an empty string to it.
				intent.putExtra("course_id", course.getId() + "");
				context.startActivity(intent);
			}
		});
		return image;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = pages.get(position);
		// Pages are kept rather than rebuilt, so a page can still be attached to a parent; it is
		// detached first, since adding a view that already has a parent throws.
		if (page.getParent() != null) {
			((ViewGroup) page.getParent()).removeView(page);
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page is only detached from the container; it stays in the list for reuse.
		container.removeView((View) object);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position indexes the wrapped list, not the course list: with courses A, B, C, position 0
		// shows C and position 4 shows A.
		listener.onCoursePageChanged(pages, position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
