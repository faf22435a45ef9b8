/*
 * Loads the user's course orders page by page from the order endpoint and shows them in a
 * pull-to-refresh list. BasePageFragment's hooks run readArguments to fix the status filter and
 * bindViews to build the list and adapter. setupList then wires the listeners and fetches the
 * first page, whose reply RefreshCallback is given. The pageOffset and refreshing fields decide
 * which page loadOrders asks for and whether handleOrderList replaces the rows or appends to them.
 * Cancel and delete are posted by sendAction to the same endpoint, and a successful reply to them
 * reloads from the first page.
 */
package com.prisadex.ClassClockRoom.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.CourseOrderDetailActivity;
import com.prisadex.ClassClockRoom.act.MineOrderCourseActivity;
import com.prisadex.ClassClockRoom.adapter.OrderActionListener;
import com.prisadex.ClassClockRoom.adapter.OrderCourseAdapter;
import com.prisadex.ClassClockRoom.bean.OrderCourseData;
import com.prisadex.ClassClockRoom.bean.OrderCourseResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The course tab of my orders: course orders with paging and live countdowns; a row opens the
 * order, its buttons cancel or delete it, and paying goes to the course order screen.
 */
public class CourseOrderFragment extends BasePageFragment implements OrderActionListener,
        AdapterView.OnItemClickListener {

    PullToRefreshListView listView;
    private View emptyLayout;
    OrderCourseAdapter orderAdapter;
    List<OrderCourseData> orders;
    /**
     * This is the index of the first order requested; with pageSize it forms the limit, e.g.
     * offset 10 and size 5 send "10,5".
     */
    int pageOffset = 0;
    int pageSize = 5;
    /**
     * True when the next reply replaces the list from the first page, false when it appends a
     * further page.
     */
    boolean refreshing = true;
    boolean paused = false;
    /** The list's status: "all" (sent as "0") or a course order status filter. */
    private String status;

    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_order;
    }

    @Override
    public void readArguments() {
        // Missing arguments and "all" in any letter case both become "0", so loadOrders never
        // sends a null status.
        status = getArguments() == null ? null : getArguments().getString("status");
        if (status == null || "all".equalsIgnoreCase(status)) {
            status = "0";
        }
    }

    @Override
    protected void bindViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_course_order);
        emptyLayout = rootView.findViewById(R.id.layout_course_empty);
        orders = new ArrayList<>();
        orderAdapter = new OrderCourseAdapter(getActivity(), (ArrayList<OrderCourseData>) orders,
                R.layout.item_order_course, this);
    }

    @Override
    protected void setupList() {
        listView.setAdapter(orderAdapter);
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnScrollListener(new ScrollStateListener(this));
        listView.setOnItemClickListener(this);
        loadOrders();
    }

    final void loadOrders() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_order_course_list");
        // A uid of "-1" is left out of the request rather than sent.
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        params.addBodyParameter("limit", pageOffset + "," + pageSize);
        params.addBodyParameter("status", status);
        http.send(HttpMethod.POST, ApiUrls.ORDER_COURSE_URL, params, new RefreshCallback(this));
    }

    final void handleOrderList(String result) {
        // Any queued message 1 is removed before the list changes, and a fresh one is sent once
        // the adapter has been notified.
        handler.removeMessages(1);
        // The pull indicator stops before parsing, so it also stops when the reply is unreadable
        // or reports an error.
        listView.onRefreshComplete();
        OrderCourseResult data = JsonUtil.fromJson(result, OrderCourseResult.class);
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getCode())) {
            ContextUtils.showToast(data.getMsg());
            return;
        }
        // Old rows are dropped only once a successful reply is in hand, so a failed refresh keeps
        // what is shown.
        if (refreshing) {
            orders.clear();
        }
        List<OrderCourseData> page = data.getData();
        for (OrderCourseData order : page) {
            // Each order's time becomes expire_time minus the server time, e.g. expire 1000 and
            // server 940 give 60; a non-numeric expire_time throws NumberFormatException.
            order.setTime(Integer.valueOf(order.getExpire_time()) - data.getServertime());
        }
        orders.addAll(page);
        // An empty further page means there are no more orders, so pull-up is turned off; a
        // refresh turns both directions back on.
        if (page.isEmpty() && !refreshing) {
            listView.setMode(Mode.PULL_FROM_START);
        } else if (refreshing) {
            listView.setMode(Mode.BOTH);
        }
        // The empty view follows the whole list, not just this page.
        emptyLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        orderAdapter.notifyDataSetChanged();
        handler.sendEmptyMessage(1);
    }

    /** Reply of a cancel or a delete: reloads the first page on success. */
    final void handleDeleteResult(String result) {
        OrderCourseResult data = JsonUtil.fromJson(result, OrderCourseResult.class);
        if (data == null) {
            return;
        }
        if ("1".equals(data.getCode())) {
            // Success restarts from the first page with refreshing set, so the fresh list replaces
            // the old one.
            refreshing = true;
            pageOffset = 0;
            loadOrders();
        } else {
            ContextUtils.showToast(data.getMsg());
        }
    }

    /**
     * The oid names the order the action applies to.
     */
    private void sendAction(String action, String oid) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        params.addBodyParameter("oid", oid);
        http.send(HttpMethod.POST, ApiUrls.ORDER_COURSE_URL, params, new ListRequestCallback(this));
    }

    @Override
    public void onOrderAction(View view, int position) {
        // The order is read at tap time and captured for the dialog, so confirming sends the id of
        // the row that was tapped.
        final OrderCourseData order = orders.get(position);
        // The button's label picks the action: the pay label opens the course order screen with
        // status "-1", the delete label deletes, and any other label cancels.
        String text = ((Button) view).getText().toString();
        if (ContextUtils.getString(R.string.order_pay).equals(text)) {
            Intent intent = new Intent(getActivity(), MineOrderCourseActivity.class);
            intent.putExtra("status", "-1");
            startActivity(intent);
            return;
        }
        final String action = ContextUtils.getString(R.string.order_delete).equals(text)
                ? "order_delete" : "order_cancel";
        // Nothing is sent until the user confirms; the message asks whether to delete or to cancel
        // the order, and the negative button just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage("order_delete".equals(action) ? "你确定要删除订单吗？" : "你确定要取消订单吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sendAction(action, order.getId());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position counts the list's header row, hence minus one.
        Intent intent = new Intent(getActivity(), CourseOrderDetailActivity.class);
        intent.putExtra("oid", orders.get(position - 1).getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail screen reloads from the first page; any other result
        // leaves the list as it is.
        if (resultCode == android.app.Activity.RESULT_OK) {
            refreshing = true;
            pageOffset = 0;
            loadOrders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued message 1 is removed so that none is handled after the fragment is destroyed.
        handler.removeMessages(1);
    }
}
