/*
 * Shows a horizontally paged strip of recommendation images with dot indicators, plus the name,
 * address, tags and distance of the selected entry. setData builds one image page per entry, wraps
 * the pages in CyclePagerAdapter and registers this view as the page-change listener. When cycling
 * is on, it also adds a copy of the last entry before the first page and a copy of the first entry
 * after the last. onPageSelected maps the pager position back to an entry index for setIndicator,
 * and onPageScrollStateChanged jumps off a copy page once scrolling stops. setWheel posts
 * scrollTask on the handler after delayMillis to drive automatic turning.
 */
package com.prisadex.ClassClockRoom.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.IndexResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部轮播图
 * 
 */

public class AutoCycleViewPager extends FrameLayout implements
		OnPageChangeListener {
	Context context;
	WrapContentHeightViewPager viewPager;
	Handler handler; // 消息处理器，使轮播更新ui
	List<IndexResult.ObjEntity.RecommendEntity> recommendList;
	List<View> pageViews = new ArrayList<View>(); // 页面集合
	int MSG_SCROLL = 100, MSG_RESET = 101;
	boolean isScrolling = false;// 标志位:用来标识滚动条是否正在滚动
	private boolean cycleEnabled = true; // 是否循环，默认是true
	boolean wheelEnabled = true; // 是否启用自动轮播
	int delayMillis = 4000;// 默认4s秒切换图片
	/**
	 * Pager page index of the current page; after onPageSelected runs with cycling on, it is a
	 * real page and never one of the two copies.
	 */
	int currentPosition = 0;// 当前位置
	private ImageView[] indicatorViews;// 指示器
	private int selectedResId, unselectedResId;// 轮播圆点
	private CyclePagerAdapter adapter;
	OnPageClickListener pageClickListener; // 点击事件监听
	long lastScrollTime = 0;// 最后一次滚动停止的时间
	private LinearLayout indicatorLayout;// 指示器布局
	private RelativeLayout itemContainer;
	private TextView titleView, distanceView, addressView, tagsView;
	final Runnable scrollTask = new AutoScrollTask(this);

	public AutoCycleViewPager(Context context) {
		this(context, null);
	}

	public AutoCycleViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoCycleViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// The views are looked up right after inflation, so setData and setIndicator depend on the
		// layout containing every id used here.
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.cycle_viewpager_content,
				this, true);
		viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
		itemContainer = (RelativeLayout) findViewById(R.id.item_container);
		titleView = (TextView) findViewById(R.id.title);
		addressView = (TextView) findViewById(R.id.address_tv);
		tagsView = (TextView) findViewById(R.id.tags_tv);
		distanceView = (TextView) findViewById(R.id.distance);
		// 初始化循环控制器
		handler = new CycleHandler(this);
	}

	public void setIndicatorResources(int selectedResId, int unSelectedResId) {
		this.selectedResId = selectedResId;
		this.unselectedResId = unSelectedResId;
	}

	/**
	 * 设置数据，默认显示第一页
	 * 
	 * @param data
	 * @param pageClickListener
	 */
	public void setData(List<IndexResult.ObjEntity.RecommendEntity> data,
			OnPageClickListener pageClickListener) {
		setData(data, pageClickListener, 0);
	}

	/**
	 * 设置数据,只支持网络图片
	 * 
	 * @param data
	 * @param pageClickListener
	 * @param currentItem
	 */
	public void setData(List<IndexResult.ObjEntity.RecommendEntity> data,
			OnPageClickListener pageClickListener, int currentItem) {
		// A null or empty list hides the whole widget and leaves the earlier pages, indicators and
		// adapter as they were.
		if (data == null || data.size() == 0) {
			setVisibility(View.GONE);
			return;
		}

		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		} else {
			pageViews.clear();
		}

		if (recommendList == null) {
			recommendList = new ArrayList<>();
		} else {
			recommendList.clear();
		}
		this.recommendList = data;

		// Example with three entries A, B, C: the pages become C', A, B, C, A', five in all, so
		// swiping back from A lands on C' and swiping on from C lands on A', which onPageSelected
		// maps to the real page.
		if (cycleEnabled) {
			// 在头部添加最后一张图，在尾部添加第一张图
			View lastView = createPageView(context, recommendList.get(
					recommendList.size() - 1).getPic_big());
			pageViews.add(lastView);
			for (int i = 0, size = recommendList.size(); i < size; i++) {
				View contentView = createPageView(context, recommendList
						.get(i).getPic_big());
				pageViews.add(contentView);
			}
			View firstView = createPageView(context, recommendList.get(0)
					.getPic_big());
			pageViews.add(firstView);
		} else {
			for (int i = 0, size = recommendList.size(); i < size; i++) {
				View contentView = createPageView(context, recommendList.get(i)
						.getPic_big());
				pageViews.add(contentView);
			}
		}

		if (pageViews == null || pageViews.size() == 0) {
			setVisibility(View.GONE);
			return;
		}

		this.pageClickListener = pageClickListener;
		// One indicator dot per entry: with cycling the two copy pages are subtracted, so five
		// pages give three dots.
		int length = pageViews.size();
		indicatorViews = new ImageView[length];
		if (cycleEnabled) {
			length -= 2;
			indicatorViews = new ImageView[length];
		}
		indicatorLayout.removeAllViews();
		for (int i = 0, size = indicatorViews.length; i < size; i++) {
			indicatorViews[i] = new ImageView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(ContextUtils.getDimensionPixelSize(R.dimen.dp4), 0,
					ContextUtils.getDimensionPixelSize(R.dimen.dp4), 0);
			indicatorViews[i].setLayoutParams(layoutParams);
			indicatorLayout.addView(indicatorViews[i]);
		}

		// setIndicator(0) fills the text fields for the first entry, whatever currentItem is,
		// until onPageSelected fires for the page actually shown.
		adapter = new CyclePagerAdapter(this);
		setIndicator(0);
		// The pager keeps up to three pages on each side of the current one alive instead of
		// destroying them.
		viewPager.setOffscreenPageLimit(3);
		viewPager.addOnPageChangeListener(this);
		viewPager.setAdapter(adapter);
		// An out-of-range request falls back to the first entry; with cycling the index then moves
		// up by one past the leading copy, so entry 0 opens pager page 1.
		if (currentItem < 0 || currentItem >= pageViews.size()) {
			currentItem = 0;
		}
		if (cycleEnabled) {
			currentItem += 1;
		}
		viewPager.setCurrentItem(currentItem); // 设置当前页
		// Schedules the first automatic turn delayMillis after the data is set.
		setWheel(true);
	}

	private View createPageView(Context context, String url) {
		// Each page is a freshly inflated item whose image Glide loads from the url with the
		// application context, showing course_default while loading and on failure.
		View view = View.inflate(context, R.layout.cycle_viewpager_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.viewpager_bg);
		Glide.with(ContextUtils.getAppContext()).load(url).placeholder(R.drawable.course_default)
				.error(R.drawable.course_default).into(imageView);
		return view;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Example with three entries (pages 0 to 4, max 4): page 0, the copy of C, maps to page 3
		// and indicator 2; page 4, the copy of A, maps to page 1 and indicator 0; page 2 gives
		// indicator 1. Without cycling, the page index is the entry index.
		int max = pageViews.size() - 1;
		currentPosition = position;
		if (cycleEnabled) {
			if (position == 0) {
				currentPosition = max - 1;
			} else if (position == max) {
				currentPosition = 1;
			}
			position = currentPosition - 1;
		}
		setIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Dragging marks a user scroll in progress; any other state clears the flag.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			isScrolling = true;
		} else {
			// Once motion stops, the pager moves without animation to currentPosition, which
			// replaces a resting copy page with its real page.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				lastScrollTime = System.currentTimeMillis();
				viewPager.setCurrentItem(currentPosition, false);
			}
			isScrolling = false;
		}
	}

	/**
	 * 设置指示器
	 * 
	 * @param selectedPosition
	 */
	private void setIndicator(int selectedPosition) {
		// selectedPosition is an entry index, not a pager index, and must be below
		// recommendList.size().
		if (recommendList == null || recommendList.size() == 0)
			return;
		setTextIfPresent(titleView, recommendList.get(selectedPosition)
				.getName());
		setTextIfPresent(addressView, String.format(
				ContextUtils.getString(R.string.class_address),
				recommendList.get(selectedPosition).getAddress()));
		setTextIfPresent(tagsView, recommendList.get(selectedPosition)
				.getTags());
		// The distance line is hidden when StringUtil.getDistance gives "0m" for the entry's
		// coordinates; otherwise it is shown with that text.
		if ("0m".equals(StringUtil.getDistance(recommendList.get(selectedPosition).getLat(), recommendList.get(
				selectedPosition).getLng()))) {
			distanceView.setVisibility(View.GONE);
		} else {
			distanceView.setVisibility(View.VISIBLE);
			setTextIfPresent(distanceView, StringUtil.getDistance(recommendList.get(selectedPosition).getLat(),
					recommendList.get(selectedPosition).getLng()));
		}
		// Resetting every dot and then marking one leaves a single selected dot when the index is
		// in range; an out-of-range index leaves all dots unselected, and exceptions here are only
		// logged.
		try {
			for (int i = 0, size = indicatorViews.length; i < size; i++) {
				indicatorViews[i].setBackgroundResource(unselectedResId);
			}
			if (indicatorViews.length > selectedPosition) {
				indicatorViews[selectedPosition]
						.setBackgroundResource(selectedResId);
			}
		} catch (Exception e) {
			Log.i("CycleViewPager", "指示器路径不正确");
		}
		// A new listener replaces the one set on the item container for the previous selection.
		if (pageClickListener != null) {
			itemContainer.setOnClickListener(new ItemClickListener(this));
		}
	}

	/**
	 * 文本和控件都不为空时才设置文本
	 * 
	 * @param textView
	 * @param text
	 */
	public static void setTextIfPresent(TextView textView, String text) {
		// A null text leaves the old text in place rather than clearing it.
		if (text != null && textView != null) {
			textView.setText(text);
		}
	}

	/**
	 * 设置是否循环，在setData方法前调用
	 * 
	 * @param isCycle
	 */
	public void setCycle(boolean isCycle) {
		// Only affects pages built by a later setData call.
		this.cycleEnabled = isCycle;
	}

	/**
	 * 设置是否轮播，默认是true
	 * 
	 * @param enabled
	 */
	public void setWheel(boolean enabled) {
		this.wheelEnabled = enabled;
		cycleEnabled = true;
		if (cycleEnabled && enabled) {
			// Each call posts another scrollTask without removing an earlier one; with enabled
			// false, nothing is posted.
			handler.postDelayed(scrollTask, delayMillis);
		}
	}

	/**
	 * 设置轮播间隔
	 * 
	 * @param delayTimeInMills
	 */
	public void setDelay(int delayTimeInMills) {
		// Takes effect for postings made after this call; a task already posted keeps its old
		// delay.
		this.delayMillis = delayTimeInMills;
	}
}
