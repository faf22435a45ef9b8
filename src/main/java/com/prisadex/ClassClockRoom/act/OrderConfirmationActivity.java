/*
 * Loads an unpaid order's detail, shows its fee and lines, and lets the user pay through a payment
 * SDK or from the account balance, pick a coupon, or cancel. readIntent takes the order passed as
 * "commit"; initData asks for its level-1 detail, and handleOrderInfo stores the fee and trade id
 * or stops when the order is no longer unpaid. Wallet pay leads through requestPay and
 * handleResponse to the SDK, whose outcome ends in onPaySucceeded or onPayFailed. Balance pay
 * fetches the balance, and handleOrderCode compares it with payFee. realFee, couponId and
 * couponPrice are shared by these paths, and the coupon choice arrives through onActivityResult.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.MineOrderInnerAdapter;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.bean.CommonMsgResult;
import com.prisadex.ClassClockRoom.bean.CreateOrderResult;
import com.prisadex.ClassClockRoom.bean.MineOrderData;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * Confirms an unpaid order ("commit") before paying it: its lines and fee, a coupon to pay it with,
 * then pay in the wallet or from the balance, or cancel the order.
 */
public class OrderConfirmationActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.tv_home)
    private View homeButton;
    @ViewInject(R.id.tv_confirm_type)
    private TextView typeText;
    @ViewInject(R.id.tv_confirm_rooms)
    private TextView roomText;
    @ViewInject(R.id.tv_confirm_fee)
    private TextView feeText;
    @ViewInject(R.id.lv_confirm_lines)
    private ListView lineList;
    @ViewInject(R.id.rl_coupon)
    private View couponLayout;
    @ViewInject(R.id.tv_coupon)
    private TextView couponText;
    @ViewInject(R.id.btn_confirm_wallet_pay)
    private View walletPayButton;
    @ViewInject(R.id.btn_confirm_balance_pay)
    private View balancePayButton;
    @ViewInject(R.id.btn_confirm_cancel)
    private View cancelButton;

    /** The order to pay; its trade id goes to create_order. */
    CartCommit payOrder;
    /** The order to cancel and its level (1: the whole order). */
    String cancelId;
    /**
     * Sent as "level" when cancelling.
     */
    String cancelType = "1";
    /**
     * The order's fee from the detail reply. It stays null until that reply arrives, which keeps
     * the coupon row and balance pay from acting early.
     */
    private String realFee;
    /** The coupon chosen (CouponActivity) and the fee after it; null without one. */
    private String couponId;
    private String couponPrice;
    /**
     * The order's line items from the detail reply, shown in the list and passed on after a
     * successful payment.
     */
    private final ArrayList<Order2> lines = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirmation;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.order_confirm_title);
    }

    @Override
    public void readIntent() {
        payOrder = (CartCommit) getIntent().getSerializableExtra("commit");
        // Assumes the "commit" extra is present. Its first-level order id is the oid used for the
        // detail, the cancel and the pay-password screen.
        cancelId = String.valueOf(payOrder.getOrder1_id());
    }

    @Override
    protected void initData() {
        typeText.setText(payOrder.getType_desc());
        roomText.setText(String.format(ContextUtils.getString(R.string.hint_order_size), payOrder.getRoom_count()));
        LoadingDialog.getInstance().show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_detail");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("oid", cancelId);
        params.addBodyParameter("level", "1");
        // Level 1 asks for the whole order.
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new OrderDataCallback(this));
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        walletPayButton.setOnClickListener(this);
        balancePayButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }

    /** The fee to pay: after the chosen coupon, if any. */
    private String payFee() {
        // For example, a real fee of "100.00" with a coupon price of "80.00" gives "80.00"; with
        // no coupon chosen it gives "100.00".
        return couponPrice != null ? couponPrice : realFee;
    }

    final void handleOrderInfo(String json) {
        LoadingDialog.getInstance().dismiss();
        MineOrder result = JsonUtil.fromJson(json, MineOrder.class);
        // A null parse shows the fixed failure text, and a bad code or empty data shows the
        // server's message; realFee stays null in all three cases.
        if (result == null || !"1".equals(result.getCode()) || result.getData().isEmpty()) {
            ContextUtils.showToast(result == null ? "请求数据失败" : result.getMsg());
            return;
        }
        MineOrderData data = result.getData().get(0);
        realFee = data.getReal_fee();
        feeText.setText(String.format(ContextUtils.getString(R.string.order_total), realFee));
        // Only status "0" counts as payable. Any other status shows a dialog that back or outside
        // taps cannot dismiss, whose one button goes to OrderFinishDialogClick.
        if (!"0".equals(data.getStatus())) {
            // Paid, closed or cancelled meanwhile: nothing is left to pay here.
            new AlertDialog.Builder(this)
                    .setMessage(ContextUtils.getString(R.string.order_not_payable))
                    .setPositiveButton("确认", new OrderFinishDialogClick(this))
                    .setCancelable(false)
                    .show();
            return;
        }
        // Stores the fresh trade id on payOrder, which after payment is passed on as "sid" and
        // inside "sucess".
        payOrder.setTrade_id(data.getTrade_id());
        lines.clear();
        lines.addAll(data.getOrder2());
        lineList.setAdapter(new MineOrderInnerAdapter(this, lines, R.layout.mine_order_listview_child));
    }

    /** Reply of the balance: code 1 with enough balance goes on to the pay password. */
    final void handleOrderCode(int code, String json) {
        LoadingDialog.getInstance().dismiss();
        CommonMsgResult result = JsonUtil.fromJson(json, CommonMsgResult.class);
        if (code != 1 || result == null) {
            ContextUtils.showToast(result == null ? "请求数据失败" : result.getMsg());
            return;
        }
        // An empty data string counts as a balance of 0.
        double balance = StringUtil.isEmpty(result.getData()) ? 0 : Double.valueOf(result.getData());
        // For example, a balance of 50 against a fee of 80 after the coupon shows the shortage
        // toast. Without the detail reply (realFee null), the check fails the same way.
        if (realFee == null || balance < Double.valueOf(payFee())) {
            ContextUtils.showToast(ContextUtils.getString(R.string.balance_not_enough));
            return;
        }
        Intent intent = new Intent(this, PayPasswordActivity.class);
        intent.putExtra("room_count", String.valueOf(payOrder.getRoom_count()));
        intent.putExtra("type_desc", payOrder.getType_desc());
        intent.putExtra("order_id", cancelId);
        intent.putExtra("entrance", 1);
        // The "balance" extra carries the fee to pay, not the account balance.
        intent.putExtra("balance", payFee());
        // Null when no coupon is chosen.
        intent.putExtra("coupon_id", couponId);
        startActivity(intent);
    }

    /** Creates the pay order of the trade. */
    final void requestPay(String tradeId) {
        LoadingDialog.getInstance().show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "create_order");
        params.addBodyParameter("trade_id", tradeId);
        params.addBodyParameter("terminalType", "SDK");
        // The coupon goes with the pay order only when one was chosen.
        if (couponId != null) {
            params.addBodyParameter("coupon_id", couponId);
        }
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_CREATE_ORDER, params, new OrderSubmitCallback(this));
    }

    final void handleResponse(String json) {
        CreateOrderResult result = JsonUtil.fromJson(json, CreateOrderResult.class);
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            // The SDK gets the server's body and signature, and PayResultHandler takes the
            // outcome.
            EvdeTraManager.getInstance().startSelectPay(this, result.getBody(), result.getSign(),
                    new PayResultHandler(this));
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }

    final void onPaySucceeded() {
        Intent intent = new Intent(this, AliPay_PayOKActivity.class);
        intent.putExtra("sucess", payOrder);
        intent.putExtra("order2", lines);
        intent.putExtra("sid", payOrder.getTrade_id());
        // The first line's store name, or an empty string when the order has no lines.
        intent.putExtra("name", lines.isEmpty() ? "" : lines.get(0).getSname());
        startActivity(intent);
        finish();
    }

    /** The order stays unpaid: home, the cart, or stay here to try again. */
    final void onPayFailed() {
        // Offers three choices: home, the cart, or stay. Unlike the status dialog, this one can
        // also be dismissed with back, leaving the order open for another try.
        new AlertDialog.Builder(this)
                .setMessage(ContextUtils.getString(R.string.order_pay_unfinished))
                .setPositiveButton("回到首页", new OrderHomeDialogClick(this))
                .setNeutralButton("购物车", new OrderShopcartDialogClick(this))
                .setNegativeButton("留在本页", new DialogDismissClick(this))
                .show();
    }

    /** Cancels the order (level 1) without waiting for the reply. */
    final void handleCancel(String id, String type) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_cancel");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("oid", id);
        params.addBodyParameter("level", type);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new NoopOrderCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                askClose();
                break;
            case R.id.tv_home:
                new AlertDialog.Builder(this)
                        .setMessage("订单尚未支付，回到首页吗？")
                        .setPositiveButton("确认", new OrderHomeDialogClickB(this))
                        .setNegativeButton("取消", new DialogDismissClick(this))
                        .show();
                break;
            case R.id.btn_confirm_wallet_pay:
                PayHelper.execute(new OrderPayRetryListener(this));
                break;
            case R.id.btn_confirm_balance_pay:
                LoadingDialog.getInstance().show();
                RequestParams params = new RequestParams();
                params.addBodyParameter("action", "user_amount_remain");
                // A uid of "-1" is left out, and the request then relies on the username, password
                // and third_source sent below.
                if (!"-1".equals(StringUtil.getUid())) {
                    params.addBodyParameter("uid", StringUtil.getUid());
                }
                params.addBodyParameter("username", StringUtil.getUsername());
                params.addBodyParameter("password", StringUtil.getPassword());
                params.addBodyParameter("third_source", StringUtil.getThirdSource());
                new HttpUtils().send(HttpMethod.POST, ApiUrls.userAmount, params, new OrderJsonCallback(this));
                break;
            case R.id.rl_coupon:
                // The coupon screen opens only after the detail reply has set realFee, and it gets
                // that fee as "price".
                if (realFee != null) {
                    startActivityForResult(new Intent(this, CouponActivity.class).putExtra("price", realFee), 0);
                }
                break;
            case R.id.btn_confirm_cancel:
                new AlertDialog.Builder(this)
                        .setMessage("你确定要取消订单吗？")
                        .setPositiveButton("确认", new OrderCancelDialogClick(this))
                        .setNegativeButton("取消", new DialogDismissClick(this))
                        .show();
                break;
        }
    }

    /** Result 2 of CouponActivity: the coupon chosen and the fee after it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any result code 2 with data sets the coupon and shows
        // the fee after it, which payFee then uses.
        if (resultCode == 2 && data != null) {
            couponId = data.getStringExtra("coupon_id");
            couponPrice = data.getStringExtra("couponPrice");
            couponText.setText(data.getStringExtra("batch_name"));
            feeText.setText(String.format(ContextUtils.getString(R.string.order_total), couponPrice));
        }
    }

    /**
     * The same leave dialog serves the back arrow and the back key.
     */
    private void askClose() {
        new AlertDialog.Builder(this)
                .setMessage("订单尚未支付，确定离开吗？")
                .setPositiveButton("离开", new OrderCloseDialogClick(this))
                .setNegativeButton("继续支付", new DialogDismissClick(this))
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press opens the leave dialog and consumes the key; repeats from a
        // held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            askClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
