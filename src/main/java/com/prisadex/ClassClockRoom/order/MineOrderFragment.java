/*
 * Shows the signed-in user's orders, filtered by a status argument, in a pull-to-refresh list that
 * loads pages of order_list from the order API and keeps a selectable price total. Responses come
 * back through small callback and listener classes that call the package-visible methods here.
 * handleOrderList restarts OrderTimerHandler, which shares the orders list, orderAdapter, paused
 * flag and handler to count down pending orders each second. Row buttons lead to close, delete,
 * booking screens or payment, where order_detail feeds a CartCommit into create_order and then the
 * payment selection. A successful cancel or delete, or a RESULT_OK return, reloads the list from
 * offset 0.
 */
package com.prisadex.ClassClockRoom.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.act.ClassroomArrangementActivity;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.OrderDetailActivity;
import com.prisadex.ClassClockRoom.act.OrderDetailListActivity;
import com.prisadex.ClassClockRoom.adapter.MineOrderAdapter;
import com.prisadex.ClassClockRoom.adapter.OrderActionCallback;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.bean.CreateOrderResult;
import com.prisadex.ClassClockRoom.bean.MineOrderData;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class MineOrderFragment extends BasePageFragment implements OnClickListener,
        OnItemClickListener, OnCheckedChangeListener, OrderActionCallback {

    /**
     * 下拉刷新列表
     */
    PullToRefreshListView listView;

    /**
     * 适配器
     */
    MineOrderAdapter orderAdapter;

    /**
     * 数据列表
     */
    ArrayList<MineOrderData> orders;

    /**
     * 布局
     */
    private RelativeLayout contentLayout, emptyLayout, networkErrorLayout;

    /**
     * 首页button，重试button，合并支付button
     */
    private Button homeButton, retryButton, mergePayButton;

    /**
     * 选择全部
     */
    private CheckBox selectAllCheckBox;


    /**
     * 总计价格
     */
    private TextView totalPriceText;

    /**
     * userId，分页起始位置
     */
    private String userId;
    /**
     * Start index of the next page, sent with pageSize as the limit pair "offset,pageSize".
     */
    int offset;

    /**
     * 每页的数量
     */
    int pageSize = 5;

    /**
     * 是否正在刷新
     */
    boolean refreshing = true;

    /**
     * 是否暂停
     */
    boolean paused = false;

    /**
     * Status filter from the arguments: "all" sends no status parameter, "-1" builds the adapter
     * with its flag set to true, and any other value is sent as the status body parameter.
     */
    private String status;
    /**
     * selectedTotal is the sum shown for checked rows; allTotal adds real_fee over every row
     * loaded since the last refresh, so select-all can set selectedTotal to it in one step.
     */
    private double selectedTotal, allTotal;
    /**
     * Server clock from the last list response, subtracted from each row's expire_time to get its
     * countdown.
     */
    private int serverTime;

    /**
     * firstLoad keeps the loading dialog until a non-empty page arrives; isRefreshed asks
     * handleOrderList to move offset to pageSize after a widened reload; isCbSelectAll is cleared
     * while code sets selectAllCheckBox so onCheckedChanged skips its row loop.
     */
    private boolean firstLoad = true, isRefreshed = false, isCbSelectAll = true;

    /**
     * Posts message 1 for the per-second countdown and holds this fragment, so pending messages
     * are removed before each restart and in onDestroy.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new OrderTimerHandler(this);

    /**
     * Package-level entry that forwards a raw list response to the private handleOrderList.
     */
    static void onOrderListLoaded(MineOrderFragment fragment, String result) {
        fragment.handleOrderList(result);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // Needs a non-null arguments bundle; this value decides request filtering and the adapter
        // flag.
        status = getArguments().getString("status");
    }

    @Override
    protected void bindViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_order);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        homeButton = (Button) rootView.findViewById(R.id.btn_home);
        networkErrorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_network_error);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        selectAllCheckBox = (CheckBox) rootView.findViewById(R.id.cb_select_all);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        totalPriceText = (TextView) rootView.findViewById(R.id.tv_total_price);
        mergePayButton = (Button) rootView.findViewById(R.id.btn_merge_pay);


        // Falls back to "-1" when no user id is stored, and that value is then sent as uid.
        userId = PrefsUtil.getString(getActivity(), getResources().getString(R.string.userId), "-1");

        orders = new ArrayList<>();

        // The fifth adapter argument is true only for the "-1" status.
        if ("-1".equals(status)) {
            orderAdapter = new MineOrderAdapter(getActivity(), orders, R.layout.item_mine_order, this, true);
        } else {
            orderAdapter = new MineOrderAdapter(getActivity(), orders, R.layout.item_mine_order, this, false);
        }

    }

    @Override
    protected void setupList() {
        listView.setAdapter(orderAdapter);


        // Offline on first display shows only the error layout; nothing loads until the retry
        // button finds a connection.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            networkErrorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            loadOrders();
        } else {
            networkErrorLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        listView.setOnScrollListener(new MineOrderScrollListener(this));
        // BOTH allows pulling from the start and from the end; handleOrderList narrows it to
        // PULL_FROM_START when a later page comes back empty.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new MineOrderRefreshListener(this));
    }

    /**
     * 注册监听器
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        homeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        mergePayButton.setOnClickListener(this);
        selectAllCheckBox.setOnCheckedChangeListener(this);
    }


    /**
     * 加载订单列表
     */
    final void loadOrders() {
        // The dialog appears only before the first non-empty page; later loads rely on the list's
        // own refresh indicator.
        if (firstLoad) {
            LoadingDialog.getInstance().show();
        }

        HttpUtils http = new HttpUtils();
        RequestParams prms = new RequestParams();
        prms.addBodyParameter("action", "order_list");
        prms.addBodyParameter("uid", userId);
        // For example offset 10 and pageSize 5 send "10,5".
        prms.addBodyParameter("limit", offset + "," + pageSize);
        if (!"all".equals(status)) {
            prms.addBodyParameter("status", status);
        }
        http.send(HttpMethod.POST, ApiUrls.URL_ORDER, prms, new CartReloadCallback(
                this));
    }

    private void handleOrderList(String result) {
        // Stops any running countdown chain first, so the sendEmptyMessage(1) calls below leave a
        // single chain of ticks.
        handler.removeMessages(1);

        MineOrder order = JsonUtil.fromJson3(result, MineOrder.class);
        if (order != null) {
            serverTime = order.getTime();
            if ("1".equals(order.getCode())) {
                // With refreshing set, this response replaces the list instead of appending a
                // page, so allTotal restarts too.
                if (refreshing) {
                    orders.clear();
                    allTotal = 0;
                }

                final ArrayList<MineOrderData> temp = order.getData();
                if (temp.size() > 0) {
                    // A non-empty page resets the selection, so the shown total starts again at 0.
                    selectedTotal = 0;

                    // isCbSelectAll is off around setChecked so the listener does not walk the
                    // rows.
                    isCbSelectAll = false;
                    selectAllCheckBox.setChecked(false);
                    isCbSelectAll = true;

                    if ("-1".equals(status)) {
                    }

                    for (int i = 0; i < temp.size(); i++) {
                        MineOrderData data = temp.get(i);
                        // Remaining seconds for the countdown, e.g. expire_time "1000" with
                        // serverTime 940 gives 60 ticks; expire_time must parse as an integer.
                        data.setTime(Integer.valueOf(data.getExpire_time())
                                - serverTime);

                        // Adds each new row's real_fee, e.g. fees 12.5 and 30 raise allTotal by
                        // 42.5.
                        allTotal = allTotal + Double.valueOf(data.getReal_fee());
                    }

                    // Only rows already held are unchecked here; the new page is appended
                    // afterwards.
                    for (int i = 0; i < orders.size(); i++) {
                        orders.get(i).setCbChoose(false);
                    }

                    // Shows 0 through the price_str format, matching the cleared selection.
                    totalPriceText.setText(String.format(ContextUtils.getString(R.string.price_str), selectedTotal));

                    orders.addAll(temp);
                    orderAdapter.notifyDataSetChanged();

                    handler.sendEmptyMessage(1);
                    firstLoad = false;
                } else {
                    // An empty first page shows the empty layout; an empty later page means no
                    // more rows, so the countdown resumes and pulling from the end is switched
                    // off.
                    if (refreshing) {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        handler.sendEmptyMessage(1);
                        listView.onRefreshComplete();
                        listView.setMode(Mode.PULL_FROM_START);
                    }
                }
            } else {
                // Server rejected the request: the rows already shown keep counting down and its
                // message is shown.
                handler.sendEmptyMessage(1);
                ContextUtils.showToast(order.getMsg());
            }

            listView.onRefreshComplete();

            // After a reload that fetched all earlier rows in one request, the next page continues
            // after them, e.g. pageSize 15 sets offset 15.
            if (isRefreshed) {
                offset = pageSize;
                isRefreshed = false;
            }

            // An unparseable response is handled by the else branch below.
            LoadingDialog.getInstance().dismiss();
        } else {
            // The countdown restarts over the unchanged list and both indicators are cleared.
            handler.sendEmptyMessage(1);
            listView.onRefreshComplete();
            LoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pullrefreshlistview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("backhome", "backhome");
                startActivity(intent);
                break;
            case R.id.btn_retry:
                // Same connectivity check as on first display, so retry loads only when a
                // connection exists.
                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    networkErrorLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    loadOrders();
                } else {
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_merge_pay:
                ContextUtils.showToast("合并支付");
                break;
        }
    }

    /**
     * 进入详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the list position to index orders, e.g. position 1 opens
        // orders.get(0).
        MineOrderData orderData = orders.get(position - 1);
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("oid", orderData.getId());
        // Request code 0; a RESULT_OK return reloads the list in onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * listView的点击事件
     */
    @Override
    public void onItemClick2(View v, int position) {
        // One button serves several actions, chosen by comparing its label with string resources,
        // so the action follows whatever text the adapter set.
        String tagText = ((Button) v).getText().toString();
        String oid = orders.get(position).getId();
        ArrayList<Order2> order2;
        switch (v.getId()) {
            case R.id.pay_button:
                if (ContextUtils.getString(R.string.pay_now).equals(tagText)) {
                    //填写流水
                    order2 = orders.get(position).getOrder2();
                    // Paying first fetches order_detail; the row's Order2 list travels along to
                    // the payment steps.
                    loadOrderDetail(oid, order2);
                } else if (ContextUtils.getString(R.string.delete_order).equals(tagText)) {
                    //删除
                    showDeleteDialog(oid);
                } else if (ContextUtils.getString(R.string.invoice_now).equals(tagText)) {
                    //立刻预定
                    ArrayList<Order2> order22 = orders.get(position).getOrder2();
                    // Several Order2 entries open the list screen; otherwise the first entry goes
                    // to the arrangement screen with request code 1.
                    if (order22.size() > 1) {
                        Intent intent = new Intent(getActivity(), OrderDetailListActivity.class);
                        intent.putExtra("oid", "" + orders.get(position).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ClassroomArrangementActivity.class);
                        intent.putExtra("order2", order22.get(0));
                        startActivityForResult(intent, 1);
                    }
                } else if (ContextUtils.getString(R.string.cancel_order).equals(tagText)) {
                    //关闭
                    showCloseDialog(oid);
                }
                break;
            case R.id.cancel_button:
                // The second button acts only when labelled with the cancel text.
                if (ContextUtils.getString(R.string.cancel_order).equals(tagText)) {
                    showCloseDialog(oid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择的监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Code that sets the box clears this flag first, so only a user toggle reaches the row
        // updates.
        if (isCbSelectAll) {
            if (isChecked) {
                for (int i = 0; i < orders.size(); i++) {
                    MineOrderData order = orders.get(i);
                    order.setCbChoose(true);
                }
                // Select-all reuses the running allTotal instead of summing the rows again.
                selectedTotal = allTotal;
            } else {
                for (int i = 0; i < orders.size(); i++) {
                    MineOrderData order = orders.get(i);
                    order.setCbChoose(false);
                }
                selectedTotal = 0;
            }
            totalPriceText.setText("¥"+selectedTotal);
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择的监听
     *
     * @param cbChoose   选择
     * @param totalPrice 总价格
     */
    @Override
    public void onSelectionChanged(boolean cbChoose, String totalPrice) {
        // Flag off so the setChecked calls below don't select or clear every row.
        isCbSelectAll = false;
        if (cbChoose) {
            int count = 0;
            // Counts checked rows from the start and stops at the first unchecked one, so count
            // equals the size only when every row is checked.
            for (int i = 0; i < orders.size(); i++) {
                if (!orders.get(i).isCbChoose()) {
                    break;
                }
                count++;
            }

            if (count == orders.size()) {
                selectAllCheckBox.setChecked(true);
            }

            // The row's price string is parsed and added or subtracted, e.g. selectedTotal 30 with
            // a 12.5 row unchecked gives 17.5.
            selectedTotal = selectedTotal + Double.valueOf(totalPrice);
        } else {
            selectAllCheckBox.setChecked(false);
            selectedTotal = selectedTotal - Double.valueOf(totalPrice);
        }
        isCbSelectAll = true;

        totalPriceText.setText("¥" + selectedTotal);
    }

    /**
     * 关闭对话框
     *
     * @param oid 订单id
     */
    private void showCloseDialog(final String oid) {
        Builder builder = new Builder(getActivity());
        builder.setMessage("你确定要关闭订单吗？");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确认", new CancelConfirmClickListener(this, oid));
        builder.setNegativeButton("取消", new DismissClickListener2(this));
        builder.show();
    }

    /**
     * Sends order_cancel for this user and order, with a ResultCallback holding this fragment.
     */
    final void cancelOrder(String oid) {
        HttpUtils xUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_cancel");
        params.addBodyParameter("uid", userId);
        params.addBodyParameter("oid", oid);
        xUtils.send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new ResultCallback(
                this));
    }

    final void handleCancelResult(String result) {
        MineOrder order = JsonUtil.fromJson3(result,
                MineOrder.class);
        if (order != null) {
            if ("1".equals(order.getCode())) {
                // On success the list reloads from 0 with pageSize widened to offset, so every row
                // already seen returns in one request, e.g. offset 15 sends "0,15"; offset 0 falls
                // back to 5. isRefreshed then restores offset after the response.
                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    networkErrorLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    refreshing = true;
                    if (offset == 0) {
                        pageSize = 5;
                    } else {
                        pageSize = offset;
                    }
                    offset = 0;
                    isRefreshed = true;
                    loadOrders();
                } else {
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                ContextUtils.showToast(order.getMsg());
            }
        }
    }

    /**
     * 删除对话框
     *
     * @param oid 订单id
     */
    private void showDeleteDialog(final String oid) {
        Builder builder = new Builder(getActivity());
        builder.setMessage("你确定要删除订单吗？");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确认", new ConfirmClickListener(this, oid));
        builder.setNegativeButton("取消", new DismissClickListener(this));
        builder.show();
    }

    /**
     * 删除订单
     *
     * @param oid 订单id
     */
    final void deleteOrder(String oid) {
        HttpUtils xUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_delete");
        params.addBodyParameter("uid", userId);
        params.addBodyParameter("oid", oid);
        xUtils.send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new OrderDeleteCallback(
                this));
    }

    /**
     * Same reload as after a cancel; a server error only shows its message, and an unparseable
     * response changes nothing.
     */
    final void handleDeleteResult(String result) {
        MineOrder order = JsonUtil.fromJson3(result,
                MineOrder.class);
        if (order != null) {
            if ("1".equals(order.getCode())) {
                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    networkErrorLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    refreshing = true;
                    if (offset == 0) {
                        pageSize = 5;
                    } else {
                        pageSize = offset;
                    }
                    offset = 0;
                    isRefreshed = true;
                    loadOrders();
                } else {
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                ContextUtils.showToast(order.getMsg());
            }
        }
    }

    /**
     * 加载详情
     *
     * @param oid    订单id
     * @param order2 列表
     */
    private void loadOrderDetail(final String oid, final ArrayList<Order2> order2) {
        // handleDetailResult dismisses this dialog first, whatever the response.
        LoadingDialog.getInstance().show();
        HttpUtils xUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_detail");
        params.addBodyParameter("uid", userId);
        params.addBodyParameter("oid", oid);
        params.addBodyParameter("level", "1");
        xUtils.send(HttpMethod.POST, ApiUrls.URL_ORDER, params,
                new CartListCallback(
                        this, oid, order2));
    }

    final void handleDetailResult(String result, String oid,
                                  ArrayList<Order2> order2) {
        LoadingDialog.getInstance().dismiss();
        MineOrder order = JsonUtil.fromJson3(result,
                MineOrder.class);
        if (order != null) {
            // Needs code "1" and at least one data entry; otherwise the server message is shown.
            if ("1".equals(order.getCode()) && !order.getData().isEmpty()) {

                // Uses the first data entry and its first Order2.
                ArrayList<Order2> order2s = order.getData().get(0).getOrder2();

                if (order2s.size() > 0) {
                    CartCommit commit = new CartCommit();
                    commit.setUse_desc(order2s.get(0).getUse_desc());
                    commit.setType_desc(order2s.get(0).getType_desc());
                    // room_count and the entry id are parsed as integers; trade_id is what
                    // create_order later sends.
                    commit.setRoom_count(Integer.valueOf(order2s.get(0)
                            .getRoom_count()));
                    commit.setOrder1_id(Integer.valueOf(order.getData().get(0)
                            .getId()));
                    commit.setTrade_id(order.getData().get(0).getTrade_id());

                    prepareCheckout(oid, commit, order2s.get(0).getSid(), order2s
                            .get(0).getSname(), order2);
                }

            } else {
                ContextUtils.showToast(order.getMsg());
            }
        }
    }

    private void prepareCheckout(String oid, final CartCommit commit, String sid, String sname, ArrayList<Order2> order2) {
        // The commit, sid, sname and the row's Order2 list are handed to PayHelper inside a
        // CartCommitTask.
        PayHelper.execute(new CartCommitTask(this, commit, sid, sname, order2));
    }

    /**
     * 填写流水时生成订单
     *
     * @param commit  提交的信息
     */
    final void createOrder(CartCommit commit, String sid, String sname, ArrayList<Order2> order2s) {
        HttpUtils xUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "create_order");
        // The commit carries the order's trade_id; only it and terminalType are sent.
        params.addBodyParameter("trade_id", commit.getTrade_id());

        params.addBodyParameter("terminalType", "SDK");
        // The commit and other arguments ride in the callback object, so they reach the next step
        // without fragment fields.
        xUtils.send(HttpMethod.POST, ApiUrls.URL_CREATE_ORDER, params,
                new CartCommitCallback(
                        this, commit, sid, sname, order2s));
    }

    final void launchPay(String result, CartCommit commit, String sid, String sname, ArrayList<Order2> order2) {
        CreateOrderResult order = JsonUtil.fromJson3(result,
                CreateOrderResult.class);
        if (order != null) {
            // Only code "1" starts payment selection, with the body and sign from the response;
            // other codes and unparseable responses do nothing.
            if ("1".equals(order.getCode())) {

                EvdeTraManager.getInstance().startSelectPay(getActivity(),
                        order.getBody(), order.getSign(),
                        new PayResultHandler(this, commit, sid, order2, sname));
            }
        }
    }


    /** A screen opened from a row changed its order (RESULT_OK): the list again from the top. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pageSize goes back to 5 here, undoing any widening left by a cancel or delete reload.
        if (resultCode == android.app.Activity.RESULT_OK) {
            refreshing = true;
            offset = 0;
            pageSize = 5;
            loadOrders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks so the handler stops updating this fragment's list after
        // destroy.
        handler.removeMessages(1);
    }
}
