/*
 * Collects a pay password and sends one wallet payment for an order passed in the intent. initView
 * connects PasswordInputListener to the password view, and initData reads the order fields and
 * builds the prompt. requestPay posts those fields with the entered password, and startPayResult
 * opens ClassroomPayResultActivity with the same fields plus a type.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.util.HighlightTextBuilder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.PasswordView;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * This screen pays an order from the wallet balance after the pay password is entered. Leaving it
 * opens the pay result page with type 2: the order is not paid.
 */
public class PayPasswordActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.lefticon_layout)
    private RelativeLayout backLayout;

    @ViewInject(R.id.tv_title)
    private TextView titleView;


    @ViewInject(R.id.pay_prompt)
    private TextView payPromptText;
    @ViewInject(R.id.password_view)
    PasswordView passwordView;

    /**
     * All of these come from the starting intent in initData; getStringExtra returns null for any
     * missing extra, and a null couponId leaves coupon_id out of the request.
     */
    String roomCount, typeDesc, orderId, couponId;
    int entrance;

    int resultType = 0;

    @Override
    protected void initView() {
        titleView.setText(getString(R.string.pay_password_title));
        backLayout.setOnClickListener(this);

        passwordView.setOnFinishInput(new PasswordInputListener(this));
    }

    @Override
    protected void initData() {
        // 获取传递过来的数据
        Intent intent = getIntent();
        if (intent != null) {
            roomCount = intent.getStringExtra("room_count");
            typeDesc = intent.getStringExtra("type_desc");
            orderId = intent.getStringExtra("order_id");
            couponId = intent.getStringExtra("coupon_id");
            // Defaults to 1 when the caller sets no entrance.
            entrance = intent.getIntExtra("entrance", 1);

            String balance = intent.getStringExtra("balance");
            // The formatted amount is built twice: once inside the full prompt and once as the
            // text to be marked with text_color_red and bold, so the two copies must stay
            // identical.
            HighlightTextBuilder textBuilder = new HighlightTextBuilder(ContextUtils.getAppContext(), "将支付" + String.format(ContextUtils.getString(R.string.wallet_balance), StringUtil.formatAmount(balance)) + "," + "请输入支付密码", String.format(ContextUtils.getString(R.string.wallet_balance), StringUtil.formatAmount(balance)), R.color.text_color_red).setBold(true);

            payPromptText.setText(textBuilder.build());
        }
    }

    /**
     * 发送支付请求密码输入完成后发送支付请求
     */
    void requestPay(String password) {
        LoadingDialog.getInstance().show();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        // "password" is the stored account password from StringUtil, while "pay_password" is the
        // value just typed into passwordView.
        params.addBodyParameter("action", "user_amount_pay");
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter(
                    "uid",
                    StringUtil.getUid());
        }
        params.addBodyParameter("order1_id", orderId);
        if (couponId != null) {
            params.addBodyParameter("coupon_id", couponId);
        }
        params.addBodyParameter("username", StringUtil.getUsername());
        params.addBodyParameter("password", StringUtil.getPassword());
        params.addBodyParameter("third_source", StringUtil.getThirdSource());
        params.addBodyParameter("pay_password", password);

        // The reply goes to a PayCallback that holds this activity.
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.userPay, params, new PayCallback(this));
    }

    /**
     * 公用的支付结果页面的跳转方法
     */
    final void startPayResult(int type, int entrance, String roomCount, String typeDesc, String orderId) {
        Intent intent = new Intent(this, ClassroomPayResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("entrance", entrance);
        intent.putExtra("room_count", roomCount);
        intent.putExtra("type_desc", typeDesc);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_passwor;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lefticon_layout:
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_246");
                // Goes through onBackPressed, so the title back button and the system back key
                // open the same unpaid result page.
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished here. Going back opens the result
        // page as not paid (type 2), as PayCallback does for an unpaid reply.
        startPayResult(2, entrance, roomCount, typeDesc, orderId);
    }
}
