/*
 * Shows a member's profile and lets permitted viewers change the sex, introduction, pictures,
 * teacher visibility and certification. initIntent combines the extras, the signed-in uid and the
 * stored role into organizationView and editable. Those two flags decide which rows get click
 * listeners, whether the teacher checkbox and the certify button appear, and whether an
 * add-picture tile is appended. request posts most actions to the organization endpoint with a
 * callback object that is given this activity. handleDetailResponse redraws everything from a
 * detail reply. Adding a picture runs permission check, PhotoUploader, upload, saving the joined
 * picture list, then reloading.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.photo.PhotoUploader;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.MemberDetailAdapter;
import com.prisadex.ClassClockRoom.adapter.WheelSelectionListener;
import com.prisadex.ClassClockRoom.bean.MemberDetailBean;
import com.prisadex.ClassClockRoom.bean.MemberDetailBean.DataEntity.MienEntity;
import com.prisadex.ClassClockRoom.bean.UploadImageBean;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.listener.IndexListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PermissionUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.popup.MemberInfoPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A member (teacher) of an organization: avatar, name, sex, mobile, introduction, tags and
 * pictures. The member and the organization may edit them; the organization also shows the member
 * as a teacher or not, and certifies the member. From a course ("course_flag") it is read only.
 */
public class MemberDetailActivity extends BaseActivity implements View.OnClickListener, WheelSelectionListener, IndexListener {

    @ViewInject(R.id.iv_member_avatar)
    private ImageView avatarView;
    @ViewInject(R.id.tv_member_name)
    private TextView nameText;
    @ViewInject(R.id.tv_member_sex)
    private TextView sexText;
    @ViewInject(R.id.tv_member_mobile)
    private TextView mobileText;
    @ViewInject(R.id.tv_member_info)
    private TextView infoText;
    @ViewInject(R.id.tv_member_tags)
    private TextView tagsText;
    @ViewInject(R.id.gv_member_mien)
    private GridView mienGrid;
    @ViewInject(R.id.cb_member_show_teacher)
    private CheckBox showTeacherBox;
    @ViewInject(R.id.tv_member_auth)
    private TextView authButton;

