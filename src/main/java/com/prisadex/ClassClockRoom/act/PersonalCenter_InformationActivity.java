/*
 * Shows the signed-in user's profile from values in preferences and opens the screens that change
 * each of them. showProfile reads those values and is run again whenever a child screen returns,
 * so changes stored there appear. The avatar is changed in two server steps driven by request
 * events: the photo is uploaded, its address is saved against the user, and only then is it stored
 * and shown. The sex switch keeps its own gender code, and the stored sex is updated only after
 * the server confirms the user update.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.account.photo.PhotoUploader;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.PictureWrite;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.data.InfoProvider;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PermissionUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.RequestEvent;
import com.prisadex.ClassClockRoom.util.net.request.PhotoUploadRequest;
import com.prisadex.ClassClockRoom.widget.dialog.EditInfoDialog;

import java.io.File;

/**
 * 个人资料: the signed-in user's avatar, nickname, sex, mobile, e-mail, title and description,
 * with the entries that change them, and the user's contacts.
 */
public class PersonalCenter_InformationActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_info_avatar)
    private ImageView avatarView;
    @ViewInject(R.id.tv_info_nickname)
    private TextView nicknameText;
    @ViewInject(R.id.cb_info_gender)
    private CheckBox genderBox;
    @ViewInject(R.id.tv_info_gender)
    TextView genderLabel;
    @ViewInject(R.id.tv_info_mobile)
    private TextView mobileText;
    @ViewInject(R.id.tv_info_email)
    private TextView emailText;
    @ViewInject(R.id.tv_info_role)
    private TextView roleText;

    String userId;
    /** "1" male, "0" female, as sent to the server. */
    String gender;
    /** The address of the avatar uploaded last, until the server has recorded it. */
    private String uploadedAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalcenter_information;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_personal_information);
    }

    @Override
    protected void initData() {
        userId = StringUtil.getUid();
        showProfile();
        // A stored "2" maps to "0"; anything else, including a missing value that defaults to "1",
        // maps to "1".
        gender = "2".equals(PrefsUtil.getString(this, getString(R.string.role_sex), "1")) ? "0" : "1";
        genderBox.setChecked("1".equals(gender));
        genderLabel.setText("1".equals(gender) ? R.string.personal_information_male : R.string.personal_information_female);
    }

    private void showProfile() {
        String avatar = PrefsUtil.getString(this, getString(R.string.avatar), "");
        if (StringUtil.isNotBlank(avatar)) {
            Glide.with(this).load(avatar).into(avatarView);
        }
        nicknameText.setText(PrefsUtil.getString(this, getString(R.string.nickname), ""));
        mobileText.setText(PrefsUtil.getString(this, getString(R.string.key_mobile), ""));
        String email = PrefsUtil.getString(this, "local_email_" + userId, "");
        // An e-mail stored for this user under "local_email_" plus the uid wins over the general
        // e-mail value.
        emailText.setText(StringUtil.isNotEmpty(email) ? email : PrefsUtil.getString(this, getString(R.string.email), ""));
        roleText.setText(InfoProvider.getInstance().getInfo(getString(R.string.role_title), getString(R.string.role_description), null));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_info_avatar).setOnClickListener(this);
        findViewById(R.id.rl_info_nickname).setOnClickListener(this);
        findViewById(R.id.rl_info_mobile).setOnClickListener(this);
        findViewById(R.id.rl_info_email).setOnClickListener(this);
        findViewById(R.id.rl_info_password).setOnClickListener(this);
        findViewById(R.id.rl_info_pay_password).setOnClickListener(this);
        findViewById(R.id.rl_info_role).setOnClickListener(this);
        findViewById(R.id.rl_layout_contact).setOnClickListener(this);
        findViewById(R.id.rl_info_binding).setOnClickListener(this);
        // Set after the stored sex is shown, so showing it sends nothing.
        genderBox.setOnCheckedChangeListener(new InformationGenderChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_info_avatar:
                // When storage access is denied, permission is only requested; the user must tap
                // again to pick a photo.
                if (PermissionUtils.checkPermissionsDenied(PermissionUtils.STORAGE_PERMISSIONS)) {
                    PermissionUtils.requestPermissions(this, PermissionUtils.STORAGE_PERMISSIONS);
                } else {
                    new PhotoUploader(this, new InformationAvatarListener(this)).start();
                }
                break;
            case R.id.rl_info_nickname:
                // The request codes are not read back; onActivityResult refreshes all fields
                // whatever screen returned.
                startActivityForResult(new Intent(this, PersonalCenter_ChangeNicknameActivity.class), 1);
                break;
            case R.id.rl_info_mobile:
                startActivityForResult(new Intent(this, PersonalCenter_ChangeMobileActivity.class), 3);
                break;
            case R.id.rl_info_email:
                startActivityForResult(new Intent(this, PersonalCenter_ChangeEmailActivity.class), 2);
                break;
            case R.id.rl_info_password:
                startActivity(new Intent(this, PersonalCenter_ChangePasswordActivity.class));
                break;
            case R.id.rl_info_pay_password:
                PayHelper.execute(new InformationChangePasswordListener(this));
                break;
            case R.id.rl_info_role:
                new EditInfoDialog(this).showEditDialog(userId, new EditInfoDialog.InfoCallback() {
                    @Override
                    public void onInfoUpdated(String info) {
                        // Only the label changes here; nothing is written to preferences.
                        roleText.setText(info);
                    }
                });
                break;
            case R.id.rl_layout_contact:
                startActivity(new Intent(this, ContactInformationActivity.class));
                break;
            case R.id.rl_info_binding:
                startActivity(new Intent(this, PersonalCenter_BindingThreeWayAccountActivity.class));
                break;
            default:
                break;
        }
    }

    /** Sends the picked photo to the photo host; onRequestEvent records it as the avatar. */
    void uploadAvatar(File file) {
        PhotoUploadRequest.instance().uploadPhoto(file);
    }

    @Override
    public void onRequestEvent(RequestEvent<Object> event) {
        if (event.getType() == GlobalFlags.KIND_PHOTO_UPLOADED) {
            PictureWrite picture = (PictureWrite) event.getData();
            if (picture != null && "1".equals(picture.getCode())) {
                uploadedAvatar = picture.getUrl();
                // Step two of the avatar change: the uploaded address is saved against the user;
                // the avatar on screen stays the old one until the next event.
                PhotoUploadRequest.instance().saveUploadPhotoUrl(userId, uploadedAvatar);
            } else {
                ContextUtils.showToast(R.string.avatar_upload_failed);
            }
        } else if (event.getType() == GlobalFlags.KIND_PHOTO_URL_SAVED) {
            MineOrder result = (MineOrder) event.getData();
            if (result != null && "1".equals(result.getCode())) {
                // Only now is the new address stored and shown, so a failed save keeps the old
                // avatar everywhere.
                PrefsUtil.putString(this, getString(R.string.avatar), uploadedAvatar);
                showProfile();
            } else {
                ContextUtils.showToast(R.string.avatar_upload_failed);
            }
        } else if (event.getType() == GlobalFlags.KIND_USER_UPDATED) {
            BaseEntity result = (BaseEntity) event.getData();
            if (result != null && "1".equals(result.getCode())) {
                // The current gender code is stored back in the "1"/"2" form initData reads; a
                // failed update leaves the stored sex unchanged.
                PrefsUtil.putString(this, getString(R.string.role_sex), "1".equals(gender) ? "1" : "2");
            } else if (result != null) {
                // A null result shows no message.
                ContextUtils.showToast(result.getMsg());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When PhotoUploader returns false, the profile is re-read from preferences so values
        // changed by a child screen appear.
        if (!PhotoUploader.onActivityResult(requestCode, resultCode, data)) {
            showProfile();
        }
    }
}
