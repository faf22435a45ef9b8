/*
 * Lists the user's training-course orders in a pull-to-refresh list that can be filtered by
 * status, paged by pageOffset and pageSize, and acted on from each row. requestOrderList posts the
 * current filter and page, and handleOrderListResponse fills or extends the orders list, computes
 * each order's remaining time from the server clock, and re-posts handler message 1. Row buttons
 * reach onOrderAction, which stores the chosen order in selectedOrder so that later requests such
 * as requestCreateOrder can read it. After a cancel, a delete or a RESULT_OK return from the
 * detail screen, the list is reloaded from row 0 in one request that covers every row loaded so
 * far.
 */
package com.prisadex.ClassClockRoom.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.common.callback.FilterSelectListener;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.OrderActionListener;
import com.prisadex.ClassClockRoom.adapter.OrderCourseAdapter;
import com.prisadex.ClassClockRoom.bean.CreateOrderResult;
import com.prisadex.ClassClockRoom.bean.OrderCourseData;
import com.prisadex.ClassClockRoom.bean.OrderCourseResult;
import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.util.EncryptUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.popup.StatusPopupWindow;
import com.prisadex.ClassClockRoom.widget.dialog.ConfirmDialog;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的培训课程订单
 *
 */
public class MineOrderCourseActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, FilterSelectListener, OrderActionListener {

    //--标题栏--
    @ViewInject(R.id.rl_back) private RelativeLayout backLayout;
    @ViewInject(R.id.tv_top_title) private TextView titleView;
    @ViewInject(R.id.tv_filter) private TextView filterView;
    @ViewInject(R.id.rl_filter) private RelativeLayout filterLayout;
    @ViewInject(R.id.anchor_view) private View anchorView;

    @ViewInject(R.id.lv_order_course) PullToRefreshListView listView; //订单列表
    @ViewInject(R.id.layout_empty) private LinearLayout emptyLayout; //空数据布局
    @ViewInject(R.id.btn_to_main) private Button toMainButton; //到首页按钮

    //--网络异常--
    @ViewInject(R.id.layout_network_error) private RelativeLayout networkErrorLayout;
    @ViewInject(R.id.btn_retry) private Button retryButton; //重试


    /**
     * Drop-down of the five status choices; onStatusSelected receives the user's pick through
     * FilterSelectListener.
     */
    private StatusPopupWindow statusPopup;
    OrderCourseAdapter adapter;
    private View footerView;
    ArrayList<OrderCourseData> orders; //列表数据
    /**
     * Paging state shared with the scroll, refresh and request-callback helper classes; firstPage
     * decides whether a reply replaces or extends the orders list.
     */
    int pageOffset = 0;
    int pageSize = 5;
    boolean firstPage = true;
    boolean isLoadingMore = false;
    /**
     * Set by a full reload that temporarily enlarges pageSize; handleOrderListResponse clears it
     * and moves pageOffset forward by the enlarged page size.
     */
    private boolean needResetPaging = false; //是否需要重置分页
    private List<SchoolLeft> statusItems;
    /**
     * Menu labels for all, awaiting payment, enrolled, cancelled and closed; their index becomes
     * the menu id that onStatusSelected maps to a server status.
     */
    private String[] statusNames = {"全部", "待支付", "报名成功", "已取消", "已关闭"};

    /**
     * Cleared after the first non-empty page, so later page loads run without the loading dialog.
     */
    private boolean showLoading = true;
    /**
     * Server clock from the latest list reply, subtracted from each order's expire_time.
     */
    private int serverTime; //服务器时间

    @SuppressLint("HandlerLeak")
    Handler handler = new OrderCourseHandler(this);

