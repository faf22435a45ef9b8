/*
 * Lists the user's invoiceable orders, lets the user tick any of them, and passes the ticked ids
 * on to InvoiceInformationActivity. loadData shows the shared LoadingDialog and posts the uid; the
 * reply goes to InvoiceOrderLoadCallBack, which is given this activity. handleResult closes the
 * dialog and hands the JSON to showOrders. The orders list is shared with the adapter, and each
 * order's choose flag is the tick state that onClick reads. A RESULT_OK coming back from the
 * invoice screen is passed on to this screen's caller.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.InvoiceOrderAdapter;
import com.prisadex.ClassClockRoom.adapter.InvoiceOrderItemClickCallback;
import com.prisadex.ClassClockRoom.bean.MineOrderData;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * Paid orders that have no invoice yet: tick some and go on to the invoice details.
 */
public class InvoiceOrderActivity extends BaseActivity implements View.OnClickListener,
        InvoiceOrderItemClickCallback {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.lv_invoice_order)
    private ListView listView;
    @ViewInject(R.id.tv_invoice_order_empty)
    private View emptyView;
    @ViewInject(R.id.btn_invoice_next)
    private View nextButton;

    /**
     * The adapter holds this same list, so it is refilled in place with clear and addAll;
     * assigning a new list would leave the adapter drawing the old one.
     */
    private final ArrayList<MineOrderData> orders = new ArrayList<>();
    private InvoiceOrderAdapter adapter;

    static void handleResult(InvoiceOrderActivity activity, String json) {
        // The dialog is dismissed before parsing, so it closes even when the reply can't be
        // parsed.
        LoadingDialog.getInstance().dismiss();
        activity.showOrders(json);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_order;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.invoice_order_title);
    }

    @Override
    protected void initView() {
        // The activity is passed as the item click callback, so taps come back to
        // onInvoiceItemClick with their position.
        adapter = new InvoiceOrderAdapter(this, orders, R.layout.item_invoice_order, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        LoadingDialog.getInstance().show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "invoice_order_list");
        params.addBodyParameter("uid", StringUtil.getUid());
        new HttpUtils().send(HttpMethod.POST, ApiUrls.INVOICE_RECORD_URL, params, new InvoiceOrderLoadCallBack(this));
    }

    private void showOrders(String json) {
        MineOrder result = JsonUtil.fromJson(json, MineOrder.class);
        // An unparsable reply leaves the list and the empty view as they were, without a toast.
        if (result == null) {
            return;
        }
        if (!"1".equals(result.getCode())) {
            ContextUtils.showToast(result.getMsg());
            return;
        }
        // A reload replaces every order object, so earlier ticks are cleared.
        orders.clear();
        orders.addAll(result.getData());
        emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvoiceItemClick(View v, int position) {
        MineOrderData order = orders.get(position);
        // Each tap flips the order's own flag, and the notify redraws the row with its new state.
        order.setChoose(!order.isChoose());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_invoice_next:
                // Ids are joined in list order, with a comma only before the second and later
                // ones: ticked orders 5 and 9 give "5,9".
                StringBuilder ids = new StringBuilder();
                for (MineOrderData order : orders) {
                    if (order.isChoose()) {
                        ids.append(ids.length() > 0 ? "," : "").append(order.getId());
                    }
                }
                // With nothing ticked, a toast is shown and the invoice screen isn't opened.
                if (ids.length() == 0) {
                    ContextUtils.showToast("请选择要开发票的订单");
                    return;
                }
                Intent intent = new Intent(this, InvoiceInformationActivity.class);
                intent.putExtra("order_ids", ids.toString());
                // Request code 0 is not checked in onActivityResult; only the result code matters.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled invoice screen leaves this list open; RESULT_OK closes it and reports
        // RESULT_OK to its own caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
