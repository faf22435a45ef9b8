/*
 * Shows one supplier's profile page and a paged list of its courses. loadDetail posts the
 * sp_detail request and parseDetail handles the reply. A first load fills the header (name,
 * avatar, gender or organisation label, tags, pictures, summary) and the first courses. Later
 * pull-up loads only append courses. The shared supplier field holds the latest reply and is read
 * by the click handlers, the pull-up listeners and onBackPressed. Follow state is sent through
 * PushLoader and shown again when onRequestEvent receives type 18 or 19. The title bar fades in as
 * the content scrolls.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullScrollViewListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.result.SupplierDetailResult;
import com.prisadex.ClassClockRoom.bean.result.SupplierDetailResult.DataEntity.CourseEntity;
import com.prisadex.ClassClockRoom.bean.result.SupplierDetailResult.DataEntity.PicEntity;
import com.prisadex.ClassClockRoom.control.AccountManager;
import com.prisadex.ClassClockRoom.control.share.ShareDialog;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.util.net.RequestEvent;
import com.prisadex.ClassClockRoom.util.net.loader.PushLoader;
import com.prisadex.ClassClockRoom.widget.CircleImageView;
import com.prisadex.ClassClockRoom.widget.NewFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SupplierDetailActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.fl_title_about)
	FrameLayout flTitle;
	@ViewInject(R.id.rl_title)
	RelativeLayout rlTitle;
	@ViewInject(R.id.iv_act_back)
	ImageView ivBack;
	@ViewInject(R.id.tv_title_content)
	TextView tvTitle;
	@ViewInject(R.id.iv_theme_about_like_divide_line)
	View vDivideLine;
	@ViewInject(R.id.iv_actdetail_interest)
	ImageView ivShare;
	@ViewInject(R.id.iv_actdetail_share)
	ImageView ivInterest;

	@ViewInject(R.id.iv_supplier_bg)
	ImageView ivHeadPic;

	@ViewInject(R.id.sv_supplier_detail)
	PullToRefreshScrollView ptrScrollView;
	private ObservableScrollView scrollView;

	@ViewInject(R.id.tv_supplier_name)
	private TextView tvName;

	@ViewInject(R.id.tv_supplier_org)
	private TextView tvOrgLabel;

	@ViewInject(R.id.fl_supplier_tags)
	private NewFlowLayout flowTags;

	@ViewInject(R.id.ll_supplier_tags)
	private LinearLayout llTags;

	@ViewInject(R.id.tv_supplier_one_desc)
	private TextView tvOneDesc;

	@ViewInject(R.id.iv_supplier_avatar)
	private CircleImageView ivAvatar;

	@ViewInject(R.id.iv_supplier_sex)
	private ImageView ivSex;

	@ViewInject(R.id.tv_supplier_summary)
	private TextView tvSummary;

	@ViewInject(R.id.ll_supplier_pics)
	private LinearLayout llPics;

	@ViewInject(R.id.ll_supplier_pic_list)
	private LinearLayout llPicList;

	@ViewInject(R.id.ll_supplier_courses)
	private LinearLayout llCourses;

	@ViewInject(R.id.ll_supplier_course_list)
	private LinearLayout llCourseList;

	/**
	 * Set by refreshInterestIcon to mirror the supplier's is_interest value.
	 */
	boolean isInterested = false;

	/**
	 * Starts false, which gives the normal follow icon; when true, refreshInterestIcon uses the
	 * white one.
	 */
	boolean isIconWhite = false;

	/**
	 * Fraction from 0 to 1 set by the scroll listener and scaled to a 0–255 alpha for the title
	 * bar, the divider and the title text.
	 */
	float titleAlpha = 1.0f;

	/**
	 * Set in onDestroy so that parseDetail ignores a reply that arrives after the screen has
	 * closed.
	 */
	private boolean destroyed = false;

	/**
	 * Null until the first successful response. The click handlers dereference it, so they depend
	 * on a load having completed; the pull-up paths send nothing while it is null.
	 */
	private SupplierDetailResult.DataEntity supplier;
	/**
	 * One LayoutParams object is shared by every tag view, and its 12 px side margins are the 12 +
	 * 12 added to each tag's width in parseDetail.
	 */
	private LinearLayout.LayoutParams itemParams;
	String supplierId;
	/**
	 * The caller's list position, or -1 when the intent has no "pos" extra; onBackPressed returns
	 * a result only when it is not -1.
	 */
	private int position;
	/**
	 * Request code used by checkLogin and matched in onActivityResult.
	 */
	private final int requestCodeLogin = 1000;

	private final String interestType = "3";

	/**
	 * Set by addPics to the number of pictures last added.
	 */
	private int picCount;

	/**
	 * Paging window sent as "limit" = "limitStart,limitCount". It starts at 0,2; after a full page
	 * it moves to 2,4, since start moves past the old window and the count grows by 2.
	 */
	int limitStart = 0;
	/**
	 * Grows by 2 after each full page, so successive pages ask for 2, 4, 6, … courses.
	 */
	private int limitCount = 2;

	/**
	 * Set false when a short page shows the end has been reached. parseDetail sets it true again
	 * after every successful reply.
	 */
	boolean canLoadMore = true;

	@Override
	public int getContentViewId() {
		return R.layout.activity_supplier_detail;
	}

	@Override
	public void initIntent() {
		super.initIntent();
		supplierId = getIntent().getStringExtra("id");
		position = getIntent().getIntExtra("pos", -1);
	}

	@Override
	protected void initView() {
		// 清空背景色
		flTitle.setBackgroundColor(ContextUtils.getColor(R.color.transparent));
		// The title bar starts fully transparent over the header image, and the scroll listener
		// raises its alpha.
		flTitle.getBackground().setAlpha(0);
		vDivideLine.getBackground().mutate().setAlpha(0);
		// Alpha 0 hides the title text; the scroll listener keeps the same grey (102, 102, 102)
		// and raises only the alpha.
		tvTitle.setTextColor(Color.argb((int) 0, 102, 102, 102));

		itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		/** setMargins(int left, int top, int right, int bottom) */
		itemParams.setMargins(12, 10, 12, 10);
	}

	@Override
	protected void initData() {
		// With no "id" extra, no request is made and the page stays empty.
		if (StringUtil.isNotEmpty(supplierId)) {
			loadDetail(supplierId, false);
		}
	}

	/**
	 * Posts the sp_detail request. isLoadMore adds the paging fields and makes parseDetail skip
	 * the header and append courses instead of replacing them. Failures show no feedback; a failed
	 * load-more steps the paging window back, so that the next pull asks for the same courses.
	 */
	private void loadDetail(String id, final boolean isLoadMore) {
		final HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "sp_detail");
		params.addBodyParameter("sp_id", id);
		// A uid of "-1" means no user is logged in, and it is sent as an empty uid.
		if ("-1".equals(StringUtil.getUid())) {
			params.addBodyParameter("uid", "");
		} else {
			params.addBodyParameter("uid", StringUtil.getUid());
		}
		params.addBodyParameter("username", StringUtil.getUsername());
		params.addBodyParameter("password", StringUtil.getPassword());
		params.addBodyParameter("third_source", StringUtil.getThirdSource());
		params.addBodyParameter("lng", ContextUtils.getLongitudeText());
		params.addBodyParameter("lat", ContextUtils.getLatitudeText());

		if (isLoadMore) {
			params.addBodyParameter("below_data", "1");
			params.addBodyParameter("limit", limitStart + "," + limitCount);
		}
		http.send(HttpRequest.HttpMethod.POST, ApiUrls.SUPPLIER_DETAIL_URL, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Undoes the window step made before the request. A full page moved 0,2 to
						// 2,4; a failure returns it to count 2 and start 2−2 = 0. A short page
						// moved 0,2 to 2,2 with canLoadMore false; a failure returns start to 0.
						if (isLoadMore) {
							if (canLoadMore) {
								limitCount = limitCount - 2;
							}
							limitStart = limitStart - limitCount;
							canLoadMore = true;
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						parseDetail(arg0.result, isLoadMore);
					}
				});
	}

	@Override
	public void initListener() {
		super.initListener();
		ivBack.setOnClickListener(this);
		// setOnClickListener makes the view clickable. The setClickable(false) at the end of this
		// method must stay after it, so that sharing stays off until parseDetail turns it back on.
		ivShare.setOnClickListener(this);
		ivInterest.setOnClickListener(this);

		// The pull-to-refresh wrapper holds the ObservableScrollView, which reports scroll
		// offsets.
		scrollView = ptrScrollView.getRefreshableView();

		scrollView.setScrollViewListener(new ScrollViewListener() {

			@Override
			public void onScrollChanged(ObservableScrollView scrollView,
					int x_temp, int y_temp, int oldx, int oldy) {
				// 设置背景色
				int ks = y_temp;
				// The vertical offset maps straight to alpha. For example, y = 51 gives 51/255 =
				// 0.2 and an alpha of 51, and any y of 255 or more gives full opacity.
				if (ks <= 0) {
					titleAlpha = 0;
				} else if (ks > 0 && ks < 255) {
					titleAlpha = (float) ks / 255;
				} else {
					titleAlpha = 1;
				}
				// mutate() gives this view its own drawable state, so changing the alpha does not
				// reach other users of the same drawable.
				flTitle.getBackground().mutate()
						.setAlpha((int) (255 * titleAlpha));
				vDivideLine.getBackground().mutate()
						.setAlpha((int) (255 * titleAlpha));
				tvTitle.setTextColor(Color.argb(
						(int) (255 * titleAlpha), 102, 102, 102));
			}
		});

		// Pull-down reloads nothing; it only closes the indicator after 500 ms.
		ptrScrollView.setPullScrollViewListener(new PullScrollViewListener() {
			@Override
			public void onPullDownToRefresh() {
				ptrScrollView.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (ptrScrollView != null) {
							ptrScrollView.onRefreshComplete();
						}
					}
				}, 500);
			}

			@Override
			public void onPullUpToRefresh() {
				// Once the end is known, or before a first reply has given the supplier, the
				// indicator is closed after 500 ms and no request is sent.
				if (!canLoadMore || supplier == null) {
					ptrScrollView.postDelayed(new Runnable() {
						@Override
						public void run() {
							ptrScrollView.onRefreshComplete();
						}
					}, 500);
				} else {
					// This listener sends a request only while the window is still at its first
					// position; otherwise it just closes the indicator.
					if (limitStart == 0) {
						// A page exactly limitCount long may have more after it, so the window
						// moves on. A shorter page marks the end; one more request is still sent,
						// past it, and its empty reply stops the pull-up.
						if (supplier.getCourse()!= null
								&& supplier.getCourse().size()==limitCount) {
							limitStart = limitStart + limitCount;
							limitCount = limitCount + 2;
						} else {
							limitStart = limitStart + limitCount;
							canLoadMore = false;
						}
						loadDetail(supplierId, true);
					} else {
						ptrScrollView.postDelayed(new Runnable() {
							@Override
							public void run() {
								ptrScrollView.onRefreshComplete();
							}
						}, 500);
					}
				}
			}

		});
		// Both pull directions start enabled. loadCourses switches to PULL_FROM_START after an
		// empty page, which stops further pull-up.
		ptrScrollView.setMode(Mode.BOTH);
		ptrScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Only pull-up loads more, once a first reply has given the supplier. Without a
				// network the indicator closes after 500 ms and a toast is shown.
				if (refreshView.getCurrentMode() == Mode.PULL_FROM_END && supplier != null) {
					if (NetworkUtils.isNetworkConnected(ContextUtils.getAppContext())) {
						// Same full-page test as above: a page exactly limitCount long advances
						// the window, e.g. from 0,2 to 2,4 and then 6,6.
						if (supplier.getCourse()!= null
								&& supplier.getCourse().size()==limitCount) {
							limitStart = limitStart + limitCount;
							limitCount = limitCount + 2;
						} else {
							limitStart = limitStart + limitCount;
							canLoadMore= false;
						}
						loadDetail(supplierId, true);
					} else {
						ptrScrollView.postDelayed(new Runnable() {
							@Override
							public void run() {
								ptrScrollView.onRefreshComplete();
							}
						}, 500);
						ContextUtils.showToast(ContextUtils.getString(R.string.err_network));
					}
				}
			}
		});

		// 设置点分享按钮不能点击
		ivShare.setClickable(false);
	}

	@Override
	public void onRequestEvent(RequestEvent<Object> event) {
		super.onRequestEvent(event);
		// These events update the local follow flag and icon without reloading. They need supplier
		// to be loaded.
		if (18 == event.getType()) { // 关注
			supplier.setIs_interest("1");
			refreshInterestIcon();
		} else if (19 == event.getType()) { // 取消关注
			supplier.setIs_interest("0");
			refreshInterestIcon();
		}
	}

	private void parseDetail(String result, boolean isLoadMore) {
		// A reply that parses to null is dropped without feedback.
		SupplierDetailResult detailResult = JsonUtil.fromJson(result, SupplierDetailResult.class);
		if (detailResult != null) {
			if ("1".equals(detailResult.getCode())) {
				if (destroyed) {
					return;
				}
				ivShare.setClickable(true); // 设置点分享按钮可以点击

				// Replaced on load-more too, so supplier.getCourse() holds only the latest page.
				// The pull-up full-page test compares that page's size with limitCount.
				supplier = detailResult.getData();

				if (!isLoadMore) {
					// 设置关注图标
					refreshInterestIcon();
					ivInterest.setVisibility(View.VISIBLE);

					// 设置item的显示内容
					if ("1".equals(supplier.getType())) {
						ivSex.setVisibility(View.VISIBLE);
						tvOrgLabel.setVisibility(View.GONE);
						// Sex "0" hides the icon, "1" and "2" pick male or female, and any other
						// value shows the view with whatever image it already had.
						if ("0".equals(supplier.getSex())) { // 不显示
							ivSex.setVisibility(View.GONE);
						} else {
							if ("1".equals(supplier.getSex())) { // 男
								ivSex.setImageResource(R.drawable.icon_gender_male);
							} else if ("2".equals(supplier.getSex())) { // 女
								ivSex.setImageResource(R.drawable.icon_gender_female);
							}
							ivSex.setVisibility(View.VISIBLE);
						}
					} else {
						ivSex.setVisibility(View.GONE);
						tvOrgLabel.setVisibility(View.VISIBLE);
					}

					tvOneDesc.setText(supplier.getOne_desc());

					Glide.with(this)
							.load(supplier.getLog())
							.placeholder(R.drawable.headbg_user)
							.error(R.drawable.headbg_user)
							.into(ivAvatar);

					if (StringUtil.isNotEmpty(supplier.getName())) {
						tvName.setText(supplier.getName());
					}

					if (StringUtil.isNotEmpty(supplier.getSummary())) {
						tvSummary.setText(supplier.getSummary());
					} else {
						tvSummary.setText(R.string.no_description);
					}
					/* 添加标签 */
					if (flowTags != null) {
						flowTags.removeAllViews();
					}

					if (supplier.getTag() != null) {
						int width = 0;
						int line = 0;
						for (String tag : supplier.getTag()) {
							if (!StringUtil.isEmpty(tag)) {
								TextView item = new TextView(this);
								item.setText(tag);
								item.setTextSize(10);
								item.setGravity(Gravity.CENTER);
								item.setTextColor(ContextUtils.getColor(R.color.Text));
								item.setBackgroundResource(R.drawable.label_class_1);
								// Measuring with UNSPECIFIED gives the text's natural width before
								// the view is attached, which the width sum needs.
								item.measure(
										View.MeasureSpec.makeMeasureSpec(0,
												View.MeasureSpec.UNSPECIFIED),
										View.MeasureSpec.makeMeasureSpec(0,
												View.MeasureSpec.UNSPECIFIED));
								item.setLayoutParams(itemParams);
								
								width += item.getMeasuredWidth() + 12 + 12;
								if (width < llTags.getWidth() && line < 1) {
									if (line == 0) {
										flowTags.addView(item);
									}
								} else {
									line += 1;
									width = item.getMeasuredWidth() + 12 + 12;
									flowTags.addView(item);
								}
							}
						}
					}

					// The first picture also becomes the header background, and the picture
					// section is hidden when there are none.
					List<PicEntity> list = supplier.getPic();
					if (list != null && list.size() != 0) {
						Glide.with(ContextUtils.getAppContext())
								.load(list.get(0).getPic())
								.placeholder(R.drawable.image_default_long)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.error(R.drawable.image_default_long).into(ivHeadPic);
						llPics.setVisibility(View.VISIBLE);
						// Cleared first so that a repeated first load, for example after login,
						// does not add the pictures twice.
						llPicList.removeAllViews();
						addPics(llPicList, list);
					} else {
						llPics.setVisibility(View.GONE);
					}
				}

				// 加载课程
				loadCourses(supplier.getCourse(), isLoadMore);
				// Reset only after loadCourses, which reads the old value. An empty reply to a
				// short-page request keeps the section visible, and pull-up is then stopped by the
				// mode change instead.
				canLoadMore = true;
			} else {
				ContextUtils.showToast(detailResult.getMsg());
			}
		}
	}

	/**
	 * A null list counts as empty. An empty page closes the indicator and disables pull-up, and it
	 * hides the section only while canLoadMore is true. A non-empty first load replaces the rows; a
	 * load-more appends them and closes the indicator.
	 */
	private void loadCourses(List<CourseEntity> list, boolean isLoadMore) {
		// Copying into temp lets a null course list be handled as an empty one.
		List<CourseEntity> temp = new ArrayList<>();
		if (list != null) {
			temp.addAll(list);
		}
		if (temp.size() == 0) {
			ptrScrollView.onRefreshComplete();
			// After an empty page only pull-down stays enabled, and it reloads nothing.
			ptrScrollView.setMode(Mode.PULL_FROM_START);
			if (canLoadMore) {
				llCourses.setVisibility(View.GONE);
			}
		} else {
			llCourses.setVisibility(View.VISIBLE);
			if (!isLoadMore) {
				llCourseList.removeAllViews();
			}
			addCourses(llCourseList, temp);
			ptrScrollView.onRefreshComplete();
		}
	}

	private void addPics(LinearLayout layout, List<PicEntity> list) {
		if (list != null) {
			picCount = list.size();
			LinearLayout temp = null;
			ImageView img = null;
			for (int i = 0; i < picCount; i++) {
				temp = (LinearLayout) LayoutInflater.from(ContextUtils.getAppContext())
						.inflate(R.layout.roomreal_bigpic_item, null);
				img = (ImageView) temp.findViewById(R.id.realImg_actDetail);
				Glide.with(ContextUtils.getAppContext())
						.load(list.get(i).getPic())
						.placeholder(R.drawable.image_default_long)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.error(R.drawable.image_default_long)
						.into(img);
				// Inserting at index i keeps the server's order in the container that the caller
				// has just cleared.
				layout.addView(temp, i);
			}
		}
	}

	/**
	 * Inflates one row per course. ce is final so each row's click listener opens the course's
	 * detail page with that row's own course id.
	 */
	private void addCourses(LinearLayout layout, List<CourseEntity> list) {
		RelativeLayout temp = null;
		ImageView img = null;
		TextView title = null;

		TextView type = null;

		TextView time = null;

		for (int i = 0; i < list.size(); i++) {
			temp = (RelativeLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(
					R.layout.include_lesson_item, null);

			final CourseEntity ce = list.get(i);

			img = (ImageView) temp.findViewById(R.id.iv_lesson_iamge);
			title = (TextView) temp.findViewById(R.id.tv_lesson_title);
			type = (TextView) temp.findViewById(R.id.tv_lesson_type);
			time = (TextView) temp.findViewById(R.id.tv_lesson_time);

			Glide.with(ContextUtils.getAppContext()).load(ce.getPic())
					.placeholder(R.drawable.mrtp).error(R.drawable.mrtp)
					.into(img);

			title.setText(ce.getCourse_name());
			// 课程的类型
			if ("1".equals(ce.getCtype())) {
				type.setText(ContextUtils.getString(R.string.ctype_one));
			} else {
				type.setText(ContextUtils.getString(R.string.ctype_more));
			}
			time.setText(ce.getCourse_str());

			temp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 进入课程详情: a one-class course opens the experience course page
					Intent intent = new Intent(ContextUtils.getAppContext(),
							"1".equals(ce.getCtype()) ? ExperienceCourseDetailActivity.class
									: FormalCourseDetailActivity.class);
					intent.putExtra("course_id", ce.getCourse_id());
					startActivity(intent);
				}
			});
			layout.addView(temp);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each branch logs an analytics event before acting.
		case R.id.iv_act_back:
			MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_028");
			onBackPressed();
			break;

		// This id is bound to ivShare, which is clickable only after parseDetail has loaded
		// supplier. The dialog is given the supplier's id and name.
		case R.id.iv_actdetail_interest:
			MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_030");
			ShareDialog.getInstance()
					.setShareType(8)
					.setClassName(supplier.getId())
					.setClassId(supplier.getName())
					.toggleDialog();
			break;

		case R.id.iv_actdetail_share:
			MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_029");
			// checkLogin opens the login screen when no user is logged in. The follow request is
			// then sent only after the user logs in and taps again.
			if (checkLogin()) {
				if (supplierId != null) {
					// is_interest "0" sends a follow request and any other value an unfollow. The
					// icon changes only when onRequestEvent receives type 18 or 19.
					if ("0".equals(supplier.getIs_interest())) { // 关注
						PushLoader.load("interest",
								StringUtil.getUid(), supplier.getId(),
								"3");
					} else { // 取消关注
						PushLoader.load("uninterest",
								StringUtil.getUid(),
								supplier.getId(), "3");
					}
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 根据服务返回值更改关注图标
	 */
	private void refreshInterestIcon() {
		// Does nothing before the first reply has set supplier.
		if (supplier != null) {
			if ("1".equals(supplier.getIs_interest())) {
				isInterested = true;
				ivInterest.setImageResource(R.drawable.icon_interested);
			} else {
				isInterested = false;
				if (isIconWhite) {
					ivInterest.setImageResource(R.drawable.icon_interest_white);
				} else {
					ivInterest.setImageResource(R.drawable.icon_interest_normal);
				}
			}
		}
	}

	/**
	 * 判断用户有没有登录 没有登录就去到登录界面
	 */
	private boolean checkLogin() {
		boolean isLogin = true;
		if ("-1".equals(StringUtil.getUid())) {
			Intent intent = new Intent(this, LoginActivity.class);
			// onActivityResult receives this request code and reloads the page once login
			// succeeds.
			startActivityForResult(intent, requestCodeLogin);
			isLogin = false;
		}
		return isLogin;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestCodeLogin && resultCode == Activity.RESULT_OK) {
			// A full non-load-more reload, so the header and the follow state reflect the
			// logged-in user.
			initData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void onBackPressed() {
		if (position != -1) {
			// The incoming intent is reused as the result data, so the caller receives back its
			// own extras plus the position and the follow state.
			Intent data = getIntent();
			data.putExtra("pos", position);
			if (supplier != null && StringUtil.isNotEmpty(supplier.getIs_interest())) {
				data.putExtra("Is_interest", supplier.getIs_interest());
			}
			setResult(1, data);
		}
		AccountManager.getInstance().finishWithAnimation(SupplierDetailActivity.this, 2);
	}
}
