/*
 * Lists the user's course orders and opens an order's detail when its row or button is tapped.
 * loadData posts the request, and processData fills orders and sets each one's remaining time from
 * the server's clock. The adapter, given this activity as its OrderActionListener, reports button
 * taps to onOrderAction. A detail screen that returns RESULT_OK causes a full reload.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.OrderActionListener;
import com.prisadex.ClassClockRoom.adapter.OrderCourseAdapter;
import com.prisadex.ClassClockRoom.bean.OrderCourseData;
import com.prisadex.ClassClockRoom.bean.OrderCourseResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * All my course orders in one list; a row or its button opens the order's detail.
 */
public class OrderCourseActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OrderActionListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.lv_order_course_all)
    private ListView listView;
    @ViewInject(R.id.layout_empty)
    private View emptyLayout;

    /**
     * Shared with the adapter, which shows whatever this list holds after notifyDataSetChanged.
     */
    private final ArrayList<OrderCourseData> orders = new ArrayList<>();
    private OrderCourseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_course;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.mine_order_course);
    }

    @Override
    protected void initView() {
        adapter = new OrderCourseAdapter(this, orders, R.layout.item_order_course, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        LoadingDialog.getInstance().show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_order_course_list");
        // A uid of "-1" is not sent.
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        params.addBodyParameter("status", "0");
        new HttpUtils().send(HttpMethod.POST, ApiUrls.ORDER_COURSE_URL, params, new OrderCourseCallback(this));
    }

    final void processData(String json) {
        OrderCourseResult result = JsonUtil.fromJson(json, OrderCourseResult.class);
        // An unparseable reply leaves the list unchanged and shows no message.
        if (result == null) {
            return;
        }
        if (!"1".equals(result.getCode())) {
            ContextUtils.showToast(result.getMsg());
            return;
        }
        // The list is replaced whole rather than appended to, so each reload shows only the latest
        // reply.
        orders.clear();
        for (OrderCourseData order : result.getData()) {
            // Remaining time is the order's expiry minus the server's time, in the same units, so
            // an expiry of 1000 with a server time of 940 gives 60. Using the server's clock keeps
            // the phone's clock out of the result.
            order.setTime(Integer.valueOf(order.getExpire_time()) - result.getServertime());
            orders.add(order);
        }
        // Shows the empty view when the reply has no orders.
        emptyLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void openDetail(int position) {
        Intent intent = new Intent(this, CourseOrderDetailActivity.class);
        // The list has no header, so the click position indexes orders directly; row taps and
        // button taps share this path.
        intent.putExtra("oid", orders.get(position).getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openDetail(position);
    }

    @Override
    public void onOrderAction(View view, int position) {
        openDetail(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a plain back press, keeps the list as it is.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
