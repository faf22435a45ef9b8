/*
 * Shows the signed-in organization's profile page and lets its parts be edited. loadOrganization
 * sends two requests at once: one for the organization's data, handled by handleResult, and one
 * for its members, handled by handleOrganizationResult. Only the data reply closes the loading
 * dialog. handleResult builds one picture view per mien entry for the pager and keeps the bean for
 * the mien screen. The header, title, indicator and page count fields are package-visible for the
 * scroll and page listeners, which fade the header in and update the "n/m" indicator.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.BannerClickCallback;
import com.prisadex.ClassClockRoom.adapter.BannerPagerAdapter;
import com.prisadex.ClassClockRoom.adapter.MineOrganizationAdapter;
import com.prisadex.ClassClockRoom.bean.MemberBean;
import com.prisadex.ClassClockRoom.bean.MineOrganizationBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.ListViewForScrollView;
import com.prisadex.ClassClockRoom.widget.ObservableScrollView;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的机构: the signed-in organization's pictures, name, tags, introduction and members, with the
 * entries that manage them. The title bar fades in as the page scrolls.
 */
public class MineOrganizationActivity extends BaseActivity implements View.OnClickListener, BannerClickCallback {

    @ViewInject(R.id.rl_org_header)
    View headerView;
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.v_org_overlay)
    View overlayView;
    @ViewInject(R.id.tv_org_page_indicator)
    TextView pageIndicatorText;
    @ViewInject(R.id.vp_org_pictures)
    private ViewPager picturePager;
    @ViewInject(R.id.sv_org)
    private ObservableScrollView scrollView;
    @ViewInject(R.id.tv_org_name)
    private TextView nameText;
    @ViewInject(R.id.tv_org_tags)
    private TextView tagsText;
    @ViewInject(R.id.tv_org_intro)
    private TextView introText;
    @ViewInject(R.id.lv_org_members)
    private ListViewForScrollView memberListView;

    MineOrganizationBean organizationBean;
    int pageCount;
    private final List<MemberBean.DataEntity> members = new ArrayList<>();
    private MineOrganizationAdapter memberAdapter;
    private BannerPagerAdapter pictureAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_organization;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_mine_organization);
    }

    @Override
    protected void initView() {
        // mutate gives this view its own copy of the background drawable, so setting its alpha to
        // 0 does not change the same drawable elsewhere. With the title color at 0, which is fully
        // transparent, the header starts invisible until the scroll listener raises it.
        headerView.getBackground().mutate().setAlpha(0);
        titleText.setTextColor(0);
        // The pager starts with no pages; handleResult swaps in the picture views.
        pictureAdapter = new BannerPagerAdapter(new ArrayList<ImageView>(), this);
        picturePager.setAdapter(pictureAdapter);
        memberAdapter = new MineOrganizationAdapter(this, members, R.layout.item_mine_organization);
        memberListView.setAdapter(memberAdapter);
    }

    @Override
    protected void loadData() {
        loadOrganization();
    }

    private void loadOrganization() {
        LoadingDialog.getInstance().show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_organization_info");
        params.addBodyParameter("org_uid", StringUtil.getUid());
        // The two replies can come back in either order, since each fills different views.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params, new OrgInfoCallback(this));
        RequestParams memberParams = new RequestParams();
        memberParams.addBodyParameter("action", "get_organization_members");
        memberParams.addBodyParameter("org_uid", StringUtil.getUid());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, memberParams, new OrgLoadCallback(this));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.iv_org_tags_edit).setOnClickListener(new OrgBeanEditClick(this));
        // The edit icon and the tags text each get their own listener.
        tagsText.setOnClickListener(new OrgBeanEditClickSecond(this));
        nameText.setOnClickListener(this);
        introText.setOnClickListener(this);
        findViewById(R.id.tv_org_members_manage).setOnClickListener(this);
        findViewById(R.id.tv_org_mien).setOnClickListener(this);
        findViewById(R.id.tv_org_certification).setOnClickListener(this);
        findViewById(R.id.tv_org_blacklist).setOnClickListener(this);
        picturePager.addOnPageChangeListener(new PageIndicatorListener(this));
        scrollView.setOnScrollChangedListener(new ScrollAlphaListener(this));
    }

    /** The organization's own data. */
    void handleResult(String json) {
        LoadingDialog.getInstance().dismiss();
        MineOrganizationBean bean = JsonUtil.fromJson(json, MineOrganizationBean.class);
        if (bean == null) {
            return;
        }
        // A missing data object is handled like an error code: its message is shown and the page
        // is left as it was.
        if (!"1".equals(bean.getCode()) || bean.getData() == null) {
            ContextUtils.showToast(bean.getMsg());
            return;
        }
        organizationBean = bean;
        MineOrganizationBean.DataEntity data = bean.getData();
        nameText.setText(data.getName());
        // Commas between tags become two spaces, so "art,music" shows as "art  music". With no
        // tags, a placeholder text is shown.
        tagsText.setText(StringUtil.isNotEmpty(data.getTags()) ? data.getTags().replace(",", "  ")
                : getString(R.string.org_no_tags));
        introText.setText(StringUtil.isNotEmpty(data.getIntro()) ? data.getIntro() : getString(R.string.no_description));
        List<ImageView> pictures = new ArrayList<>();
        if (data.getMien() != null) {
            for (MineOrganizationBean.DataEntity.MienEntity mien : data.getMien()) {
                ImageView picture = new ImageView(this);
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide fills each view in the background and shows the default image until the
                // picture arrives.
                Glide.with(this).load(mien.getPic()).placeholder(R.drawable.image_default_long).into(picture);
                pictures.add(picture);
            }
        }
        // Kept for the page listener: three pictures show "1/3", and none shows "0/0".
        pageCount = pictures.size();
        pageIndicatorText.setText(pageCount == 0 ? "0/0" : "1/" + pageCount);
        pictureAdapter.setViews(pictures);
        pictureAdapter.notifyDataSetChanged();
    }

    /** The members of the organization. */
    void handleOrganizationResult(String json) {
        MemberBean bean = JsonUtil.fromJson(json, MemberBean.class);
        // An unreadable or failed reply leaves the current member list unchanged and shows no
        // message.
        if (bean != null && "1".equals(bean.getCode()) && bean.getData() != null) {
            members.clear();
            members.addAll(bean.getData());
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBannerClick() {
        openMien();
    }

    private void openMien() {
        Intent intent = new Intent(this, OrganizationMienActivity.class);
        // The whole bean from the last successful data reply is passed on; the field stays null
        // until such a reply arrives.
        intent.putExtra("bean", organizationBean);
        intent.putExtra("type", "2");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_org_name:
            case R.id.tv_org_intro:
                intent = new Intent(this, OrganizationModifyNameActivity.class);
                // Name and introduction share one edit screen, told apart by the title it
                // receives.
                intent.putExtra("title", getString(v.getId() == R.id.tv_org_name ? R.string.org_name : R.string.org_intro));
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_org_members_manage:
                startActivityForResult(new Intent(this, OrganizationTeacherListActivity.class), 1);
                break;
            case R.id.tv_org_mien:
                openMien();
                break;
            case R.id.tv_org_certification:
                // Certification and blacklist open without a request code, so returning from them
                // reloads nothing.
                startActivity(new Intent(this, OrganizationCertificationStatusActivity.class));
                break;
            case R.id.tv_org_blacklist:
                startActivity(new Intent(this, OrganizationBlacklistManagementActivity.class));
                break;
            default:
                break;
        }
    }

    /** Whatever was edited, the page is loaded again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 counts and the result code is not checked, so backing out of an edit
        // screen also sends both requests again.
        if (requestCode == 1) {
            loadOrganization();
        }
    }
}
