/*
 * Keeps the cart lines in orderList and derives everything on screen from it. notifyCartChanged
 * rebuilds validOrderList (lines whose is_valid is "1") and switches between the empty and content
 * views, while updateSelectionState recounts the ticked valid lines into summary, the total texts
 * and the settle button. Server calls go out through separate callback classes that call back into
 * the handle methods here. Settling sends the ticked valid lines and keeps them in settledLines.
 * On success it hands off through PayHelper; payTrade creates the pay order and opens the wallet
 * cashier, and ShopCartPayResultListener routes the outcome to onPaySuccess or onPayFail.
 */
package com.prisadex.ClassClockRoom.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.ShopCartAdapter;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.bean.CartSeven;
import com.prisadex.ClassClockRoom.bean.CreateOrderResult;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.ShopCart;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart of booked classrooms not yet ordered: tick lines, see the total, delete lines, and
 * settle the ticked ones into an order that is paid in the wallet. A banner counts down the last
 * unpaid order, and the deposit link shows the deposit rules of the store booked. Extras: "uid";
 * "newIndex", the line just added, which starts ticked.
 */
public class ShopCartActivity extends BaseActivity implements View.OnClickListener {

    /** The ticked valid lines: how many and their fees. */
    static class CartSummary {
        /**
         * Written only by updateSelectionState; the select-all and settle clicks read it, so it
         * reflects the list as of that method's last run.
         */
        private int selectedCount;
        private float totalFee;

        int getSelectedCount() {
            return selectedCount;
        }

        void setSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
        }

