/*
 * Covers course orders, a wallet top-up and room-order confirmation against the test server. Each
 * test picks its user through the userId preference, with the logged-in flag set in setUp. Course
 * orders are read from the OrderCourseAdapter wrapped in the pull-to-refresh list's header adapter
 * and are located by order id. Dialogs are answered through their buttons, with the main looper
 * idled so the click handlers run. Payments go through the wallet SDK's cashier, built from the
 * intent the app started and paid from the balance; each payment fails, and the tests check the
 * unpaid states, dialogs and result screens that follow.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdetra.sdk.act.EvdeTraActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.act.ChooseStoreActivity;
import com.prisadex.ClassClockRoom.act.CouponActivity;
import com.prisadex.ClassClockRoom.act.CourseOrderDetailActivity;
import com.prisadex.ClassClockRoom.act.MineOrderCourseActivity;
import com.prisadex.ClassClockRoom.act.MyWalletActivity;
import com.prisadex.ClassClockRoom.act.NewMineOrderActivity;
import com.prisadex.ClassClockRoom.act.OrderConfirmationActivity;
import com.prisadex.ClassClockRoom.act.OrderDetailActivity;
import com.prisadex.ClassClockRoom.act.PrepaidActivity;
import com.prisadex.ClassClockRoom.act.PrepaidPayResultActivity;
import com.prisadex.ClassClockRoom.act.ShopCartActivity;
import com.prisadex.ClassClockRoom.adapter.MineOrderAdapter;
import com.prisadex.ClassClockRoom.adapter.OrderCourseAdapter;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course orders (user 22: the course order list, the course tab of my orders, an order's own
 * screen, cancelling and deleting), a wallet top-up (user 23: it stays unpaid) and confirming an
 * unpaid room order from the cart before paying it (user 23: paying in the wallet with a coupon
 * leaves it unpaid; user 25: a balance too small, and an order cancelled meanwhile).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseOrdersPaymentsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The logged-in flag's key is a string resource; setting it here lets each test choose
        // only its user.
        PrefsUtil.putBoolean(app, app.getString(R.string.is_logged_in), true);
        // Whoever used the wallet before, the next payment starts the wallet SDK for this user.
        PayHelper.savePayResult(null);
    }

    /**
     * Only userId changes between tests; the server returns that user's orders, as the uid on the
     * copied orders below shows.
     */
    private void signIn(String uid) {
        PrefsUtil.putString(app, "userId", uid);
    }

    /**
     * Reads text inside a list row view or other detached view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the row version, this returns null when the id is not in the screen, so waits can
     * poll views the screen has not built yet.
     */
    private static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }


    /**
     * Builds the screen through setup, which creates, starts, resumes and shows it, using the
     * given intent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until the latest alert dialog is showing with exactly this message, then returns it. A
     * dialog left from an earlier step with another message does not satisfy the wait.
     */
    private static AlertDialog shownDialog(String message) {
        TestServer.waitFor("the dialog " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Answers the dialog with its button; the dialog hands the click on through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pays the wallet's order from the balance with the pay password; the payment fails. */
    private static void payFromTheBalance(EvdeTraActivity wallet, String amount, String password) {
        // The cashier is ready once it shows the expected amount and its payment-way list has an
        // adapter; the affirm tap waits for both.
        TestServer.waitFor("the cashier", () -> amount.equals(text(wallet, R.id.tv_pay_amount))
                && ((ListView) wallet.findViewById(R.id.lv_pay_way)).getAdapter() != null);
        wallet.findViewById(R.id.btn_pay_affirm).performClick();
        // The password field only exists after the affirm step, so the wait polls findViewById
        // until it appears.
        TestServer.waitFor("the password page", () -> wallet.findViewById(R.id.piv_pay_password) != null);
        ((EditText) wallet.findViewById(R.id.piv_pay_password)).setText(password);
        // Finishing with the password sends the payment, which fails; the callers then check what
        // the app shows for that failure.
        wallet.findViewById(R.id.btn_pay_finish).performClick();
    }

    // ---- course orders ----

    private static OrderCourseAdapter courseRows(PullToRefreshListView list) {
        // Unwraps the header adapter to reach the app's OrderCourseAdapter; indices here leave out
        // the list's headers.
        return (OrderCourseAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /**
     * Linear search by order id. -1 means the order is not loaded or has been removed, and the
     * waits use both outcomes.
     */
    private static int courseRowOf(PullToRefreshListView list, String id) {
        OrderCourseAdapter rows = courseRows(list);
        for (int i = 0; i < rows.getCount(); i++) {
            if (id.equals(rows.getItem(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private static View courseRow(PullToRefreshListView list, String id) {
        // Builds the row view anew from the current adapter data, so a status change shows after a
        // reload.
        return courseRows(list).getView(courseRowOf(list, id), null, list.getRefreshableView());
    }

    private static void confirmCourseDialog() {
        // The confirm dialog is a plain Dialog, not an AlertDialog, so its positive button is
        // found by id.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_positive).performClick();
    }

    @Test
    public void theCourseOrdersListEachStateAndAnUnpaidOneIsCancelledThenDeleted() {
        signIn("22");
        // As the sign-up result screen opens it.
        MineOrderCourseActivity orders = open(MineOrderCourseActivity.class,
                new Intent(app, MineOrderCourseActivity.class).putExtra("refresh_flag", true));
        PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.lv_order_course);
        // Waiting for both 7221 and 7223 ensures the list has fully loaded before any row is read.
        TestServer.waitFor("the course orders", () -> courseRowOf(list, "7221") >= 0 && courseRowOf(list, "7223") >= 0);
        assertEquals("我的课程订单", text(orders, R.id.tv_top_title));
        View enrolled = courseRow(list, "7222");
        assertEquals("报名成功", text(enrolled, R.id.tv_course_status));
        // An enrolled order has no left action button.
        assertEquals(View.GONE, enrolled.findViewById(R.id.btn_left).getVisibility());
        View unpaid = courseRow(list, "7221");
        assertEquals("少儿编程入门", text(unpaid, R.id.tv_course_name));
        assertEquals("合计：¥600.00", text(unpaid, R.id.tv_course_price));
        assertEquals("待支付", text(unpaid, R.id.tv_course_status));
        // The pattern accepts any remaining time from 10:00 to 59:59, so the check does not depend
        // on the exact second the test runs.
        assertTrue(text(unpaid, R.id.tv_course_countdown).matches("剩余支付时间 [1-5]\\d:\\d\\d"));
        assertEquals("立即支付", text(unpaid, R.id.btn_left));
        assertEquals("取消订单", text(unpaid, R.id.btn_right));

        // Cancel first asks for confirmation, and the dialog's positive button sends it.
        unpaid.findViewById(R.id.btn_right).performClick();
        confirmCourseDialog();
        // Status "4" is the cancelled state. The row is looked up again because the reload
        // replaces the adapter's items.
        TestServer.waitFor("the cancelled order", () -> courseRowOf(list, "7221") >= 0
                && "4".equals(courseRows(list).getItem(courseRowOf(list, "7221")).getStatus()));
        View cancelled = courseRow(list, "7221");
        assertEquals("已取消", text(cancelled, R.id.tv_course_status));
        // Once cancelled, the order's left button becomes delete.
        assertEquals("删除订单", text(cancelled, R.id.btn_left));

        cancelled.findViewById(R.id.btn_left).performClick();
        confirmCourseDialog();
        // 7221 is gone while 7222 remains, which shows the list was reloaded rather than emptied.
        TestServer.waitFor("the order gone", () -> courseRowOf(list, "7221") < 0 && courseRowOf(list, "7222") >= 0);
    }

    @Test
    public void onA5GNetworkTheCourseOrdersLoad() {
        signIn("22");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected mobile network of type NR, 5G, so the screen's network check meets
        // that type before loading.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true, NetworkInfo.State.CONNECTED));
        MineOrderCourseActivity orders = open(MineOrderCourseActivity.class, new Intent(app, MineOrderCourseActivity.class));
        PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.lv_order_course);
        TestServer.waitFor("the course orders", () -> courseRowOf(list, "7222") >= 0);
    }

    @Test
    public void aFailedPullUpOfTheCourseOrdersIsAskedForAgainOnTheNextPull() {
        // Eleven orders of user 29, copies of an enrolled one: pages of five.
        JsonArray all = TestServer.start().data().getAsJsonObject("orders_pay_wallet").getAsJsonArray("course_orders");
        // Picks order 7222 as the template. The loop keeps the last match, and model stays null if
        // none matches, which deepCopy would then fail on.
        JsonObject model = null;
        for (JsonElement order : all) {
            model = "7222".equals(order.getAsJsonObject().get("id").getAsString()) ? order.getAsJsonObject() : model;
        }
        // Eleven copies with ids 9290 to 92910 and uid 29 give pages of five, five and one.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = model.deepCopy();
            copy.addProperty("id", "929" + i);
            copy.addProperty("uid", "29");
            all.add(copy);
        }
        // The copies are appended to the server's shared data, so finally removes the last eleven
        // entries whether or not the test passes.
        try {
            signIn("29");
            MineOrderCourseActivity orders = open(MineOrderCourseActivity.class, new Intent(app, MineOrderCourseActivity.class));
            PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.lv_order_course);
            // The first page holds five rows.
            TestServer.waitFor("the first page", () -> courseRows(list).getCount() == 5);
            // Makes a pull-up of ORDER_COURSE_URL fail once. The next pull must still fetch page
            // two, giving ten rows; skipping to page three would give six.
            TestServer.pullUpPastAFailure("ORDER_COURSE_URL", list);
            TestServer.waitFor("the second page", () -> courseRows(list).getCount() == 10);
        } finally {
            for (int i = 0; i < 11; i++) {
                all.remove(all.size() - 1);
            }
        }
    }

    @Test
    public void aCourseOrderOpensFromTheCourseTabAndCancellingItThereUpdatesTheTab() {
        signIn("22");
        // tab 1 opens my orders on the course tab.
        NewMineOrderActivity mine = open(NewMineOrderActivity.class,
                new Intent(app, NewMineOrderActivity.class).putExtra("tab", 1));
        // The tab's list view may not exist yet, so the wait checks for it before searching its
        // rows.
        TestServer.waitFor("the course tab", () -> mine.findViewById(R.id.lv_course_order) != null
                && courseRowOf((PullToRefreshListView) mine.findViewById(R.id.lv_course_order), "7224") >= 0);
        PullToRefreshListView list = (PullToRefreshListView) mine.findViewById(R.id.lv_course_order);
        ListView rows = list.getRefreshableView();
        // performItemClick counts header views, so the adapter index is shifted by the header
        // count.
        int position = courseRowOf(list, "7224") + rows.getHeaderViewsCount();
        rows.performItemClick(null, position, position);
        // The detail screen is started for a result so the tab can reload when it closes.
        Intent request = shadowOf(mine).getNextStartedActivityForResult().intent;
        CourseOrderDetailActivity detail = TestServer.nextActivity();
        TestServer.waitFor("the order", () -> "少儿钢琴启蒙".equals(text(detail, R.id.tv_course_order_name)));
        assertEquals("待支付", text(detail, R.id.tv_course_order_status));
        assertEquals("课时钟中关村店", text(detail, R.id.tv_course_order_school));
        assertEquals("合计：¥1200.00", text(detail, R.id.tv_course_order_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_course_order_countdown).getVisibility());
        // Minutes and seconds appear in square brackets, with minutes from 10 to 59.
        assertTrue(text(detail, R.id.tv_course_order_countdown).matches("\\[[1-5]\\d:\\d+]"));

        detail.findViewById(R.id.btn_course_order_action).performClick();
        // Two dialogs in turn: the positive answer confirms the cancel, then acknowledging the
        // cancelled notice closes the detail screen.
        press(shownDialog("你确定要取消订单吗？"), DialogInterface.BUTTON_POSITIVE);
        press(shownDialog("订单已取消"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());
        // Only the result code is handed back, with a null intent; the tab reloads on receiving
        // it.
        shadowOf(mine).receiveResult(request, shadowOf(detail).getResultCode(), null);
        TestServer.waitFor("the tab reloaded", () -> courseRowOf(list, "7224") >= 0
                && "4".equals(courseRows(list).getItem(courseRowOf(list, "7224")).getStatus()));
        assertEquals("已取消", text(courseRow(list, "7224"), R.id.tv_course_status));
    }

    @Test
    public void payingFromTheCourseTabOpensTheUnpaidCourseOrdersOnly() {
        signIn("22");
        NewMineOrderActivity mine = open(NewMineOrderActivity.class,
                new Intent(app, NewMineOrderActivity.class).putExtra("tab", 1));
        TestServer.waitFor("the course tab", () -> mine.findViewById(R.id.lv_course_order) != null
                && courseRowOf((PullToRefreshListView) mine.findViewById(R.id.lv_course_order), "7225") >= 0);
        PullToRefreshListView tab = (PullToRefreshListView) mine.findViewById(R.id.lv_course_order);
        // On an unpaid row the left button is the pay action; from the tab it opens the
        // course-order list filtered to unpaid orders.
        courseRow(tab, "7225").findViewById(R.id.btn_left).performClick();

        MineOrderCourseActivity unpaid = TestServer.nextActivity();
        // The filter travels as the extra status "-1", while the rows it lists carry status "0".
        assertEquals("-1", unpaid.getIntent().getStringExtra("status"));
        PullToRefreshListView list = (PullToRefreshListView) unpaid.findViewById(R.id.lv_order_course);
        TestServer.waitFor("the unpaid orders", () -> courseRowOf(list, "7225") >= 0);
        // Enrolled order 7222 and order 7223 are left out, and every loaded row has status "0".
        assertEquals(-1, courseRowOf(list, "7222"));
        assertEquals(-1, courseRowOf(list, "7223"));
        for (int i = 0; i < courseRows(list).getCount(); i++) {
            assertEquals("0", courseRows(list).getItem(i).getStatus());
        }
    }

    // ---- prepaid ----

    @Test
    public void aTopUpForAStoreIsPaidInTheWalletAndStaysUnpaid() {
        signIn("23");
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent(app, MyWalletActivity.class));
        wallet.findViewById(R.id.prepaid).performClick();
        PrepaidActivity prepaid = TestServer.nextActivity();
        assertEquals("充值", text(prepaid, R.id.tv_top_title));
        // The invoice defaults load from the server, so the test waits for the head before
        // checking the other invoice lines.
        TestServer.waitFor("the invoice", () -> "个人".equals(text(prepaid, R.id.tv_invoice_head)));
        assertEquals("电子发票", text(prepaid, R.id.tv_invoice_type_title));
        assertEquals("预存款", text(prepaid, R.id.tv_invoice_project));
        // No store yet: nothing can be paid.
        assertFalse(prepaid.findViewById(R.id.btn_pay).isEnabled());

        prepaid.findViewById(R.id.rl_choose_store).performClick();
        // The store list is started for a result; its request is kept to hand back the chosen
        // store.
        Intent request = shadowOf(prepaid).getNextStartedActivityForResult().intent;
        ChooseStoreActivity stores = TestServer.nextActivity();
        ListView storeList = (ListView) stores.findViewById(R.id.lv_choose_store);
        TestServer.waitFor("the stores", () -> storeList.getAdapter().getCount() > 0);
        // Picking the first store closes the store list with it as the result, which is handed to
        // the top-up screen just below.
        storeList.performItemClick(null, 0, 0);
        shadowOf(prepaid).receiveResult(request, shadowOf(stores).getResultCode(),
                shadowOf(stores).getResultIntent());
        assertEquals("课时钟中关村店", text(prepaid, R.id.tv_store_name));
        // With a store chosen, the pay button becomes enabled.
        assertTrue(prepaid.findViewById(R.id.btn_pay).isEnabled());

        // The preset 300 becomes the amount.
        GridView presets = (GridView) prepaid.findViewById(R.id.gv_amount);
        presets.getAdapter().getView(0, null, presets).performClick();
        assertEquals("300", text(prepaid, R.id.et_amount));
        prepaid.findViewById(R.id.btn_pay).performClick();
        // Built from the intent the app started the wallet SDK's cashier with, as returned by
        // TestServer.started.
        EvdeTraActivity cashier = open(EvdeTraActivity.class, TestServer.started(EvdeTraActivity.class));
        // The balance payment of ¥300.00 fails, so the app opens its top-up result screen with the
        // failure.
        payFromTheBalance(cashier, "¥300.00", "135246");
        PrepaidPayResultActivity result =
                open(PrepaidPayResultActivity.class, TestServer.started(PrepaidPayResultActivity.class));
        assertEquals("充值失败", text(result, R.id.tv_result));
        // After a failure the done button is hidden, and the detail button leads to the order.
        assertEquals(View.GONE, result.findViewById(R.id.btn_done).getVisibility());

        // The top-up's order waits to be paid among my orders.
        result.findViewById(R.id.btn_detail).performClick();
        NewMineOrderActivity mine = TestServer.nextActivity();
        // Matched by real_fee 300.00, since the test does not know the top-up order's id.
        TestServer.waitFor("my orders", () -> roomOrderRow(mine, "300.00") != null);
        assertEquals("待支付", text(roomOrderRow(mine, "300.00"), R.id.order_state_text));
    }

    /** The row of my room orders whose order costs this much, or null. */
    private static View roomOrderRow(NewMineOrderActivity mine, String fee) {
        PullToRefreshListView list = (PullToRefreshListView) mine.findViewById(R.id.lv_order);
        // Returns null while the list is missing or its adapter is not yet wrapped, so a wait can
        // keep polling.
        if (list == null || !(list.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter)) {
            return null;
        }
        MineOrderAdapter rows = (MineOrderAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter())
                .getWrappedAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // The first row with this fee is returned.
            if (fee.equals(rows.getItem(i).getReal_fee())) {
                return rows.getView(i, null, list.getRefreshableView());
            }
        }
        return null;
    }

    // ---- order confirmation ----

    /** Opens the user's cart: no booking lines in it, and an order waiting to be paid. */
    private ShopCartActivity cartWithUnpaidOrder() {
        ShopCartActivity cart = open(ShopCartActivity.class, new Intent(app, ShopCartActivity.class));
        // Both the empty-cart view and the unpaid-order banner must be visible before paying from
        // the cart.
        TestServer.waitFor("the cart and its unpaid order",
                () -> cart.findViewById(R.id.rl_cart_empty).getVisibility() == View.VISIBLE
                        && cart.findViewById(R.id.ll_cart_unpaid).getVisibility() == View.VISIBLE);
        return cart;
    }

    @Test
    public void theUnpaidOrderIsConfirmedAndPayingItInTheWalletWithACouponLeavesItUnpaid() {
        signIn("23");
        ShopCartActivity cart = cartWithUnpaidOrder();
        cart.findViewById(R.id.tv_cart_go_pay).performClick();
        OrderConfirmationActivity confirmation = TestServer.nextActivity();
        assertEquals("确认订单", text(confirmation, R.id.tv_title));
        assertEquals("小教室", text(confirmation, R.id.tv_confirm_type));
        assertEquals("共1间", text(confirmation, R.id.tv_confirm_rooms));
        // The type and room count are checked before this wait, so they are shown before the
        // order's total loads.
        TestServer.waitFor("the order", () -> "合计：¥160.00".equals(text(confirmation, R.id.tv_confirm_fee)));
        ListView lines = (ListView) confirmation.findViewById(R.id.lv_confirm_lines);
        assertEquals(1, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("课时钟中关村店", text(line, R.id.order_roomname_text));
        // Only the date, the first ten characters of the time line, is checked.
        assertEquals("2031/03/05", text(line, R.id.room_time).substring(0, 10));

        // The coupons usable for ¥160.00: not the one for ¥300 and more.
        confirmation.findViewById(R.id.rl_coupon).performClick();
        Intent request = shadowOf(confirmation).getNextStartedActivityForResult().intent;
        CouponActivity coupons = TestServer.nextActivity();
        // The coupon list receives the price as "160.00" and offers only coupons usable at that
        // price.
        assertEquals("160.00", coupons.getIntent().getStringExtra("price"));
        ListView offered = (ListView) coupons.findViewById(R.id.lv_coupon);
        TestServer.waitFor("the coupons", () -> offered.getAdapter().getCount() > 0);
        // One coupon is offered: its threshold of 100 is met by 160.00, while the coupon for 300
        // and more is not offered.
        assertEquals(1, offered.getAdapter().getCount());
        View coupon = offered.getAdapter().getView(0, null, offered);
        assertEquals("满100减20", text(coupon, R.id.tv_batch_name));
        assertEquals("20", text(coupon, R.id.tv_discount));
        assertEquals("满100可用", text(coupon, R.id.tv_full));
        offered.performItemClick(null, 0, 0);
        // Tapping the coupon closes the list with the choice, and the result is read only after
        // that finish.
        TestServer.waitFor("the price after the coupon", coupons::isFinishing);
        shadowOf(confirmation).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("满100减20", text(confirmation, R.id.tv_coupon));
        // 160.00 minus the 20 discount gives 140.00.
        assertEquals("合计：¥140.00", text(confirmation, R.id.tv_confirm_fee));

        // The wallet is asked for the price after the coupon.
        confirmation.findViewById(R.id.btn_confirm_wallet_pay).performClick();
        EvdeTraActivity cashier = open(EvdeTraActivity.class, TestServer.started(EvdeTraActivity.class));
        // The balance payment of ¥140.00 fails, so the confirmation screen answers with the
        // unfinished-payment dialog awaited below.
        payFromTheBalance(cashier, "¥140.00", "135246");
        AlertDialog unfinished = shownDialog("支付未完成，可在我的订单中继续支付");
        // The negative answer only closes the dialog and leaves the confirmation screen open.
        press(unfinished, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(unfinished.isShowing());
        assertFalse(confirmation.isFinishing());
    }

    @Test
    public void aBalanceTooSmallIsRefusedAndAnOrderCancelledMeanwhileCanNoLongerBePaid() {
        signIn("25");
        ShopCartActivity cart = cartWithUnpaidOrder();
        cart.findViewById(R.id.tv_cart_go_pay).performClick();
        OrderConfirmationActivity confirmation = TestServer.nextActivity();
        TestServer.waitFor("the order", () -> "合计：¥160.00".equals(text(confirmation, R.id.tv_confirm_fee)));
        // User 25's balance payment is refused with a toast.
        confirmation.findViewById(R.id.btn_confirm_balance_pay).performClick();
        TestServer.waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // null here means neither the cashier nor any other screen was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The order is cancelled on its own screen meanwhile.
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("oid", "9251"));
        // The cancel button shows once the order has loaded as cancellable.
        TestServer.waitFor("the order's screen", () -> detail.findViewById(R.id.btn_cancel_order).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_cancel_order).performClick();
        // This cancel confirmation is an AlertDialog; its positive answer sends the cancel, and
        // the cancelled notice is awaited next.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        shownDialog("订单已取消");

        // Back in the cart, going on to pay it finds it no longer payable.
        cart.findViewById(R.id.tv_cart_go_pay).performClick();
        // The cart still shows the order, so a new confirmation screen opens, and the server now
        // reports the order as unpayable.
        OrderConfirmationActivity again = TestServer.nextActivity();
        // Acknowledging that dialog closes the new confirmation screen.
        press(shownDialog("订单已不能支付"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(again.isFinishing());
    }
}
