/*
 * Fetches one course with a single POST and fills the page in showCourse; showPictures turns the
 * picture URLs into pager pages and dots. The scroll, page-change and pre-draw listeners created
 * in setListeners are given this activity. The fields they can reach are package-visible: titleBar
 * and titleText (made fully transparent in initView), pageItems, currentIndex, indicatorLayout,
 * and the collapsible and collapsedLines pair. The share menu does nothing until a course has
 * loaded.
 */
package com.prisadex.ClassClockRoom.act;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.CourseDetailData;
import com.prisadex.ClassClockRoom.common.Constant;
import com.prisadex.ClassClockRoom.bean.result.CourseDetail;
import com.prisadex.ClassClockRoom.control.share.ShareDialog;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.ObservableScrollView;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A course's page: its pictures in a pager with dots, name, price, schedule, store, teacher and a
 * description folded to a few lines; the title bar fades in as the page scrolls. The course comes
 * as "COURSE_ID" (or Constant.TAG_TWO), or as the course of a room order's line ("orderNum").
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.sv_course_detail)
	private ObservableScrollView scrollView;
	@ViewInject(R.id.vp_course_detail_pics)
	ViewPager viewPager;
	@ViewInject(R.id.ll_course_detail_indicator)
	LinearLayout indicatorLayout;
	@ViewInject(R.id.tv_course_detail_name)
	private TextView nameText;
	@ViewInject(R.id.tv_course_detail_price_text)
	private TextView priceText;
	@ViewInject(R.id.tv_course_detail_schedule)
	private TextView scheduleText;
	@ViewInject(R.id.tv_course_detail_school)
	private TextView schoolText;
	@ViewInject(R.id.tv_course_detail_teacher)
	private TextView teacherText;
	@ViewInject(R.id.tv_course_detail_description)
	TextView descriptionText;
	@ViewInject(R.id.ll_course_detail_expand)
	View expandLayout;
	@ViewInject(R.id.tv_course_detail_expand)
	View expandButton;
	@ViewInject(R.id.rl_course_detail_titlebar)
	View titleBar;
	@ViewInject(R.id.tv_course_detail_titlebar_title)
	TextView titleText;
	@ViewInject(R.id.iv_course_detail_titlebar_back)
	private View backButton;
	@ViewInject(R.id.iv_course_detail_titlebar_menu)
	View menuButton;

	/** The picture pages; the dots in indicatorLayout follow them. */
	List<ImageView> pageItems = new ArrayList<ImageView>();
	/**
	 * Index of the current picture page; reset to 0 whenever the pictures are rebuilt.
	 */
	int currentIndex = 0;
	/** While true, the description is folded to collapsedLines once it is laid out. */
	boolean collapsible = true;
	/**
	 * Line count for the folded description; the expand toggle also returns to it.
	 */
	int collapsedLines = 3;
	private boolean expanded = false;

	private String courseId;
	private String orderNum;
	private CourseDetailData course;

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_detail;
	}

	@Override
	public void readIntent() {
		courseId = getIntent().getStringExtra("COURSE_ID");
		// "COURSE_ID" wins when both extras are present.
		if (courseId == null) {
			courseId = getIntent().getStringExtra(Constant.TAG_TWO);
		}
		orderNum = getIntent().getStringExtra("orderNum");
	}

	@Override
	protected void initView() {
		// mutate() gives this view its own drawable state, so setting alpha to 0 does not change
		// other users of the same background. Text color 0 is fully transparent.
		titleBar.getBackground().mutate().setAlpha(0);
		titleText.setTextColor(0);
		// A teacher name from the caller shows before the reply arrives; a non-empty sp_name from
		// the reply replaces it.
		String teacherName = getIntent().getStringExtra("teachername");
		if (teacherName != null) {
			teacherText.setText(teacherName);
		}
	}

	@Override
	protected void loadData() {
		LoadingDialog.getInstance().show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "get_course_detail");
		// A uid of "-1" is sent as an empty own_uid.
		params.addBodyParameter("own_uid", "-1".equals(StringUtil.getUid()) ? "" : StringUtil.getUid());
		params.addBodyParameter("id", courseId);
		// orderNum is added only when the caller passed it.
		if (orderNum != null) {
			params.addBodyParameter("orderNum", orderNum);
		}
		new HttpUtils().send(HttpMethod.POST, ApiUrls.COURSE, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				showCourse(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				ContextUtils.showToast("请求网络失败");
			}
		});
	}

	@Override
	public void setListeners() {
		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		expandButton.setOnClickListener(this);
		scrollView.setOnScrollChangedListener(new CourseDetailScrollListener(this));
		viewPager.addOnPageChangeListener(new CourseDetailPageListener(this));
		descriptionText.getViewTreeObserver().addOnPreDrawListener(new CourseDetailPreDrawListener(this));
	}

	private void showCourse(String json) {
		CourseDetail result = JsonUtil.fromJson(json, CourseDetail.class);
		if (result == null) {
			return;
		}
		// Needs code "1" and a data object; otherwise the server message is toasted and the page
		// stays empty.
		if (!"1".equals(result.getCode()) || result.getData() == null) {
			ContextUtils.showToast(result.getMsg());
			return;
		}
		course = result.getData();
		nameText.setText(course.getName());
		titleText.setText(course.getName());
		// Only the exact string "0.00" shows as free; "0" would go through the price format
		// instead.
		if ("0.00".equals(course.getTotal_price())) {
			priceText.setText(ContextUtils.getString(R.string.free));
		} else {
			priceText.setText(String.format(ContextUtils.getString(R.string.rmb_sign_content), course.getTotal_price()));
		}
		scheduleText.setText(course.getCourse_str());
		schoolText.setText(course.getSchool_name());
		if (StringUtil.isNotEmpty(course.getSp_name())) {
			teacherText.setText(course.getSp_name());
		}
		descriptionText.setText(course.getDesc());
		showPictures(course.getPics());
	}

	private void showPictures(List<String> pics) {
		// Clears pages, dots and the index first, so a second reply replaces the pictures rather
		// than adding to them.
		pageItems.clear();
		indicatorLayout.removeAllViews();
		currentIndex = 0;
		if (pics != null) {
			// Each dot gets half its size as margin on both sides, so 6dp dots sit 6dp apart.
			int dotSize = ContextUtils.dpToPx(6);
			for (int i = 0; i < pics.size(); i++) {
				ImageView image = new ImageView(this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Glide.with(this).load(pics.get(i)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.placeholder(R.drawable.img_default_banner).error(R.drawable.img_default_banner).into(image);
				pageItems.add(image);
				View dot = new View(this);
				dot.setBackgroundResource(R.drawable.course_detail_dot);
				// Only the first dot starts enabled, matching currentIndex 0.
				dot.setEnabled(i == 0);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
				lp.setMargins(dotSize / 2, 0, dotSize / 2, 0);
				indicatorLayout.addView(dot, lp);
			}
		}
		// Dots show only for two or more pictures.
		indicatorLayout.setVisibility(pageItems.size() > 1 ? View.VISIBLE : View.GONE);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pageItems.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page is its own view, so the key returned by instantiateItem is the
				// ImageView itself.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = pageItems.get(position);
				// Page views live in pageItems and are added again each time a page is
				// instantiated; destroyItem removes them so a view never has two parents.
				container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_course_detail_titlebar_back:
				finish();
				break;
			case R.id.iv_course_detail_titlebar_menu:
				if (course != null) {
					ShareDialog.getInstance().setShareType(5).setTitle(course.getSchool_name()).setVideoUrl(course.getId())
							.setPosterUrl(course.getName()).setLink(course.getSp_name()).toggleDialog();
				}
				break;
			case R.id.tv_course_detail_expand:
				// After the first tap the user decides, so the fold is no longer applied on layout.
				collapsible = false;
				expanded = !expanded;
				// Integer.MAX_VALUE shows the whole text.
				descriptionText.setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
				((TextView) expandButton).setText(expanded ? "收起" : "展开");
				break;
			default:
				break;
		}
	}
}
