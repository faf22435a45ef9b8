/*
 * Exercises the cart, order payment, wallet and invoice screens as user 3, whose id setUp writes
 * to the preferences after starting TestServer. Screens are built directly or reached through
 * TestServer.nextActivity after a click, and values that come from the server are awaited with
 * waitFor before they are asserted. Rows are checked by calling getView on the adapter, and
 * pull-to-refresh lists are read through the adapter wrapped in their HeaderViewListAdapter. The
 * last test grows user 3's invoice list in the server's data to force paging and removes the added
 * entries in a finally block.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.ClassroomPayResultActivity;
import com.prisadex.ClassClockRoom.act.InvoiceRecordsActivity;
import com.prisadex.ClassClockRoom.act.MyBalanceDetailActivity;
import com.prisadex.ClassClockRoom.act.MyWalletActivity;
import com.prisadex.ClassClockRoom.act.OrderDetailActivity;
import com.prisadex.ClassClockRoom.act.PayPasswordActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.Pledge_Activity;
import com.prisadex.ClassClockRoom.act.ShopCartActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checkout and the wallet (user 3): the cart's totals, its deposit rules and settling it into an
 * order, paying an order from the balance (the billing stand-in leaves it unpaid), the balance, the
 * coupon count, the history and the invoices.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutWalletTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every test runs as user 3; the cart, wallet and invoice values expected below are that
        // user's.
        PrefsUtil.put(app, "userId", "3");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Finds a cart line by its order id, scanning the adapter's items as Order2 beans; -1 means
     * the line is not in the cart, which is how the settle step sees that 8108 has left.
     */
    private static int lineOf(ShopCartActivity cart, String id) {
        ListView list = (ListView) cart.findViewById(R.id.lv_cart);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(((com.prisadex.ClassClockRoom.bean.Order2) list.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void tickingCartLinesTotalsThemAndSettlingMakesThemAnOrder() {
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        // Both lines, 8108 and 8109, must be loaded before any row is inspected.
        TestServer.waitFor("the cart", () -> lineOf(cart, "8108") >= 0 && lineOf(cart, "8109") >= 0);
        ListView list = (ListView) cart.findViewById(R.id.lv_cart);
        // getView builds a fresh row for 8109; it is marked invalid and its tick box is invisible,
        // so it cannot be ticked.
        View invalid = list.getAdapter().getView(lineOf(cart, "8109"), null, list);
        assertEquals(View.VISIBLE, invalid.findViewById(R.id.tv_cart_invalid).getVisibility());
        assertEquals(View.INVISIBLE, invalid.findViewById(R.id.iv_cart_check).getVisibility());

        View line = list.getAdapter().getView(lineOf(cart, "8108"), null, list);
        // Ticking 8108 alone gives a total of 200.00 and a settle count of 1.
        line.findViewById(R.id.iv_cart_check).performClick();
        assertEquals("合计：¥200.00", text(cart.getWindow().getDecorView(), R.id.tv_cart_total));
        assertEquals("结算(1)", text(cart.getWindow().getDecorView(), R.id.tv_cart_settle));

        // The deposit rules of the ticked line's store.
        cart.findViewById(R.id.deposit).performClick();
        Pledge_Activity deposit = TestServer.nextActivity();
        // The store id reaches the deposit page as the string extra sid.
        assertEquals("1", deposit.getIntent().getStringExtra("sid"));
        ListView rules = (ListView) deposit.findViewById(R.id.lv_pledge);
        // Waits for an adapter holding both rules.
        TestServer.waitFor("the deposit rules", () -> rules.getAdapter() != null && rules.getAdapter().getCount() == 2);
        assertEquals("设备押金", text(rules.getAdapter().getView(0, null, rules), R.id.pledge_item_title));

        cart.findViewById(R.id.tv_cart_settle).performClick();
        // Settling asks for confirmation; the latest dialog's positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the order is made, 8108 leaves the cart while the invalid 8109 stays.
        TestServer.waitFor("the order made", () -> lineOf(cart, "8108") < 0);
        assertTrue(lineOf(cart, "8109") >= 0);
    }

    @Test
    public void payingFromTheBalanceLeavesTheOrderUnpaid() {
        Intent intent = new Intent(app, OrderDetailActivity.class);
        intent.putExtra("oid", "9107");
        // The controller is kept so that the page can be sent a new intent later.
        ActivityController<OrderDetailActivity> controller =
                Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        OrderDetailActivity detail = controller.get();
        TestServer.waitFor("the order", () -> detail.findViewById(R.id.btn_balance_pay).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_balance_pay).performClick();
        PayPasswordActivity pay = TestServer.nextActivity();
        // The pay prompt names the order's amount, 160.00.
        assertTrue(text(pay.getWindow().getDecorView(), R.id.pay_prompt).contains("¥160.00"));
        // Leaving without the password: not paid.
        pay.findViewById(R.id.lefticon_layout).performClick();
        ClassroomPayResultActivity left = TestServer.nextActivity();
        assertEquals("支付未成功", text(left.getWindow().getDecorView(), R.id.tv_desc));

        GridView keys = (GridView) pay.findViewById(R.id.keyboard);
        // Keys 1 to 9 are positions 0 to 8, 0 is 10 and "<<-" is 11.
        for (int position : new int[]{0, 1, 2, 11, 2, 3, 4, 5}) {
            // Positions 0, 1 and 2 type 1, 2 and 3, position 11 deletes the 3, then positions 2 to
            // 5 type 3, 4, 5 and 6, so the password entered is 123456.
            keys.performItemClick(null, position, position);
        }
        ClassroomPayResultActivity result = TestServer.nextActivity();
        assertEquals("支付未成功", text(result.getWindow().getDecorView(), R.id.tv_desc));

        // Back on the order, reloaded: the payment did not go through.
        ((TextView) detail.findViewById(R.id.tv_order_status)).setText("");
        // newIntent with refresh_flag is delivered to the live page, which must reload its order
        // without being rebuilt.
        controller.newIntent(new Intent(app, OrderDetailActivity.class).putExtra("refresh_flag", true));
        TestServer.waitFor("the order reloaded",
                () -> "待支付".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_status)));
    }

    @Test
    public void theWalletShowsTheBalanceTheCouponsAndTheHistoryByKind() {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // The profile name is awaited so that the center has its data before the wallet row is
        // clicked.
        TestServer.waitFor("the profile", () -> "小红".equals(text(center.getWindow().getDecorView(), R.id.tv_pc_name)));
        center.findViewById(R.id.tv_pc_wallet).performClick();
        MyWalletActivity wallet = TestServer.nextActivity();
        TestServer.waitFor("the balance", () -> text(wallet.getWindow().getDecorView(), R.id.balance_text).startsWith("¥"));
        // Awaiting the ¥ prefix first means the exact balance and coupon count are checked only
        // after the balance has arrived.
        assertEquals("¥500.00", text(wallet.getWindow().getDecorView(), R.id.balance_text));
        assertEquals("2张", text(wallet.getWindow().getDecorView(), R.id.coupon_amount_text));

        wallet.findViewById(R.id.righticon_layout).performClick();
        MyBalanceDetailActivity history = TestServer.nextActivity();
        PullToRefreshListView list = (PullToRefreshListView) history.findViewById(R.id.balance_detail_listview);
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter, so rows are
        // counted on the wrapped adapter, which leaves out header and footer rows.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getRefreshableView().getAdapter();
        TestServer.waitFor("the history", () -> rows.getWrappedAdapter().getCount() == 2);

        // Choosing status 1 narrows the two history rows to the single income entry, +500.00.
        history.onStatusSelected(1);
        TestServer.waitFor("the income", () -> rows.getWrappedAdapter().getCount() == 1);
        View row = rows.getWrappedAdapter().getView(0, null, list.getRefreshableView());
        assertEquals("+500.00", text(row, R.id.tv_balance_amount));
    }

    @Test
    public void theInvoiceRecordsOfferTheIssuedInvoiceForDownload() {
        InvoiceRecordsActivity invoices = Robolectric.buildActivity(InvoiceRecordsActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) invoices.findViewById(R.id.listView);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getRefreshableView().getAdapter();
        TestServer.waitFor("the invoices", () -> rows.getWrappedAdapter().getCount() == 2);
        // Position 0 is the newest invoice, with its details folded away; position 1 is the issued
        // one, whose expand layout is shown with its price.
        View newest = rows.getWrappedAdapter().getView(0, null, list.getRefreshableView());
        View issued = rows.getWrappedAdapter().getView(1, null, list.getRefreshableView());
        assertEquals("北京课时钟教育科技有限公司", text(newest, R.id.company_text));
        assertEquals(View.GONE, newest.findViewById(R.id.layout_expand).getVisibility());
        assertEquals("¥400.00", text(issued, R.id.invoice_price));
        assertEquals(View.VISIBLE, issued.findViewById(R.id.layout_expand).getVisibility());
    }

    @Test
    public void aFailedPullUpOfTheInvoiceRecordsIsAskedForAgainOnTheNextPull() {
        // Nine more invoices of user 3, eleven in all: pages of five.
        JsonArray all = null;
        // Picks user 3's wallet by uid; the conditional keeps all unchanged for the other wallets,
        // so the last match wins.
        for (JsonElement wallet : TestServer.start().data().getAsJsonObject("orders_pay_wallet").getAsJsonArray("wallets")) {
            all = "3".equals(wallet.getAsJsonObject().get("uid").getAsString())
                    ? wallet.getAsJsonObject().getAsJsonArray("invoices") : all;
        }
        // Nine copies of the first invoice bring the two to eleven: a first page of five, a second
        // reaching ten, and one left over.
        for (int i = 0; i < 9; i++) {
            all.add(all.get(0).deepCopy());
        }
        // The copies are removed in finally, so the shared data is as before even if a wait fails.
        try {
            InvoiceRecordsActivity invoices = Robolectric.buildActivity(InvoiceRecordsActivity.class).setup().get();
            PullToRefreshListView list = (PullToRefreshListView) invoices.findViewById(R.id.listView);
            HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getRefreshableView().getAdapter();
            TestServer.waitFor("the first page", () -> rows.getWrappedAdapter().getCount() == 5);
            // pullUpPastAFailure is given the invoice records URL key and the list; after it the
            // second page must still load, adding five rows to reach ten.
            TestServer.pullUpPastAFailure("INVOICE_RECORD_URL", list);
            TestServer.waitFor("the second page", () -> rows.getWrappedAdapter().getCount() == 10);
        } finally {
            // Removes from the end exactly the nine copies added above.
            for (int i = 0; i < 9; i++) {
                all.remove(all.size() - 1);
            }
        }
    }
}
