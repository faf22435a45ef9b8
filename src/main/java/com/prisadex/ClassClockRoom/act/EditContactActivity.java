/*
 * Edits one contact against CONTACT_URL. The "flag" extra picks add or edit mode. In edit mode the
 * passed contact fills the fields, and a get_mail reply, read by fillContact, replaces it with the
 * server's matching entry. Saving checks the name and mobile and posts add_mail or edit_mail; a
 * confirmed delete posts del_mail with the contact's id. handleSaveResult and handleContactResult
 * both end in finishOnSuccess, which closes with RESULT_OK on code "1".
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.ContactBean;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * Adds ("flag" "new") or changes ("edit", "data") a contact, or deletes it; any change returns
 * RESULT_OK.
 */
public class EditContactActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.et_contact_name)
    private EditText nameEdit;
    @ViewInject(R.id.et_contact_mobile)
    private EditText mobileEdit;
    @ViewInject(R.id.btn_contact_save)
    private View saveButton;
    @ViewInject(R.id.btn_contact_delete)
    private View deleteButton;

    /**
     * True only when "flag" is exactly "edit"; any other or missing flag means adding.
     */
    private boolean editing;
    /**
     * Contact being edited; fillContact may swap it for the server's copy, and its id goes with
     * edit_mail and del_mail.
     */
    private ContactBean.Data contact;

    /**
     * Static entry that hands a get_mail reply to fillContact.
     */
    static void handleResult(EditContactActivity activity, String json) {
        activity.fillContact(json);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_contact;
    }

    @Override
    public String getTitleText() {
        return getString(editing ? R.string.contact_edit_title : R.string.contact_new_title);
    }

    @Override
    public void readIntent() {
        editing = "edit".equals(getIntent().getStringExtra("flag"));
        contact = (ContactBean.Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        // Delete is offered only in edit mode.
        deleteButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Edit mode without a "data" contact shows an empty form and sends no reload.
        if (editing && contact != null) {
            nameEdit.setText(contact.getName());
            mobileEdit.setText(contact.getMobile());
            // The list may be older than the server's copy: the contact is read again.
            send(params("get_mail"), new EditContactLoadCallBack(this));
        }
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private RequestParams params(String action) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        // uid is always sent, whatever getUid returns.
        params.addBodyParameter("uid", StringUtil.getUid());
        return params;
    }

    private void send(RequestParams params, RequestCallBack<String> callback) {
        new HttpUtils().send(HttpMethod.POST, ApiUrls.CONTACT_URL, params, callback);
    }

    private void fillContact(String json) {
        ContactBean result = JsonUtil.fromJson(json, ContactBean.class);
        // An unparsable reply, a code other than "1" or no data leaves the fields as passed in.
        if (result == null || !"1".equals(result.getCode()) || result.getData() == null) {
            return;
        }
        for (ContactBean.Data data : result.getData()) {
            // The loop does not stop at a match, so if several ids match the last one wins; with
            // no match the passed contact stays.
            if (data.getId().equals(contact.getId())) {
                contact = data;
                nameEdit.setText(data.getName());
                mobileEdit.setText(data.getMobile());
            }
        }
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ContextUtils.showToast("请输入联系人姓名");
            return;
        }
        // Only the trimmed length is checked, so exactly 11 characters of any kind pass.
        if (mobile.length() != 11) {
            ContextUtils.showToast("请输入11位手机号");
            return;
        }
        RequestParams params = params(editing ? "edit_mail" : "add_mail");
        if (editing) {
            // Only edits name an existing contact; adds let the server assign the id.
            params.addBodyParameter("id", contact.getId());
        }
        params.addBodyParameter("name", name);
        params.addBodyParameter("mobile", mobile);
        send(params, new EditContactSaveCallBack(this));
    }

    final void handleSaveResult(String json) {
        finishOnSuccess(json);
    }

    /** The delete was confirmed. */
    final void onConfirmed() {
        // Reached only in edit mode, where the delete button is visible, and it uses the contact's
        // id.
        RequestParams params = params("del_mail");
        params.addBodyParameter("id", contact.getId());
        send(params, new EditContactResultCallBack(this));
    }

    final void handleContactResult(String json) {
        finishOnSuccess(json);
    }

    private void finishOnSuccess(String json) {
        BaseEntity result = JsonUtil.fromJson(json, BaseEntity.class);
        // An unparsable reply leaves the screen open with no message.
        if (result == null) {
            return;
        }
        // Success returns RESULT_OK so the caller can reload; a failure shows the server message
        // and keeps the input.
        if ("1".equals(result.getCode())) {
            setResult(RESULT_OK);
            finish();
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_contact_save:
                save();
                break;
            case R.id.btn_contact_delete:
                new AlertDialog.Builder(this)
                        .setMessage("确定删除这个联系人吗？")
                        .setPositiveButton("确认", new EditContactConfirmListener(this))
                        .setNegativeButton("取消", new EditContactDismissListener(this))
                        .show();
                break;
        }
    }
}