    //--状态订单传入参数--
    private String status;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_order_course;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initParams() {
        super.initParams();
        // May be null when the caller passes no "status" extra; it is sent as is until
        // onStatusSelected overwrites it.
        status = getIntent().getStringExtra("status");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //带有刷新标记时刷新列表
        if (intent.getBooleanExtra("refresh_flag", false)) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setRefreshing();
        }
    }

    @Override
    protected void initView() {
        footerView = View.inflate(ContextUtils.getAppContext(), R.layout.comm_list_footer, null);
        footerView.setVisibility(View.GONE);
        //添加列表底部布局
        ListView actualListView = listView.getRefreshableView();
        FrameLayout frameLayout = new FrameLayout(ContextUtils.getAppContext());
        frameLayout.addView(footerView);
        actualListView.addFooterView(frameLayout);

        orders = new ArrayList<>();
        adapter = new OrderCourseAdapter(this, orders, R.layout.item_order_course, this);

        //筛选菜单数据数据
        statusItems = new ArrayList<>();
        for (int i = 0; i < statusNames.length; i++) {
            SchoolLeft statusItem = new SchoolLeft();
            statusItem.setDist_name(statusNames[i]);
            statusItem.setId(i + "");
            statusItems.add(statusItem);
        }
        //默认为全部
        statusItems.get(0).setFlag(true);
        //初始化下拉框
        statusPopup = new StatusPopupWindow(this, statusItems, this, filterView);
    }

    @Override
    protected void initData() {

        titleView.setText(ContextUtils.getString(R.string.mine_order_course));
        filterView.setText(ContextUtils.getString(R.string.order_course_all));
        // setCompoundDrawables needs explicit bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds, so the bounds are set to the drawable's minimum
        // size first.
        Drawable drawable = ContextUtils.getDrawable(R.drawable.icon_arrow_down);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            filterView.setCompoundDrawables(null, null, drawable, null);
            filterView.setCompoundDrawablePadding(ContextUtils.getDimensionPixelSize(R.dimen.dimen_5dp));
        }

        //请求网络数据
        listView.setAdapter(adapter);
        // Without a connection no request is sent; the error layout stays until the retry button
        // finds a network.
        if (NetworkUtils.isNetworkConnected(this)) {
            networkErrorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            requestOrderList();
        } else {
            networkErrorLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // The scroll and refresh listeners are attached after the first request is sent. Mode BOTH
        // allows both pull down and pull up until an empty later page narrows it.
        listView.setOnScrollListener(new OrderListScrollListener(this));
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new OrderListRefreshListener(this));
    }

    @Override
    public void initListener() {
        super.initListener();
        backLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        toMainButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * 请求订单列表
     */
    final void requestOrderList() {
        // Only loads made while showLoading is still true show the dialog.
        if (showLoading) {
            LoadingDialog.getInstance().show();
        }
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_order_course_list");
        // The uid is left out when StringUtil reports "-1"; username, password and third_source
        // are always sent.
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        params.addBodyParameter("username", StringUtil.getUsername());
        params.addBodyParameter("password", StringUtil.getPassword());
        params.addBodyParameter("third_source", StringUtil.getThirdSource());
        // For example pageOffset 5 and pageSize 5 give "5,5", the second page of five.
        params.addBodyParameter("limit", pageOffset + "," + pageSize);
        params.addBodyParameter("status", status);
        utils.send(HttpRequest.HttpMethod.POST, ApiUrls.ORDER_COURSE_URL, params, new OrderListRequestCallback(this));
    }

    /**
     * 处理订单列表请求响应
     *
     * @param result 接口返回的json
     */
    void handleOrderListResponse(String result) {
        // Any pending message 1 is dropped before the reply is read, so the handler never runs on
        // times that are about to be replaced.
        handler.removeMessages(1);

        OrderCourseResult data = JsonUtil.fromJson(result, OrderCourseResult.class);

        if (data != null) {
            // The server time is updated even when the reply code is not "1".
            serverTime = data.getServertime();

            if ("1".equals(data.getCode())) {
                // Clearing happens before checking for new rows, so an empty first page also
                // leaves the list empty.
                if (firstPage) {
                    orders.clear();
                    footerView.setVisibility(View.GONE);
                }
                List<OrderCourseData> beanList = data.getData();

                if (beanList.size() > 0) {

                    for (int i = 0; i < beanList.size(); i++) {
                        OrderCourseData order = beanList.get(i);
                        // For example an expire_time of "1000" with servertime 900 gives a time of
                        // 100. Integer.valueOf throws if expire_time is not a decimal number.
                        order.setTime(Integer.valueOf(order.getExpire_time()) - serverTime);
                    }
                    orders.addAll(beanList);
                    adapter.notifyDataSetChanged();
                    // Message 1 is posted again only after every new order has its time set.
                    handler.sendEmptyMessage(1);

                    showLoading = false;
                    listView.setVisibility(View.VISIBLE);

                    emptyLayout.setVisibility(View.GONE);
                } else {
                    // An empty first page replaces the list with the empty layout and its button
                    // to the main screen.
                    if (firstPage) {
                        listView.setVisibility(View.GONE);

                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page still restarts message 1 for the rows already shown,
                        // shows the end footer and narrows the mode to PULL_FROM_START, which
                        // turns off pull-up loading.
                        handler.sendEmptyMessage(1);

                        listView.onRefreshComplete();
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        footerView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ContextUtils.showToast(data.getMsg());
            }
            // Runs for every parsed reply, so a failed code also stops the refresh indicator.
            listView.onRefreshComplete();

            //重置分页数据
            if (this.needResetPaging) {
                // After a full reload with enlarged pageSize, pageOffset moves past those rows.
                // For example pageOffset 15 gave pageSize 15 and limit "0,15", so pageOffset
                // becomes 15. pageSize stays 15 afterwards.
                pageOffset = pageSize;
                this.needResetPaging = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: {
                //友盟统计
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_119");
                onBackPressed();
                break;
            }
            case R.id.btn_retry: {
                if (NetworkUtils.isNetworkConnected(this)) {
                    networkErrorLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    requestOrderList();
                } else {
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.rl_filter: {
                //友盟统计
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_120");

                // While the drop-down is open, the arrow on the filter label points up; initData
                // set it pointing down.
                if (statusPopup != null) {
                    //显示三角形
                    Drawable drawable = ContextUtils.getDrawable(R.drawable.icon_arrow_up);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        filterView.setCompoundDrawables(null, null, drawable, null);
                        filterView.setCompoundDrawablePadding(ContextUtils.getDimensionPixelSize(R.dimen.dimen_5dp));
                    }
                    statusPopup.showAsDropDown(anchorView);
                }
                break;
            }
            case R.id.btn_to_main: {
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_130");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("param_start_fragment", 2);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //友盟统计
        MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_126");
        // Positions are one higher than list indexes, because the pull-to-refresh header takes
        // position 0. The footer frame at orders.size()+1 fails this check and is ignored.
        if (position - 1 >= orders.size()) {
            return;
        }
        // Started for a result so that onActivityResult can reload the list when the detail screen
        // returns RESULT_OK.
        OrderCourseData course = orders.get(position - 1);

        //跳转订单详情
        Intent intent = new Intent(this, CourseOrderDetailActivity.class);
        intent.putExtra("oid", course.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onOrderAction(View view, int position) {

        // Each row's two buttons show different actions, so the action is chosen by comparing the
        // button's text with the order string resources.
        String buttonText = ((Button) view).getText().toString();
        // The chosen order, its ctype and its course_str are kept in fields because the pay flow
        // continues in callbacks after this method returns.
        selectedOrder = orders.get(position);
        String payMethod = selectedOrder.getPay_method();
        String oid = selectedOrder.getId();

        selectedCtype = selectedOrder.getCtype();
        courseStr = selectedOrder.getCourse_str();

        switch (view.getId()) {
            case R.id.btn_left: {
                if (ContextUtils.getString(R.string.order_delete).equals(buttonText)) {

                    //友盟统计
                    MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_127");
                    showDeleteConfirm(selectedOrder.getId());
                } else if (ContextUtils.getString(R.string.order_cancel).equals(buttonText)) {
                    showCancelConfirm(selectedOrder.getId());
                } else if (ContextUtils.getString(R.string.order_pay).equals(buttonText)) {
                    //友盟统计
                    MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_129");

                    // Pay method "6" goes straight to PayHelper. Any other method is first changed
                    // to "6" on the server through requestUpdatePayMethod.
                    if ("6".equals(payMethod)) {
                        PayHelper.execute(new PayMethodCallback(this));
                    } else {
                        requestUpdatePayMethod(oid);
                    }
                }
                break;
            }
            case R.id.btn_right: {
                if (ContextUtils.getString(R.string.order_cancel).equals(buttonText)) {
                    //友盟统计
                    MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_128");
                    showCancelConfirm(selectedOrder.getId());
                }
                break;
            }
        }
    }

    /**
     * Always sets pay method "6" for the given order id and signs the request with
     * EncryptUtils.encrypt of "oid|6".
     */
    private void requestUpdatePayMethod(String oid) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "update_pay_method");
        params.addBodyParameter("order_id", oid);
        String payMethod = "6";
        params.addBodyParameter("pay_method", payMethod);
        try {
            // If encryption throws, the stack trace is printed and the request is still sent,
            // without a sign field.
            params.addBodyParameter("sign", EncryptUtils.encrypt(oid + "|" + payMethod));
        } catch (Exception e) {
            e.printStackTrace();
        }
        utils.send(HttpRequest.HttpMethod.POST, ApiUrls.PAY_URL, params, new UpdatePayMethodCallback(this));
    }

    @Override
    public void onStatusSelected(int position) {
        // BOTH is set first, but the mode ends as PULL_FROM_START below, before the refresh
        // starts.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        String id = statusItems.get(position).getId();
        //友盟统计
        if ("0".equals(id)) {
            MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_121");
            status = "0";
        } else if ("1".equals(id)) {
            MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_122");
            status = "-1";
        } else if ("2".equals(id)) {
            MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_123");
            status = "1";
        } else if ("3".equals(id)) {
            MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_124");
            status = "4";
        } else if ("4".equals(id)) {
            MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_125");
            status = "2";
        }

        //设置过滤关键字
        filterView.setText(statusItems.get(position).getDist_name());

        // The filtered reload starts by putting the list into its refreshing state, not by calling
        // requestOrderList directly.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setRefreshing();
    }

    /**
     * Set by onOrderAction; requestCreateOrder reads selectedOrder, so that method must not run
     * before a row action has picked an order.
     */
    OrderCourseData selectedOrder;
    String selectedCtype;
    String courseStr;

    /**
     * 请求创建订单
     */
    final void requestCreateOrder() {
        // Sends trade_id with a fixed terminalType "SDK" and cid "1". businessId is "23" when
        // ctype is "1" and "22" for any other ctype.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "create_order");
        params.addBodyParameter("trade_id", selectedOrder.getTrade_id());
        params.addBodyParameter("terminalType", "SDK");
        if ("1".equals(selectedOrder.getCtype())) {
            params.addBodyParameter("businessId", "23");
        } else {
            params.addBodyParameter("businessId", "22");
        }
        params.addBodyParameter("cid", "1");
        utils.send(HttpRequest.HttpMethod.POST, ApiUrls.PAY_URL, params, new CreateOrderCallback(this));
    }

    /**
     * 处理创建订单响应
     */
    final void handleCreateOrderResponse(String result) {
        // On code "1", the body and sign from the reply start payment selection through
        // EvdeTraManager. Other codes or a failed parse are ignored without a message.
        CreateOrderResult data = JsonUtil.fromJson(result, CreateOrderResult.class);
        if (data != null) {
            if ("1".equals(data.getCode())) {
                EvdeTraManager.getInstance().startSelectPay(this, data.getBody(), data.getSign(), new SelectPayCallback(this));
            }
        }
    }

    /**
     * The cancel request is sent only if CancelConfirmListener runs it after the confirm dialog;
     * the delete dialog below uses the same message.
     */
    private void showCancelConfirm(final String oid) {
        ConfirmDialog.getInstance().setMessage(ContextUtils.getString(R.string.order_tips)).setListener(new CancelConfirmListener(this, oid)).show();
    }

    /**
     * 申请取消订单
     *
     * @param oid 订单id
     */
    final void requestCancelOrder(String oid) {
        // Posts action order_cancel for one order id, leaving uid out when it is "-1". The reply
        // goes to handleCancelResponse through CourseOrderCancelCallback.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_cancel");
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        params.addBodyParameter("oid", oid);
        utils.send(HttpRequest.HttpMethod.POST, ApiUrls.ORDER_COURSE_URL, params, new CourseOrderCancelCallback(this));
    }

    /**
     * After a successful cancel the list reloads from row 0, so rows whose status changed are
     * redrawn.
     */
    final void handleCancelResponse(String result) {
        OrderCourseResult data = JsonUtil.fromJson(result, OrderCourseResult.class);
        if (data != null) {
            if ("1".equals(data.getCode())) {
                if (NetworkUtils.isNetworkConnected(this)) {
                    networkErrorLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    firstPage = true;
                    // One request covers everything loaded so far. For example pageOffset 10 gives
                    // limit "0,10"; with pageOffset 0 the page size returns to 5.
                    if (pageOffset == 0) {
                        pageSize = 5;
                    } else {
                        pageSize = pageOffset;
                    }
                    pageOffset = 0;
                    // Makes handleOrderListResponse set pageOffset to the enlarged pageSize once
                    // this reload's reply arrives.
                    needResetPaging = true;
                    requestOrderList();
                } else {
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                ContextUtils.showToast(data.getMsg());
            }
        }
    }

    private void showDeleteConfirm(final String oid) {
        ConfirmDialog.getInstance().setMessage(ContextUtils.getString(R.string.order_tips)).setListener(new DeleteConfirmListener(this, oid)).show();
    }

    /**
     * 申请删除订单
     *
     * @param oid 订单id
     */
    final void requestDeleteOrder(String oid) {
        // Posts action order_delete for one order id, leaving uid out when it is "-1". The reply
        // goes to handleDeleteResponse through DeleteOrderCallback.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "order_delete");
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        params.addBodyParameter("oid", oid);
        utils.send(HttpRequest.HttpMethod.POST, ApiUrls.ORDER_COURSE_URL, params, new DeleteOrderCallback(this));
    }

    /**
     * Reloads the list in the same way as handleCancelResponse, so the deleted order disappears
     * and the loaded depth stays the same.
     */
    final void handleDeleteResponse(String result) {
        OrderCourseResult data = JsonUtil.fromJson(result, OrderCourseResult.class);
        if (data != null) {
            if ("1".equals(data.getCode())) {
                if (NetworkUtils.isNetworkConnected(this)) {
                    networkErrorLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    firstPage = true;
                    if (pageOffset == 0) {
                        pageSize = 5;
                    } else {
                        pageSize = pageOffset;
                    }
                    pageOffset = 0;
                    needResetPaging = true;
                    requestOrderList();
                } else {
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                ContextUtils.showToast(data.getMsg());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from a started screen causes a reload; the request code is not checked.
        if (resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkConnected(ContextUtils.getAppContext())) {
                networkErrorLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                firstPage = true;
                if (pageOffset == 0) {
                    pageSize = 5;
                } else {
                    pageSize = pageOffset;
                }
                pageOffset = 0;
                needResetPaging = true;
                requestOrderList();
            } else {
                networkErrorLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any message 1 still waiting so that the handler does not run after the activity
        // is destroyed.
        handler.removeMessages(1);
    }
}
