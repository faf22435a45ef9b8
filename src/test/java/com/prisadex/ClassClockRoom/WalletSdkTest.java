/*
 * Opens the wallet SDK's screens through the app's own entry points and drives them against the
 * gateway data held by the test server. Each test signs in a user whose member record sets up the
 * case. It then waits for the SDK screen the app started and types or clicks through its pages.
 * Finally it checks toasts, labels and, through member(), the gateway's stored record. Every
 * screen is opened through open(), so tearDown can finish and destroy each one in turn. SDK pages
 * replace one another inside one activity, so most steps poll with TestServer.waitFor until a
 * page's view exists.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraConfiguration;
import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.service.SdkInitLister;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.act.AliPay_PayFailActivity;
import com.prisadex.ClassClockRoom.act.MyWalletActivity;
import com.prisadex.ClassClockRoom.act.OrderDetailActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_InformationActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet SDK's screens as the app opens them, against the wallet gateway stand-in: the
 * cashier of an order (a payment ends unpaid and the app hears of the failure; Alipay and WeChat
 * answer cancelled and not installed), binding a card from the cashier, setting the pay password
 * (after the real-name check), changing it and resetting a forgotten one, and the balance with its
 * flows. Members: M3 (user 3: pay password
 * 123456, certified, 500.00 available, 80.00 frozen, an ICBC card), M7 (user 7: pay password
 * 135790), M8 (user 8: certified, an ICBC card) and M1 (user 1: a new wallet).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSdkTest {

    private Application app;
    /**
     * Gives access to the gateway's member and order data and to the last SMS code sent to each
     * phone.
     */
    private ReplacementServer server;
    /**
     * Every controller created by open(), in opening order; tearDown walks it, and the
     * balance-flow test takes its last entry as the current wallet screen.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The logged-in flag is keyed by a string resource rather than a literal, and is set once
        // for every test; signIn only adds the uid.
        PrefsUtil.putBoolean(app, app.getString(R.string.is_logged_in), true);
        // Whoever used the wallet before, the next step starts the SDK for this test's user.
        PayHelper.savePayResult(null);
    }

    @After
    public void tearDown() {
        // Screens the test has not already finished are finished first, then each controller is
        // driven through pause, stop and destroy.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isFinishing()) {
                controller.get().finish();
            }
            controller.pause().stop().destroy();
        }
    }

    private void signIn(String uid) {
        // Stores only userId; setUp has already set the logged-in flag.
        PrefsUtil.put(app, "userId", uid);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept for
        // tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }


    /**
     * Builds the SDK screen from the intent the app started it with, which TestServer.started
     * returns for that class.
     */
    private EvdeTraActivity wallet() {
        return open(EvdeTraActivity.class, TestServer.started(EvdeTraActivity.class));
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns null when the view is absent, so waitFor conditions can poll for a page that has
        // not been shown yet.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Asks the adapter for a fresh row with no recycled view, so rows can be read without the list
     * having been laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Scans the gateway's members array for a matching memberId; it returns null when none
     * matches, so callers that chain get() would throw.
     */
    private JsonObject member(String memberId) {
        for (JsonElement element : server.data().getAsJsonObject("evdetra_gateway").getAsJsonArray("members")) {
            if (memberId.equals(element.getAsJsonObject().get("memberId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens the cashier of user 3's unpaid order 9107 (¥160.00) from the order's pay button. */
    private EvdeTraActivity cashierOfOrder9107() {
        // User 3 owns order 9107 and is member M3, with a balance of 500.00 and one bound card.
        signIn("3");
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("oid", "9107"));
        // The pay button only becomes visible once the order has loaded, so the click waits for
        // it.
        TestServer.waitFor("the order", () -> detail.findViewById(R.id.btn_pay_order).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_pay_order).performClick();
        EvdeTraActivity wallet = wallet();
        // The amount and the pay-way list both come from the gateway, so both are awaited before
        // the cashier is used.
        TestServer.waitFor("the cashier", () -> "¥160.00".equals(text(wallet, R.id.tv_pay_amount))
                && ((ListView) wallet.findViewById(R.id.lv_pay_way)).getAdapter() != null);
        return wallet;
    }

    @Test
    public void payingAnOrderFromTheBalanceEndsUnpaidAndTheAppHearsOfTheFailure() {
        EvdeTraActivity wallet = cashierOfOrder9107();
        ListView tools = (ListView) wallet.findViewById(R.id.lv_pay_way);
        // Balance, WeChat, Alipay, the bound cards (ICBC first), a new card.
        assertEquals("余额支付", text(row(tools, 0), R.id.tv_balance_pay));
        assertEquals("账户余额¥500.00", text(row(tools, 0), R.id.tv_balance));
        assertEquals("中国工商银行(尾号2233)", text(row(tools, 3), R.id.tv_balance_pay));
        // The new-card row is always the last one, so its position is count - 1; with one bound
        // card that is 4.
        assertEquals("绑定新卡支付", text(row(tools, tools.getAdapter().getCount() - 1), R.id.tv_balance_pay));

        // Confirming with nothing chosen pays from the balance, row 0, which leads to the password
        // page.
        wallet.findViewById(R.id.btn_pay_affirm).performClick();
        TestServer.waitFor("the password page", () -> wallet.findViewById(R.id.piv_pay_password) != null);
        assertEquals("余额支付", text(wallet, R.id.head_title));

        // A wrong password is refused and cleared; nothing is reported yet.
        type(wallet, R.id.piv_pay_password, "111111");
        wallet.findViewById(R.id.btn_pay_finish).performClick();
        // A refused password clears the field; polling for the empty text waits for the reply.
        TestServer.waitFor("the password cleared", () -> "".equals(text(wallet, R.id.piv_pay_password)));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        type(wallet, R.id.piv_pay_password, "123456");
        wallet.findViewById(R.id.btn_pay_finish).performClick();
        // The app's pay-failed page opens; the wallet shows why.
        TestServer.started(AliPay_PayFailActivity.class);
        // The failure page shows the gateway's error code, pay02 here, in the cause label.
        TestServer.waitFor("the failure page", () -> "支付未完成".equals(text(wallet, R.id.tv_fail_result)));
        assertEquals("支付失败", text(wallet, R.id.head_title));
        assertEquals("错误码：pay02", text(wallet, R.id.tv_fail_cause));
    }

    @Test
    public void alipayAndWechatAreOfferedAndLeaveTheOrderUnpaid() {
        EvdeTraActivity wallet = cashierOfOrder9107();
        ListView tools = (ListView) wallet.findViewById(R.id.lv_pay_way);
        assertEquals("微信支付", text(row(tools, 1), R.id.tv_balance_pay));
        assertEquals("支付宝支付", text(row(tools, 2), R.id.tv_balance_pay));

        // Selects row 2 with a null view and then confirms; row 1 is tried the same way next.
        tools.performItemClick(null, 2, 2);
        wallet.findViewById(R.id.btn_pay_affirm).performClick();
        TestServer.waitFor("Alipay's answer", () -> "支付宝支付取消".equals(ShadowToast.getTextOfLatestToast()));
        tools.performItemClick(null, 1, 1);
        wallet.findViewById(R.id.btn_pay_affirm).performClick();
        TestServer.waitFor("WeChat's answer", () -> "您没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Looks up order 9107 in the server's order data; status "0" means both attempts left it
        // unpaid.
        for (JsonElement order : server.data().getAsJsonObject("orders_pay_wallet").getAsJsonArray("room_orders")) {
            if ("9107".equals(order.getAsJsonObject().get("id").getAsString())) {
                assertEquals("0", order.getAsJsonObject().get("status").getAsString());
            }
        }
    }

    @Test
    public void bindingANewCardFromTheCashierAddsItToThePayTools() {
        EvdeTraActivity wallet = cashierOfOrder9107();
        ListView tools = (ListView) wallet.findViewById(R.id.lv_pay_way);
        // Row 4 is the new-card row: balance 0, two third-party rows 1 and 2, the bound card 3,
        // then new card 4.
        tools.performItemClick(null, 4, 4);
        wallet.findViewById(R.id.btn_pay_affirm).performClick();

        // Step 1: the holder's name comes from the real-name record.
        TestServer.waitFor("the holder's name", () -> "李小红".equals(text(wallet, R.id.et_card_holder_name)));
        assertEquals("添加银行卡", text(wallet, R.id.head_title));
        type(wallet, R.id.et_card_holder_idcard_number, "110101199003077715");
        type(wallet, R.id.et_bind_card_number, "6217000010001234");
        wallet.findViewById(R.id.btn_bind_card_next).performClick();

        // Step 2: the bank is known from the card number; the mobile gets a code.
        TestServer.waitFor("the bank", () -> "中国建设银行  储蓄卡".equals(text(wallet, R.id.tv_bind_verify_card_type))
                && !DataManager.getInstance().getBankList().isEmpty());
        type(wallet, R.id.et_bind_verify_phonenum, "13800000003");
        wallet.findViewById(R.id.btn_verify_finish).performClick();
        TestServer.waitFor("the code page", () -> wallet.findViewById(R.id.et_get_verify_code) != null);
        assertEquals("身份验证", text(wallet, R.id.head_title));
        // The tip masks the middle four digits of the phone number.
        assertEquals("验证码已发送至138****0003,请输入验证码完成绑卡", text(wallet, R.id.tv_verify_code_tip));

        // A wrong code binds nothing.
        type(wallet, R.id.et_get_verify_code, "000000".equals(server.lastSmsCode("13800000003")) ? "999999" : "000000");
        wallet.findViewById(R.id.btn_verify_finish).performClick();
        TestServer.waitFor("the wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The correct code is read from the server's SMS log for that number.
        type(wallet, R.id.et_get_verify_code, server.lastSmsCode("13800000003"));
        wallet.findViewById(R.id.btn_verify_finish).performClick();
        // Waits for a showing dialog that has the acknowledge button, since another dialog may be
        // the latest one for a while.
        TestServer.waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind_iknow) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind_iknow).performClick();

        // Back at the cashier, the new card is a pay tool.
        TestServer.waitFor("the cashier again", () -> wallet.findViewById(R.id.lv_pay_way) != null
                && ((ListView) wallet.findViewById(R.id.lv_pay_way)).getAdapter() != null
                && ((ListView) wallet.findViewById(R.id.lv_pay_way)).getAdapter().getCount() == 6);
        ListView again = (ListView) wallet.findViewById(R.id.lv_pay_way);
        assertEquals("中国建设银行(尾号1234)", text(row(again, 4), R.id.tv_balance_pay));
        assertEquals("绑定新卡支付", text(row(again, 5), R.id.tv_balance_pay));
    }

    @Test
    public void settingThePayPasswordFirstChecksTheRealName() {
        // User 1 is member M1, a new wallet with no real-name record, so the SDK opens on the
        // real-name page.
        signIn("1");
        PersonalCenter_InformationActivity info = open(PersonalCenter_InformationActivity.class,
                new Intent(app, PersonalCenter_InformationActivity.class));
        info.findViewById(R.id.rl_info_pay_password).performClick();
        EvdeTraActivity wallet = wallet();
        TestServer.waitFor("the real-name page", () -> "实名认证".equals(text(wallet, R.id.head_title)));

        // An ID number whose check digit is wrong is refused.
        type(wallet, R.id.et_open_account_name, "王小明");
        type(wallet, R.id.et_idcard, "110105194912310021");
        wallet.findViewById(R.id.btn_real_name).performClick();
        TestServer.waitFor("the refusal", () -> "实名认证失败".equals(ShadowToast.getTextOfLatestToast()));

        // The same number with the check digit corrected to X is accepted.
        type(wallet, R.id.et_idcard, "11010519491231002X");
        wallet.findViewById(R.id.btn_real_name).performClick();
        TestServer.waitFor("the password page", () -> wallet.findViewById(R.id.piv_set_pay_pwd) != null);
        assertEquals("设置支付密码", text(wallet, R.id.head_title));
        // Typing six digits moves on to the confirmation page by itself, so no button is clicked
        // here.
        type(wallet, R.id.piv_set_pay_pwd, "246810");
        TestServer.waitFor("the confirmation page", () -> wallet.findViewById(R.id.piv_set_pay_pwd_agin) != null);

        // A different confirmation sends nothing.
        type(wallet, R.id.piv_set_pay_pwd_agin, "246811");
        wallet.findViewById(R.id.btn_set_pay_pwd_finish).performClick();
        // The mismatch is caught on the device, so no wait is needed; showedToast looks at every
        // toast shown, not just the latest.
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));
        // M1's stored password is still empty, proving no request was sent.
        assertEquals("", member("M1").get("payPassword").getAsString());

        type(wallet, R.id.piv_set_pay_pwd_agin, "246810");
        wallet.findViewById(R.id.btn_set_pay_pwd_finish).performClick();
        // The wallet finishes itself once the password is set; isFinishing is polled as the
        // condition.
        TestServer.waitFor("the wallet to close", wallet::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("246810", member("M1").get("payPassword").getAsString());
        // The real-name step stored the name on the member record.
        assertEquals("王小明", member("M1").get("certName").getAsString());
    }

    @Test
    public void changingThePayPasswordChecksTheOldOne() {
        // User 7 is member M7, who already has pay password 135790, so the SDK opens on the menu
        // to change or reset it.
        signIn("7");
        PersonalCenter_InformationActivity info = open(PersonalCenter_InformationActivity.class,
                new Intent(app, PersonalCenter_InformationActivity.class));
        info.findViewById(R.id.rl_info_pay_password).performClick();
        EvdeTraActivity wallet = wallet();
        TestServer.waitFor("the change menu", () -> wallet.findViewById(R.id.rl_remember_password) != null);
        wallet.findViewById(R.id.rl_remember_password).performClick();
        TestServer.waitFor("the old password page", () -> wallet.findViewById(R.id.piv_verify_old_pwd) != null);

        type(wallet, R.id.piv_verify_old_pwd, "000000");
        wallet.findViewById(R.id.btn_verify_next).performClick();
        // A wrong old password is cleared, with the same toast as at the cashier.
        TestServer.waitFor("the wrong password cleared", () -> "".equals(text(wallet, R.id.piv_verify_old_pwd)));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        type(wallet, R.id.piv_verify_old_pwd, "135790");
        wallet.findViewById(R.id.btn_verify_next).performClick();
        TestServer.waitFor("the new password page", () -> wallet.findViewById(R.id.piv_set_pay_pwd) != null);
        assertEquals("修改支付密码", text(wallet, R.id.head_title));
        type(wallet, R.id.piv_set_pay_pwd, "112233");
        TestServer.waitFor("the confirmation page", () -> wallet.findViewById(R.id.piv_set_pay_pwd_agin) != null);
        type(wallet, R.id.piv_set_pay_pwd_agin, "112233");
        wallet.findViewById(R.id.btn_set_pay_pwd_finish).performClick();
        TestServer.waitFor("the wallet to close", wallet::isFinishing);
        // The success toast is the same one the reset flow shows.
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("112233", member("M7").get("payPassword").getAsString());
    }

    @Test
    public void aForgottenPayPasswordIsResetAfterTheCodeTheIdAndABoundCard() {
        // User 8 is member M8, who is certified and has a bound card, which the reset flow checks
        // against.
        signIn("8");
        PersonalCenter_InformationActivity info = open(PersonalCenter_InformationActivity.class,
                new Intent(app, PersonalCenter_InformationActivity.class));
        info.findViewById(R.id.rl_info_pay_password).performClick();
        EvdeTraActivity wallet = wallet();
        TestServer.waitFor("the change menu", () -> wallet.findViewById(R.id.rl_forget_password) != null);
        wallet.findViewById(R.id.rl_forget_password).performClick();
        TestServer.waitFor("the identity page", () -> wallet.findViewById(R.id.btn_get_forget_code) != null);
        wallet.findViewById(R.id.btn_get_forget_code).performClick();
        // The code goes to the member's phone, masked in the toast.
        TestServer.waitFor("the code sent", () -> "验证码已发送至138****0008".equals(ShadowToast.getTextOfLatestToast()));

        // A wrong code, then a card the member has not bound, are refused.
        type(wallet, R.id.et_forget_code, "000000".equals(server.lastSmsCode("13800000008")) ? "999999" : "000000");
        type(wallet, R.id.et_forget_idcard, "110108198510150016");
        type(wallet, R.id.et_forget_card_number, "6222020200119999");
        // The code is checked before the card, so the first refusal is the wrong code even though
        // the card is wrong too.
        wallet.findViewById(R.id.btn_forget_next).performClick();
        TestServer.waitFor("the wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(wallet, R.id.et_forget_code, server.lastSmsCode("13800000008"));
        wallet.findViewById(R.id.btn_forget_next).performClick();
        // With the correct code, the unbound card number is refused next.
        TestServer.waitFor("the refusal", () -> "银行卡信息不一致".equals(ShadowToast.getTextOfLatestToast()));

        // This is M8's bound card, so the reset goes on to the new-password page.
        type(wallet, R.id.et_forget_card_number, "6222020200118888");
        wallet.findViewById(R.id.btn_forget_next).performClick();
        TestServer.waitFor("the new password page", () -> wallet.findViewById(R.id.piv_set_pay_pwd) != null);
        type(wallet, R.id.piv_set_pay_pwd, "864200");
        TestServer.waitFor("the confirmation page", () -> wallet.findViewById(R.id.piv_set_pay_pwd_agin) != null);
        type(wallet, R.id.piv_set_pay_pwd_agin, "864200");
        wallet.findViewById(R.id.btn_set_pay_pwd_finish).performClick();
        TestServer.waitFor("the wallet to close", wallet::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("864200", member("M8").get("payPassword").getAsString());
    }

    @Test
    public void theBalanceShowsBothAccountsAndTheFlowsOfTheChosenOne() {
        EvdeTraActivity wallet = balanceOfUser3();
        // The frozen and current labels switch the shown amount between 80.00 frozen and 500.00
        // available.
        wallet.findViewById(R.id.tv_freeze_balance).performClick();
        assertEquals("80.00", text(wallet, R.id.tv_balance));
        wallet.findViewById(R.id.tv_current_balance).performClick();
        assertEquals("500.00", text(wallet, R.id.tv_balance));

        // The available account's flows of the last 60 days, newest first.
        wallet.findViewById(R.id.head_right_txt).performClick();
        // Polls until the flow list exists and holds M3's two flows.
        TestServer.waitFor("the flows", () -> wallet.findViewById(R.id.balance_detail_lv) != null
                && ((ListView) wallet.findViewById(R.id.balance_detail_lv)).getAdapter().getCount() == 2);
        ListView flows = (ListView) wallet.findViewById(R.id.balance_detail_lv);
        assertEquals("可用余额明细", text(wallet, R.id.head_title));
        assertEquals("课程支付", text(row(flows, 0), R.id.tv_balance_detail_type));
        assertEquals("-100.00", text(row(flows, 0), R.id.tv_balance_detail_money));
        // Each row shows the balance after that flow; after the 100.00 course payment it reads
        // 500.00.
        assertEquals("余额500.00", text(row(flows, 0), R.id.tv_balance_detail_balance));

        // Income only.
        wallet.findViewById(R.id.ll_head_title).performClick();
        // The title opens the filter, and the income option narrows the list to the single 600.00
        // recharge.
        wallet.findViewById(R.id.rl_income).performClick();
        TestServer.waitFor("the income", () -> flows.getAdapter().getCount() == 1);
        assertEquals("银行卡充值", text(row(flows, 0), R.id.tv_balance_detail_type));
        assertEquals("600.00", text(row(flows, 0), R.id.tv_balance_detail_money));

        // Back on the page after another screen, it reloads the income only.
        boolean[] reloaded = {false};
        // The observer flips the flag on the adapter's next change notice; the one-element array
        // lets the anonymous class write to a captured local.
        flows.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // The last controller is the wallet screen; pausing and resuming it makes the page reload
        // its flows.
        controllers.get(controllers.size() - 1).pause().resume();
        TestServer.waitFor("the flows again", () -> reloaded[0]);
        // The reload keeps the income filter, so one row remains.
        assertEquals(1, flows.getAdapter().getCount());
        assertEquals("银行卡充值", text(row(flows, 0), R.id.tv_balance_detail_type));
    }

    /** Opens user 3's balance page from the app's wallet. */
    private EvdeTraActivity balanceOfUser3() {
        signIn("3");
        MyWalletActivity myWallet = open(MyWalletActivity.class, new Intent(app, MyWalletActivity.class));
        // The wallet screen's action view starts the SDK on the balance page.
        myWallet.findViewById(R.id.action).performClick();
        EvdeTraActivity wallet = wallet();
        // The balance is loaded from the gateway, so the page counts as ready once it shows
        // 500.00.
        TestServer.waitFor("the balance", () -> "500.00".equals(text(wallet, R.id.tv_balance)));
        return wallet;
    }

    @Test
    public void thePersonalCentersWalletRowsOpenTheCardsAndTheBalance() {
        signIn("3");
        PersonalCenterActivity center = open(PersonalCenterActivity.class, new Intent(app, PersonalCenterActivity.class));
        center.findViewById(R.id.rl_bankcard_arrow).performClick();
        EvdeTraActivity cards = wallet();
        TestServer.waitFor("the cards", () -> cards.findViewById(R.id.card_list_lv) != null
                && ((ListView) cards.findViewById(R.id.card_list_lv)).getAdapter() != null);
        assertEquals("中国工商银行", text(row((ListView) cards.findViewById(R.id.card_list_lv), 0), R.id.bank_card_name));
        // The cards screen is finished before the balance row is clicked; tearDown then skips
        // finishing it again.
        cards.finish();

        center.findViewById(R.id.rl_balance_arrow).performClick();
        EvdeTraActivity balance = wallet();
        TestServer.waitFor("the balance", () -> "500.00".equals(text(balance, R.id.tv_balance)));
    }

    @Test
    public void aWithdrawalIsAcceptedAsPendingAndMovesNoMoney() {
        EvdeTraActivity wallet = balanceOfUser3();
        wallet.findViewById(R.id.lin_btn_withdraw).performClick();
        TestServer.waitFor("the withdrawal card", () -> "尾号2233".equals(text(wallet, R.id.tv_whithdraw_blank_card)));
        assertEquals("中国工商银行", text(wallet, R.id.tv_whithdraw_blank_name));
        // The label shows the available amount followed by a full-width comma.
        TestServer.waitFor("the available balance", () -> "可用余额¥500.00，".equals(text(wallet, R.id.tv_account_balance)));

        // Nothing to withdraw goes no further.
        type(wallet, R.id.et_withdraw_amount, "0");
        wallet.findViewById(R.id.btn_withdraw_next).performClick();
        // An amount of 0 is rejected on the device, so draining the looper is enough to show that
        // no password page appeared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(wallet.findViewById(R.id.piv_pay_password));

        type(wallet, R.id.et_withdraw_amount, "50");
        wallet.findViewById(R.id.btn_withdraw_next).performClick();
        TestServer.waitFor("the password page", () -> wallet.findViewById(R.id.piv_pay_password) != null);
        assertEquals("余额提现", text(wallet, R.id.head_title));
        type(wallet, R.id.piv_pay_password, "123456");
        wallet.findViewById(R.id.btn_pay_finish).performClick();

        TestServer.waitFor("the withdrawal page", () -> wallet.findViewById(R.id.tv_withdraw_card_type) != null);
        assertEquals("中国工商银行(尾号2233)", text(wallet, R.id.tv_withdraw_card_type));
        // The withdrawal page shows the amount as typed, "¥50", without decimals.
        assertEquals("¥50", text(wallet, R.id.tv_withdraw_amountnum));
        // Done goes back to the balance, which still shows the whole amount.
        wallet.findViewById(R.id.btn_withdraw_finish).performClick();
        // The withdrawal stays pending, so the balance still reads 500.00.
        TestServer.waitFor("the balance again", () -> "500.00".equals(text(wallet, R.id.tv_balance)));
    }

    @Test
    public void aRechargeByCardEndsUnpaid() {
        EvdeTraActivity wallet = balanceOfUser3();
        wallet.findViewById(R.id.lin_btn_recharge).performClick();
        TestServer.waitFor("the recharge page", () -> wallet.findViewById(R.id.et_recharge_amount) != null);
        type(wallet, R.id.et_recharge_amount, "100");
        wallet.findViewById(R.id.btn_recharge_next).performClick();

        // The cashier of a recharge offers cards only.
        TestServer.waitFor("the cashier", () -> "¥100.00".equals(text(wallet, R.id.tv_pay_amount))
                && ((ListView) wallet.findViewById(R.id.lv_pay_way)).getAdapter() != null);
        assertEquals("确认充值", text(wallet, R.id.head_title));
        ListView tools = (ListView) wallet.findViewById(R.id.lv_pay_way);
        // A recharge cashier lists only cards, so the bound card is row 0.
        assertEquals("中国工商银行(尾号2233)", text(row(tools, 0), R.id.tv_balance_pay));
        wallet.findViewById(R.id.btn_pay_affirm).performClick();

        TestServer.waitFor("the card password page", () -> wallet.findViewById(R.id.piv_verify_pay) != null);
        // Six digits move on by themselves to the SMS code page.
        type(wallet, R.id.piv_verify_pay, "123456");
        TestServer.waitFor("the code page", () -> wallet.findViewById(R.id.et_get_verify_code) != null);
        assertEquals("银行卡支付", text(wallet, R.id.head_title));
        // The code is read from the SMS log for user 3's phone.
        type(wallet, R.id.et_get_verify_code, server.lastSmsCode("13800000003"));
        wallet.findViewById(R.id.btn_verify_finish).performClick();

        // The recharge ends on the same unfinished-payment page as the order payment.
        TestServer.waitFor("the failure page", () -> "支付未完成".equals(text(wallet, R.id.tv_fail_result)));
    }

    @Test
    public void aRequestSignedWithAnotherKeyKeepsTheWalletClosed() {
        EvdeTraConfiguration configuration = new EvdeTraConfiguration(app);
        // The member and token are M3's, but the signature key is not the one M3's requests are
        // checked with, so the gateway refuses the start.
        configuration.setMemberId("M3").setPartnerToken("token-3").setSignatureKey("sign-7")
                .setCipherKey("cipher-3").setBaseUrl(System.getProperty("classclockroom.wallet.gateway"));
        final String[] outcome = new String[1];
        // The outcome is recorded only by the success and failure callbacks; initStart leaves it
        // null, so the wait below ends only on one of those two.
        EvdeTraManager.getInstance().init(configuration, new SdkInitLister() {
            @Override
            public void initStart() {
            }

            @Override
            public void initSucess() {
                outcome[0] = "started";
            }

            @Override
            public void initFail() {
                outcome[0] = "refused";
            }
        });
        TestServer.waitFor("the start's outcome", () -> outcome[0] != null);
        assertEquals("refused", outcome[0]);

        // No entry point opens the wallet now.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Drops what earlier steps started.
        }
        // Both entry points are called after the refused start; neither may start an activity,
        // which the final check reads from the application's record.
        EvdeTraManager.getInstance().startSelectPay(app, "{}", "sign", (code, msg, detail) -> {
        });
        EvdeTraManager.getInstance().switchBalance(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
