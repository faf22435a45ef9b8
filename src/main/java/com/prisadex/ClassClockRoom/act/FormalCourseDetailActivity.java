/*
 * Shows one course's details, loaded by the id in the course_id intent extra, together with a
 * paged thread of top-level comments and their replies. loadData sends a detail request and a
 * first comment page request without waiting on either, and each callback fills its own part of
 * the screen. The detail callback turns back on the clicks that bindListeners turned off. Paging
 * runs on pageIndex and isFirstPage, and tapping a comment stores the reply target in fields that
 * submitComment and handleSaveComment read later. Favorite, enroll, praise, delete and comment
 * actions post to the server and then update the views in place.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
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
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.CartCommit;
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

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick switch handles every view registered with this listener, telling them apart by
 * view id, while comment rows get their own anonymous listeners.
 */
public class FormalCourseDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_course_detail_price)
    private TextView priceText;
    @ViewInject(R.id.tv_course_detail_course_name)
    private TextView courseNameText;
    @ViewInject(R.id.tv_course_detail_total_count)
    private TextView totalCountText;
    @ViewInject(R.id.tv_course_detail_enrolled_count)
    private TextView enrolledCountText;
    @ViewInject(R.id.tv_course_detail_course_schedule)
    private TextView courseScheduleText;
    @ViewInject(R.id.tv_course_detail_school_name)
    private TextView schoolNameText;
    @ViewInject(R.id.tv_course_detail_address)
    private TextView addressText;
    @ViewInject(R.id.tv_course_detail_desc)
    private TextView descText;
    @ViewInject(R.id.ll_course_detail_relation)
    private LinearLayout relationLayout;
    @ViewInject(R.id.ll_course_detail_supplier)
    private LinearLayout supplierLayout;
    @ViewInject(R.id.civ_course_detail_supplier_logo)
    private CircleImageView supplierLogoView;
    @ViewInject(R.id.iv_course_detail_supplier_sex)
    private ImageView supplierSexIcon;
    @ViewInject(R.id.tv_course_detail_supplier_name)
    private TextView supplierNameText;
    @ViewInject(R.id.tv_course_detail_supplier_desc)
    private TextView oneDescText;
    @ViewInject(R.id.tv_course_detail_supplier_type)
    private TextView supplierTypeText;
    /**
     * Routed to the same onClick case as the write-comment text, so it opens the comment input for
     * a new top-level comment.
     */
    @ViewInject(R.id.tv_course_detail_sign)
    private Button signUpButton;
    @ViewInject(R.id.ll_course_detail_comment_section)
    private LinearLayout commentSectionLayout;
    @ViewInject(R.id.tv_course_detail_write_comment)
    private TextView writeCommentText;
    @ViewInject(R.id.ll_course_detail_comment_list)
    private LinearLayout commentListLayout;
    @ViewInject(R.id.v_course_detail_cancel_comment)
    private View cancelCommentView;
    /**
     * One input serves both new comments and replies; isTopLevelComment and the hint tell which
     * one the next submit will post.
     */
    @ViewInject(R.id.et_course_detail_comment)
    EditText commentEditText;
    @ViewInject(R.id.btn_course_detail_submit_comment)
    Button submitCommentButton;
    @ViewInject(R.id.ll_course_detail_empty_comment)
    LinearLayout emptyCommentLayout;
    @ViewInject(R.id.ll_course_detail_comment_input)
    LinearLayout commentInputLayout;
    @ViewInject(R.id.rl_course_detail_comment_header)
    RelativeLayout commentHeaderLayout;
    @ViewInject(R.id.tv_course_detail_comment_count)
    TextView commentCountText;
    @ViewInject(R.id.iv_course_detail_type)
    ImageView courseTypeIcon;
    /**
     * Clickable only after a detail response with code "1", and then only while can_enroll is "1"
     * and finish_enroll is "0".
     */
    @ViewInject(R.id.tv_course_detail_enroll)
    private TextView enrollText;
    @ViewInject(R.id.tv_course_detail_full)
    private TextView fullText;
    @ViewInject(R.id.tv_course_detail_total_price)
    private TextView totalPriceText;
    @ViewInject(R.id.rl_course_detail_store)
    private RelativeLayout storeLayout;
    @ViewInject(R.id.ll_course_detail_pics)
    private LinearLayout picsLayout;
    @ViewInject(R.id.rl_course_detail_pics)
    private RelativeLayout picsContainer;
    /**
     * Its mode switches between PULL_FROM_START (refresh only) and BOTH (refresh plus load more),
     * based on the comment count and on whether a later page came back empty.
     */
    @ViewInject(R.id.prlv_course_detail)
    PullToRefreshScrollView refreshLayout;
    @ViewInject(R.id.iv_course_detail_back)
    ImageView backButton;
    @ViewInject(R.id.iv_course_detail_favorite)
    ImageView favoriteButton;
    @ViewInject(R.id.iv_course_detail_share)
    ImageView shareButton;
    @ViewInject(R.id.rl_course_detail_title_bar)
    RelativeLayout titleBarLayout;
    @ViewInject(R.id.tv_course_detail_title)
    TextView titleText;
    @ViewInject(R.id.v_course_detail_title_background)
    View titleBarBackgroundView;
    @ViewInject(R.id.fl_course_detail_toolbar)
    FrameLayout toolbarLayout;
    /**
     * Its height minus the title bar height is the scroll distance over which the title bar fades
     * from transparent to opaque.
     */
    @ViewInject(R.id.iv_course_detail_cover)
    ImageView coverImageView;

    /**
     * Created once in initViews and set on every reply's text to color the name of the person
     * being replied to.
     */
    private ForegroundColorSpan replyNameSpan;
    /**
     * Taken from refreshLayout in bindListeners; onPulling reads its scroll position, and
     * showCourseDetail scrolls it.
     */
    private ObservableScrollView scrollView;
    /**标题初始透明度**/
    float scrollAlpha = 1;

    /**课程ID**/
    private String courseId;
    /**课程详情数据**/
    private CourseDetailData courseDetail;
    /**
     * 区分是否是第一页评论，因为第一页评论需要标题和空白布局
     **/
    boolean isFirstPage = true;
    /**
     * 区分本次回复是回复评论还是回复评论的回复
     **/
    boolean isTopLevelComment = true;
    /**
     * 区分是否收藏
     **/
    boolean isInterested = false;
    /**
     * 未收藏时是否使用另一种空心图标
     **/
    boolean useAltFavoriteIcon = false;
    /**
     * 登录请求码
     **/
    private final int loginRequestCode = 1000;
    /**
     * 收藏类型
     **/
    private final String interestType = "2";
    private LinearLayout.LayoutParams labelLayoutParams;

    //回复时插入新回复的列表及被回复人的昵称
    LinearLayout replyListLayout;
    /**
     * Written when a comment or reply is tapped, and later passed as the lesser comment name of
     * the reply that handleSaveComment builds locally.
     */
    String replyTargetName;

    //被回复评论的ID及其用户ID
    String parentCommentId;
    /**
     * Sent as ruid with a reply, and set to the uid of the tapped comment or reply.
     */
    String replyUserId;

    //评论列表分页
    int pageIndex = 1;
    //评论数量
    Integer commentCount = 0;

    /**
     * courseId is the key for every request: id for the detail, articleId for comments, detail_id
     * for favorites and course_id for enrollment.
     */
    @Override
    public void readIntentExtras() {
        super.readIntentExtras();

        courseId = getIntent().getStringExtra("course_id");
    }

    /**
     * Sets up the fully transparent starting state of the title bar that the scroll listener then
     * fades in.
     */
    @Override
    protected void initViews() {
        replyNameSpan = new ForegroundColorSpan(ContextUtils.getColor(R.color.app_theme_color));

        //设置标题的初始背景色及透明度
        toolbarLayout.setBackgroundColor(ContextUtils.getColor(R.color.theme_primary));
        // mutate gives this view its own drawable state, so changing the alpha does not affect
        // other users of the same drawable.
        toolbarLayout.getBackground().mutate().setAlpha(0);

        // Second background layer under the title bar; it fades in step with the toolbar
        // background.
        titleBarBackgroundView.setBackgroundColor(ContextUtils.getColor(R.color.color_ffffff));
        titleBarBackgroundView.getBackground().mutate().setAlpha(0);

        // The title text starts at alpha 0 with the same gray (51, 51, 51) that the scroll
        // listener keeps while it changes only the alpha.
        titleText.setTextColor(Color.argb(0, 51, 51, 51));

        labelLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.setMargins(6, 6, 6, 6);
    }

    /**
     * The two requests run at once and their responses may arrive in either order; comment
     * rendering does not read courseDetail.
     */
    @Override
    protected void loadData() {
        loadCourseDetail();

        loadComments();
    }

    /**
     * Registers every click target, then turns most of them off until showCourseDetail has data to
     * act on.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();

        backButton.setOnClickListener(this);
        supplierLayout.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        cancelCommentView.setOnClickListener(this);
        enrollText.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        writeCommentText.setOnClickListener(this);

        //界面加载完成前屏蔽所有点击事件
        supplierLayout.setClickable(false);
        signUpButton.setClickable(false);
        enrollText.setClickable(false);
        storeLayout.setClickable(false);
        favoriteButton.setClickable(false);
        shareButton.setClickable(false);
        writeCommentText.setClickable(false);

        // The submit button starts unclickable, and the TextWatcher below turns it on and off as
        // the text becomes non-empty or empty.
        submitCommentButton.setOnClickListener(this);
        submitCommentButton.setClickable(false);
        scrollView = refreshLayout.getRefreshableView();
        //滑动监听
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Example: cover 600 px and title bar 150 px give maxDistance 450, so at y = 225
                // the alpha is 0.5, which becomes 127 out of 255.
                int maxDistance = coverImageView.getHeight() - titleBarLayout.getHeight();

                // Guards against dividing by zero or a negative distance before the views are
                // measured, and resets the alpha at the top of the scroll.
                if (y > 0 && maxDistance > 0) {
                    scrollAlpha = (float) y / maxDistance;
                } else {
                    scrollAlpha = 0;
                }

                // Alpha is capped at 1, and only a fully opaque bar shows the course name; the
                // null check covers scrolling before the detail has loaded.
                if (scrollAlpha >= 1) {
                    scrollAlpha = 1;

                    //滑过封面图后显示标题
                    titleText.setText(courseDetail != null ? courseDetail.getName() : "");
                } else {
                    //不显示标题
                    titleText.setText("");
                }

                // The same 0–255 alpha goes to both background layers and the title text, so all
                // three fade together.
                toolbarLayout.getBackground().mutate().setAlpha((int) (scrollAlpha * 255));
                titleBarBackgroundView.getBackground().mutate().setAlpha((int) (scrollAlpha * 255));
                titleText.setTextColor(Color.argb((int) (scrollAlpha * 255), 51, 51, 51));
            }
        });

        refreshLayout.setPullScrollViewListener(new PullToRefreshBase.PullScrollView() {
            @Override
            public void onPulling(boolean isDown) {
                // When the content is at the top, only pull-from-start (refresh) is allowed;
                // otherwise the mode is set to whatever getCurrentMode reports.
                if (scrollView.getScrollY() == 0) {
                    refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    refreshLayout.setMode(refreshLayout.getCurrentMode());
                }
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // A pull from the end means "load more comments". pageIndex is advanced before the
                // request and is not rolled back if that page comes back empty; a failed page
                // steps it back.
                if (refreshLayout.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    //加载更多评论
                    isFirstPage = false;
                    pageIndex++;
                    loadComments();
                    return;
                }

                //从头加载
                isFirstPage = true;
                // A full refresh re-requests both the detail and page 1; both handlers clear their
                // old child views before adding new ones, so rows are not duplicated.
                pageIndex = 1;
                loadCourseDetail();
                loadComments();
            }
        });

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the submit button's clickability in step with whether the input holds any
                // text.
                if (StringUtil.isNotEmpty(s.toString())) {
                    submitCommentButton.setClickable(true);
                } else {
                    submitCommentButton.setClickable(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_formal_course_detail_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_course_detail_back:
                onBackPressed();
                break;
            case R.id.iv_course_detail_share:
                // Share type 5, filled from the loaded courseDetail fields; it is reachable only
                // after the detail load has turned the share button on.
                ShareDialog.getInstance().setShareType(5)
                        .setTitle(courseDetail.getSchool_name())
                        .setVideoUrl(courseDetail.getId())
                        .setPosterUrl(courseDetail.getName())
                        .setLink(courseDetail.getSp_name())
                        .toggleDialog();
                break;
            case R.id.iv_course_detail_favorite:
                // Passes true so that after a login, onActivityResult reloads the detail and
                // updates is_interest; the user then taps again to toggle.
                if (!checkLoggedIn(true)) {
                    return;
                }

                if (courseDetail.getId() == null) {
                    return;
                }

                // Only "0" means not yet favorited; any other value, null included, sends the
                // uninterest action.
                if ("0".equals(courseDetail.getIs_interest())) {
                    toggleInterest("interest");
                } else {
                    toggleInterest("uninterest");
                }

                break;
            case R.id.ll_course_detail_supplier:
                //入驻服务商详情界面
                Intent intent = new Intent(this, SupplierDetailActivity.class);
                // Opens the supplier screen with sp_id; the supplier row is visible only when
                // sp_id is non-empty.
                intent.putExtra("id", courseDetail.getSp_id());
                startActivity(intent);
                break;
            case R.id.rl_course_detail_store:
                Intent storeIntent = new Intent(this, StoreDetailActivity.class);
                storeIntent.putExtra("store_id", courseDetail.getSid());
                startActivity(storeIntent);
                break;
            case R.id.tv_course_detail_sign:
            // Both views fall through to the same case. They clear the input, restore the plain
            // hint and set isTopLevelComment, so submitComment leaves out cpid and ruid.
            case R.id.tv_course_detail_write_comment:
                if (!checkLoggedIn(false)) {
                    return;
                }
                commentEditText.setHint("写评论...");
                commentEditText.setText("");
                commentInputLayout.setVisibility(View.VISIBLE);
                commentEditText.requestFocus();
                KeyboardUtil.showKeyboard(this, commentEditText);
                isTopLevelComment = true;
                break;
            case R.id.v_course_detail_cancel_comment:
                // Hides the input and the keyboard but keeps any typed text.
                commentInputLayout.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(this, commentEditText);
                break;
            case R.id.btn_course_detail_submit_comment:
                // The input is hidden before the request is sent; submitComment still reads the
                // text from commentEditText, which is not cleared here.
                commentInputLayout.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(this, commentEditText);
                submitComment();
                break;
            case R.id.tv_course_detail_enroll:
                if (!checkLoggedIn(false)) {
                    return;
                }
                // Enrollment needs a mobile number on the account; without one, the change-mobile
                // screen opens and no request is sent.
                if (StringUtil.isNotEmpty(StringUtil.getMobile())) {
                    enrollCourse();
                } else {
                    startActivity(new Intent(this, PersonalCenter_ChangeMobileActivity.class));
                }

                break;
        }
    }

    /**
     * On API 21 and above, with transitions enabled in AccountManager, the shared-element exit
     * runs; otherwise AccountManager's own finish animation is used.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= 21 && AccountManager.getInstance().isTransitionEnabled()) {
            finishAfterTransition();
        } else {
            AccountManager.getInstance().finishWithAnimation(this, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the favorite path starts login for a result, so only that return reloads the
        // detail; comments are not reloaded here.
        if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
            loadCourseDetail();//统一加载一次界面数据
        }
    }

    /**
     * 检查是否已登录，未登录时跳转登录界面
     *
     * @param suspendActionNeedResult 登录后是否需要回到本界面刷新
     */
    private boolean checkLoggedIn(boolean suspendActionNeedResult) {
        if (StringUtil.isEmpty(StringUtil.getUid())
                || "-1".equals(StringUtil.getUid())) {
            Intent intent = new Intent(this, LoginActivity.class);

            if (suspendActionNeedResult) {
                //判断是否需要回调
                startActivityForResult(intent, loginRequestCode);
            } else {
                startActivity(intent);
            }
            return false;
        }

        return true;
    }

    /**
     * Inflates one item per URL and inserts it at index i; showCourseDetail empties picsLayout
     * first so the indices start at 0.
     */
    private void showPics(LinearLayout picsLayout, List<String> pics) {
        for (int i = 0; i < pics.size(); i++) {
            LinearLayout picLayout = (LinearLayout) LayoutInflater
                    .from(ContextUtils.getAppContext()).inflate(R.layout.layout_course_detail_pic_list_item, null);
            ImageView picImageView = (ImageView) picLayout.findViewById(R.id.iv_course_detail_pic);
            Glide.with(ContextUtils.getAppContext())
                    .load(pics.get(i))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.img_default_banner)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.img_default_banner)
                    .into(picImageView);
            picsLayout.addView(picLayout, i);
        }
    }

    /**
     * Ctype "1" opens the trial course screen, and anything else opens this screen again with
     * the related course id.
     */
    private void showRelations(LinearLayout relationLayout, List<RelationData> relations) {
        for (int i = 0; i < relations.size(); i++) {
            LinearLayout courseLayout = (LinearLayout) LayoutInflater
                    .from(ContextUtils.getAppContext()).inflate(R.layout.layout_course_detail_relation_list_item, null);

            final RelationData relationData = relations.get(i);

            TextView nameText = (TextView) courseLayout.findViewById(R.id.tv_course_detail_relation_item);
            TextView typeText = (TextView) courseLayout.findViewById(R.id.tv_course_detail_relation_item_type);
            nameText.setText(relationData.getName());
            if ("1".equals(relationData.getCtype())) {
                //体验课
                typeText.setText("(体验课)");
            } else {
                //正式课
                typeText.setText("(正式课)");
            }

            courseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(relationData.getCtype())) {
                        //体验课
                        Intent intent = new Intent(FormalCourseDetailActivity.this, ExperienceCourseDetailActivity.class);
                        intent.putExtra("course_id", relationData.getId());
                        startActivity(intent);
                    } else {
                        //正式课
                        Intent intent = new Intent(FormalCourseDetailActivity.this, FormalCourseDetailActivity.class);
                        intent.putExtra("course_id", relationData.getId());
                        startActivity(intent);
                    }

                }
            });
            // Insertion index i matches list order because the caller has already cleared
            // relationLayout.
            relationLayout.addView(courseLayout, i);
        }
    }

    /**
     * 加载一级评论
     **/
    private void showComments(final LinearLayout parentLayout, final List<CommentLevelOneData> parents, String index) {
        for (int i = 0; i < parents.size(); i++) {
            final CommentLevelOneData comment = parents.get(i);

            final RelativeLayout parentView = (RelativeLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.layout_course_detail_comment_level_1, null);

            CircleImageView avatarView = (CircleImageView) parentView.findViewById(R.id.civ_course_detail_comment_1_avatar);
            TextView nameText = (TextView) parentView.findViewById(R.id.tv_course_detail_comment_1_name);
            TextView timeText = (TextView) parentView.findViewById(R.id.tv_course_detail_comment_time_1);
            final TextView deleteText = (TextView) parentView.findViewById(R.id.tv_course_detail_comment_delete_1);
            final TextView praiseCountText = (TextView) parentView.findViewById(R.id.tv_course_detail_comment_count_1);
            final ImageView praiseImageView = (ImageView) parentView.findViewById(R.id.iv_course_detail_comment_praise_1);
            final TextView contentText = (TextView) parentView.findViewById(R.id.tv_course_detail_comment_content_1);
            final TextView apartText = (TextView) parentView.findViewById(R.id.tv_course_detail_comment_part_1);
            final LinearLayout replyListLayout = (LinearLayout) parentView.findViewById(R.id.ll_course_detail_comment_reply_list_1);
            LinearLayout commentPraiseView = (LinearLayout) parentView.findViewById(R.id.ll_course_detail_comment_praise_1);

            Glide.with(ContextUtils.getAppContext())
                    .load(comment.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.img_default_portrait)
                    .into(avatarView);

            timeText.setText(DateFormatUtils.formatCommentTime(comment.getCreateTime()));
            // A praise count of "0" hides the counter; praiseComment and cancelPraise show or hide
            // it again when the count changes.
            if ("0".equals(comment.getPraisedCount())) {
                praiseCountText.setText("");
                praiseCountText.setVisibility(View.GONE);
            } else {
                praiseCountText.setText(comment.getPraisedCount());
                praiseCountText.setVisibility(View.VISIBLE);
            }

            contentText.setText(comment.getCommentContent());

            if ("1".equals(comment.getLoginUserPraisedStatus())) {
                praiseImageView.setImageResource(R.drawable.circle_praise_true);
            } else {
                praiseImageView.setImageResource(R.drawable.circle_praise_false);
            }

            // Comments written by the logged-in user show the delete action and the R.string.me
            // label instead of their name.
            if (comment.getUid().equals(StringUtil.getUid())) {
                deleteText.setVisibility(View.VISIBLE);
                nameText.setText(ContextUtils.getString(R.string.me));
            } else {
                deleteText.setVisibility(View.GONE);
                nameText.setText(comment.getName());
            }

            // Runs after layout so that getLayout can report a line count; text over two lines
            // reveals the expand toggle.
            contentText.post(new Runnable() {
                @Override
                public void run() {
                    Layout l = contentText.getLayout();

                    if (l != null) {
                        int lines = l.getLineCount();

                        if (lines > 2) {
                            apartText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // isPart is kept inside each listener instance, so every comment remembers on its own
            // whether it is expanded; taps switch between unlimited lines and 2.
            apartText.setOnClickListener(new View.OnClickListener() {
                boolean isPart = true;

                @Override
                public void onClick(View v) {
                    if (isPart) {
                        isPart = false;
                        ((TextView) v).setText("收起");

                        contentText.setMaxLines(Integer.MAX_VALUE);

                    } else {
                        isPart = true;
                        ((TextView) v).setText("展开");

                        contentText.setMaxLines(2);
                    }
                }
            });

            // Reads the praise state from the data object, which praiseComment and cancelPraise
            // update on success, so repeated taps alternate between praise and cancel.
            commentPraiseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(comment.getLoginUserPraisedStatus())) {
                        cancelPraise(comment, praiseImageView, praiseCountText);
                    } else {
                        praiseComment(comment, praiseImageView, praiseCountText);
                    }
                }
            });

            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Level 1: deleteComment reloads the first page instead of removing just this
                    // view.
                    deleteComment(parentLayout, parentView, comment.getId(), 1);
                }
            });

            // Tapping a comment prepares a reply to it; the reply is not sent until submit is
            // pressed.
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkLoggedIn(false)) {
                        return;
                    }

                    KeyboardUtil.showKeyboard(FormalCourseDetailActivity.this, commentEditText);
                    // If the name label reads "我", the hint uses the comment's stored name;
                    // otherwise it uses the label text.
                    commentEditText.setHint("回复：" + ("我".equals(((TextView) v.findViewById(R.id.tv_course_detail_comment_1_name)).getText().toString())
                            ? comment.getName() : ((TextView) v.findViewById(R.id.tv_course_detail_comment_1_name)).getText().toString()));
                    commentInputLayout.setVisibility(View.VISIBLE);
                    isTopLevelComment = false;

                    // Last tap wins: these fields and replyListLayout decide where the next
                    // submitted reply attaches and where handleSaveComment inserts it.
                    parentCommentId = comment.getId();
                    replyUserId = comment.getUid();

                    // The local replyListLayout hides the field of the same name, so the activity
                    // qualifier is needed to write the field.
                    FormalCourseDetailActivity.this.replyListLayout = replyListLayout;

                    replyTargetName = ("我".equals(((TextView) v.findViewById(R.id.tv_course_detail_comment_1_name)).getText().toString())
                            ? comment.getName() : ((TextView) v.findViewById(R.id.tv_course_detail_comment_1_name)).getText().toString());
                }
            });

            // Existing replies go into this comment's own reply list, five at a time.
            if (comment.getChild() != null && comment.getChild().size() > 0) {
                showReplies(replyListLayout, comment.getChild(), null);
            }

            //指定了位置就插入到该位置，否则添加到末尾
            if (index != null) {
                parentLayout.addView(parentView, Integer.valueOf(index));
            } else {
                parentLayout.addView(parentView, parentLayout.getChildCount());
            }

        }

    }

    /**
     * Shows at most 5 replies, then a "more" row. Example with 12 replies: 5 rows plus "更多7条评论";
     * the tap calls itself on sublist(5, 12) and shows 5 more plus "更多2条评论"; a third tap shows the
     * last 2.
     */
    private void showReplies(final LinearLayout replyList, final List<CommentLevelTwoData> replies, String index) {
        //判断总的回复有没有超过5条，超过就只显示5条，并加上翻页的标记

        int repliesCount = 0;
        if (replies.size() > 5) {
            repliesCount = 5;
        } else {
            repliesCount = replies.size();
        }

        for (int j = 0; j < repliesCount; j++) {
            final CommentLevelTwoData reply = replies.get(j);

            // A "more" row is inflated on every pass, but it is added only after the fifth reply
            // when there are more than five.
            final LinearLayout moreReplyLayout = (LinearLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.layout_course_detail_comment_level_2_more, null);
            TextView moreRepliesText = (TextView) moreReplyLayout.findViewById(R.id.tv_course_detail_comment_more_replies);

            final RelativeLayout replyView = (RelativeLayout) LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.layout_course_detail_comment_level_2, null);

            CircleImageView replyAvatarView = (CircleImageView) replyView.findViewById(R.id.civ_course_detail_comment_2_avatar);
            TextView replyNameText = (TextView) replyView.findViewById(R.id.tv_course_detail_comment_2_name);
            TextView replyTimeText = (TextView) replyView.findViewById(R.id.tv_course_detail_comment_time_2);
            TextView replyDeleteText = (TextView) replyView.findViewById(R.id.tv_course_detail_comment_delete_2);
            final TextView replyContentText = (TextView) replyView.findViewById(R.id.tv_course_detail_comment_content_2);
            final TextView replyPartText = (TextView) replyView.findViewById(R.id.tv_course_detail_comment_part_2);

            Glide.with(ContextUtils.getAppContext())
                    .load(reply.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.img_default_portrait)
                    .into(replyAvatarView);

            replyTimeText.setText(DateFormatUtils.formatCommentTime(reply.getCreateTime()));

            // The text is built as "回复" + target name + ":" + content, and the span below depends
            // on that layout.
            replyContentText.setText("回复" + reply.getLesserCommentName() + ":" + reply.getCommentContent());

            //前两个字“回复”和英文冒号不需要上色
            SpannableStringBuilder builder = new SpannableStringBuilder(replyContentText.getText().toString());
            // Example: target "Amy" gives "回复Amy:…", and the span covers indices 2 to 5, which is
            // exactly "Amy".
            builder.setSpan(replyNameSpan, 2, reply.getLesserCommentName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyContentText.setText(builder);

            // Own replies show delete and the literal "我" instead of the author's name.
            if (reply.getUid().equals(StringUtil.getUid())) {
                replyDeleteText.setVisibility(View.VISIBLE);
                replyNameText.setText("我");
            } else {
                replyDeleteText.setVisibility(View.GONE);
                replyNameText.setText(reply.getName());
            }

            // Same deferred line-count check as for top-level comments: over two lines reveals the
            // expand toggle.
            replyContentText.post(new Runnable() {
                @Override
                public void run() {
                    Layout l = replyContentText.getLayout();

                    if (l != null) {
                        int lines = l.getLineCount();

                        if (lines > 2) {
                            replyPartText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            replyPartText.setOnClickListener(new View.OnClickListener() {
                boolean showPart = true;

                @Override
                public void onClick(View v) {
                    if (showPart) {
                        showPart = false;
                        ((TextView) v).setText("收起");

                        replyContentText.setMaxLines(Integer.MAX_VALUE);

                    } else {
                        showPart = true;
                        ((TextView) v).setText("展开");

                        replyContentText.setMaxLines(2);
                    }
                }
            });

            // Removes its own row, then renders everything after the first five of this list into
            // the same container.
            moreReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展开剩余的回复
                    replyList.removeView(moreReplyLayout);
                    showReplies(replyList, replies.subList(5, replies.size()), null);
                }
            });

            replyDeleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Level 2: deleteComment removes only this view and lowers the count.
                    deleteComment(replyList, replyView, reply.getId(), 2);
                }
            });

            replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkLoggedIn(false)) {
                        return;
                    }

                    KeyboardUtil.showKeyboard(FormalCourseDetailActivity.this, commentEditText);
                    commentEditText.setHint("回复：" + (reply.getUid().equals(StringUtil.getUid()) ? "我" :
                            reply.getName()));
                    commentInputLayout.setVisibility(View.VISIBLE);
                    isTopLevelComment = false;

                    // A reply to a reply uses the reply's cpid, so the new reply joins the same
                    // top-level thread; ruid is the tapped reply's author.
                    parentCommentId = reply.getCpid();
                    replyUserId = reply.getUid();

                    replyListLayout = replyList;

                    // Replying to your own reply stores "我" as the target name, and that becomes
                    // the colored name in the local reply.
                    replyTargetName = (reply.getUid().equals(StringUtil.getUid()) ? "我" :
                            reply.getName());
                }
            });

            // Index "0" from handleSaveComment puts a new reply above the older replies in that
            // list.
            if (index != null) {
                replyList.addView(replyView, Integer.valueOf(index));
            } else {
                replyList.addView(replyView, replyList.getChildCount());
            }

            // Appends the "more" row after the fifth reply when the list has more than five; the
            // count shown is the total minus 5.
            if (replies.size() > 5 && j == repliesCount - 1) {
                moreRepliesText.setText("更多" + (replies.size() - 5) + "条评论");
                replyList.addView(moreReplyLayout, replyList.getChildCount());
            }
        }
    }

    /**
     * Shows the loading dialog and posts get_course_detail; own_uid is sent empty when the uid is
     * "-1" (logged out).
     */
    final void loadCourseDetail() {
        LoadingDialog.getInstance().show();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_course_detail");
        params.addBodyParameter("own_uid", StringUtil.getUid().equals("-1") ? ""
                : StringUtil.getUid());
        params.addBodyParameter("id", courseId);
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.COURSE, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();

                // showCourseDetail turns the clicks back on, so a failed first load leaves them
                // off until a refresh succeeds.
                showCourseDetail(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();

                ContextUtils.showToast("网络异常");
            }
        });
    }

    /**
     * 在加载完课程详情数据时填充界面内容
     **/
    private void showCourseDetail(String json) {

        // Scrolls to y = 20 each time a detail response arrives, before it is parsed.
        scrollView.smoothScrollTo(0, 20);

        // courseDetail is set from the parsed data before the code check, so a response with a
        // non-"1" code still replaces it while the views and clickability stay as they were.
        CourseDetail courseDetailData = JsonUtil.fromJson(json, CourseDetail.class);
        if (courseDetailData != null) {
            courseDetail = courseDetailData.getData();

            if (courseDetail != null) {
                if (!"1".equals(courseDetailData.getCode())) {
                    return;
                }

                //界面加载完成后恢复点击事件
                supplierLayout.setClickable(true);
                signUpButton.setClickable(true);
                enrollText.setClickable(true);
                storeLayout.setClickable(true);
                favoriteButton.setClickable(true);
                shareButton.setClickable(true);
                writeCommentText.setClickable(true);

                courseDetail = courseDetailData.getData();

                // The first picture becomes the cover; with no pictures, the cover keeps whatever
                // image it already had.
                if (courseDetail.getPics() != null && courseDetail.getPics().size() > 0) {
                    Glide.with(ContextUtils.getAppContext())
                            .load(courseDetail.getPics().get(0))
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_default_banner)
                            .error(R.drawable.img_default_banner)
                            .into(coverImageView);
                }

                courseNameText.setText(courseDetail.getName());
                // Only the exact string "0.00" shows as free; a value such as "199.00" is put into
                // the rmb_sign_content format.
                if ("0.00".equals(courseDetail.getTotal_price())) {
                    priceText.setText(ContextUtils.getString(R.string.free));
                } else {
                    priceText.setText(String.format(ContextUtils.getString(R.string.rmb_sign_content), courseDetail.getTotal_price()));
                }
                totalCountText.setText(String.format(ContextUtils.getString(R.string.course_total_class_hour), courseDetail.getTotal_count()));
                enrolledCountText.setText(String.format(ContextUtils.getString(R.string.number_of_people_enrolled), courseDetail.getHave_enroll_false()));
                courseScheduleText.setText(courseDetail.getCourse_str());
                schoolNameText.setText(courseDetail.getSchool_name());
                addressText.setText(courseDetail.getAddress());

                descText.setText(courseDetail.getDesc());

                // Cleared first so a refresh does not stack duplicate picture items.
                picsLayout.removeAllViews();
                if (courseDetail.getPics() != null && courseDetail.getPics().size() > 0) {
                    showPics(picsLayout, courseDetail.getPics());
                } else {
                    picsContainer.setVisibility(View.GONE);
                }

                // Cleared for the same reason; with no relations, the whole block is hidden.
                relationLayout.removeAllViews();
                if (courseDetail.getRelation() != null && courseDetail.getRelation().size() > 0) {
                    showRelations(relationLayout, courseDetail.getRelation());
                } else {
                    relationLayout.setVisibility(View.GONE);
                }

                // The supplier row appears only with a non-empty sp_id. sp_type "1" shows a sex
                // icon chosen by sp_sex "1" or "2", with no icon for any other value; every other
                // type shows the type text instead.
                if (StringUtil.isNotEmpty(courseDetail.getSp_id())) {
                    supplierLayout.setVisibility(View.VISIBLE);

                    Glide.with(ContextUtils.getAppContext())
                            .load(courseDetail.getLog())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.drawable.img_default_head)
                            .into(supplierLogoView);
                    supplierNameText.setText(courseDetail.getSp_name());
                    oneDescText.setText(courseDetail.getOne_desc());

                    if ("1".equals(courseDetail.getSp_type())) {
                        //个人服务商
                        supplierTypeText.setVisibility(View.GONE);
                        supplierSexIcon.setVisibility(View.VISIBLE);

                        if ("1".equals(courseDetail.getSp_sex())) {
                            //男
                            supplierSexIcon.setImageResource(R.drawable.ic_male_sign);
                        } else if ("2".equals(courseDetail.getSp_sex())) {
                            //女
                            supplierSexIcon.setImageResource(R.drawable.ic_female_sign);
                        } else {
                            supplierSexIcon.setVisibility(View.GONE);
                        }

                    } else {
                        //其他服务商
                        supplierSexIcon.setVisibility(View.GONE);
                        supplierTypeText.setVisibility(View.VISIBLE);
                    }

                } else {
                    supplierLayout.setVisibility(View.GONE);
                }

                // ctype "1" picks the practice icon; any other value picks the formal icon.
                if ("1".equals(courseDetail.getCtype())) {
                    //体验课
                    courseTypeIcon.setImageResource(R.drawable.practice_course_icon);
                } else {
                    //正式课
                    courseTypeIcon.setImageResource(R.drawable.formal_course_icon);
                }

                //设置报名按钮是否可以点击
                if ("1".equals(courseDetail.getCan_enroll())) {
                    if ("0".equals(courseDetail.getFinish_enroll())) {
                        //可点击
                        enrollText.setClickable(true);
                        enrollText.setBackgroundColor(ContextUtils.getColor(R.color.app_theme_color));

                        fullText.setVisibility(View.GONE);
                    } else {
                        //不可点击
                        enrollText.setClickable(false);
                        enrollText.setBackgroundColor(ContextUtils.getColor(R.color.bg_code_check_unenable));

                        fullText.setVisibility(View.VISIBLE);
                    }
                } else {
                    //不可点击
                    enrollText.setClickable(false);
                    enrollText.setBackgroundColor(ContextUtils.getColor(R.color.bg_code_check_unenable));

                    fullText.setVisibility(View.VISIBLE);
                }

                if ("0.00".equals(courseDetail.getTotal_price())) {
                    totalPriceText.setText(ContextUtils.getString(R.string.free));
                } else {
                    totalPriceText.setText(String.format(ContextUtils.getString(R.string.rmb_sign_content), courseDetail.getTotal_price()));
                }

                // is_interest "1" sets the filled icon and isInterested; any other value sets the
                // unfilled icon, with the variant chosen by useAltFavoriteIcon.
                if ("1".equals(courseDetail.getIs_interest())) {
                    isInterested = true;
                    favoriteButton.setImageResource(R.drawable.ic_favorite_checked);
                } else {
                    isInterested = false;
                    if (useAltFavoriteIcon) {
                        favoriteButton.setImageResource(R.drawable.ic_favorite_unchecked_transparent);
                    } else {
                        favoriteButton.setImageResource(R.drawable.ic_favorite_unchecked);
                    }
                }
            }
        }
    }

    /**
     * 点击收藏按钮切换收藏状态
     **/
    private void toggleInterest(final String action) {
        LoadingDialog.getInstance().show();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("detail_id", courseId);
        params.addBodyParameter("type", interestType);
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.INTEREST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                handleInterestResult(responseInfo.result, action);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ContextUtils.showToast("网络异常");
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * 收藏或取消收藏请求的处理
     **/
    private void handleInterestResult(String json, String action) {
        // On code "1", isInterested, courseDetail's is_interest (which onClick reads for the next
        // toggle) and the icon are all changed together; the server message is shown as a toast
        // whatever the code.
        BaseEntity base = JsonUtil.fromJson(json, BaseEntity.class);
        if ("1".equals(base.getCode())) {
            if ("interest".equals(action)) {
                isInterested = true;
                courseDetail.setIs_interest("1");
                favoriteButton.setImageResource(R.drawable.ic_favorite_checked);
            } else {
                isInterested = false;
                courseDetail.setIs_interest("0");
                if (useAltFavoriteIcon) {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_unchecked_transparent);
                } else {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_unchecked);
                }
            }
            ContextUtils.showToast(base.getMsg());
        } else {
            ContextUtils.showToast(base.getMsg());
        }
    }

    /**
     * Posts enroll_course with is_prev "1" for the logged-in uid; only reachable after the login
     * and mobile checks in onClick.
     */
    private void enrollCourse() {
        LoadingDialog.getInstance().show();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "enroll_course");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("course_id", courseId);
        params.addBodyParameter("is_prev", "1");

        http.send(HttpRequest.HttpMethod.POST, ApiUrls.COURSE, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                handleCartResult(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();

                ContextUtils.showToast("网络异常");
            }
        });
    }

    /**
     * 报名请求的处理
     **/
    final void handleCartResult(String json) {
        CartCommit cc = JsonUtil.fromJson(json, CartCommit.class);
        if (cc != null) {
            if (cc.getCode() == 1) {
                Intent intent = new Intent(this, CourseCommitActivity.class);
                intent.putExtra("data", courseDetail);
                startActivity(intent);
            } else {
                ContextUtils.showToast(cc.getMsg());
            }
        }
    }

    /**
     * 加载课程详情界面的评论
     **/
    final void loadComments() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("articleId", courseId);
        params.addBodyParameter("page", "" + pageIndex);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("type", "3");
        if (!"-1".equals(StringUtil.getUid())) {
            //用户已登录
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.COMMENT_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Ends the pull-to-refresh indicator on both success and failure, whichever way
                // the request was started.
                refreshLayout.onRefreshComplete();

                handleCommentList(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                refreshLayout.onRefreshComplete();
                if (!isFirstPage) {
                    // Only later pages are rolled back, so a retry asks for the same page; page 1
                    // is always reset directly by callers.
                    pageIndex--;
                }

                ContextUtils.showToast("网络异常");
            }
        });
    }

    /**
     * 填充评论数据列表
     **/
    final void handleCommentList(String json) {
        CommentBean comment = JsonUtil.fromJson(json, CommentBean.class);
        if (comment != null) {
            if ("0".equals(comment.getCode())) {
                CommentData commentData = comment.getData();

                if (isFirstPage) {
                    // A null count is stored as 0, so the local increments and decrements later
                    // have a number to work from.
                    commentCount = commentData.getCount();
                    if (commentCount != null) {
                        commentCountText.setText("评论(" + commentCount + ")");
                    } else {
                        commentCount = 0;
                        commentCountText.setText("评论(0)");
                    }
                    if (commentData.getCount() != null && commentData.getCount() > 0) {
                        // Fewer than 10 comments fit in one page, so load-more is turned off.
                        // Example: a count of 25 enables BOTH, pages 2 and 3 append, and an empty
                        // page 4 switches back to refresh only.
                        if (commentData.getCount() < 10) {
                            //评论不够1页就不需要上拉加载更多
                            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                        emptyCommentLayout.setVisibility(View.GONE);
                        commentHeaderLayout.setVisibility(View.VISIBLE);

                        // The first page replaces the list, so a refresh or a level-1 delete
                        // reload does not leave old rows behind.
                        commentListLayout.removeAllViews();
                        showComments(commentListLayout, commentData.getParent(), null);
                    } else {
                        commentListLayout.removeAllViews();
                        //没有评论就不需要上拉加载更多
                        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                        emptyCommentLayout.setVisibility(View.VISIBLE);
                        commentHeaderLayout.setVisibility(View.GONE);
                    }

                } else {
                    //除第一页以外的评论直接在底部添加
                    if (commentData.getParent() != null && commentData.getParent().size() > 0) {
                        // Later pages are appended below the rows already shown.
                        showComments(commentListLayout, commentData.getParent(), null);
                    } else {//已经加载完了就不能再执行加载更多了
                        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            } else if ("10".equals(comment.getCode())) {
                refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                // With code "10" both the list section and the empty placeholder are hidden, and
                // load-more is turned off.
                commentSectionLayout.setVisibility(View.GONE);
                emptyCommentLayout.setVisibility(View.GONE);
            } else {
                ContextUtils.showToast(comment.getMsg());
            }
        }
    }

    /**
     * 回复请求
     **/
    private void submitComment() {
        LoadingDialog.getInstance().show();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("articleId", courseId);
        params.addBodyParameter("articleTitle", courseDetail.getName());
        params.addBodyParameter("commentContent", commentEditText.getText().toString());
        params.addBodyParameter("type", "3");
        params.addBodyParameter("uid", StringUtil.getUid());

        // Replies add cpid and ruid from the last tapped comment or reply; top-level comments send
        // neither.
        if (!isTopLevelComment) {
            params.addBodyParameter("cpid", parentCommentId);
            params.addBodyParameter("ruid", replyUserId);
        }

        http.send(HttpRequest.HttpMethod.POST, ApiUrls.SAVE_COMMENT, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();

                handleSaveComment(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();

                ContextUtils.showToast("网络异常");
            }
        });
    }

    /**
     * 回复请求后刷新数据
     **/
    final void handleSaveComment(String json) {
        SaveCommentBean comment = JsonUtil.fromJson(json, SaveCommentBean.class);
        if (comment != null) {
            if ("0".equals(comment.getCode())) {
                SaveCommentData commentData = comment.getObj();

                if (isTopLevelComment) {//写一级评论
                    CommentLevelOneData parentComment = new CommentLevelOneData();
                    parentComment.setAvatar(StringUtil.getAvatar());
                    parentComment.setCommentContent(commentData.getCommentContent());
                    parentComment.setCpid("" + commentData.getCpid());

                    parentComment.setCreateTime(commentData.getCreateTime());
                    parentComment.setId("" + commentData.getId());
                    parentComment.setLoginUserPraisedStatus("0");
                    parentComment.setName(StringUtil.getNickName());
                    parentComment.setPraisedCount("0");
                    parentComment.setUid(StringUtil.getUid());

                    List<CommentLevelOneData> parents = new ArrayList<>();
                    parents.add(parentComment);

                    // A new top-level comment has no replies and starts with zero praises, at the
                    // top of the list.
                    showComments(commentListLayout, parents, "0");

                } else {
                    CommentLevelTwoData replyComment = new CommentLevelTwoData();
                    replyComment.setAvatar(StringUtil.getAvatar());
                    replyComment.setName(StringUtil.getNickName());
                    replyComment.setUid(StringUtil.getUid());

                    replyComment.setLoginUserPraisedStatus("0");
                    replyComment.setPraisedCount("0");

                    replyComment.setId("" + commentData.getId());
                    replyComment.setCpid("" + commentData.getCpid());
                    replyComment.setCommentContent(commentData.getCommentContent());
                    replyComment.setCreateTime(commentData.getCreateTime());
                    replyComment.setLesserCommentName(replyTargetName);

                    List<CommentLevelTwoData> replies = new ArrayList<>();
                    replies.add(replyComment);

                    // Goes into the reply list chosen by the last tap, above the existing replies,
                    // with replyTargetName as the colored name.
                    showReplies(replyListLayout, replies, "0");

                }

                // After a save the list has at least one row, so the empty placeholder is hidden
                // and the header is shown before the count goes up.
                if (commentCount != null) {
                    emptyCommentLayout.setVisibility(View.GONE);
                    commentHeaderLayout.setVisibility(View.VISIBLE);

                    commentCount = commentCount + 1;
                    commentCountText.setText("评论(" + commentCount + ")");
                }
            } else {
                ContextUtils.showToast(comment.getMsg());
            }
        }
    }

    /**
     * 删除评论请求
     **/
    final void deleteComment(final LinearLayout layoutContainingItem, final RelativeLayout itemView,
                             String commentId, final int commentLevel) {
        LoadingDialog.getInstance().show();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", commentId);
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.DELETE_COMMENT, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();

                if (commentLevel == 2) {
                    layoutContainingItem.removeView(itemView);

                    if (commentCount != null && commentCount > 0) {
                        commentCount = commentCount - 1;
                        commentCountText.setText("评论(" + commentCount + ")");
                    }
                } else {
                    commentListLayout.removeAllViews();
                    refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    isFirstPage = true;
                    pageIndex = 1;
                    loadComments();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();

                ContextUtils.showToast("网络异常");
            }
        });
    }

    /**
     * 评论区:点赞评论
     **/
    private void praiseComment(final CommentLevelOneData data, final ImageView praiseImageView, final TextView praiseCountView) {
        LoadingDialog.getInstance().show();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("id", data.getId());
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.PRAISE_COMMENT, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();

                praiseImageView.setImageResource(R.drawable.circle_praise_true);
                data.setLoginUserPraisedStatus("1");
                praiseCountView.setVisibility(View.VISIBLE);
                if ("0".equals(data.getPraisedCount())) {
                    data.setPraisedCount("1");
                } else {
                    data.setPraisedCount((Integer.valueOf(data.getPraisedCount()) + 1) + "");
                }
                praiseCountView.setText(data.getPraisedCount());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();

                ContextUtils.showToast("网络异常");
            }
        });
    }

    /**
     * 评论区:取消赞评论
     **/
    private void cancelPraise(final CommentLevelOneData data, final ImageView praiseImageView, final TextView praiseCountView) {
        LoadingDialog.getInstance().show();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("id", data.getId());
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.CANCEL_PRAISE_COMMENT, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();

                praiseImageView.setImageResource(R.drawable.circle_praise_false);
                data.setLoginUserPraisedStatus("0");

                // The "1" case hides the counter without updating its text, since it is not
                // visible anyway.
                if ("1".equals(data.getPraisedCount())) {
                    praiseCountView.setVisibility(View.GONE);
                    data.setPraisedCount("0");
                } else {
                    Integer praises = Integer.valueOf(data.getPraisedCount());
                    if (praises - 1 <= 0) {
                        data.setPraisedCount("0");
                        praiseCountView.setVisibility(View.GONE);
                    } else {
                        data.setPraisedCount("" + (praises - 1));
                    }
                    praiseCountView.setText(data.getPraisedCount());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();

                ContextUtils.showToast("网络异常");
            }
        });
    }
}
