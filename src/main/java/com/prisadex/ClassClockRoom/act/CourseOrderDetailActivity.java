/*
 * Shows one course order from ORDER_COURSE_URL and lets the user act on it. loadData and
 * onNewIntent both post get_order_course_detail through request, and handleResult and
 * onOrderLoaded both lead to showOrder. showOrder fills the views, derives remainingSeconds from
 * the order's expiry and the server time, and starts the countdown on timerHandler for an unpaid
 * order. The action button's text picks between a cancel dialog and a refund dialog; cancelOrder
 * and refundOrder post order_cancel and order_refund, and onInfoLoaded reads such a reply.
 * Countdown messages (what 0) are removed before each render, on a successful cancel or refund,
 * and in onDestroy.
 */
package com.prisadex.ClassClockRoom.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.OrderCourseData;
import com.prisadex.ClassClockRoom.bean.OrderCourseResult;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.ObservableScrollView;

/**
 * One course order ("oid"): course, school, price and state, with the time left to pay. An
 * unpaid order can be cancelled, an enrolled one refunded. "refresh_flag" reloads it.
 */
public class CourseOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.tv_call_service)
    private View callView;
    @ViewInject(R.id.sv_course_order)
    private ObservableScrollView scrollView;
    @ViewInject(R.id.ll_course_order_tip)
    View tipLayout;
    @ViewInject(R.id.tv_course_order_status)
    TextView statusView;
    @ViewInject(R.id.ll_course_order_countdown)
    View countdownLayout;
    @ViewInject(R.id.tv_course_order_countdown)
    TextView countdownView;
    @ViewInject(R.id.tv_course_order_name)
    private TextView nameView;
    @ViewInject(R.id.tv_course_order_school)
    private TextView schoolView;
    @ViewInject(R.id.tv_course_order_str)
    private TextView courseStrView;
    @ViewInject(R.id.tv_course_order_price)
    private TextView priceView;
    @ViewInject(R.id.tv_course_order_id)
    private TextView idView;
    @ViewInject(R.id.btn_course_order_action)
    TextView actionView;

    /**
     * Order id sent with every request; onNewIntent replaces it only when the new intent carries
     * one.
     */
    private String oid;
    /**
     * Raw status of the last rendered order: "0" unpaid, "1" enrolled, "2" and others as showOrder
     * maps them.
     */
    private String status;
    /**
     * Seconds left to pay, set by showOrder as expiry minus server time; package-visible, like the
     * views above, rather than private.
     */
    int remainingSeconds;
    @SuppressLint("HandlerLeak")
    Handler timerHandler = new CourseOrderDetailTimerHandler(this);

    /**
     * Static entry that renders a detail reply into the given activity, the same as onOrderLoaded.
     */
    static void handleResult(CourseOrderDetailActivity activity, String json) {
        activity.showOrder(json);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_order_detail;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.course_order_detail_title);
    }

    @Override
    public void readIntent() {
        oid = getIntent().getStringExtra("oid");
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        callView.setOnClickListener(this);
        actionView.setOnClickListener(this);
        scrollView.setOnScrollChangedListener(new CourseOrderDetailScrollListener(this));
    }

    @Override
    protected void loadData() {
        // Posts the detail request with the oid read in readIntent.
        request("get_order_course_detail", new CourseOrderDetailLoadCallBack(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without "oid" keeps the current order.
        if (intent.getStringExtra("oid") != null) {
            oid = intent.getStringExtra("oid");
        }
        // Reloads when refresh_flag is true or a new oid arrived; otherwise nothing is sent and
        // the screen stays as it is.
        if (intent.getBooleanExtra("refresh_flag", false) || intent.getStringExtra("oid") != null) {
            request("get_order_course_detail", new CourseOrderDetailRequestCallBack(this));
        }
    }

    /**
     * Each call posts action, an optional uid and the current oid; which handler runs depends only
     * on the callback passed in.
     */
    private void request(String action, RequestCallBack<String> callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        // uid is left out when getUid returns "-1".
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        params.addBodyParameter("oid", oid);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.ORDER_COURSE_URL, params, callback);
    }

    final void onOrderLoaded(String json) {
        showOrder(json);
    }

    private void showOrder(String json) {
        OrderCourseResult result = JsonUtil.fromJson(json, OrderCourseResult.class);
        // An unparsable reply is ignored silently and the views keep their old values.
        if (result == null) {
            return;
        }
        // A code other than "1", or null or empty data, shows the server message and leaves the
        // screen unchanged; otherwise only the first entry is shown.
        if (!"1".equals(result.getCode()) || result.getData() == null || result.getData().isEmpty()) {
            ContextUtils.showToast(result.getMsg());
            return;
        }
        OrderCourseData order = result.getData().get(0);
        status = order.getStatus();
        nameView.setText(order.getCourse_name());
        schoolView.setText(order.getSchool_name());
        courseStrView.setText(order.getCourse_str());
        priceView.setText(String.format(ContextUtils.getString(R.string.order_total), order.getPrice()));
        idView.setText(String.format(ContextUtils.getString(R.string.order_num), order.getId()));
        // Stops any earlier countdown so a reload through onNewIntent does not leave two tick
        // chains running.
        timerHandler.removeMessages(0);
        // Example: expire_time "1000" and servertime 940 give 60; below, an unpaid order bumps it
        // to 61 so the screen first shows 60.
        remainingSeconds = Integer.valueOf(order.getExpire_time()) - result.getServertime();
        // An unpaid order that has already expired (remaining below 0) falls to the else branch,
        // with no countdown.
        if ("0".equals(status) && remainingSeconds >= 0) {
            statusView.setText(ContextUtils.getString(R.string.unpaid));
            statusView.setTextColor(ContextUtils.getColor(R.color.orange_normal_color));
            countdownLayout.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(ContextUtils.getString(R.string.button_cancel_order));
            // The first tick takes one second off and shows the time.
            remainingSeconds++;
            timerHandler.sendEmptyMessage(0);
        } else {
            countdownLayout.setVisibility(View.GONE);
            statusView.setTextColor(ContextUtils.getColor(R.color.base));
            if ("1".equals(status)) {
                statusView.setText(ContextUtils.getString(R.string.order_course_enrolled));
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(ContextUtils.getString(R.string.button_refund_order));
            } else {
                // Statuses "2" and "0" (the expired unpaid case) get the wait-to-verify text and
                // any other status the cancelled text; neither offers an action.
                statusView.setText(ContextUtils.getString("2".equals(status) || "0".equals(status)
                        ? R.string.tip_order_status_wait_to_verify : R.string.been_cancel));
                actionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancel and refund replies use the same callback type, so both outcomes are handled alike.
     */
    final void cancelOrder() {
        request("order_cancel", new CourseOrderDetailInfoCallBack(this));
    }

    final void refundOrder() {
        request("order_refund", new CourseOrderDetailInfoCallBack(this));
    }

    /** Reply of a cancel or a refund: success closes the screen with RESULT_OK. */
    final void onInfoLoaded(String json) {
        // An unparsable reply is ignored and the screen stays open.
        BaseEntity result = JsonUtil.fromJson(json, BaseEntity.class);
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            // Stops the countdown before the non-cancelable dialog, so it does not tick behind it.
            timerHandler.removeMessages(0);
            new AlertDialog.Builder(this)
                    .setMessage(result.getMsg())
                    .setPositiveButton("确认", new CourseOrderDetailFinishListener(this))
                    .setCancelable(false)
                    .show();
        } else {
            // On failure the screen stays open, and the order can be retried or reloaded.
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
                        .setPositiveButton("确认", new CourseOrderDetailCallPhoneListener(this))
                        .setNegativeButton("取消", new CourseOrderDetailDialogDismissListener(this))
                        .show();
                break;
            case R.id.btn_course_order_action:
                // The mode comes from the button text showOrder set: the refund label opens the
                // refund dialog, and any other text opens the cancel dialog.
                if (ContextUtils.getString(R.string.button_refund_order).equals(actionView.getText().toString())) {
                    new AlertDialog.Builder(this)
                            .setMessage("确定申请退款吗？")
                            .setPositiveButton("确认", new CourseOrderDetailRefreshListener(this))
                            .setNegativeButton("取消", new CourseOrderDetailHideListener(this))
                            .show();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("你确定要取消订单吗？")
                            .setPositiveButton("确认", new CourseOrderDetailOkListener(this))
                            .setNegativeButton("取消", new CourseOrderDetailCloseListener(this))
                            .show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler does not fire after the activity is gone.
        timerHandler.removeMessages(0);
        super.onDestroy();
    }
}
