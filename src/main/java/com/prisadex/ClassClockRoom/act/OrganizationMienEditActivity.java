/*
 * Shows one picture at full size and can delete it. initIntent takes the picture address from the
 * organization bean at index "pos" when that index exists, and otherwise from the "pic" extra.
 * initData loads the picture with Glide and shows the delete button only when "edit_flag" is true.
 * A delete first asks for confirmation, then submitOrganizationMien or submitMien posts the
 * deletion by address. The reply handlers close the screen with RESULT_OK on code 1 and otherwise
 * show the server's message.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.MineOrganizationBean;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * One picture, large: of the organization ("bean" and "pos", title 机构风采) or of a teacher ("pic"
 * and "uid"). With "edit_flag" it can be deleted.
 */
public class OrganizationMienEditActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_mien_edit_picture)
    private ImageView pictureView;
    @ViewInject(R.id.tv_mien_edit_delete)
    private View deleteButton;

    /**
     * Set from the "title" extra and returned as the page title.
     */
    String title;
    private String picture;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_mien_edit;
    }

    @Override
    public void initIntent() {
        title = getIntent().getStringExtra("title");
        MineOrganizationBean bean = (MineOrganizationBean) getIntent().getSerializableExtra("bean");
        int pos = getIntent().getIntExtra("pos", 0);
        // Each check guards one missing level of the bean. pos defaults to 0, and a pos equal to
        // or past the size, such as 3 with three pictures, falls back to the "pic" extra.
        if (bean != null && bean.getData() != null && bean.getData().getMien() != null
                && pos < bean.getData().getMien().size()) {
            picture = bean.getData().getMien().get(pos).getPic();
        } else {
            picture = getIntent().getStringExtra("pic");
        }
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    protected void initData() {
        Glide.with(this).load(picture).placeholder(R.drawable.image_default_long).into(pictureView);
        // The delete button stays hidden unless the caller passes edit_flag as true, because the
        // extra defaults to false.
        deleteButton.setVisibility(getIntent().getBooleanExtra("edit_flag", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_mien_edit_delete) {
            // Nothing is deleted until the user confirms. Both dialog listeners are built with
            // this activity.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.mien_delete_confirm)
                    .setPositiveButton(android.R.string.ok, new OrganizationMienEditConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new OrganizationMienEditCancelListener(this))
                    .show();
        }
    }

    /** Deletes the picture from the organization's pictures. */
    void submitOrganizationMien() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "delete_organization_mien");
        params.addBodyParameter("org_uid", StringUtil.getUid());
        // The picture to delete is named by its address, not by its position in the list.
        params.addBodyParameter("pic", picture);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                new OrganizationMienEditDataCallback(this));
    }

    /** Deletes the picture from the teacher's pictures. */
    void submitMien() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "delete_member_mien");
        params.addBodyParameter("org_uid", StringUtil.getUid());
        // The "uid" extra names the teacher whose picture this is, while org_uid is the current
        // user's uid.
        params.addBodyParameter("uid", getIntent().getStringExtra("uid"));
        params.addBodyParameter("pic", picture);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                new OrganizationMienEditLoadCallback(this));
    }

    /** Code 1: deleted, back to the caller. */
    void handleDataResult(String json) {
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        // A reply that cannot be parsed leaves the screen open without any message.
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            setResult(RESULT_OK);
            finish();
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }

    void handleLoadResult(String json) {
        // The teacher deletion's reply is handled exactly like the organization deletion's reply.
        handleDataResult(json);
    }
}
