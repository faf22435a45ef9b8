/*
 * Drives the room-order screens against TestServer data, choosing the user by the userId
 * preference (user 3 by default, others where a test resets it). The order list is read through
 * its header-wrapped MineOrderAdapter, and orders are found by id. Cancel, delete and refund go
 * through confirm dialogs: the test presses the positive button and idles the main looper. When
 * the detail is opened from the list, the test keeps the started-for-result intent and feeds each
 * child's result code back by hand, so the opener reloads and shows the new status. The countdown
 * is driven by advancing the main looper's clock.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.BackOrderActivity;
import com.prisadex.ClassClockRoom.act.BackOrderSuccessActivity;
import com.prisadex.ClassClockRoom.act.CourseDetailActivity;
import com.prisadex.ClassClockRoom.act.NewMineOrderActivity;
import com.prisadex.ClassClockRoom.act.OrderDetailActivity;
import com.prisadex.ClassClockRoom.act.SchoolDetailActivity;
import com.prisadex.ClassClockRoom.act.SchoolRelateTeacherActivity;
import com.prisadex.ClassClockRoom.adapter.MineOrderAdapter;
import com.prisadex.ClassClockRoom.bean.MineOrderData;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My room orders (user 3): the list with its countdowns, cancelling, deleting and opening an order;
 * the order's own screen with cancel and refund, and what its lines open.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // User 3 owns the orders the list tests look for; tests needing another user's orders
        // reset the preference before building screens.
        PrefsUtil.put(app, "userId", "3");
    }

    /**
     * The status extra selects which orders the list requests; "all", "99" and "-1" are used
     * below, each holding the order its test looks for.
     */
    private NewMineOrderActivity orders(String status) {
        Intent intent = new Intent(app, NewMineOrderActivity.class);
        intent.putExtra("status", status);
        return Robolectric.buildActivity(NewMineOrderActivity.class, intent).setup().get();
    }

    /**
     * Unwraps the pull-to-refresh list's header adapter to the MineOrderAdapter, whose items carry
     * each order's id and status.
     */
    private static MineOrderAdapter adapter(NewMineOrderActivity activity) {
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.lv_order);
        return (MineOrderAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /**
     * Returns the order's index in the wrapped adapter, or -1 when absent; tests use it both to
     * wait for an order and to wait for it to be gone.
     */
    private static int rowOf(MineOrderAdapter adapter, String id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (id.equals(adapter.getItem(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a fresh row view for this wrapped-adapter position, so its text reflects the item's
     * current status.
     */
    private static View row(NewMineOrderActivity activity, int position) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_order)).getRefreshableView();
        return adapter(activity).getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Presses the latest dialog's positive button, then idles the main looper so the work that
     * click posted has run before the next check.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListShowsUnpaidOrdersCountingDownAndCancellingOneMarksItCancelled() {
        NewMineOrderActivity activity = orders("all");
        // The null check on lv_order keeps adapter() from being called on a missing view while the
        // check is retried.
        TestServer.waitFor("the orders", () -> activity.findViewById(R.id.lv_order) != null
                && rowOf(adapter(activity), "9101") >= 0);
        View unpaid = row(activity, rowOf(adapter(activity), "9101"));
        assertEquals("待支付", text(unpaid, R.id.order_state_text));
        // Only the leading 1 of the remaining time is checked, since the rest of the countdown
        // text keeps changing.
        assertTrue(text(unpaid, R.id.count_down_time_text).startsWith("剩余支付时间 1"));
        assertEquals("立即支付", text(unpaid, R.id.pay_button));

        unpaid.findViewById(R.id.cancel_button).performClick();
        confirm();
        // The item's status turning to "101" marks the reload after the cancel; only then does its
        // row read cancelled.
        TestServer.waitFor("the list again", () -> {
            int at = rowOf(adapter(activity), "9101");
            return at >= 0 && "101".equals(adapter(activity).getItem(at).getStatus());
        });
        assertEquals("已取消", text(row(activity, rowOf(adapter(activity), "9101")), R.id.order_state_text));
    }

    @Test
    public void aClosedOrderCanBeDeletedAndLeavesTheList() {
        // Status "99" lists the finished orders, which include the closed order 9105.
        NewMineOrderActivity activity = orders("99");
        TestServer.waitFor("the finished orders", () -> activity.findViewById(R.id.lv_order) != null
                && rowOf(adapter(activity), "9105") >= 0);
        View closed = row(activity, rowOf(adapter(activity), "9105"));
        assertEquals("已关闭", text(closed, R.id.order_state_text));
        assertEquals("删除订单", text(closed, R.id.pay_button));

        // For a closed order the pay button is relabeled to delete the order, so the same button
        // is clicked.
        closed.findViewById(R.id.pay_button).performClick();
        confirm();
        // Waits for 9105 to be gone while other orders remain, so a list emptied mid-reload does
        // not pass as the deletion.
        TestServer.waitFor("the order gone", () -> rowOf(adapter(activity), "9105") < 0
                && adapter(activity).getCount() > 0);
    }

    @Test
    public void theCountdownClosesAnUnpaidOrderWhenItsTimeRunsOut() {
        NewMineOrderActivity activity = orders("-1");
        TestServer.waitFor("the unpaid orders", () -> activity.findViewById(R.id.lv_order) != null
                && rowOf(adapter(activity), "9107") >= 0);
        // The adapter's own item object is changed, so the countdown works on it directly.
        MineOrderData order = adapter(activity).getItem(rowOf(adapter(activity), "9107"));
        // With one second left, one second of looper time brings the time to 0 with status still
        // "0"; only on the next tick does status become "4", which the row shows as closed with a
        // delete button.
        order.setTime(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0", order.getStatus());
        assertEquals(0, order.getTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", order.getStatus());
        View closed = row(activity, rowOf(adapter(activity), "9107"));
        assertEquals("已关闭", text(closed, R.id.order_state_text));
        assertEquals("删除订单", text(closed, R.id.pay_button));
    }

    @Test
    public void tappingAnOrderOpensItsDetailAndCancellingItThereUpdatesTheList() {
        // This test uses user 1's order 9001, so the preference is reset before the list is built.
        PrefsUtil.put(app, "userId", "1");
        NewMineOrderActivity activity = orders("all");
        Intent request = tapOrder(activity, "9001");
        assertEquals("9001", request.getStringExtra("oid"));
        OrderDetailActivity detail = TestServer.nextActivity();
        // The cancel button becomes visible only once the order has loaded.
        TestServer.waitFor("the order", () -> detail.findViewById(R.id.btn_cancel_order).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.btn_cancel_order).performClick();
        confirm();
        // The first confirm answers the cancel question; the cancelled message then appears in a
        // new dialog, which the second confirm dismisses.
        TestServer.waitFor("the cancel", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "订单已取消".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        confirm();
        // Passes the detail's result code to the list as its activity result; the list then
        // reloads and shows 9001 with status "101".
        shadowOf(activity).receiveResult(request, shadowOf(detail).getResultCode(), null);
        TestServer.waitFor("the list again", () -> rowOf(adapter(activity), "9001") >= 0
                && "101".equals(adapter(activity).getItem(rowOf(adapter(activity), "9001")).getStatus()));
        assertEquals("已取消", text(row(activity, rowOf(adapter(activity), "9001")), R.id.order_state_text));
    }

    /** Taps this order in the list; returns the request that opens its detail. */
    private static Intent tapOrder(NewMineOrderActivity activity, String id) {
        TestServer.waitFor("the orders", () -> activity.findViewById(R.id.lv_order) != null
                && rowOf(adapter(activity), id) >= 0);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_order)).getRefreshableView();
        // The click position counts the ListView's header views: order index 0 under one header is
        // position 1.
        int position = rowOf(adapter(activity), id) + list.getHeaderViewsCount();
        list.performItemClick(null, position, position);
        // Returns the started-for-result request so the caller can hand the detail's result back
        // with receiveResult.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /**
     * Builds the order detail for this id as the current user, and returns once the status text is
     * non-empty, meaning the order has loaded.
     */
    private OrderDetailActivity detail(String oid) {
        Intent intent = new Intent(app, OrderDetailActivity.class);
        intent.putExtra("oid", oid);
        ActivityController<OrderDetailActivity> controller =
                Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        OrderDetailActivity activity = controller.get();
        TestServer.waitFor("the order", () -> ((TextView) activity.findViewById(R.id.tv_order_status)).length() > 0);
        return activity;
    }

    /**
     * Clicks the organization name in the given line's row; what that starts depends on the order
     * and the line.
     */
    private static void tapStore(OrderDetailActivity activity, int line) {
        ListView lines = (ListView) activity.findViewById(R.id.lv_order_detail);
        lines.getAdapter().getView(line, null, lines).findViewById(R.id.org_name).performClick();
    }

    @Test
    public void aLineOpensItsStoreOrTheCourseItIsHeldForOrThatCoursesTeachers() {
        // The first line of user 3's order 9106 opens the store detail and passes the order number
        // R8106.
        tapStore(detail("9106"), 0);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(SchoolDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("R8106", store.getStringExtra("orderNum"));

        // The organization's booking for its courses: one taught by its teacher, one by itself.
        PrefsUtil.put(app, "userId", "2");
        // The preference is set to 2 before detail(), so order 9020 is requested as that user.
        OrderDetailActivity courses = detail("9020");
        tapStore(courses, 0);
        Intent teachers = shadowOf(app).getNextStartedActivity();
        assertEquals(SchoolRelateTeacherActivity.class.getName(), teachers.getComponent().getClassName());
        assertEquals("R8020", teachers.getStringExtra("orderNum"));
        tapStore(courses, 1);
        CourseDetailActivity course = TestServer.nextActivity();
        TestServer.waitFor("the course", () ->
                "素描基础".equals(text(course.getWindow().getDecorView(), R.id.tv_course_detail_name)));
    }

    @Test
    public void anUnpaidOrderShowsItsTimeLeftAndCancellingItClosesTheScreen() {
        // Order 9106 is unpaid, so the countdown and pay button show and refund stays hidden.
        OrderDetailActivity activity = detail("9106");
        assertEquals("待支付", ((TextView) activity.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_countdown).getVisibility());
        // The countdown text starts with a bracket and the leading 1 of the time left; the rest
        // keeps ticking.
        assertTrue(((TextView) activity.findViewById(R.id.tv_countdown)).getText().toString().startsWith("[1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pay_order).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_refund).getVisibility());

        activity.findViewById(R.id.btn_cancel_order).performClick();
        confirm();
        TestServer.waitFor("the cancel", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "订单已取消".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Dismissing the cancelled message finishes the screen with RESULT_OK for whatever opened
        // it.
        confirm();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPaidOrderRefundsTheChosenRoomsAndTheDetailAndListShowItRefunded() {
        // User 1's paid order, so that user 3's wallet keeps its balance for the wallet tests.
        PrefsUtil.put(app, "userId", "1");
        NewMineOrderActivity orders = orders("all");
        Intent opened = tapOrder(orders, "9002");
        OrderDetailActivity activity = TestServer.nextActivity();
        // Refund is pressed only after the status reads paid, that is once the order has loaded.
        TestServer.waitFor("the order", () -> "已支付".equals(text(activity.getWindow().getDecorView(), R.id.tv_order_status)));
        activity.findViewById(R.id.btn_refund).performClick();
        // The refund form's intent is captured and the form built from it here, so its result can
        // later be returned against this same request.
        Intent refunding = TestServer.started(BackOrderActivity.class);
        BackOrderActivity refund = Robolectric.buildActivity(BackOrderActivity.class, refunding).setup().get();
        ListView rooms = (ListView) refund.findViewById(R.id.list);
        assertEquals(2, rooms.getAdapter().getCount());
        // Two rooms, each 2 days of 400.00 and a 50.00 device share.
        TextView total = (TextView) refund.findViewById(R.id.tv_refund_summary);
        // 2 × 400.00 + 50.00 = 850.00 per room; with both rooms selected that gives 1700.00.
        assertEquals("可退金额：¥1700.00", total.getText().toString());
        View first = rooms.getAdapter().getView(0, null, rooms);
        // Clicking a room toggles it: the first click drops the total to 850.00, and the second
        // selects it again so both rooms are refunded.
        rooms.performItemClick(first, 0, 0);
        assertEquals("可退金额：¥850.00", total.getText().toString());
        rooms.performItemClick(first, 0, 0);

        Button submit = (Button) refund.findViewById(R.id.btn_back_order);
        submit.performClick();
        // The success screen reports both rooms and the full 1700.00.
        BackOrderSuccessActivity done = TestServer.nextActivity();
        assertEquals("已退2间课室，退款¥1700.00",
                ((TextView) done.findViewById(R.id.tv_refund_result)).getText().toString());
        // 返回 leaves the refund form behind and comes back to the order, now refunded.
        assertTrue(refund.isFinishing());
        done.findViewById(R.id.rl_back).performClick();
        // The refund form's result goes back to the order detail, which reloads to show refunded
        // with the refund button gone.
        shadowOf(activity).receiveResult(refunding, shadowOf(refund).getResultCode(), null);
        TestServer.waitFor("the refunded order", () -> "已退款".equals(text(activity.getWindow().getDecorView(), R.id.tv_order_status)));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_refund).getVisibility());
        activity.findViewById(R.id.rl_back).performClick();
        // The detail's result goes back to the list in the same way, where order 9002's status
        // becomes "100".
        shadowOf(orders).receiveResult(opened, shadowOf(activity).getResultCode(), null);
        TestServer.waitFor("the list again", () -> rowOf(adapter(orders), "9002") >= 0
                && "100".equals(adapter(orders).getItem(rowOf(adapter(orders), "9002")).getStatus()));
    }
}
