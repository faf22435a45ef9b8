/*
 * Loads one room order with an order_detail request at level "1" and fills the screen from the
 * first data entry: the order id, the real fee, the booking lines in an OrderDetailAdapter, and
 * buttons chosen by status. While the order is unpaid and its expire time is not yet past the
 * server time, a CountdownHandler counts remainingSeconds down through message 0, and the cancel
 * and pay buttons show. The fields order, sid, name and orderInfo are set here on each successful
 * load, and OrderDetailPayResultListener reads them when the wallet cashier returns. Cancel posts
 * order_cancel. Refund asks for one booking line's rooms at level "3" and opens BackOrderActivity
 * under request code 2.
 */
package com.prisadex.ClassClockRoom.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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
import com.prisadex.ClassClockRoom.adapter.OrderDetailAdapter;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.bean.ClassroomItem;
import com.prisadex.ClassClockRoom.bean.CreateOrderResult;
import com.prisadex.ClassClockRoom.bean.MineOrderData;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.result.ClassroomItemResult;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One room order ("oid"): its state, the time left to pay, its booking lines, and what can be
 * done with it: pay (wallet or balance) or cancel while unpaid, refund a line once paid. A
 * "refresh_flag" intent reloads the order shown.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.tv_call_service)
    private TextView callServiceText;
    /**
     * The status, countdown and tip views are package-private, unlike the other views, so other
     * classes in this package can reach them.
     */
    @ViewInject(R.id.tv_order_status)
    TextView statusText;
    @ViewInject(R.id.ll_countdown)
    View countdownLayout;
    @ViewInject(R.id.tv_countdown)
    TextView countdownText;
    @ViewInject(R.id.tv_order_tip)
    TextView tipText;
    @ViewInject(R.id.tv_order_id)
    private TextView orderIdText;
    @ViewInject(R.id.tv_order_fee)
    private TextView feeText;
    @ViewInject(R.id.lv_order_detail)
    private ListView listView;
    @ViewInject(R.id.btn_cancel_order)
    private Button cancelButton;
    @ViewInject(R.id.btn_balance_pay)
    private Button balancePayButton;
    @ViewInject(R.id.btn_pay_order)
    private Button payButton;
    @ViewInject(R.id.btn_refund)
    private Button refundButton;

    /**
     * Id of the order shown. A new intent carrying "oid" replaces it, and the detail, cancel and
     * balance-pay requests all send it.
     */
    private String oid;
    /**
     * Status code as a string. The intent value is only a start: each successful load overwrites
     * it, and showOrder parses it with Integer.valueOf for the adapter.
     */
    private String status;
    /**
     * Total taken from the last load; it is shown as the fee and passed as "balance" to the
     * balance pay screen.
     */
    private String realFee;
    /** The order as the pay screens take it (type, use, room count, order1 id, trade id). */
    CartCommit order;
    /**
     * Store id and name of the first booking line. They are set only when the order has lines, so
     * an order with none keeps the values from an earlier load.
     */
    String sid;
    String name;
    /**
     * Booking lines of the loaded order, cleared and refilled in place on every load; the adapter,
     * the refund picker and the pay success screen all use it.
     */
    ArrayList<Order2> orderInfo = new ArrayList<>();
    /**
     * Created on the first successful load and only updated after that.
     */
    private OrderDetailAdapter adapter;

    /** Seconds left to pay; message 0 of the handler takes one off each second. */
    int remainingSeconds;
    /**
     * Message 0 is removed before each new countdown and in onDestroy. Without that, an old
     * pending tick and a new one would both count down.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.order_detail_title);
    }

    @Override
    public void readIntent() {
        // Any status from the intent is replaced by the status of the order once it has loaded.
        oid = getIntent().getStringExtra("oid");
        status = getIntent().getStringExtra("status");
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        callServiceText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        balancePayButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        load();
    }

    /**
     * A new oid switches the screen to that order. Either a new oid or a true refresh_flag
     * triggers reload; an intent with neither leaves the screen as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("oid") != null) {
            oid = intent.getStringExtra("oid");
        }
        if (intent.getBooleanExtra("refresh_flag", false) || intent.getStringExtra("oid") != null) {
            reload();
        }
    }

    /**
     * Body of an order_detail request for the current user. Level "1" is sent with an order id,
     * and level "3" with a booking line id when choosing a refund.
     */
    private RequestParams detailParams(String id, String level) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_detail");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("oid", id);
        params.addBodyParameter("level", level);
        return params;
    }

    /**
     * loadData and retry both come here; reload sends the same request but through a separate
     * callback.
     */
    private void load() {
        LoadingDialog.getInstance().show();
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, detailParams(oid, "1"),
                new OrderDetailLoadCallback(this));
    }

    final void retry() {
        load();
    }

    final void reload() {
        LoadingDialog.getInstance().show();
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, detailParams(oid, "1"),
                new OrderDetailRefreshCallback(this));
    }

    /**
     * The first load and the refresh both end in showOrder, so they draw the screen the same way.
     */
    final void onLoadResult(String json) {
        showOrder(json);
    }

    final void onRefreshResult(String json) {
        showOrder(json);
    }

    private void showOrder(String json) {
        LoadingDialog.getInstance().dismiss();
        MineOrder result = JsonUtil.fromJson(json, MineOrder.class);
        // Any of these counts as a failure: a reply that does not parse, a code other than "1", or
        // no data entries. The dialog shows the server message, or the generic request-failed text
        // when nothing parsed.
        if (result == null || !"1".equals(result.getCode()) || result.getData() == null
                || result.getData().isEmpty()) {
            new AlertDialog.Builder(this)
                    .setMessage(result == null ? ContextUtils.getString(R.string.request_failed) : result.getMsg())
                    .setPositiveButton("重试", new RetryClickListener(this))
                    .setNegativeButton("取消", new DismissClickListenerTwo(this))
                    .show();
            return;
        }
        // Only the first data entry is used.
        MineOrderData data = result.getData().get(0);
        status = data.getStatus();
        realFee = data.getReal_fee();
        orderInfo.clear();
        if (data.getOrder2() != null) {
            orderInfo.addAll(data.getOrder2());
        }
        // A new CartCommit is built on each successful load, so the pay screens get the values
        // from the latest reply.
        order = new CartCommit();
        order.setOrder1_id(Integer.valueOf(data.getId()));
        order.setTrade_id(data.getTrade_id());
        // Type, use and room count come from the first booking line only; with no lines they stay
        // unset on the new CartCommit.
        if (!orderInfo.isEmpty()) {
            Order2 first = orderInfo.get(0);
            order.setType_desc(first.getType_desc());
            order.setUse_desc(first.getUse_desc());
            order.setRoom_count(Integer.valueOf(first.getRoom_count()));
            sid = first.getSid();
            name = first.getSname();
        }
        orderIdText.setText(String.format(ContextUtils.getString(R.string.order_num), data.getId()));
        feeText.setText(String.format(ContextUtils.getString(R.string.order_total), realFee));

        // The server time is in seconds. Multiplying by 1000L does the sum in long, giving
        // milliseconds for Date. The day is then formatted as yyyy-MM-dd in the device locale and
        // passed to the adapter.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(result.getTime() * 1000L));
        Integer statusCode = Integer.valueOf(status);
        if (adapter == null) {
            adapter = new OrderDetailAdapter(this, today, orderInfo, statusCode, "orderDetail");
            listView.setAdapter(adapter);
        } else {
            adapter.updateOrders(orderInfo, statusCode);
            adapter.notifyDataSetChanged();
        }

        // Drops any pending tick from an earlier load before a new countdown is decided.
        handler.removeMessages(0);
        boolean unpaid = "0".equals(status);
        // Seconds left are expire_time minus the server time, both from the reply. For example, an
        // expire time of 1000 and a time of 700 give 300. Any status other than "0" gives -1.
        remainingSeconds = unpaid ? Integer.valueOf(data.getExpire_time()) - result.getTime() : -1;
        // If the expire time has already passed, the remainder is negative and the order is not
        // drawn as unpaid: it shows its own status name in the base colour, with no countdown and
        // no cancel or pay buttons. A remainder of exactly 0 still counts as unpaid.
        unpaid = unpaid && remainingSeconds >= 0;
        statusText.setText(statusName(unpaid ? "0" : status));
        statusText.setTextColor(ContextUtils.getColor(unpaid ? R.color.orange_normal_color : R.color.base));
        tipText.setText(unpaid ? ContextUtils.getString(R.string.order_detail_pay_tip)
                : ContextUtils.getString(R.string.not_lesson_after_order));
        countdownLayout.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        balancePayButton.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        payButton.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        // Refund shows for status "1" only, whatever the countdown.
        refundButton.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        if (unpaid) {
            // One more second is taken off by the first tick, which also shows the time.
            remainingSeconds++;
            handler.sendEmptyMessage(0);
        }
    }

    /** The words for an order status: "0" unpaid, "1" paid, "2"/"4" closed, "100" refunded, "101" cancelled. */
    private String statusName(String code) {
        switch (code) {
            case "0":
                return ContextUtils.getString(R.string.unpaid);
            case "1":
                return ContextUtils.getString(R.string.been_paid);
            case "100":
                return ContextUtils.getString(R.string.been_refunded);
            case "101":
                return ContextUtils.getString(R.string.been_cancel);
            default:
                return ContextUtils.getString(R.string.edit_order);
        }
    }

    /** Creates the pay order of the trade and opens the wallet's cashier. */
    final void submitTrade(String tradeId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "create_order");
        params.addBodyParameter("trade_id", tradeId);
        params.addBodyParameter("terminalType", "SDK");
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_CREATE_ORDER, params, new OrderDetailDataCallback(this));
    }

    /**
     * A reply that does not parse is dropped without a message. Code "1" passes the body and sign
     * to the wallet SDK's cashier; any other code shows the server message with refresh and close
     * choices.
     */
    final void onDataResult(String json) {
        CreateOrderResult result = JsonUtil.fromJson(json, CreateOrderResult.class);
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            EvdeTraManager.getInstance().startSelectPay(this, result.getBody(), result.getSign(),
                    new OrderDetailPayResultListener(this));
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(result.getMsg())
                    .setPositiveButton("刷新", new ReloadClickListener(this))
                    .setNegativeButton("关闭", new ConfirmFinishListener(this))
                    .show();
        }
    }

    /**
     * Sent only from the confirmation dialog; OrderDetailResultCallback passes the reply to
     * onDetailResult.
     */
    private void cancelOrder() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_cancel");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("oid", oid);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new OrderDetailResultCallback(this));
    }

    /** Reply of the cancel: on success the screen closes with RESULT_OK so lists reload. */
    final void onDetailResult(String json) {
        MineOrder result = JsonUtil.fromJson(json, MineOrder.class);
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            // Stops the countdown while the confirmation dialog, which cannot be dismissed, is up.
            handler.removeMessages(0);
            new AlertDialog.Builder(this)
                    .setMessage(ContextUtils.getString(R.string.order_cancelled))
                    .setPositiveButton("确认", new ResultFinishClickListener(this))
                    .setCancelable(false)
                    .show();
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }

    /**
     * The line chosen for refund, kept from the level "3" request until its reply so onGetResult
     * can pass it on. A second request before the first reply replaces it.
     */
    private Order2 refundLine;

    /** Asks for the rooms and dates of a paid booking line, to choose what to refund. */
    private void requestRefundItems(Order2 line) {
        refundLine = line;
        LoadingDialog.getInstance().show();
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, detailParams(line.getId(), "3"),
                new OrderDetailGetCallback(this));
    }

    /**
     * Every returned room item gets cb_status true before BackOrderActivity opens with the items
     * and the line. The refund result comes back under request code 2.
     */
    final void onGetResult(String json) {
        LoadingDialog.getInstance().dismiss();
        ClassroomItemResult result = JsonUtil.fromJson(json, ClassroomItemResult.class);
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            ArrayList<ClassroomItem> items = result.getData();
            for (ClassroomItem item : items) {
                item.setCb_status(true);
            }
            Intent intent = new Intent(this, BackOrderActivity.class);
            intent.putExtra("list", items);
            intent.putExtra("order2", refundLine);
            startActivityForResult(intent, 2);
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
            case R.id.tv_call_service:
                new AlertDialog.Builder(this)
                        .setMessage(ContextUtils.getString(R.string.hint_call_phone_service))
                        .setPositiveButton("确认", new CallPhoneClickListener(this))
                        .setNegativeButton("取消", new DismissClickListenerThree(this))
                        .show();
                break;
            case R.id.btn_cancel_order:
                new AlertDialog.Builder(this)
                        .setMessage("你确定要取消订单吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                cancelOrder();
                            }
                        })
                        .setNegativeButton("取消", new DismissClickListener(this))
                        .show();
                break;
            case R.id.btn_pay_order:
                // The wallet payment starts in PayHelper, with a TradeActionListenerImpl bound to
                // this screen.
                PayHelper.execute(new TradeActionListenerImpl(this));
                break;
            case R.id.btn_balance_pay:
                // This button is visible only after a load found the order unpaid, so order has
                // been set from that reply. The entrance is 3, and the fee goes as "balance".
                Intent intent = new Intent(this, PayPasswordActivity.class);
                intent.putExtra("room_count", String.valueOf(order.getRoom_count()));
                intent.putExtra("type_desc", order.getType_desc());
                intent.putExtra("order_id", oid);
                intent.putExtra("entrance", 3);
                intent.putExtra("balance", realFee);
                startActivity(intent);
                break;
            case R.id.btn_refund:
                // One line goes straight to the room request. Several lines get a picker labelled
                // with store name and type. With no lines, nothing happens.
                if (orderInfo.size() == 1) {
                    requestRefundItems(orderInfo.get(0));
                } else if (orderInfo.size() > 1) {
                    String[] names = new String[orderInfo.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = orderInfo.get(i).getSname() + " " + orderInfo.get(i).getType_desc();
                    }
                    new AlertDialog.Builder(this)
                            .setItems(names, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestRefundItems(orderInfo.get(which));
                                }
                            })
                            .show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A line arranged into rooms (request 1) changes the order, so it is loaded again.
        if (requestCode == 1 && resultCode == ClassroomArrangementActivity.RESULT_ARRANGED) {
            reload();
        }
        // A refund (request 2) changes it too, and the order list that opened it.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears pending ticks so the handler posts nothing more to this screen once it is
        // destroyed.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
