/*
 * Shows a teacher's profile, loaded through TeacherRequest for the "id" extra and the current uid.
 * The reply comes back as a RequestEvent, and only the teacher-detail kind is handled. initView
 * starts the title bar fully transparent and the picture pager empty. onRequestEvent fills the
 * text, the sex icon, the avatar and the pictures, then swaps the pictures into the existing
 * adapter. TeacherDetailScrollListener reads titleBarLayout, titleTextView and shadowView to fade
 * the bar as the page scrolls. The page-change listener is given this activity to follow the
 * pictures.
 */
package com.prisadex.ClassClockRoom.act;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.BannerClickCallback;
import com.prisadex.ClassClockRoom.adapter.BannerPagerAdapter;
import com.prisadex.ClassClockRoom.bean.TeacherDetailData;
import com.prisadex.ClassClockRoom.bean.result.TeacherDetailBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.RequestEvent;
import com.prisadex.ClassClockRoom.util.net.request.TeacherRequest;
import com.prisadex.ClassClockRoom.widget.ObservableScrollView;
import com.prisadex.ClassClockRoom.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's page (the "id" extra): pictures, name, sex, organization, tags and introduction.
 * The title bar fades in as the page scrolls.
 */
public class TeacherDetailActivity extends BaseActivity implements View.OnClickListener, BannerClickCallback {

    /** The kind TeacherRequest reports the teacher under. */
    private static final int KIND_TEACHER_DETAIL = 14;

    /**
     * These view fields are left package-visible so that the listener classes in this package can
     * reach them.
     */
    @ViewInject(R.id.rl_teacher_title)
    View titleBarLayout;
    @ViewInject(R.id.tv_title)
    TextView titleTextView;
    @ViewInject(R.id.v_teacher_shadow)
    View shadowView;
    @ViewInject(R.id.tv_teacher_page_indicator)
    TextView pageIndicator;
    @ViewInject(R.id.vp_teacher_pics)
    private ViewPager picturePager;
    @ViewInject(R.id.sv_teacher)
    private ObservableScrollView scrollView;
    @ViewInject(R.id.iv_teacher_avatar)
    private CircleImageView avatarView;
    @ViewInject(R.id.tv_teacher_name)
    private TextView nameText;
    @ViewInject(R.id.iv_teacher_sex)
    private ImageView sexView;
    @ViewInject(R.id.tv_teacher_org)
    private TextView orgText;
    @ViewInject(R.id.tv_teacher_tags)
    private TextView tagsText;
    @ViewInject(R.id.tv_teacher_info)
    private TextView infoText;

    /**
     * Number of pictures from the last successful reply; it stays 0 until one arrives.
     */
    int pageCount;
    private String teacherId;
    private BannerPagerAdapter pictureAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    public void initIntent() {
        teacherId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // mutate gives this view its own background drawable, so setting alpha here does not
        // change other views that share the resource. Alpha 0 and text color 0 (fully transparent)
        // match what the scroll listener computes at y = 0.
        titleBarLayout.getBackground().mutate().setAlpha(0);
        titleTextView.setTextColor(0);
        // The adapter starts with an empty list, and onRequestEvent later replaces that list.
        pictureAdapter = new BannerPagerAdapter(new ArrayList<ImageView>(), this);
        picturePager.setAdapter(pictureAdapter);
    }

    @Override
    protected void loadData() {
        // When the id is empty, no request is sent and the page stays blank.
        if (StringUtil.isNotEmpty(teacherId)) {
            TeacherRequest.loadTeacherDetail(StringUtil.getUid(), teacherId);
        }
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        picturePager.addOnPageChangeListener(new TeacherPageChangeListener(this));
        scrollView.setOnScrollChangedListener(new TeacherDetailScrollListener(this));
    }

    @Override
    public void onRequestEvent(RequestEvent<Object> event) {
        // Request events of every kind arrive here, so all kinds other than 14 are dropped.
        if (event.getType() != KIND_TEACHER_DETAIL) {
            return;
        }
        TeacherDetailBean bean = (TeacherDetailBean) event.getData();
        // A null bean returns silently. A bean with a failing code or missing data toasts its msg.
        if (bean == null || !"1".equals(bean.getCode()) || bean.getData() == null) {
            if (bean != null) {
                ContextUtils.showToast(bean.getMsg());
            }
            return;
        }
        TeacherDetailData data = bean.getData();
        titleTextView.setText(data.getReal_name());
        nameText.setText(data.getReal_name());
        Glide.with(this).load(data.getAvatar()).placeholder(R.drawable.headbg_user).into(avatarView);
        // "1" picks the male icon and "2" the female one. Any other value, including null, hides
        // the icon.
        if ("1".equals(data.getSex()) || "2".equals(data.getSex())) {
            sexView.setImageResource("1".equals(data.getSex()) ? R.drawable.teacher_male : R.drawable.teacher_female);
            sexView.setVisibility(View.VISIBLE);
        } else {
            sexView.setVisibility(View.GONE);
        }
        // An empty organization name falls back to a fixed label.
        orgText.setText(StringUtil.isNotEmpty(data.getOrg_name()) ? data.getOrg_name() : "个人老师");
        // Each comma becomes two spaces, so "math,piano" shows as "math  piano". Null tags show
        // nothing.
        tagsText.setText(data.getTags() == null ? "" : data.getTags().replace(",", "  "));
        infoText.setText(StringUtil.isNotEmpty(data.getInfo()) ? data.getInfo() : getString(R.string.no_description));
        List<ImageView> pictures = new ArrayList<>();
        if (data.getPics() != null) {
            for (String pic : data.getPics()) {
                ImageView picture = new ImageView(this);
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each picture gets its own ImageView, loaded center-cropped with a long
                // placeholder.
                Glide.with(this).load(pic).placeholder(R.drawable.image_default_long).into(picture);
                pictures.add(picture);
            }
        }
        pageCount = pictures.size();
        // With 3 pictures the indicator reads "1/3". With none it reads "0/0".
        pageIndicator.setText(pageCount == 0 ? "0/0" : "1/" + pageCount);
        // The list is replaced first and then the pager is notified. Without the notify, the pager
        // would keep showing the old pages.
        pictureAdapter.setViews(pictures);
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBannerClick() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
