/*
 * Collects an invoice title for a set of orders and sends the invoice application. loadData posts
 * the signed-in uid to the amount endpoint and hands the reply to InvoiceInformationLoadCallBack,
 * which is given this activity. handleResult can copy the user's first saved title into the empty
 * title field. submit checks the typed title and posts it with orderIds. On success it shows a
 * dialog that can't be dismissed, whose button listener also gets this activity.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.PrepaidInvoiceResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * The invoice for the chosen orders ("order_ids"): its title, prefilled with the user's first
 * invoice title; applying for it returns RESULT_OK.
 */
public class InvoiceInformationActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.et_invoice_title)
    private EditText titleEdit;
    @ViewInject(R.id.btn_invoice_submit)
    private View submitButton;

    /**
     * Comma-joined order ids, as built by InvoiceOrderActivity; they are sent unchanged with the
     * application.
     */
    private String orderIds;

    /**
     * Prefills only when the code is "1", the contact list is non-empty and the field is still
     * empty, so text the user typed before the reply arrives is never overwritten; the first
     * contact's mc becomes the title.
     */
    static void handleResult(InvoiceInformationActivity activity, String json) {
        PrepaidInvoiceResult result = JsonUtil.fromJson(json, PrepaidInvoiceResult.class);
        if (result != null && "1".equals(result.getCode()) && result.getInvoice_contacts() != null
                && !result.getInvoice_contacts().isEmpty() && activity.titleEdit.length() == 0) {
            activity.titleEdit.setText(result.getInvoice_contacts().get(0).getMc());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_information;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.invoice_information_title);
    }

    @Override
    public void readIntent() {
        orderIds = getIntent().getStringExtra("order_ids");
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "user_amount_add");
        params.addBodyParameter("uid", StringUtil.getUid());
        new HttpUtils().send(HttpMethod.POST, ApiUrls.AMOUNT_URL, params, new InvoiceInformationLoadCallBack(this));
    }

    private void submit() {
        String title = titleEdit.getText().toString().trim();
        // The title is trimmed first, so a title of only spaces counts as empty, and nothing is
        // sent.
        if (StringUtil.isEmpty(title)) {
            ContextUtils.showToast("请填写发票抬头");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "apply_invoice");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("order_ids", orderIds);
        params.addBodyParameter("title", title);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.INVOICE_RECORD_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseEntity result = JsonUtil.fromJson(responseInfo.result, BaseEntity.class);
                // An unparsable reply is dropped without any message.
                if (result == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    // setCancelable(false) means back or an outside tap can't close the dialog, so
                    // leaving goes through its button's listener.
                    new AlertDialog.Builder(InvoiceInformationActivity.this)
                            .setMessage(result.getMsg())
                            .setPositiveButton("确认", new InvoiceInformationExitListener(InvoiceInformationActivity.this))
                            .setCancelable(false)
                            .show();
                } else {
                    // Any other code shows the server's message and keeps the screen open, so the
                    // user can edit the title and submit again.
                    ContextUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                ContextUtils.showToast("请求网络失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No default branch: other views registered here do nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_invoice_submit:
                submit();
                break;
        }
    }
}
