/*
 * Shows the sub-orders of one order as a list. It reads the user id from preferences and the order
 * id from the launching intent, then posts an order_detail request whose JSON reply is turned into
 * Order2 rows for an OrderDetailListAdapter. The request is sent from refreshData, and again when
 * a returning screen reports ClassroomArrangementActivity's arrangement result code; both paths
 * require a network connection. Tapping the detail row opens OrderDetailActivity for the same
 * order id.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.OrderDetailListAdapter;
import com.prisadex.ClassClockRoom.bean.MineOrderData;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class OrderDetailListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.id_listView)
    private ListView listView;

    @ViewInject(R.id.id_back_layout)
    private RelativeLayout backLayout;

    @ViewInject(R.id.id_detail_layout)
    private RelativeLayout detailLayout;

    @ViewInject(R.id.id_title)
    private TextView classroomTitle;

    @ViewInject(R.id.id_commit)
    private TextView titleText;

    private OrderDetailListAdapter adapter;

    /**
     * Both ids start empty and are filled in initData before any request uses them.
     */
    private String uid = "";
    private String orderId = "";

    @Override
    protected void initData() {
        // "-1" is passed as the default, for when no uid is stored under the uid preference key.
        uid = PrefsUtil.getString(getApplicationContext(), getResources().getString(R.string.uid_prefs), "-1");

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the "oid" extra is absent, so orderId can become
            // null and is then sent unchanged in the request.
            orderId = intent.getStringExtra("oid");
        }

        classroomTitle.setText("课室选择");
        titleText.setText("订单详情");
    }


    @Override
    public void initListener() {
        super.initListener();
        backLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
    }

    @Override
    protected void refreshData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            requestOrderDetail();
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.course_details);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_layout:
                finish();
                break;
            case R.id.id_detail_layout:
                Intent intent = new Intent(OrderDetailListActivity.this, OrderDetailActivity.class);
                intent.putExtra("oid", orderId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only the result code is checked. The request code and returned intent are ignored, so any
     * child screen returning arrangementResultCode triggers a reload.
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {

        if (arg1 == ClassroomArrangementActivity.arrangementResultCode) {
            if (NetworkUtils.isNetworkConnected(this)) {
                requestOrderDetail();
            }
        }
    }


    /**
     * The loading dialog is shown before the POST. The reply goes to an OrderDetailListCallback
     * that holds this activity, and this method dismisses nothing itself.
     */
    private void requestOrderDetail() {
        LoadingDialog.getInstance().show();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("action", "order_detail");
        requestParams.addBodyParameter("uid", uid);
        requestParams.addBodyParameter("oid", orderId);
        requestParams.addBodyParameter("level", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.ORDER_URL, requestParams, new OrderDetailListCallback(this));

    }


    /**
     * Only the first element of the reply's data list is used. For example, data with two entries
     * shows just the first entry's Order2 list. A null parse result, null or empty data, a null
     * first entry or a null Order2 list each leave the current list as it was.
     */
    void showOrderDetail(String jsonString) {
        MineOrder myOrder = JsonUtil.fromJson3(jsonString, MineOrder.class);
        if (myOrder != null && myOrder.getData() != null && !myOrder.getData().isEmpty()) {
            MineOrderData mineOrderData = myOrder.getData().get(0);
            if (mineOrderData != null) {
                ArrayList<Order2> orders = mineOrderData.getOrder2();
                if (orders != null) {
                    // The adapter is created once and attached to the ListView. Later replies swap
                    // in the new list and notify it, so the ListView keeps the same adapter
                    // instance.
                    if (adapter == null) {
                        adapter = new OrderDetailListAdapter(orders);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setOrders(orders);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