    /**
     * The member being shown, which may differ from the signed-in user returned by
     * StringUtil.getUid.
     */
    private String uid;
    private String title;
    /**
     * Certification state: "2" hides the certify button. It starts from the extra and is replaced
     * by each detail reply.
     */
    private String orgAuth;
    private boolean editable;
    /** The signed-in organization looks at one of its members. */
    private boolean organizationView;
    private MemberDetailBean detail;
    /**
     * The member's pictures, plus, when editable, one trailing entry with an empty pic that serves
     * as the add tile.
     */
    private final List<MienEntity> pictures = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_detail;
    }

    @Override
    public void initIntent() {
        uid = getIntent().getStringExtra("uid");
        title = getIntent().getStringExtra("title");
        orgAuth = getIntent().getStringExtra("org_auth");
        boolean courseFlag = getIntent().getBooleanExtra("course_flag", false);
        String self = StringUtil.getUid();
        // Examples: signed-in role "2" viewing another uid, not from a course, gives
        // organizationView and editable; viewing one's own uid gives only editable; "course_flag"
        // true gives neither. self must not be null here.
        organizationView = !courseFlag && !self.equals(uid) && "2".equals(role());
        editable = !courseFlag && (self.equals(uid) || organizationView);
    }

    private String role() {
        // The role is stored under a key taken from a string resource; when nothing is stored the
        // default "" never equals "2".
        return PrefsUtil.getString(this, getString(R.string.role_id), "");
    }

    @Override
    public String getTitleText() {
        return StringUtil.isNotEmpty(title) ? title : getString(R.string.title_member_detail);
    }

    @Override
    protected void initData() {
        mobileText.setText(getIntent().getStringExtra("mobile"));
        // Only an explicit "0" unchecks the box; a missing extra leaves it checked.
        showTeacherBox.setChecked(!"0".equals(getIntent().getStringExtra("show_teacher")));
        showTeacherBox.setVisibility(organizationView ? View.VISIBLE : View.GONE);
        // The same rule as in handleDetailResponse, applied early with the intent's orgAuth so the
        // button is right before the reply arrives.
        authButton.setVisibility(organizationView && !"2".equals(orgAuth) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        request("get_member_detail", new MemberDetailCallback(this));
    }

    private void request(String action, RequestCallBack<String> callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        // org_uid is always the signed-in user, even when members look at themselves.
        params.addBodyParameter("org_uid", StringUtil.getUid());
        params.addBodyParameter("uid", uid);
        // The checkbox has already toggled when its click arrives, so the new state is what gets
        // sent: ticked sends "1", unticked sends "0".
        if ("set_show_teacher".equals(action)) {
            params.addBodyParameter("show_teacher", showTeacherBox.isChecked() ? "1" : "0");
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params, callback);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        // The sex and introduction rows react only when editable. The checkbox and certify button
        // always get listeners, but stay hidden unless organizationView.
        if (editable) {
            findViewById(R.id.rl_member_sex).setOnClickListener(this);
            findViewById(R.id.rl_member_info).setOnClickListener(this);
        }
        showTeacherBox.setOnClickListener(this);
        authButton.setOnClickListener(this);
    }

    void handleDetailResponse(String json) {
        MemberDetailBean bean = JsonUtil.fromJson(json, MemberDetailBean.class);
        if (bean == null) {
            return;
        }
        // A reply with a code other than "1", or with no data, shows the server's message and
        // keeps the previous contents.
        if (!"1".equals(bean.getCode()) || bean.getData() == null) {
            ContextUtils.showToast(bean.getMsg());
            return;
        }
        // Kept for the sex popup, which gets null if the row is tapped before the first reply.
        detail = bean;
        MemberDetailBean.DataEntity data = bean.getData();
        if (StringUtil.isNotBlank(bean.getAvatar())) {
            Glide.with(this).load(bean.getAvatar()).placeholder(R.drawable.headbg_user).into(avatarView);
        }
        nameText.setText(data.getReal_name());
        showSex(data.getSex());
        // The intent's mobile stays on screen when the reply has none.
        if (StringUtil.isNotEmpty(data.getMobile())) {
            mobileText.setText(data.getMobile());
        }
        infoText.setText(StringUtil.isNotEmpty(data.getInfo()) ? data.getInfo() : getString(R.string.no_description));
        tagsText.setText(data.getTags());
        orgAuth = data.getOrg_auth();
        showTeacherBox.setChecked(!"0".equals(data.getShow_teacher()));
        authButton.setVisibility(organizationView && !"2".equals(orgAuth) ? View.VISIBLE : View.GONE);
        pictures.clear();
        if (data.getMien() != null) {
            pictures.addAll(data.getMien());
        }
        // The empty entry is added after the real pictures, so it is always last, and the count
        // given to the adapter includes it.
        if (editable) {
            pictures.add(new MienEntity(""));
        }
        mienGrid.setAdapter(new MemberDetailAdapter(this, pictures, R.layout.item_member_mien, pictures.size(),
                getResources().getDisplayMetrics().widthPixels, ContextUtils.dpToPx(8), this,
                getString(R.string.teacher_mien), editable));
    }

    private void showSex(String sex) {
        // Only "2" shows female; any other value, null included, shows male.
        sexText.setText("2".equals(sex) ? R.string.personal_information_female : R.string.personal_information_male);
    }

    /** The detail again, after a change. */
    void handleInfoResponse(String json) {
        handleDetailResponse(json);
    }

    /** Reply to showing as a teacher or certifying: code 1 loads the member again. */
    void handleChangedResponse(String json) {
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        if (result == null) {
            return;
        }
        // The server's message is shown whatever the code.
        ContextUtils.showToast(result.getMsg());
        if ("1".equals(result.getCode())) {
            // RESULT_OK tells the caller the member changed; it is set only on code "1".
            setResult(RESULT_OK);
            request("get_member_detail", new MemberInfoCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_member_sex:
                // The popup gets the member uid, the last detail reply and the viewer's role; the
                // chosen sex comes back through onIndexSelected.
                new MemberInfoPopup(this, uid, false, detail, role())
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_member_info:
                Intent intent = new Intent(this, OrganizationModifyNameActivity.class);
                intent.putExtra("title", getString(R.string.teacher_intro));
                intent.putExtra("uid", uid);
                // Request code 1 is shared with the picture editor; onActivityResult treats both
                // alike and reloads on RESULT_OK.
                startActivityForResult(intent, 1);
                break;
            case R.id.cb_member_show_teacher:
                request("set_show_teacher", new MemberDetailRequestCallback(this));
                break;
            case R.id.tv_member_auth:
                // The dialog's two listeners are each constructed with this activity.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.member_auth_confirm)
                        .setPositiveButton(android.R.string.ok, new MemberDetailConfirmListener(this))
                        .setNegativeButton(android.R.string.cancel, new MemberDetailCancelListener(this))
                        .show();
                break;
            default:
                break;
        }
    }

    /** The certification is confirmed. */
    void onConfirm() {
        request("organization_auth_member", new MemberDetailRequestCallback(this));
    }

    /** The sex chosen in the popup, which sends it itself. */
    @Override
    public void onIndexSelected(int viewId) {
        // Only the label changes here: the female option gives "2", any other view id gives "1".
        showSex(viewId == R.id.popupwindow_memberinfo_female ? "2" : "1");
    }

    @Override
    public void onAddClick() {
        // When storage permissions are missing, they are requested and no picture is picked on
        // this tap.
        if (PermissionUtils.checkPermissionsDenied(PermissionUtils.STORAGE_PERMISSIONS)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.STORAGE_PERMISSIONS);
        } else {
            new PhotoUploader(this, new MemberFileDownloadListener(this)).start();
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, OrganizationMienEditActivity.class);
        intent.putExtra("title", getString(R.string.teacher_mien));
        intent.putExtra("pic", pictures.get(position).getPic());
        intent.putExtra("uid", uid);
        // The editor receives the same editable flag that decided the add tile and the row
        // listeners.
        intent.putExtra("edit_flag", editable);
        startActivityForResult(intent, 1);
    }

    /** The picked picture is uploaded. */
    void handleDownloaded(File file) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "upload_image");
        // Adding a File parameter sends the request as a multipart upload.
        params.addBodyParameter("file", file);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                new MemberPhotoUploadCallback(this, file));
    }

    /** The uploaded picture joins the member's pictures, which are saved. */
    void handlePhotoUploadResponse(String json, File file) {
        UploadImageBean upload = JsonUtil.fromJson(json, UploadImageBean.class);
        // On failure the picked file is left in place; it is deleted only after a successful
        // upload.
        if (upload == null || !"1".equals(upload.getCode())) {
            ContextUtils.showToast(R.string.avatar_upload_failed);
            return;
        }
        file.delete();
        // Empty entries such as the add tile are skipped, and the new URL goes last, so no
        // trailing comma is left: pictures "a.jpg" and "b.jpg" plus new "c.jpg" give
        // "a.jpg,b.jpg,c.jpg".
        StringBuilder pics = new StringBuilder();
        for (MienEntity mien : pictures) {
            if (StringUtil.isNotEmpty(mien.getPic())) {
                pics.append(mien.getPic()).append(',');
            }
        }
        pics.append(upload.getUrl());
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "edit_teacher_info");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("mien_pic", pics.toString());
        // The organization fields are added only when an organization edits one of its members.
        if (organizationView) {
            params.addBodyParameter("org_auth", "1");
            params.addBodyParameter("org_uid", StringUtil.getUid());
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.USER_INFO_URL, params, new MemberDetailSaveCallback(this));
    }

    void handleSaveResponse(String json) {
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        // Success reloads the member; failure shows the message; an unparsable reply is ignored.
        if (result != null && "1".equals(result.getCode())) {
            request("get_member_detail", new MemberInfoCallback(this));
        } else if (result != null) {
            ContextUtils.showToast(result.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for which PhotoUploader.onActivityResult returns true are left to it. Any other
        // RESULT_OK, from the introduction or picture editors, reloads the member.
        if (!PhotoUploader.onActivityResult(requestCode, resultCode, data) && resultCode == RESULT_OK) {
            request("get_member_detail", new MemberInfoCallback(this));
        }
    }
}
