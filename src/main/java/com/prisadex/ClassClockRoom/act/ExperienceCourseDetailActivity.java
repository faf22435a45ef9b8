/*
 * Shows one course's detail page. It loads the course detail and a paged comment list over HTTP
 * POST, fills the views from both, and lets the user favorite, share, enroll, and post, reply to,
 * like or delete comments. initData starts both loads; a pull-down reloads both from page 1, and a
 * pull-up fetches the next comment page and appends it. Most action controls stay unclickable
 * until a detail response with data has set courseDetail, which their handlers read. Tapping a
 * comment or reply stores the reply target in shared fields that submitComment and
 * handleSaveComment read later, so the target must be set before the text is submitted.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.callback.course.CourseActionListener;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.PicturePagerAdapter;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.bean.ClassInfo;
import com.prisadex.ClassClockRoom.bean.ClassInfoData;
import com.prisadex.ClassClockRoom.bean.CommentBean;
import com.prisadex.ClassClockRoom.bean.CommentData;
import com.prisadex.ClassClockRoom.bean.CommentLevelOneData;
import com.prisadex.ClassClockRoom.bean.CommentLevelTwoData;
import com.prisadex.ClassClockRoom.bean.CourseDetailData;
import com.prisadex.ClassClockRoom.bean.RelationData;
import com.prisadex.ClassClockRoom.bean.SaveCommentBean;
import com.prisadex.ClassClockRoom.bean.SaveCommentData;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.CourseDetail;
import com.prisadex.ClassClockRoom.control.AccountManager;
import com.prisadex.ClassClockRoom.control.share.ShareDialog;
import com.prisadex.ClassClockRoom.util.DateFormatUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.KeyboardUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.CircleImageView;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;
import com.prisadex.ClassClockRoom.widget.popup.StorePickerPopup;

import java.util.ArrayList;
import java.util.List;

public class ExperienceCourseDetailActivity extends BaseActivity implements OnClickListener ,CourseActionListener {

	/**
	 * Course id read from the launching intent's "course_id" extra. It is sent with every detail,
	 * interest, enroll and comment request.
	 */
	private String courseId;
	private ObservableScrollView scrollView;
	@ViewInject(R.id.actionbar)
	FrameLayout titleBar;
	@ViewInject(R.id.header_layout)
	RelativeLayout headerLayout;
	@ViewInject(R.id.title_bg)
	View titleBackground;
	@ViewInject(R.id.title_text)
	TextView titleText;
	@ViewInject(R.id.pull_scroll_view)
	PullToRefreshScrollView refreshScrollView;
	@ViewInject(R.id.iv_back)
	ImageView backButton;
	@ViewInject(R.id.iv_favorite)
	ImageView favoriteButton;
	@ViewInject(R.id.iv_share)
	ImageView shareButton;
	@ViewInject(R.id.tv_course_name)
	private TextView courseNameText;
	@ViewInject(R.id.tv_price)
	private TextView priceText;
	@ViewInject(R.id.tv_enroll)
	private TextView enrollButton;
	@ViewInject(R.id.tv_sold_out)
	private TextView soldOutText;
	@ViewInject(R.id.tv_bottom_price)
	private TextView bottomPriceText;
	@ViewInject(R.id.tv_total_count)
	private TextView totalCountText;
	@ViewInject(R.id.tv_enrolled_count)
	private TextView enrolledCountText;
	@ViewInject(R.id.tv_course_summary)
	private TextView courseSummaryText;
	@ViewInject(R.id.tv_store_name)
	private TextView schoolNameText;
	@ViewInject(R.id.tv_address)
	private TextView addressText;
	@ViewInject(R.id.tv_store_count)
	private TextView storeCountText;
	@ViewInject(R.id.rl_choose_store)
	private RelativeLayout storePopupLayout;
	@ViewInject(R.id.tv_desc)
	private TextView descText;
	@ViewInject(R.id.related_course_container)
	private LinearLayout relationLayout;
	@ViewInject(R.id.teacher_layout)
	private LinearLayout supplierLayout;
	@ViewInject(R.id.store_section)
	private RelativeLayout storeLayout;
	@ViewInject(R.id.teacher_avatar)
	private CircleImageView supplierAvatar;
	@ViewInject(R.id.teacher_sex_icon)
	private ImageView supplierSexIcon;
	@ViewInject(R.id.teacher_name_text)
	private TextView supplierNameText;
	@ViewInject(R.id.teacher_type)
	private TextView supplierTypeText;
	@ViewInject(R.id.teacher_description)
	private TextView supplierDescText;
	@ViewInject(R.id.tv_comment_count)
	TextView commentCountText;
	@ViewInject(R.id.tv_photo)
	TextView picCountText;
	@ViewInject(R.id.pager_picture)
	ViewPager picturePager;
	@ViewInject(R.id.iv_type)
	ImageView typeIcon;
	@ViewInject(R.id.write_comment_button)
	private Button writeCommentButton;
	@ViewInject(R.id.comment_container)
	private LinearLayout commentContainer;
	@ViewInject(R.id.no_comment_layout)
	LinearLayout noCommentLayout;
	@ViewInject(R.id.comment_section)
	RelativeLayout commentSection;
	@ViewInject(R.id.et_input_layout)
	LinearLayout inputLayout;
	@ViewInject(R.id.tv_cancel)
	private TextView commentEntry;
	@ViewInject(R.id.no_comment_container)
	private LinearLayout errorLayout;
	@ViewInject(R.id.input_mask)
	private View inputMask;
	@ViewInject(R.id.et_comment)
	EditText commentEditText;
	@ViewInject(R.id.tv_submit)
	Button submitButton;
	@ViewInject(R.id.iv_overlay)
	View pictureOverlay;

	/**
	 * Starting alpha factor for the title text. initView sets the text alpha to 255 * (1 - 1) = 0,
	 * so the title starts fully transparent.
	 */
	float actionBarAlpha = 1;
	/**
	 * True when the pending comment request is for page 1. The response then replaces the list and
	 * resets the count; when false, the response is appended. A failed later page rolls pageNo
	 * back.
	 */
	boolean isFirstPage = true;
	/**
	 * True when the input box posts a new comment, false when it replies. A reply adds cpid and
	 * ruid to the save request, and handleSaveComment builds a reply view instead of a comment
	 * view.
	 */
	boolean isTopLevelComment = true;
	/**
	 * Reply list that a saved reply is inserted into. It is set when the user taps a comment (its
	 * own reply list) or a reply (the list holding that reply).
	 */
	LinearLayout replyContainer;
	/**
	 * Id of the comment a reply belongs to. Tapping a reply also uses that reply's cpid, so the
	 * server always gets the top-level comment id as the parent.
	 */
	String parentCommentId;
	String replyUid;
	/**
	 * Name shown after the reply prefix in a locally added reply, since the save response is not
	 * used for it.
	 */
	String replyToName;
	/**
	 * Last detail payload with data. Share, favorite, enroll, teacher, store and submit handlers
	 * all read it, which is why those controls only become clickable after it is set.
	 */
	CourseDetailData courseDetail;
	boolean isInterested = false;
	/**
	 * Chooses which drawable marks the not-favorited state, both in showCourseDetail and after an
	 * uninterest result.
	 */
	boolean useAltFavoriteIcon = false;
	/**
	 * A single span instance reused on every reply to color the replied-to name.
	 */
	private ForegroundColorSpan nameColorSpan;
	/**
	 * Request code for login started from the favorite button. onActivityResult matches it to
	 * reload the detail after a successful login.
	 */
	private final int loginRequestCode = 1000;
	/**
	 * Enrollment picker. It is created only when the detail has class info, so the enroll and
	 * store-choice clicks check it for null.
	 */
	private StorePickerPopup storePopup;

	@Override
	public void initIntent() {
		super.initIntent();
		courseId = getIntent().getStringExtra("course_id");

	}

	@Override
	protected void initView() {
		// The shared name span uses the main blue color.
		nameColorSpan = new ForegroundColorSpan(ContextUtils.getColor(R.color.main_blue_color)); 
		titleBar.setBackgroundColor(ContextUtils.getColor(R.color.white));
		// mutate() gives this background its own drawable state, so setting alpha 0 does not
		// change other views that share the same color drawable.
		titleBar.getBackground().mutate().setAlpha(0);
		titleBackground.setBackgroundColor(ContextUtils.getColor(R.color.title_text_black));
		titleBackground.getBackground().mutate().setAlpha(0);
		// Starts the title text with alpha 255 * (1 - actionBarAlpha). With the field at 1 this
		// gives 0, a transparent title over the header.
		titleText.setTextColor(Color.argb((int) (255 * (1 - actionBarAlpha)), 51, 51, 51));
	}

	@Override
	protected void initData() {

		// Detail and comments load in parallel. Each response calls onRefreshComplete on its own,
		// so either one can end the refresh indicator.
		loadCourseDetail();
		loadComments();
	}

	@Override
	public void initListener() {
		super.initListener();
		// setOnClickListener also makes a view clickable, so the setClickable(false) calls must
		// come after these registrations or the controls would work before courseDetail exists.
		backButton.setOnClickListener(this);
		supplierLayout.setOnClickListener(this);
		writeCommentButton.setOnClickListener(this);
		inputMask.setOnClickListener(this);
		enrollButton.setOnClickListener(this);
		storeLayout.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		commentEntry.setOnClickListener(this);
		storePopupLayout.setOnClickListener(this);
		// These stay off until showCourseDetail turns them on. Clicking share, favorite or teacher
		// earlier would dereference a null courseDetail.
		supplierLayout.setClickable(false);
		writeCommentButton.setClickable(false);
		enrollButton.setClickable(false);
		storeLayout.setClickable(false);
		favoriteButton.setClickable(false);
		shareButton.setClickable(false);
		commentEntry.setClickable(false);
		storePopupLayout.setClickable(false);
		// Submit starts unclickable; the text watcher below enables it only while the input holds
		// non-empty text.
		submitButton.setOnClickListener(this);
		submitButton.setClickable(false);
		
		// The inner scroll view gets the scroll listener, while the pull wrapper gets the pull
		// listener and the refresh callback.
		scrollView = refreshScrollView.getRefreshableView();
		scrollView.setScrollViewListener(new TitleScrollListener(this));

		refreshScrollView.setPullScrollViewListener(new TitlePullScrollListener(this));
		refreshScrollView.setOnRefreshListener(new OnRefreshListener<ObservableScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
				// Pulling from the end requests the next page, which handleCommentList appends.
				if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
					isFirstPage = false;
					pageNo++;
					loadComments();
					return;
				}
				// Pulling from the start resets paging to page 1 and reloads both the detail and
				// the comments.
				isFirstPage = true;
				pageNo = 1;
				loadCourseDetail();
				loadComments();
			}
		});

		commentEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Keeps submit usable only while there is text. For example, clearing the box
				// after typing makes submit unclickable again.
				submitButton.setClickable(StringUtil.isNotEmpty(arg0.toString()));
			}
		});

		picturePager.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// The pager can fire before any detail arrives, so the counter is only updated
				// once courseDetail exists. The page index is zero-based, so page 0 of 3 passes 1
				// and 3 to the format.
				if (courseDetail != null) {
					int size = courseDetail.getPics().size();
					picCountText.setText(String.format(ContextUtils.getString(R.string.x_slash_x), arg0 + 1, size));
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Returning true consumes every touch on the overlay, so touches on it never reach the
		// picture pager below.
		pictureOverlay.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_experience_course_detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_submit:
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_024");
				// The input is hidden and the keyboard closed before the request goes out; the
				// typed text stays in the box until a new compose starts.
				inputLayout.setVisibility(View.GONE);
				KeyboardUtil.hideKeyboard(ExperienceCourseDetailActivity.this, commentEditText);
				submitComment();
				break;
			case R.id.input_mask:
				inputLayout.setVisibility(View.GONE);
				KeyboardUtil.hideKeyboard(ExperienceCourseDetailActivity.this, commentEditText);
				break;
			case R.id.iv_back:
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_014");
				onBackPressed();
				break;
			case R.id.iv_share:
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_016");
				ShareDialog.getInstance().setShareType(5).setTitle(courseDetail.getSchool_name()).setVideoUrl(courseDetail.getId()).setPosterUrl(courseDetail.getName())
						.setLink(courseDetail.getSp_name()).toggleDialog();
				break;
			case R.id.iv_favorite:
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_015");
				// Login here asks for a result, so after logging in the detail reloads and
				// refreshes is_interest before the next toggle. Only an is_interest of "0" sends
				// interest; any other value sends uninterest.
				if (checkLogin(true) && courseDetail.getId() != null) {
					if ("0".equals(courseDetail.getIs_interest())) {
						toggleInterest("interest");
					} 
					else {
						toggleInterest("uninterest");
					}
				}
				break;
			case R.id.tv_enroll:
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_020");
				// Both the enroll button and the store row open the same picker, anchored at the
				// bottom of the window.
				if (storePopup != null) {
					storePopup.showAtLocation(enrollButton, Gravity.BOTTOM, 0, 0);
				}
				break;
			case R.id.rl_choose_store:
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_017");
				if (storePopup != null) {
					storePopup.showAtLocation(enrollButton, Gravity.BOTTOM, 0, 0);
				}
				break;
			case R.id.teacher_layout:
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_019");
				Intent intent = new Intent(ExperienceCourseDetailActivity.this, SupplierDetailActivity.class);
				intent.putExtra("id", courseDetail.getSp_id());
				startActivity(intent);
				break;
			case R.id.store_section:
				Intent intent2 = new Intent(ExperienceCourseDetailActivity.this, StoreDetailActivity.class);
				intent2.putExtra("store_id", courseDetail.getSid());
				startActivity(intent2);
				break;
			case R.id.tv_cancel:
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_023");
				if (checkLogin(false)) {
					// Starting a new top-level comment clears any earlier text and reply target
					// and opens the keyboard on the input. The next case repeats the same steps
					// for the second entry point.
					commentEditText.setHint("写评论...");
					commentEditText.setText("");
					inputLayout.setVisibility(View.VISIBLE);
					commentEditText.requestFocus();
					KeyboardUtil.showKeyboard(ExperienceCourseDetailActivity.this, commentEditText);
					isTopLevelComment = true;
				}
				break;
			case R.id.write_comment_button:
				if (checkLogin(false)) {
					commentEditText.setHint("写评论...");
					commentEditText.setText("");
					inputLayout.setVisibility(View.VISIBLE);
					commentEditText.requestFocus();
					KeyboardUtil.showKeyboard(ExperienceCourseDetailActivity.this, commentEditText);
					isTopLevelComment = true;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onEnrollConfirmed() {
		String classId = "";
		// take the first chosen class
		outer:
		for (int i = 0; i < courseDetail.getClass_info().size(); i++) {
			List<ClassInfoData> classData = courseDetail.getClass_info().get(i).getData();
			for (int j = 0; j < classData.size(); j++) {
				ClassInfoData data = classData.get(j);
				if (data.isChoose()) {
					classId = data.getId();
					break outer;
				}
			}
		}
		// An empty class id means nothing was chosen, and the user gets a toast instead of a
		// request. A logged-in user with no stored mobile number is sent to change it before
		// enrolling.
		if (StringUtil.isNotEmpty(classId)) {
			if (checkLogin(false)) {
				if (StringUtil.isNotEmpty(StringUtil.getMobile())) {
					submitEnroll(classId);
				} else {
					startActivity(new Intent(this, PersonalCenter_ChangeMobileActivity.class));
				}
			}
		} else {
			ContextUtils.showToast("请选择课次");
		}
	}

	@Override
	public void onBackPressed() {
		// Returns to the existing main screen if there is one; otherwise it starts the main
		// activity, passing 2, so back never leaves the app with no main screen.
		if (AccountManager.getInstance().hasMainActivity()) {
			finish();
		} else {
			AccountManager.getInstance().startMainActivity(this, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login begun by the favorite button triggers this reload. The new
		// own_uid then brings back the user's interest state.
		if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
			loadCourseDetail();
		}
	}

	/**
	 * A user counts as logged in when the stored uid is neither empty nor "-1". Otherwise the
	 * login screen opens, with a result request only when needResult is true, and false is
	 * returned so the caller stops.
	 */
	private boolean checkLogin(boolean needResult) {
		if (StringUtil.isEmpty(StringUtil.getUid())||"-1".equals(StringUtil.getUid())) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			if (needResult) {
				startActivityForResult(loginIntent, loginRequestCode);
			}
			else {
				startActivity(loginIntent);
			}
			
			return false;
		}
		return true;
	}

	/**
	 * Adds one row per related course at index i, keeping the list order. Tapping a row opens
	 * another instance of this activity for that course id.
	 */
	private void addRelationViews(LinearLayout container, List<RelationData> dataList) {
		for (int i = 0; i < dataList.size(); i++) {
			LinearLayout relationView = (LinearLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.item_experience_course_relation, container, false);
			final RelationData data = dataList.get(i);
			TextView relationName = (TextView) relationView.findViewById(R.id.tv_relation_name);
			TextView relationType = (TextView) relationView.findViewById(R.id.tv_relation_type);
			relationName.setText(data.getName());
			// A ctype of "1" gets the trial-course label; every other value, including null, gets
			// the regular-course label.
			if ("1".equals(data.getCtype())) {
				relationType.setText("(体验课)");
			} else {
				relationType.setText("(正式课)");
			}
			relationView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ExperienceCourseDetailActivity.this, ExperienceCourseDetailActivity.class);
					intent.putExtra("course_id", data.getId());
					startActivity(intent);
				}
			});
			container.addView(relationView, i);
		}

	}

	/**
	 * Builds one view per top-level comment and wires its expand, like, delete and reply actions.
	 * The order argument is a numeric index string: "0" inserts at the top, which a newly posted
	 * comment uses; null appends, which paged loads use.
	 */
	private void addCommentViews(final LinearLayout container, List<CommentLevelOneData> commentList, final String order) {
		for (int i = 0; i < commentList.size(); i++) {
			final CommentLevelOneData commentData = commentList.get(i);
			final RelativeLayout commentView = (RelativeLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.item_comment, container, false);
			CircleImageView avatarImage = (CircleImageView) commentView.findViewById(R.id.iv_user_icon);
			TextView userNameText = (TextView) commentView.findViewById(R.id.tv_user_name);
			TextView commentTimeText = (TextView) commentView.findViewById(R.id.tv_comment_time);
			TextView deleteButton = (TextView) commentView.findViewById(R.id.tv_delete_comment);
			final TextView praiseCountText = (TextView) commentView.findViewById(R.id.tv_praise_count);
			final ImageView praiseIcon = (ImageView) commentView.findViewById(R.id.iv_praise);
			final TextView commentContent = (TextView) commentView.findViewById(R.id.tv_comment_content);
			final TextView replyButton = (TextView) commentView.findViewById(R.id.tv_reply);
			final LinearLayout replyList = (LinearLayout) commentView.findViewById(R.id.reply_list_container);
			final LinearLayout praiseLayout=(LinearLayout)commentView.findViewById(R.id.praise_layout);
			
			Glide.with(ContextUtils.getAppContext()).load(commentData.getAvatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.petpic).into(avatarImage);
			
			commentTimeText.setText(DateFormatUtils.formatTime(commentData.getCreateTime()));
			// A like count of exactly "0" hides the counter. Any other string, including an empty
			// one, is shown as given.
			if ("0".equals(commentData.getPraisedCount())) {
				praiseCountText.setText("");
				praiseCountText.setVisibility(View.GONE);
			} else {
				praiseCountText.setText(commentData.getPraisedCount());
				praiseCountText.setVisibility(View.VISIBLE);
			}
			commentContent.setText(commentData.getCommentContent());
			if ("1".equals(commentData.getLoginUserPraisedStatus())) {
				praiseIcon.setImageResource(R.drawable.selected);
			} else {
				praiseIcon.setImageResource(R.drawable.select);
			}
			// Only the viewer's own comments show delete and a self label instead of the author's
			// name. This compares the comment uid with the stored uid.
			if (commentData.getUid().equals(StringUtil.getUid())) {
				deleteButton.setVisibility(View.VISIBLE);
				userNameText.setText(ContextUtils.getString(R.string.u_myself));
			} else {
				deleteButton.setVisibility(View.GONE);
				userNameText.setText(commentData.getName());
			}

			// The line count is only known after layout, so the check is posted to run after the
			// text has been measured. Text longer than 4 lines is cut to 4 with an ellipsis and
			// shows the toggle.
			commentContent.post(new Runnable() {

				@Override
				public void run() {
					if (commentContent.getLineCount() > 4) {
						replyButton.setVisibility(View.VISIBLE);
						commentContent.setEllipsize(TruncateAt.END);
						commentContent.setMaxLines(4);
						// The tag marks the collapsed state. The toggle click checks it to expand
						// to unlimited lines and clear the tag, or to collapse back to 4 lines and
						// set it again.
						replyButton.setTag("评论");
					} else {
						replyButton.setVisibility(View.GONE);
						commentContent.setEllipsize(null);
					}
				}
			});

			replyButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String id = (String) v.getTag();
					if ("评论".equals(id)) {
						commentContent.setMaxLines(Integer.MAX_VALUE);
						commentContent.setEllipsize(null);
						replyButton.setTag("");
					} else {
						commentContent.setMaxLines(4);
						commentContent.setEllipsize(TruncateAt.END);
						replyButton.setTag("评论");
					}

				}
			});
			
			praiseLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Liking needs login. The local praised status decides between the cancel and
					// praise requests, and both update this same icon and counter on success.
					if (!checkLogin(false)) {
						return;
					}
					if ("1".equals(commentData.getLoginUserPraisedStatus())) {
						unpraiseComment(commentData, praiseIcon, praiseCountText);
					}
					else {
						praiseComment(commentData, praiseIcon, praiseCountText);
					}
				}
			});

			deleteButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Level 0 tells deleteComment this is a top-level comment, so the displayed
					// comment count is lowered after removal.
					deleteComment(container, commentView, commentData.getId(), 0);
				}
			});
			commentView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the comment body makes the next submit a reply to this comment. New
					// replies will be inserted into its own reply list.
					isTopLevelComment = false;
					parentCommentId = commentData.getId();
					replyContainer = replyList;
					commentEditText.setText("");
					replyUid = commentData.getUid();

					commentEditText.setHint("回复:" + commentData.getName());
					replyToName = commentData.getName();
					inputLayout.setVisibility(View.VISIBLE);
					KeyboardUtil.showKeyboard(ExperienceCourseDetailActivity.this, commentEditText);
				}
			});

			// Existing replies load into the nested container. addReplyViews shows at most 5 of
			// them and adds a "more" row for the rest.
			if (commentData.getChild() != null && commentData.getChild().size() > 0) {
				addReplyViews(replyList, commentData.getChild(), null);
			}

			if (order != null) {
				container.addView(commentView, Integer.valueOf(order));
			} else {
				container.addView(commentView, container.getChildCount());
			}
		}
	}

	/**
	 * Shows up to 5 replies from the list. When there are more, a "more" row follows the fifth;
	 * clicking it removes itself and calls this method again on the rest. For example, 12 replies
	 * show 5, then 5 more, then the last 2. The order argument works as in addCommentViews.
	 */
	private void addReplyViews(final LinearLayout container, final List<CommentLevelTwoData> replyList, String order) {
		int length = 0;
		if (replyList.size() > 5) {
			length = 5;
		} else {
			length = replyList.size();
		}
		for (int j = 0; j < length; j++) {
			final CommentLevelTwoData replyData = replyList.get(j);
			// A "more" row is inflated on every pass, but only the one made on the last shown
			// reply is added and wired to a visible place.
			final LinearLayout moreCommentLayout = (LinearLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.item_lookmore, container, false);
			TextView moreReply = (TextView) moreCommentLayout.findViewById(R.id.content);
			final RelativeLayout replyView = (RelativeLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.item_reply, container, false);
			CircleImageView avatarImage = (CircleImageView) replyView.findViewById(R.id.iv_user_icon);
			TextView userNameText = (TextView) replyView.findViewById(R.id.tv_user_name);
			TextView commentTimeText = (TextView) replyView.findViewById(R.id.tv_comment_time);
			TextView deleteButton = (TextView) replyView.findViewById(R.id.tv_delete_reply);
			final TextView commentContent = (TextView) replyView.findViewById(R.id.tv_comment_content);
			final TextView replyButton = (TextView) replyView.findViewById(R.id.tv_reply);
			
			Glide.with(ContextUtils.getAppContext()).load(replyData.getAvatar())
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.petpic).into(avatarImage);
			
			commentTimeText.setText(DateFormatUtils.formatTime(replyData.getCreateTime()));
			// Prefixes the content with the two-character reply marker, then the replied-to name
			// and a colon. The span below therefore starts at index 2.
			commentContent.setText("回复" + replyData.getLesserCommentName() + ":" + replyData.getCommentContent());
			SpannableStringBuilder replyContent = new SpannableStringBuilder(commentContent.getText().toString());
			// Colors only the name. For a name of length 3 the span covers indices 2 to 5, after
			// the two-character prefix and before the colon.
			replyContent.setSpan(nameColorSpan, 2, replyData.getLesserCommentName().length() + 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			commentContent.setText(replyContent);
			if (replyData.getUid().equals(StringUtil.getUid())) {
				deleteButton.setVisibility(View.VISIBLE);
				userNameText.setText("我");
			} else {
				deleteButton.setVisibility(View.GONE);
				userNameText.setText(replyData.getName());
			}

			commentContent.post(new Runnable() {

				@Override
				public void run() {
					if (commentContent.getLineCount() > 4) {
						replyButton.setVisibility(View.VISIBLE);
						commentContent.setEllipsize(TruncateAt.END);
						commentContent.setMaxLines(4);
						replyButton.setTag("评论");
					} else {
						replyButton.setVisibility(View.GONE);
						commentContent.setEllipsize(null);
					}
				}
			});

			replyButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String id = (String) v.getTag();
					if ("评论".equals(id)) {
						commentContent.setMaxLines(Integer.MAX_VALUE);
						commentContent.setEllipsize(null);
						replyButton.setTag("");
					} else {
						commentContent.setMaxLines(4);
						commentContent.setEllipsize(TruncateAt.END);
						replyButton.setTag("评论");
					}

				}
			});
			moreCommentLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					container.removeView(moreCommentLayout);
					// The sublist skips the first 5 already shown. Recursion applies the same cap,
					// so each click reveals at most 5 more.
					addReplyViews(container, replyList.subList(5, replyList.size()), null);
				}
			});
			deleteButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Level 1 removes the reply view without changing the top-level comment count.
					deleteComment(container, replyView, replyData.getId(), 1);
				}
			});

			replyView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					isTopLevelComment = false;
					// A reply to a reply uses that reply's cpid, so the new reply attaches to the
					// same top-level comment and lands in this same container.
					parentCommentId = replyData.getCpid();
					replyContainer = container;
					commentEditText.setText("");
					replyUid = replyData.getUid();

					commentEditText.setHint("回复:" + replyData.getName());
					replyToName = replyData.getName();
					inputLayout.setVisibility(View.VISIBLE);
					KeyboardUtil.showKeyboard(ExperienceCourseDetailActivity.this, commentEditText);
				}
			});

			// A freshly saved reply passes "0" and goes to the top of the list; loaded replies
			// append.
			if (order != null) {
				container.addView(replyView, Integer.valueOf(order));
			} else {
				container.addView(replyView, container.getChildCount());
			}
			// Adds the "more" row only after the fifth reply, labeled with the hidden count. For
			// example, 8 replies give a label with 3.
			if (replyList.size() > 5 && j == (length - 1)) {
				moreReply.setText("更多" + (replyList.size() - 5) + "条评论");
				container.addView(moreCommentLayout, container.getChildCount());
			}
		}
	}

	final void loadCourseDetail() {
		LoadingDialog.getInstance().show();
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "get_course_detail_test");
		// A uid of "-1" is sent as empty. Location is added only when known.
		params.addBodyParameter("own_uid", StringUtil.getUid().equals("-1") ? "" : StringUtil.getUid());
		params.addBodyParameter("id", courseId);
		if (StringUtil.isNotEmpty(ContextUtils.getLatitudeText())) {
			params.addBodyParameter("lat", ContextUtils.getLatitudeText());
		}
		if (StringUtil.isNotEmpty(ContextUtils.getLongitudeText())) {
			params.addBodyParameter("lng", ContextUtils.getLongitudeText());
		}
		http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.COURSE, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// The loading dialog is dismissed before the finishing check, so it is closed even
				// when the screen is already going away.
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
				showCourseDetail(arg0.result);
				// Ends the pull indicator after the views are filled, whether it was started by a
				// pull-down or is the first load.
				refreshScrollView.onRefreshComplete();
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
				refreshScrollView.onRefreshComplete();
			}
		});

	}

	private void showCourseDetail(String json) {
		// Scrolls near the top, to y = 20, each time a detail result arrives, including after a
		// pull-down.
		scrollView.smoothScrollTo(0, 20);
		CourseDetail x = JsonUtil.fromJson(json, CourseDetail.class);
		if (x != null) {
			// This endpoint reports success with code "1", unlike the comment endpoints, which use
			// "0". Any other code shows the server message.
			if ("1".equals(x.getCode())) {
				courseDetail = x.getData();
				if (courseDetail != null) {
					// Data is present, so the controls disabled in initListener can now be used.
					supplierLayout.setClickable(true);
					writeCommentButton.setClickable(true);
					enrollButton.setClickable(true);
					storeLayout.setClickable(true);
					favoriteButton.setClickable(true);
					shareButton.setClickable(true);
					commentEntry.setClickable(true);
					storePopupLayout.setClickable(true);
					
					courseDetail = x.getData();
					List<ClassInfo> classInfo = courseDetail.getClass_info();
					// The picker is built only when class info exists. Without it, storePopup
					// keeps whatever value it had, which is null on the first load.
					if (classInfo != null && classInfo.size() != 0) {// 有班级信息时候，才要去构造StorePickerPopup
						storePopup = new StorePickerPopup(classInfo, courseDetail.getCan_enroll(), this);
						storeCountText.setText("等" + classInfo.size() + "家门店");
					}

					courseNameText.setText(courseDetail.getName());
					titleText.setText("");
					// The lowest class price string "0.00" is shown as free; any other value goes
					// into the currency format.
					if ("0.00".equals(courseDetail.getClass_info_low())) {
						priceText.setText(ContextUtils.getString(R.string.free));
					} else {
						priceText.setText(String.format(ContextUtils.getString(R.string.unit_dollar), courseDetail.getClass_info_low()));
					}
					totalCountText.setText(String.format(ContextUtils.getString(R.string.all_class_count), courseDetail.getTotal_count()));
					enrolledCountText.setText(String.format(ContextUtils.getString(R.string.enrolled_class_count), courseDetail.getHave_enroll_false()));
					courseSummaryText.setText(courseDetail.getCourse_str());
					schoolNameText.setText(courseDetail.getSchool_name());
					addressText.setText(courseDetail.getAddress());
					descText.setText(courseDetail.getDesc());
					// With pictures, the pager gets an adapter and the counter shows the total.
					// Without them, the counter and the touch-blocking overlay are hidden.
					if (courseDetail.getPics() != null && courseDetail.getPics().size() > 0) {
						PicturePagerAdapter adapter = new PicturePagerAdapter(courseDetail.getPics(), this);
						picturePager.setAdapter(adapter);
						picCountText.setText(String.format(ContextUtils.getString(R.string.x_photo), courseDetail.getPics().size()));
					} else {
						picCountText.setVisibility(View.GONE);
						pictureOverlay.setVisibility(View.GONE);
					}

					// Clears old relation rows first, so a pull-down refresh does not add
					// duplicates.
					relationLayout.removeAllViews();
					if (courseDetail.getRelation() != null && courseDetail.getRelation().size() > 0) {
						addRelationViews(relationLayout, courseDetail.getRelation());
					} else {
						relationLayout.setVisibility(View.GONE);
					}
					// The teacher block shows only when a supplier id exists. An sp_type of "1"
					// shows the sex icon ("1" or "2" select the drawable, and anything else hides
					// it); other types show the type text instead.
					if (StringUtil.isNotEmpty(courseDetail.getSp_id())) {
						supplierLayout.setVisibility(View.VISIBLE);
						
						Glide.with(ContextUtils.getAppContext()).load(courseDetail.getLog())
								.diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.teacher_default)
								.into(supplierAvatar);
						supplierNameText.setText(courseDetail.getSp_name());
						supplierDescText.setText(courseDetail.getOne_desc());
						if ("1".equals(courseDetail.getSp_type())) {
							supplierTypeText.setVisibility(View.GONE);
							supplierSexIcon.setVisibility(View.VISIBLE);
							if ("1".equals(courseDetail.getSp_sex())) {
								supplierSexIcon.setImageResource(R.drawable.nan);
							} else if ("2".equals(courseDetail.getSp_sex())) {
								supplierSexIcon.setImageResource(R.drawable.view_teacher_mine_woman);
							} else {
								supplierSexIcon.setVisibility(View.GONE);
							}
						} else {
							supplierSexIcon.setVisibility(View.GONE);
							supplierTypeText.setVisibility(View.VISIBLE);
						}
					} else {
						supplierLayout.setVisibility(View.GONE);
					}
					if ("1".equals(courseDetail.getCtype())) {
						typeIcon.setImageResource(R.drawable.exp);
					} else {
						typeIcon.setImageResource(R.drawable.formal);
					}
					// Enrollment opens only when can_enroll is "1" and at least one class item has
					// finish_enroll "0". This overrides the clickable state set above, so a course
					// with no open class shows the disabled color and the sold-out label.
					boolean enrollable = false;
					if ("1".equals(courseDetail.getCan_enroll())) {
						int classSize = classInfo == null ? 0 : classInfo.size();
						for (int j = 0; j < classSize; j++) {
							List<ClassInfoData> dataList = classInfo.get(j).getData();
							for (int k = 0; k < dataList.size(); k++) {
								ClassInfoData data = dataList.get(k);
								if ("0".equals(data.getFinish_enroll())) {
									enrollable = true;
									break;
								}
							}
							if (enrollable) {
								break;
							}
						}
						if (enrollable) {
							enrollButton.setClickable(true);
							enrollButton.setBackgroundColor(ContextUtils.getColor(R.color.main_blue_color));
							soldOutText.setVisibility(View.GONE);
						} else {
							enrollButton.setClickable(false);
							enrollButton.setBackgroundColor(ContextUtils.getColor(R.color.disable_color));
							soldOutText.setVisibility(View.VISIBLE);
						}
					} else {
						enrollButton.setClickable(false);
						enrollButton.setBackgroundColor(ContextUtils.getColor(R.color.disable_color));
						soldOutText.setVisibility(View.VISIBLE);
					}
					if ("0.00".equals(courseDetail.getClass_info_low())) {
						bottomPriceText.setText(ContextUtils.getString(R.string.free));
					} else {
						bottomPriceText.setText(String.format(ContextUtils.getString(R.string.unit_dollar), courseDetail.getClass_info_low()));
					}
					// Sets the favorite icon from the server state. The favorite click later reads
					// is_interest directly, not the isInterested field.
					if ("1".equals(courseDetail.getIs_interest())) {
						isInterested = true;
						favoriteButton.setImageResource(R.drawable.like);
					} else {
						isInterested = false;
						if (useAltFavoriteIcon) {
							favoriteButton.setImageResource(R.drawable.dislike);
						} else {
							favoriteButton.setImageResource(R.drawable.dislike_white);
						}
					}
				}

			} else {
				ContextUtils.showToast(x.getMsg());
			}
		}
	}

	private void toggleInterest(final String action) {
		LoadingDialog.getInstance().show();
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// The action is "interest" or "uninterest", passed through to handleInterestResult to
		// decide the new icon.
		params.addBodyParameter("action", action);
		params.addBodyParameter("uid", StringUtil.getUid());
		params.addBodyParameter("detail_id", courseId);
		params.addBodyParameter("type", "2");

		http.send(HttpMethod.POST, ApiUrls.INTEREST, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
				handleInterestResult(arg0.result, action);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
			}
		});
	}

	private void handleInterestResult(String json, String action) {
		BaseEntity test = JsonUtil.fromJson(json, BaseEntity.class);
		// On code "1" the local is_interest is flipped to match the action, so the next favorite
		// click sends the opposite action without a reload.
		if ("1".equals(test.getCode())) {
			if ("interest".equals(action)) {
				isInterested = true;
				courseDetail.setIs_interest("1");
				favoriteButton.setImageResource(R.drawable.like);
			} 
			else {
				isInterested = false;
				courseDetail.setIs_interest("0");
				if (useAltFavoriteIcon) {
					favoriteButton.setImageResource(R.drawable.dislike);
				} else {
					favoriteButton.setImageResource(R.drawable.dislike_white);
				}
			}
			ContextUtils.showToast(test.getMsg());
		} else {
			ContextUtils.showToast(test.getMsg());
		}
	}

	private void submitEnroll(String classId) {
		LoadingDialog.getInstance().show();
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "enroll_course_test");
		params.addBodyParameter("uid", StringUtil.getUid());
		params.addBodyParameter("course_id", courseId);
		params.addBodyParameter("class_id", classId);
		// Posts the chosen class. The response decides whether the commit screen opens.
		params.addBodyParameter("is_prev", "1");
		http.send(HttpMethod.POST, ApiUrls.COURSE, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
				handleCartCommit(arg0.result);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
			}
		});
	}

	final void handleCartCommit(String result) {
		CartCommit x = JsonUtil.fromJson(result, CartCommit.class);
		if (x != null) {
			// A code of 1 (numeric here) opens the commit screen, passing the whole course detail
			// under "data".
			if (x.getCode() == 1) {
				Intent intent = new Intent(this,CourseCommitActivity.class);
				intent.putExtra("data", courseDetail);
				startActivity(intent);
			} else {
				ContextUtils.showToast(x.getMsg());
			}
		}
	}

	/**
	 * One-based comment page. The refresh listener increments it for pull-up and resets it to 1
	 * for pull-down.
	 */
	int pageNo = 1;
	/**
	 * Displayed comment total. Page 1 resets it from the server, and save and top-level delete
	 * adjust it locally.
	 */
	Integer commentCount = 0;

	final void loadComments() {
		HttpUtils http = new HttpUtils();
		RequestParams p = new RequestParams();
		p.addBodyParameter("articleId", courseId);
		p.addBodyParameter("page", pageNo + "");
		// Ten comments per page. handleCommentList compares the server total with this size to
		// decide whether pull-up is offered.
		p.addBodyParameter("rows", "10");
		p.addBodyParameter("type", "3");
		// The uid is sent only for a logged-in user. The server's per-user praised status
		// presumably depends on it, so it is left out for "-1".
		if (!"-1".equals(StringUtil.getUid())) {
			p.addBodyParameter("uid", StringUtil.getUid());
		}

		http.send(HttpMethod.POST, ApiUrls.COMMENT_LIST, p, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (isFinishing()) {
					return;
				}
				// A failed later page is asked for again on the next pull-up.
				if (!isFirstPage) {
					pageNo--;
				}
				refreshScrollView.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				if (isFinishing()) {
					return;
				}
				handleCommentList(arg0.result);
				refreshScrollView.onRefreshComplete();

			}
		});
	}

	final void handleCommentList(String json) {
		CommentBean x = JsonUtil.fromJson(json, CommentBean.class);
		if (x != null) {
			// Comment endpoints report success with "0". Code "10" switches off pull-up and hides
			// the empty and error layouts; other codes show the server message.
			if ("0".equals(x.getCode())) {
				CommentData commmentData = x.getData();
				if (isFirstPage) {
					// A null total is displayed and stored as 0, so later increments and
					// decrements work on a number.
					commentCount = commmentData.getCount();
					if (commentCount != null) {
						commentCountText.setText("评论(" + commentCount + ")");
					} else {
						commentCount = 0;
						commentCountText.setText("评论(0)");
					}
					if (commmentData.getCount() != null && commmentData.getCount() > 0) {
						// Fewer than 10 comments fit on page 1, so only pull-down is allowed. For
						// example, a total of 25 allows both directions: pages 1 and 2 hold 20,
						// page 3 holds 5, and an empty page 4 then turns pull-up off.
						if (commmentData.getCount() < 10) {
							refreshScrollView.setMode(Mode.PULL_FROM_START);
						} else {
							refreshScrollView.setMode(Mode.BOTH);
						}
						noCommentLayout.setVisibility(View.GONE);
						commentSection.setVisibility(View.VISIBLE);
						// Page 1 replaces all comment views, so a pull-down refresh does not
						// duplicate entries.
						commentContainer.removeAllViews();
						addCommentViews(commentContainer, commmentData.getParent(), null);
					} else {
						commentContainer.removeAllViews();
						refreshScrollView.setMode(Mode.PULL_FROM_START);
						noCommentLayout.setVisibility(View.VISIBLE);
						commentSection.setVisibility(View.GONE);
					}
				} else {
					// A later page appends its comments; an empty page means the end was reached
					// and pull-up is disabled.
					if (commmentData.getParent() != null && commmentData.getParent().size() > 0) {
						addCommentViews(commentContainer, commmentData.getParent(), null);
					} else {
						refreshScrollView.setMode(Mode.PULL_FROM_START);
					}
				}

			} else if ("10".equals(x.getCode())) {
				refreshScrollView.setMode(Mode.PULL_FROM_START);
				errorLayout.setVisibility(View.GONE);
				noCommentLayout.setVisibility(View.GONE);
			} else {
				ContextUtils.showToast(x.getMsg());
			}
		}
	}

	private void submitComment() {
		LoadingDialog.getInstance().show();
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("articleId", courseId);
		params.addBodyParameter("articleTitle", courseDetail.getName());
		params.addBodyParameter("commentContent", commentEditText.getText().toString());
		params.addBodyParameter("type", "3");
		params.addBodyParameter("uid", StringUtil.getUid());
		// Replies carry the parent comment id and the replied-to user id. A top-level comment
		// sends neither.
		if (!isTopLevelComment) {
			params.addBodyParameter("cpid", parentCommentId);
			params.addBodyParameter("ruid", replyUid);
		}
		http.send(HttpMethod.POST, ApiUrls.SAVE_COMMENT, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
				handleSaveComment(arg0.result);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
			}
		});
	}

	final void handleSaveComment(String json) {
		SaveCommentBean x = JsonUtil.fromJson(json, SaveCommentBean.class);
		if (x != null) {
			if ("0".equals(x.getCode())) {
				// The new entry is built locally from the response ids, content and time plus the
				// current user's stored avatar, nickname and uid, so no list reload is needed.
				SaveCommentData data = x.getObj();
				if (isTopLevelComment) {
					CommentLevelOneData newComment = new CommentLevelOneData();
					newComment.setAvatar(StringUtil.getAvatar());
					newComment.setCommentContent(data.getCommentContent());
					newComment.setCpid(data.getCpid() + "");
					newComment.setCreateTime(data.getCreateTime());
					newComment.setId(data.getId() + "");
					newComment.setLoginUserPraisedStatus("0");
					newComment.setName(StringUtil.getNickname());
					newComment.setPraisedCount("0");
					newComment.setUid(StringUtil.getUid());
					List<CommentLevelOneData> commentList = new ArrayList<CommentLevelOneData>();
					commentList.add(newComment);
					// Index "0" puts the new comment at the top of the list.
					addCommentViews(commentContainer, commentList, "0");
				} else {
					CommentLevelTwoData newReply = new CommentLevelTwoData();
					newReply.setAvatar(StringUtil.getAvatar());
					newReply.setName(StringUtil.getNickname());
					newReply.setUid(StringUtil.getUid());
					newReply.setLoginUserPraisedStatus("0");
					newReply.setPraisedCount("0");
					newReply.setId(data.getId() + "");
					newReply.setCpid(data.getCpid() + "");
					newReply.setCommentContent(data.getCommentContent());
					newReply.setCreateTime(data.getCreateTime());
					// The reply target name saved when the user tapped the comment or reply
					// supplies the highlighted name.
					newReply.setLesserCommentName(replyToName);
					List<CommentLevelTwoData> replyList = new ArrayList<CommentLevelTwoData>();
					replyList.add(newReply);
					// Inserts the reply at the top of the reply list chosen when the reply began.
					addReplyViews(replyContainer, replyList, "0");
				}
				// The count rises for both comments and replies, and the empty-state layout is
				// hidden because at least one entry now exists.
				if (commentCount != null) {
					noCommentLayout.setVisibility(View.GONE);
					commentSection.setVisibility(View.VISIBLE);
					commentCount++;
					commentCountText.setText("评论(" + commentCount + ")");
				}
			} else {
				ContextUtils.showToast(x.getMsg());
			}
		}
	}

	/**
	 * Deletes by id on the server and removes the view only after a "0" response. Level 0 is a
	 * top-level comment and updates the count; any other level only removes the view.
	 */
	final void deleteComment(final LinearLayout container, final RelativeLayout commentView, String id, final int level) {
		LoadingDialog.getInstance().show();
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);

		http.send(HttpMethod.POST, ApiUrls.DELETE_COMMENT, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
				BaseEntity test = JsonUtil.fromJson(arg0.result, BaseEntity.class);
				if ("0".equals(test.getCode())) {
					if (level == 0) {
						if (commentView != null)
							container.removeView(commentView);
						if (commentCount != null) {
							commentCount--;
							commentCountText.setText("评论(" + commentCount + ")");
							// When the last comment is deleted, the count reaches 0 and the
							// empty-state layout returns.
							if (commentCount == 0) {
								noCommentLayout.setVisibility(View.VISIBLE);
								commentSection.setVisibility(View.GONE);
							}
						}
					} else {
						container.removeView(commentView);
					}
					ContextUtils.showToast(test.getMsg());
				} else {
					ContextUtils.showToast(test.getMsg());
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
			}

		});
	}
	
	/**
	 * On success this marks the comment as praised and increments its stored count string. For
	 * example, "4" becomes "5"; an empty count becomes "1". Both the model and the counter text
	 * are updated.
	 */
	private void praiseComment(final CommentLevelOneData data,final ImageView praiseIcon,final TextView praiseCountText){
		LoadingDialog.getInstance().show();
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", StringUtil.getUid());
		params.addBodyParameter("id", data.getId());
		http.send(HttpMethod.POST, ApiUrls.PRAISE_COMMENT, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
				BaseEntity test = JsonUtil.fromJson(arg0.result, BaseEntity.class);
				if ("0".equals(test.getCode())) {
					data.setLoginUserPraisedStatus("1");
					praiseIcon.setImageResource(R.drawable.selected);
					String count=data.getPraisedCount();
					// A non-empty count is parsed as an integer before adding 1.
					if (StringUtil.isNotEmpty(count)) {
						int x=Integer.valueOf(count)+1;
						data.setPraisedCount(x+"");
						praiseCountText.setText(x+"");
						praiseCountText.setVisibility(View.VISIBLE);
					}
					else {
						data.setPraisedCount("1");
						praiseCountText.setText("1");
						praiseCountText.setVisibility(View.VISIBLE);
					}
				}
				else {
					ContextUtils.showToast(test.getMsg());
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
			}
		});
	}
	
	/**
	 * On success this clears the praised mark and decrements the stored count, for example "1" to
	 * "0". The counter is hidden once the result is 0 or less.
	 */
	private void unpraiseComment(final CommentLevelOneData data,final ImageView praiseIcon,final TextView praiseCountText){
		LoadingDialog.getInstance().show();
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", StringUtil.getUid());
		params.addBodyParameter("id", data.getId());
		http.send(HttpMethod.POST, ApiUrls.CANCEL_PRAISE_COMMENT, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
				BaseEntity test = JsonUtil.fromJson(arg0.result, BaseEntity.class);
				if ("0".equals(test.getCode())) {
					data.setLoginUserPraisedStatus("0");
					praiseIcon.setImageResource(R.drawable.select);
					String count=data.getPraisedCount();
					// An empty count is left unchanged here, since there is nothing to decrement.
					if (StringUtil.isNotEmpty(count)) {
						int x=Integer.valueOf(count)-1;
						data.setPraisedCount(x+"");
						praiseCountText.setText(x+"");
						if (x<=0) {
							praiseCountText.setVisibility(View.GONE);
						}
						
					}
				}
				else {
					ContextUtils.showToast(test.getMsg());
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				if (isFinishing()) {
					return;
				}
			}
		});
	}


}