        void setTotalFee(float totalFee) {
            this.totalFee = totalFee;
        }
    }

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.tv_cart_edit)
    TextView editButton;
    @ViewInject(R.id.lv_cart)
    private ListView cartListView;
    @ViewInject(R.id.iv_cart_select_all)
    ImageView selectAllButton;
    @ViewInject(R.id.tv_cart_total)
    TextView totalText;
    @ViewInject(R.id.tv_cart_footer_total)
    TextView footerTotalText;
    @ViewInject(R.id.tv_cart_settle)
    private TextView settleText;
    @ViewInject(R.id.tv_cart_selected_count)
    private TextView selectedCountText;
    @ViewInject(R.id.ll_cart_unpaid)
    View bottomLayout;
    @ViewInject(R.id.tv_cart_go_pay)
    View settleLayout;
    @ViewInject(R.id.v_cart_banner_space)
    View emptyLayout;
    @ViewInject(R.id.tv_cart_hint)
    View hintLayout;
    @ViewInject(R.id.tv_cart_unpaid_count)
    TextView countText;
    @ViewInject(R.id.ll_cart_countdown)
    View countdownLayout;
    @ViewInject(R.id.tv_cart_countdown)
    TextView countdownText;
    @ViewInject(R.id.v_cart_countdown_line)
    View countdownLine;
    @ViewInject(R.id.tv_cart_countdown_tip)
    View countdownTip;
    @ViewInject(R.id.rl_cart_empty)
    private View cartEmptyLayout;
    @ViewInject(R.id.ll_cart_content)
    private View contentLayout;
    @ViewInject(R.id.btn_cart_go_book)
    private View goBookButton;

    /** The total in the settle dialog. */
    TextView dialogTotalText;
    private View settleDialogView;

    /**
     * Raw lists of Order2, so every read casts back to Order2. validOrderList is rebuilt by
     * notifyCartChanged and holds the same objects as orderList, so ticking through it changes
     * orderList's lines.
     */
    List orderList = new ArrayList<Order2>();
    List validOrderList = new ArrayList<Order2>();
    ShopCartAdapter cartAdapter;
    final CartSummary summary = new CartSummary();
    /** The order made from the ticked lines, paid once the wallet SDK is ready. */
    CartCommit currentTrade;
    /**
     * The lines sent by the last settle; they are removed from orderList once the order is made,
     * and they feed the store name and line list of the pay result pages.
     */
    private ArrayList<Order2> settledLines = new ArrayList<>();
    /** The last order still waiting to be paid, from the cart reply. */
    private CartCommit pendingOrder;
    private boolean editing;
    private String userId;
    /**
     * -1 means no line to pre-tick; it is used on the first successful cart reply and then reset.
     */
    private int newIndex = -1;

    /**
     * Seconds left on the unpaid-order countdown; ShopCartCountdownHandler takes one off per
     * message 0.
     */
    int remainingSeconds;
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new ShopCartCountdownHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.shopcart_title);
    }

    @Override
    public void readIntent() {
        userId = getIntent().getStringExtra("uid");
        if (userId == null) {
            userId = StringUtil.getUid();
        }
        newIndex = getIntent().getIntExtra("newIndex", -1);
    }

    @Override
    protected void initView() {
        // Inflated once and reused by every settle dialog; the settle click detaches it from its
        // last dialog before reuse.
        settleDialogView = View.inflate(this, R.layout.dialog_cart_settle, null);
        dialogTotalText = (TextView) settleDialogView.findViewById(R.id.tv_cart_dialog_total);
        // The adapter writes to these same views, so a row tick can update the totals and the
        // selected count; the cast is needed because orderList is a raw List.
        cartAdapter = new ShopCartAdapter(this, (List<Order2>) orderList, selectAllButton, totalText,
                footerTotalText, dialogTotalText, selectedCountText, settleText);
        cartListView.setAdapter(cartAdapter);
        cartListView.setOnItemClickListener(new OrderItemClickListener(this));
        // Runs with an empty list so the totals read zero and settle shows a count of 0 before the
        // cart arrives; dialogTotalText must already be set, since it is written here.
        updateSelectionState();
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        settleText.setOnClickListener(this);
        settleLayout.setOnClickListener(this);
        goBookButton.setOnClickListener(this);
        findViewById(R.id.deposit).setOnClickListener(this);
        // A row's tick writes the new count here; the summary follows it.
        selectedCountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSelectionState();
            }
        });
    }

    @Override
    protected void loadData() {
        // The cart and the unpaid order status are requested in parallel, so their replies may
        // arrive in either order.
        loadCart(new ShopCartCallback(this));
        loadOrderStatus();
    }

    /**
     * Every cart action sends action plus uid; payTrade is the one request built without them.
     */
    private RequestParams userParams(String action) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("uid", userId);
        return params;
    }

    private void loadCart(RequestCallBack<String> callback) {
        // handleCartData is what dismisses this dialog.
        LoadingDialog.getInstance().show();
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, userParams("cart_list"), callback);
    }

    private void loadOrderStatus() {
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, userParams("order_status"),
                new ShopCartStatusCallback(this));
    }

    /**
     * On success the whole list is replaced from the reply, the one-time newIndex tick is applied,
     * and the list is redrawn and recounted; any failure leaves the old list on screen.
     */
    final void handleCartData(String json) {
        LoadingDialog.getInstance().dismiss();
        ShopCart cart = JsonUtil.fromJson(json, ShopCart.class);
        if (cart == null) {
            return;
        }
        // The code is an Integer, so the null check comes first to keep the != 1 comparison from
        // unboxing null.
        if (cart.getCode() == null || cart.getCode() != 1) {
            ContextUtils.showToast(cart.getMsg());
            return;
        }
        // Replaced on every successful reply, so a reply with no unpaid order makes the go-pay
        // click open the order list instead.
        pendingOrder = cart.getUnpaid();
        orderList.clear();
        if (cart.getData() != null) {
            orderList.addAll(cart.getData());
        }
        // The newly added line is ticked only if the index is in range and the line is valid; for
        // example, newIndex 2 with two lines is ignored.
        if (newIndex >= 0 && newIndex < orderList.size()
                && "1".equals(((Order2) orderList.get(newIndex)).getIs_valid())) {
            ((Order2) orderList.get(newIndex)).setCheck(true);
        }
        // Reset after the first reply so later reloads keep the user's own ticks.
        newIndex = -1;
        notifyCartChanged();
        updateSelectionState();
    }

    /** The cart again after a change made on another screen. */
    final void handleCartResponse(String json) {
        handleCartData(json);
    }

    /** Redraws the lines and recounts the valid ones; an empty cart shows the empty view. */
    final void notifyCartChanged() {
        validOrderList.clear();
        for (Object line : orderList) {
            if ("1".equals(((Order2) line).getIs_valid())) {
                validOrderList.add(line);
            }
        }
        cartAdapter.notifyDataSetChanged();
        // An empty cart hides the content, including the totals and settle bar.
        if (orderList.isEmpty()) {
            showEmptyCart();
        } else {
            cartEmptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Recounts the ticked valid lines into the summary, the totals and the buttons. */
    final void updateSelectionState() {
        // Invalid lines never count, even when ticked. For example, valid ticked "10.5", valid
        // unticked "20" and invalid ticked "5" give checked 1, valid 2, fee 10.5, and select-all
        // unselected.
        int checked = 0;
        int valid = 0;
        float fee = 0;
        for (Object item : orderList) {
            Order2 line = (Order2) item;
            if ("1".equals(line.getIs_valid())) {
                valid++;
                if (line.getCheck()) {
                    checked++;
                    // A fee that is not a number makes Float.valueOf throw NumberFormatException.
                    fee += Float.valueOf(line.getFee());
                }
            }
        }
        summary.setSelectedCount(checked);
        summary.setTotalFee(fee);
        String total = String.format(ContextUtils.getString(R.string.shopcart_detail_footer_total), fee);
        totalText.setText(total);
        footerTotalText.setText(total);
        dialogTotalText.setText(total);
        // Select-all shows as selected only when there is at least one valid line and every valid
        // line is ticked.
        selectAllButton.setBackgroundResource(valid > 0 && checked == valid ? R.drawable.selected : R.drawable.unselected);
        // In edit mode the settle button reads delete; the settle click checks the same flag to
        // choose between deleting and settling.
        settleText.setText(editing ? ContextUtils.getString(R.string.delete)
                : String.format(ContextUtils.getString(R.string.shopcart_settle), checked));
    }

    final void showEmptyCart() {
        cartEmptyLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    /** Deletes cart lines: ids and store ids as comma lists, in the same order. */
    final void requestDeleteOrders(String ids, String sids) {
        LoadingDialog.getInstance().show();
        RequestParams params = userParams("cart_delete");
        params.addBodyParameter("ids", ids);
        params.addBodyParameter("sids", sids);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new ShopCartUpdateCallback(this));
    }

    final void handleUpdateResponse(String json) {
        LoadingDialog.getInstance().dismiss();
        BaseEntity result = JsonUtil.fromJson(json, BaseEntity.class);
        // The lines were already removed locally before this request, so a non-"1" code reloads
        // the cart to match the server again; a null parse or code "1" leaves the local list as it
        // is.
        if (result != null && !"1".equals(result.getCode())) {
            ContextUtils.showToast(result.getMsg());
            loadCart(new ShopCartRefreshCallback(this));
        }
    }

    private void submitSelected() {
        StringBuilder ids = new StringBuilder();
        StringBuilder sids = new StringBuilder();
        settledLines.clear();
        for (Object item : orderList) {
            Order2 line = (Order2) item;
            if (line.getCheck() && "1".equals(line.getIs_valid())) {
                // The separator goes before every line but the first, so neither list has a
                // leading or trailing comma.
                if (ids.length() > 0) {
                    ids.append(",");
                    sids.append(",");
                }
                ids.append(line.getId());
                sids.append(line.getSid());
                settledLines.add(line);
            }
        }
        // Only reached from the settle dialog, which opens only when the ticked count is nonzero.
        LoadingDialog.getInstance().show();
        RequestParams params = userParams("cart_submit");
        params.addBodyParameter("ids", ids.toString());
        params.addBodyParameter("sids", sids.toString());
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new SubmitResultCallback(this));
    }

    /**
     * Code 1: the order is made and goes to payment. Code 7: some lines can no longer be booked;
     * the user may drop them.
     */
    final void handleSubmitResult(int code, String json) {
        LoadingDialog.getInstance().dismiss();
        if (code == 1) {
            // onPaySuccess and onPayFail read currentTrade; a reply that does not parse leaves it
            // null.
            currentTrade = JsonUtil.fromJson(json, CartCommit.class);
            // The settled lines are the very objects held by orderList, so removeAll matches them.
            orderList.removeAll(settledLines);
            notifyCartChanged();
            updateSelectionState();
            // A new unpaid order now exists, so its status is fetched again.
            loadOrderStatus();
            PayHelper.execute(new TradeActionListener(this));
        } else if (code == 7) {
            CartSeven cartSeven = JsonUtil.fromJson(json, CartSeven.class);
            if (cartSeven == null) {
                return;
            }
            // The positive button passes the parsed reply to DeleteOrdersConfirmListener, which
            // drops the lines that can no longer be booked.
            new AlertDialog.Builder(this)
                    .setMessage(cartSeven.getMsg())
                    .setPositiveButton("删除失效订单", new DeleteOrdersConfirmListener(this, cartSeven))
                    .setNegativeButton("取消", new EmptyDialogClickListener(this))
                    .show();
        } else {
            // Any other code shows the server's message; a reply that does not parse shows
            // nothing.
            BaseEntity result = JsonUtil.fromJson(json, BaseEntity.class);
            if (result != null) {
                ContextUtils.showToast(result.getMsg());
            }
        }
    }

    /** Creates the pay order of the trade and opens the wallet's cashier. */
    final void payTrade(String tradeId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "create_order");
        params.addBodyParameter("trade_id", tradeId);
        params.addBodyParameter("terminalType", "SDK");
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_CREATE_ORDER, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CreateOrderResult result = JsonUtil.fromJson(responseInfo.result, CreateOrderResult.class);
                if (result == null) {
                    return;
                }
                // This code is compared as a string, unlike the cart reply's Integer code.
                if ("1".equals(result.getCode())) {
                    // body and sign go from the server reply straight to the wallet SDK; its
                    // result arrives through ShopCartPayResultListener.
                    EvdeTraManager.getInstance().startSelectPay(ShopCartActivity.this, result.getBody(),
                            result.getSign(), new ShopCartPayResultListener(ShopCartActivity.this));
                } else {
                    ContextUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                ContextUtils.showToast("请求数据失败");
            }
        });
    }

    final void onPaySuccess() {
        Intent intent = new Intent(this, AliPay_PayOKActivity.class);
        // "sid" here carries the trade id, not a store id, and "name" is the first settled line's
        // store name, or empty when there are none.
        intent.putExtra("sucess", currentTrade);
        intent.putExtra("order2", new ArrayList<>(settledLines));
        intent.putExtra("sid", currentTrade.getTrade_id());
        intent.putExtra("name", settledLines.isEmpty() ? "" : settledLines.get(0).getSname());
        startActivity(intent);
    }

    final void onPayFail() {
        Intent intent = new Intent(this, AliPay_PayFailActivity.class);
        intent.putExtra("fail", currentTrade);
        intent.putExtra("sid", currentTrade.getTrade_id());
        intent.putExtra("name", settledLines.isEmpty() ? "" : settledLines.get(0).getSname());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cart_edit:
                // Toggling edit mode only relabels the buttons; ticks carry over, so delete acts
                // on whatever was ticked for settling.
                editing = !editing;
                editButton.setText(ContextUtils.getString(editing ? R.string.shopcart_done : R.string.shopcart_edit));
                updateSelectionState();
                break;
            case R.id.iv_cart_select_all:
                // If any valid line is unticked, all valid lines are ticked; otherwise all are
                // unticked. For example, 2 of 3 ticked becomes 3 of 3, and 3 of 3 becomes none.
                // Invalid lines keep their tick.
                boolean all = summary.getSelectedCount() < validOrderList.size();
                for (Object line : validOrderList) {
                    ((Order2) line).setCheck(all);
                }
                cartAdapter.notifyDataSetChanged();
                updateSelectionState();
                break;
            case R.id.tv_cart_settle:
                if (summary.getSelectedCount() == 0) {
                    ContextUtils.showToast(ContextUtils.getString(R.string.shopcart_choose_first));
                } else if (editing) {
                    new AlertDialog.Builder(this)
                            .setMessage("确定删除选中的订单吗？")
                            .setPositiveButton("确认", new DeleteSelectedOrdersListener(this))
                            .setNegativeButton("取消", new DialogCancelListener(this))
                            .show();
                } else {
                    // A view that already has a parent cannot be added to a new dialog, so the
                    // reused view is detached from the last one first.
                    if (settleDialogView.getParent() != null) {
                        ((android.view.ViewGroup) settleDialogView.getParent()).removeView(settleDialogView);
                    }
                    new AlertDialog.Builder(this)
                            .setView(settleDialogView)
                            .setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitSelected();
                                }
                            })
                            .setNegativeButton("取消", new DialogCancelListener(this))
                            .show();
                }
                break;
            case R.id.tv_cart_go_pay:
                // With an unpaid order from the cart reply, the confirm screen opens to pay it;
                // otherwise the order list opens with status "-1".
                if (pendingOrder != null) {
                    Intent confirm = new Intent(this, OrderConfirmationActivity.class);
                    confirm.putExtra("commit", pendingOrder);
                    startActivity(confirm);
                } else {
                    Intent orders = new Intent(this, NewMineOrderActivity.class);
                    orders.putExtra("status", "-1");
                    startActivity(orders);
                }
                break;
            case R.id.deposit:
                // The store of the first ticked line, or of the first line.
                if (orderList.isEmpty()) {
                    break;
                }
                // Any ticked line wins, valid or not; otherwise the fallback is the first line,
                // whatever its state.
                Order2 store = (Order2) orderList.get(0);
                for (Object item : orderList) {
                    if (((Order2) item).getCheck()) {
                        store = (Order2) item;
                        break;
                    }
                }
                startActivity(new Intent(this, Pledge_Activity.class).putExtra("sid", store.getSid()));
                break;
            case R.id.btn_cart_go_book:
                Intent home = new Intent(this, MainActivity.class);
                home.putExtra("backhome", "backhome");
                startActivity(home);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 from the line's detail: the line at "position" was deleted there.
        if (resultCode == 3 && data != null) {
            int position = data.getIntExtra("position", -1);
            // An out-of-range position, for example one from a list reloaded since, is ignored.
            if (position >= 0 && position < orderList.size()) {
                // The line is removed locally before the server delete so the screen updates at
                // once; handleUpdateResponse reloads the cart if the server refuses.
                Order2 line = (Order2) orderList.remove(position);
                notifyCartChanged();
                updateSelectionState();
                requestDeleteOrders(line.getId(), line.getSid());
            }
        } else if (resultCode == RESULT_OK) {
            // Any RESULT_OK return reloads the cart through the refresh callback.
            loadCart(new ShopCartRefreshCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending tick so the countdown stops rescheduling itself once the screen is
        // gone.
        countdownHandler.removeMessages(0);
        super.onDestroy();
    }
}
