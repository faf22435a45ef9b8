/*
 * Lists the user's room orders page by page and runs the action behind each order's buttons.
 * loadOrders sends an order_list request, and its reply reaches handleOrderResponse through
 * OrderListCallback. That method fills the shared orders list, works out each order's remaining
 * time and starts the countdown handler with message 1. offset and isPullDown decide whether a
 * reply replaces or extends the list; deletes, returning detail screens and "refresh_flag" intents
 * reset both to the top before reloading. Paying runs in steps: an order_detail request, then
 * PayHelper, then a create_order request, then the payment SDK's pay selection.
 */
package com.prisadex.ClassClockRoom.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.evdetra.sdk.EvdeTraManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.MineOrderAdapter;
import com.prisadex.ClassClockRoom.adapter.OrderActionCallback;
import com.prisadex.ClassClockRoom.bean.CartCommit;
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
import java.util.List;

/**
 * My room orders of one status ("status": "-1" unpaid, "1" paid, "99" finished, "ALL"), paged,
 * with live countdowns; unpaid ones can be paid or cancelled, finished ones deleted. A
 * "refresh_flag" intent reloads the list.
 */
public class MineOrderActivity extends BaseActivity implements OrderActionCallback,
        AdapterView.OnItemClickListener, View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.lv_mine_order)
    PullToRefreshListView pullToRefreshList;
    @ViewInject(R.id.rl_mine_order_empty)
    private View emptyLayout;

    /**
     * Shared with the adapter, which shows these same objects; changes here appear only after
     * notifyDataSetChanged.
     */
    List<MineOrderData> orders = new ArrayList<>();
    MineOrderAdapter adapter;
    /**
     * Start of the page asked for: with offset 0 and pageSize 5 the request sends limit "0,5".
     */
    int offset = 0;
    int pageSize = 5;
    /**
     * True when the next reply should replace the list rather than be added to its end.
     */
    boolean isPullDown = true;
    boolean scrolling;
    private String status;

    @SuppressLint("HandlerLeak")
    Handler handler = new MineOrderCountdownHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_orders);
    }

    @Override
    public void readIntent() {
        status = getIntent().getStringExtra("status");
    }

    @Override
    protected void initView() {
        // The last argument is true only for the unpaid status "-1".
        adapter = new MineOrderAdapter(this, orders, R.layout.item_mine_order, this, "-1".equals(status));
        pullToRefreshList.setAdapter(adapter);
        // BOTH lets the list be pulled down to reload and pulled up for more.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(new OrderRefreshListener(this));
        pullToRefreshList.setOnScrollListener(new OrderScrollListener(this));
        pullToRefreshList.setOnItemClickListener(this);
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        loadOrders();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Other new intents leave the list as it is. This reload shows no loading dialog, and its
        // reply goes through MineOrderListCallback.
        if (intent.getBooleanExtra("refresh_flag", false)) {
            isPullDown = true;
            offset = 0;
            new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, listParams(), new MineOrderListCallback(this));
        }
    }

    private RequestParams listParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_list");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("limit", offset + "," + pageSize);
        // With no status, or "ALL" in any letter case, the status field is left out, so orders of
        // every status are asked for.
        if (status != null && !"ALL".equalsIgnoreCase(status)) {
            params.addBodyParameter("status", status);
        }
        return params;
    }

    final void loadOrders() {
        LoadingDialog.getDialog().show();
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, listParams(), new OrderListCallback(this));
    }

    final void handleOrderListResponse(String json) {
        handleOrderResponse(json);
    }

    /** A page of orders: the first replaces the list, later ones extend it. */
    final void handleOrderResponse(String json) {
        LoadingDialog.getDialog().dismiss();
        pullToRefreshList.onRefreshComplete();
        // The pending tick is dropped first, so the countdown does not run over the old list while
        // this reply is handled; it is sent again at the end.
        handler.removeMessages(1);
        MineOrder result = JsonUtil.fromJson(json, MineOrder.class);
        // An unreadable reply stops here and leaves the countdown stopped.
        if (result == null) {
            return;
        }
        if (!"1".equals(result.getCode())) {
            ContextUtils.showToast(result.getMsg());
            return;
        }
        if (isPullDown) {
            orders.clear();
        }
        for (MineOrderData data : result.getData()) {
            // Remaining time is the order's expiry minus the server time from the same reply:
            // expire_time "1000" with time 940 gives 60.
            data.setTime(Integer.valueOf(data.getExpire_time()) - result.getTime());
        }
        orders.addAll(result.getData());
        // An empty page from a pull-up means there are no more orders, so pulling up is switched
        // off and only pulling down remains.
        if (result.getData().isEmpty() && !isPullDown) {
            pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // The empty view follows the whole list, not just this page.
        emptyLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        handler.sendEmptyMessage(1);
    }

    final void cancelOrder(String orderId) {
        LoadingDialog.getDialog().show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_cancel");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("oid", orderId);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params,
                new CancelOrderCallback(this, orderId, (ArrayList) orders));
    }

    /** A cancelled order shows as cancelled at once. */
    final void handleCancelResponse(String json, String orderId, ArrayList list) {
        MineOrder result = JsonUtil.fromJson(json, MineOrder.class);
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            // Every entry with the cancelled order's id is changed in place, so no reload is
            // needed.
            for (Object item : list) {
                MineOrderData data = (MineOrderData) item;
                if (orderId.equals(data.getId())) {
                    data.setStatus("101");
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }

    final void deleteOrder(String orderId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_delete");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("oid", orderId);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new OrderStatusCallback(this));
    }

    /** Reply of a delete: the list is loaded again from the top. */
    final void handleStatusResponse(String json) {
        MineOrder result = JsonUtil.fromJson(json, MineOrder.class);
        if (result == null) {
            return;
        }
        // On success the list restarts from offset 0 and the new reply replaces what was shown.
        if ("1".equals(result.getCode())) {
            isPullDown = true;
            offset = 0;
            loadOrders();
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }

    /** The detail of the order to pay: its lines make the order the pay screens take. */
    final void handleOrderDetailResponse(String json, Order2 order) {
        MineOrder result = JsonUtil.fromJson(json, MineOrder.class);
        if (result == null) {
            return;
        }
        // An empty data list is treated like an error code, and the reply's message is shown.
        if (!"1".equals(result.getCode()) || result.getData().isEmpty()) {
            ContextUtils.showToast(result.getMsg());
            return;
        }
        // The order id and trade id come from the detail reply. Type, use, room count, store id
        // and name come from the first line of the order tapped in the list.
        MineOrderData data = result.getData().get(0);
        ArrayList<Order2> lines = data.getOrder2();
        CartCommit commit = new CartCommit();
        commit.setOrder1_id(Integer.valueOf(data.getId()));
        commit.setTrade_id(data.getTrade_id());
        commit.setType_desc(order.getType_desc());
        commit.setUse_desc(order.getUse_desc());
        commit.setRoom_count(Integer.valueOf(order.getRoom_count()));
        // OrderPayAction carries what the later create_order step and the pay result listener
        // need.
        PayHelper.execute(new OrderPayAction(this, commit, order.getSid(), order.getSname(), lines));
    }

    /**
     * Sends create_order with the trade id and the "SDK" terminal type. commit, sid, name and
     * lines ride on SubmitOrderCallback until they reach handleSubmitResponse.
     */
    final void startPayment(String tradeId, CartCommit commit, String sid, String name, ArrayList lines) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "create_order");
        params.addBodyParameter("trade_id", tradeId);
        params.addBodyParameter("terminalType", "SDK");
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_CREATE_ORDER, params,
                new SubmitOrderCallback(this, commit, sid, name, lines));
    }

    final void handleSubmitResponse(String json, CartCommit commit, String sid, String name, ArrayList lines) {
        CreateOrderResult result = JsonUtil.fromJson(json, CreateOrderResult.class);
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            // The reply's body and sign go to the payment SDK's pay selection. The outcome goes to
            // PayResultListener with the order data kept since the list tap.
            EvdeTraManager.getInstance().startSelectPay(this, result.getBody(), result.getSign(),
                    new PayResultListener(this, commit, sid, lines, name));
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void onItemClick2(View view, int position) {
        MineOrderData data = orders.get(position);
        // The action is chosen by the button's text, compared with the string resources; a text
        // that matches none of them does nothing.
        String text = ((Button) view).getText().toString();
        if (ContextUtils.getString(R.string.pay_now).equals(text)) {
            // Only the first order line is kept, to fill in the payment data once the detail reply
            // arrives.
            Order2 first = data.getOrder2().get(0);
            RequestParams params = new RequestParams();
            params.addBodyParameter("action", "order_detail");
            params.addBodyParameter("uid", StringUtil.getUid());
            params.addBodyParameter("oid", data.getId());
            params.addBodyParameter("level", "1");
            new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new OrderDetailCallback(this, first));
        } else if (ContextUtils.getString(R.string.cancel_order).equals(text)) {
            new AlertDialog.Builder(this)
                    .setMessage("你确定要取消订单吗？")
                    .setPositiveButton("确认", new ConfirmCancelListener(this, data.getId()))
                    .setNegativeButton("取消", new DismissListener(this))
                    .show();
        } else if (ContextUtils.getString(R.string.delete_order).equals(text)) {
            new AlertDialog.Builder(this)
                    .setMessage("你确定要删除订单吗？")
                    .setPositiveButton("确认", new ConfirmDeleteListener(this, data.getId()))
                    .setNegativeButton("取消", new DismissListener2(this))
                    .show();
        } else if (ContextUtils.getString(R.string.invoice_now).equals(text)) {
            // The invoice button opens the order's detail lines by order id.
            Intent intent = new Intent(this, OrderDetailListActivity.class);
            intent.putExtra("oid", data.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onSelectionChanged(boolean isChecked, String realFee) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position counts the list's header row, hence minus one.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("oid", orders.get(position - 1).getId());
        // Request code 0: a RESULT_OK from the detail screen reloads the list from the top.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the list as it is.
        if (resultCode == RESULT_OK) {
            isPullDown = true;
            offset = 0;
            loadOrders();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped so the handler does not run for a destroyed screen.
        handler.removeMessages(1);
        super.onDestroy();
    }
}
