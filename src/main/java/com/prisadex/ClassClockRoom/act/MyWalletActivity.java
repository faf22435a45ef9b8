/*
 * Shows the wallet screen: a balance fetched from the server, a coupon count read from a local
 * cache, and entries to bill details, recharge, invoices, coupons and a pay action. onResume
 * rereads the login flag, and onClick uses it to send a logged-out user to LoginActivity instead
 * of the recharge, invoice, coupon or action targets. requestBalance posts the query and
 * handleBalanceResponse writes the balance text. A result code of 1 returned to this screen
 * triggers a new query.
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
import com.prisadex.ClassClockRoom.bean.CommonMsgResult;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.util.IndexCacheUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.lefticon_layout)
    private RelativeLayout backLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.righticon)
    private TextView detailText;
    @ViewInject(R.id.righticon_layout)
    private RelativeLayout detailLayout;
    @ViewInject(R.id.balance_text)
    private TextView balanceText;
    @ViewInject(R.id.prepaid)
    private TextView rechargeText;
    @ViewInject(R.id.invoice)
    private TextView invoiceText;
    @ViewInject(R.id.coupon)
    private RelativeLayout couponLayout;
    @ViewInject(R.id.coupon_amount_text)
    private TextView amountText;
    @ViewInject(R.id.action)
    private RelativeLayout actionLayout;
    /**
     * Refreshed in every onResume, so after returning from LoginActivity with a successful sign-in
     * the gated entries open.
     */
    private boolean isLoggedIn = false;

    @Override
    protected void initView() {
        titleView.setText(ContextUtils.getString(R.string.my_wallet));
        detailText.setText(ContextUtils.getString(R.string.wallet_bill));

    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取登录状态
        isLoggedIn = IndexCacheUtils.getBoolean(ContextUtils.getAppContext(), getResources().getString(R.string.is_logged_in), false);
    }

    @Override
    protected void initData() {
        //动态获取优惠券{amount}张
        String amount = IndexCacheUtils.getString(ContextUtils.getAppContext(), ContextUtils.getString(R.string.key_coupon_count), "");
        amountText.setText(String.format(ContextUtils.getString(R.string.coupon_amount), amount));
        //获取余额，请求接口
        if (NetworkUtils.isNetworkConnected(this)) {
            requestBalance();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        backLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        invoiceText.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
    }


    /**
     * 获取余额
     */
    private void requestBalance() {
        // Callers check the network first; this method itself always shows the dialog and sends
        // the request.
        LoadingDialog.getInstance().show();

        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "user_amount_remain");
        // Same rule as the other wallet requests: a uid of "-1" is left out of the body.
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter(
                    "uid",
                    StringUtil.getUid());
        }
        params.addBodyParameter("username", StringUtil.getUsername());
        params.addBodyParameter("password", StringUtil.getPassword());
        params.addBodyParameter("third_source", StringUtil.getThirdSource());
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.userAmount, params, new BalanceCallback(this));
    }

    void handleBalanceResponse(String result) {
        // A null parse result or a code other than "1" leaves balanceText unchanged.
        final CommonMsgResult response = JsonUtil.fromJson(result, CommonMsgResult.class);
        if (response != null){
            if ("1".equals(response.getCode())){
                String balance = response.getData();
                // Example: data "25.5" is put into the wallet_balance format, while data "0", null
                // or empty shows the fixed zero text. A value such as "0.00" is not equal to "0",
                // so it also goes through the format.
                if (StringUtil.isNotEmpty(balance) && !"0".equals(response.getData())) {
                    //成功并且余额不为0获取到的balance
                    balanceText.setText(String.format(ContextUtils.getString(R.string.wallet_balance), response.getData()));
                } else {
                    //显示0.00
                    balanceText.setText(ContextUtils.getString(R.string.aliyun_replay));
                }
            }

        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lefticon_layout:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_140");
                finish();
                break;
            case R.id.righticon_layout:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_141");
                // Bill details open without a login check, unlike the four entries below.
                startActivity(new Intent(this,MyBalanceDetailActivity.class));
                break;
            case R.id.prepaid:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_142");
                if (isLoggedIn){
                    // Started for a result so that onActivityResult can reload the balance when
                    // the recharge screen returns.
                    startActivityForResult(new Intent(ContextUtils.getAppContext(),PrepaidActivity.class),0);
                }else {
                    startActivity(new Intent(ContextUtils.getAppContext(), LoginActivity.class));
                }
                break;
            case R.id.invoice:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_143");
                if (isLoggedIn){
                    startActivity(new Intent(ContextUtils.getAppContext(),InvoiceRecordsActivity.class));
                }else {
                    startActivity(new Intent(ContextUtils.getAppContext(), LoginActivity.class));
                }
                break;
            case R.id.coupon:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_144");
                if (isLoggedIn){
                    startActivity(new Intent(ContextUtils.getAppContext(), PersonalCenter_CouponListActivity.class));
                }else {
                    startActivity(new Intent(ContextUtils.getAppContext(), LoginActivity.class));
                }

                break;
            case R.id.action:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_145");
                if (isLoggedIn){
                    // PayHelper is given a callback that holds this activity.
                    PayHelper.execute(new WalletActionCallback(this));
                }else {
                    startActivity(new Intent(ContextUtils.getAppContext(), LoginActivity.class));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any returning activity with result code 1 reloads the
        // balance while the device is online.
        if (resultCode == 1 && NetworkUtils.isNetworkConnected(this)){
            requestBalance();
        }
    }
}
