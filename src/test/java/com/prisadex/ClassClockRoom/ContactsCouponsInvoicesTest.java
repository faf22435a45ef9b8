/*
 * Robolectric tests for user 21's contacts, coupon page and invoices, each following real screens
 * from one to the next against the test server. A screen opened by a click is taken with
 * TestServer.nextActivity. When it was started for a result, the opener's request intent is saved,
 * and the child's result code and intent are handed back by hand with receiveResult. The helpers
 * read TextViews, type into EditTexts, find a list row by the text it shows, confirm an alert
 * dialog, and catch the contact form's name text as the form is made. Several tests check that the
 * server kept a change by building a list or screen again and reading it.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.act.ContactInformationActivity;
import com.prisadex.ClassClockRoom.act.ContactShopCartActivity;
import com.prisadex.ClassClockRoom.act.EditContactActivity;
import com.prisadex.ClassClockRoom.act.InvoiceInformationActivity;
import com.prisadex.ClassClockRoom.act.InvoiceOrderActivity;
import com.prisadex.ClassClockRoom.act.MyWalletActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_CouponListActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenter_InformationActivity;
import com.prisadex.ClassClockRoom.act.PrepaidActivity;
import com.prisadex.ClassClockRoom.act.WriteInvoiceInformationActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * User 21's contacts (the profile's list with an edit, the sign-up's contact picker with an add), the
 * coupon page (from the wallet and the personal center) and invoices (applying for one on a paid
 * order, the top-up's invoice title).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsCouponsInvoicesTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The expected data is for this user; the coupon URL, for example, must end in uid=21.
        PrefsUtil.putString(app, "userId", "21");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // The decor view covers the whole window, so any view on the screen can be found from it.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The row of the list whose view shows this text under the id, or -1. */
    private static int rowOf(ListView list, int id, String shown) {
        // Each row is built fresh with getView(i, null, list) rather than read from laid-out
        // children, so rows off screen are found too. An adapter that is still null before the
        // reply counts as no match and gives -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shown.equals(text(list.getAdapter().getView(i, null, list), id))) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the dialog with this message and confirms it (the click goes through the main looper). */
    private static void confirm(String message) {
        // All three checks matter: there may be no dialog yet, the latest one may be an older
        // dialog already closed, or one may be showing with another message; the message is
        // compared in full.
        TestServer.waitFor("the dialog " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so the screen has acted on the
        // confirmation before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- contacts ----

    /** The contact form's name text as the form is made, before any reply can reach it. */
    private Editable[] nameAsTheFormIsMade() {
        // A one-element array lets the anonymous callback store the Editable and the caller read
        // it later; it stays null until an EditContactActivity is created.
        Editable[] first = new Editable[1];
        // Registered on the application before the form starts, the callback sees the form right
        // after onCreate, while the name still holds what the form was opened with. It is not
        // unregistered, so a later EditContactActivity in the same test overwrites the slot.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                if (activity instanceof EditContactActivity) {
                    first[0] = ((EditText) activity.findViewById(R.id.et_contact_name)).getText();
                }
            }

            // The remaining callbacks are required by the interface and do nothing.
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        return first;
    }

    @Test
    public void aContactEditedFromTheListIsSavedAndTheListShowsIt() {
        PersonalCenter_InformationActivity profile = Robolectric.buildActivity(PersonalCenter_InformationActivity.class).setup().get();
        profile.findViewById(R.id.rl_layout_contact).performClick();
        ContactInformationActivity contacts = TestServer.nextActivity();
        ListView list = (ListView) contacts.findViewById(R.id.lv_contact_information);
        // The list fills from the server; the seeded contact's mobile and a second contact are
        // checked before editing.
        TestServer.waitFor("the contacts", () -> rowOf(list, R.id.tv_contact_name, "周老师") >= 0);
        int row = rowOf(list, R.id.tv_contact_name, "周老师");
        assertEquals("13900000021", text(list.getAdapter().getView(row, null, list), R.id.tv_contact_mobile));
        assertTrue(rowOf(list, R.id.tv_contact_name, "吴同学") >= 0);

        // Registered before the click so that the form's first name text is caught.
        Editable[] firstName = nameAsTheFormIsMade();
        // The item click passes null as the view. The list starts the form for a result, and that
        // request intent is kept so the form's result can be passed back later.
        list.performItemClick(null, row, row);
        Intent request = shadowOf(contacts).getNextStartedActivityForResult().intent;
        EditContactActivity edit = TestServer.nextActivity();
        assertEquals("编辑联系人", text(edit, R.id.tv_title));
        assertEquals("周老师", text(edit, R.id.et_contact_name));
        // The form reads the contact again from the server; the user types once it has.
        TestServer.waitFor("the contact read again",
                () -> ((EditText) edit.findViewById(R.id.et_contact_name)).getText() != firstName[0]);
        // The Editable is compared by identity, so the wait ends when the form replaces its name
        // text with the server's reply; typing earlier could be overwritten by that reply.
        type(edit, R.id.et_contact_name, "周海");
        type(edit, R.id.et_contact_mobile, "13900000031");
        edit.findViewById(R.id.btn_contact_save).performClick();
        TestServer.waitFor("the contact saved", edit::isFinishing);

        // Once the result is handed back the list reloads; the old name must be gone and the new
        // mobile shown.
        shadowOf(contacts).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TestServer.waitFor("the list again", () -> rowOf(list, R.id.tv_contact_name, "周海") >= 0);
        assertEquals(-1, rowOf(list, R.id.tv_contact_name, "周老师"));
        assertEquals("13900000031", text(list.getAdapter().getView(rowOf(list, R.id.tv_contact_name, "周海"), null, list),
                R.id.tv_contact_mobile));
    }

    @Test
    public void aContactAddedInThePickerIsPickedAndReturnedToTheSignUp() {
        // The sign-up screen opens the picker with the contact it has.
        Intent intent = new Intent(app, ContactShopCartActivity.class).putExtra("id", "622");
        // Contact 622 is passed as the one already chosen, so the contact picked at the end must
        // have another id.
        ContactShopCartActivity picker = Robolectric.buildActivity(ContactShopCartActivity.class, intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lv_contact_information);
        TestServer.waitFor("the contacts", () -> rowOf(list, R.id.tv_contact_name, "吴同学") >= 0);

        picker.findViewById(R.id.rv_add_contact).performClick();
        // The request intent is kept to hand the add form's result back to the picker.
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        EditContactActivity add = TestServer.nextActivity();
        assertEquals("新增联系人", text(add, R.id.tv_title));
        // In add mode the delete button is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.btn_contact_delete).getVisibility());
        type(add, R.id.et_contact_name, "郑小云");
        type(add, R.id.et_contact_mobile, "13700000021");
        add.findViewById(R.id.btn_contact_save).performClick();
        TestServer.waitFor("the contact added", add::isFinishing);
        shadowOf(picker).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestServer.waitFor("the new contact", () -> rowOf(list, R.id.tv_contact_name, "郑小云") >= 0);

        int row = rowOf(list, R.id.tv_contact_name, "郑小云");
        // Clicking the new row selects it. Leaving with the title bar's left button finishes the
        // picker with result code 1 and the selected contact's name, tel and id.
        list.performItemClick(null, row, row);
        picker.findViewById(R.id.rv_base_title_left_button).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("郑小云", picked.getStringExtra("name"));
        assertEquals("13700000021", picked.getStringExtra("tel"));
        // The id has to belong to the newly added contact: not empty and not the 622 the picker
        // was opened with.
        assertFalse(picked.getStringExtra("id").isEmpty());
        assertFalse("622".equals(picked.getStringExtra("id")));
    }

    @Test
    public void aMobileOfOtherThanElevenDigitsOrOneTheServerRefusesKeepsTheFormOpen() {
        // With flag "new" the form is in add mode, so the fields can be typed into at once.
        EditContactActivity add = Robolectric.buildActivity(EditContactActivity.class,
                new Intent(app, EditContactActivity.class).putExtra("flag", "new")).setup().get();
        type(add, R.id.et_contact_name, "郑小云");
        // Ten digits are refused on the device, so the toast is already there without a wait.
        type(add, R.id.et_contact_mobile, "1370000002");
        add.findViewById(R.id.btn_contact_save).performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

        // Eleven digits pass the local check, so this number goes to the server, which refuses it;
        // the form has to stay open.
        type(add, R.id.et_contact_mobile, "12700000021");
        add.findViewById(R.id.btn_contact_save).performClick();
        TestServer.waitFor("the refusal", () -> "请填写正确的姓名和手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    // ---- coupons ----

    @Test
    public void theWalletsAndThePersonalCentersCouponEntriesShowTheUsersCouponPage() {
        // The logged-in flag is stored under the key named by R.string.is_logged_in before the
        // wallet is built.
        PrefsUtil.putBoolean(app, app.getString(R.string.is_logged_in), true);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.coupon).performClick();
        PersonalCenter_CouponListActivity page = TestServer.nextActivity();
        assertEquals(View.VISIBLE, page.findViewById(R.id.webView).getVisibility());
        // The page is a WebView loading the coupon list URL with the user id appended; the
        // personal center's entry must load the same URL.
        assertEquals(ApiUrls.COUPON_LIST_URL + "uid=21",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.rl_mycoupons_arrow).performClick();
        PersonalCenter_CouponListActivity fromCenter = TestServer.nextActivity();
        assertEquals(ApiUrls.COUPON_LIST_URL + "uid=21",
                shadowOf((WebView) fromCenter.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---- invoices ----

    @Test
    public void anInvoiceIsAppliedForATickedPaidOrderWhichThenLeavesTheList() {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.rl_myinvoice_arrow).performClick();
        InvoiceOrderActivity orders = TestServer.nextActivity();
        ListView list = (ListView) orders.findViewById(R.id.lv_invoice_order);
        // Rows are matched on the whole order-number text, label included.
        TestServer.waitFor("the paid orders", () -> rowOf(list, R.id.order_num_text, "订单编号:9211") >= 0);
        int row = rowOf(list, R.id.order_num_text, "订单编号:9211");
        View order = list.getAdapter().getView(row, null, list);
        assertEquals("已支付", text(order, R.id.order_state_text));
        assertEquals("¥160.00", text(order, R.id.order_price_text));

        // Nothing ticked: nothing to go on with.
        orders.findViewById(R.id.btn_invoice_next).performClick();
        // With nothing ticked, the next button only shows this toast.
        assertEquals("请选择要开发票的订单", ShadowToast.getTextOfLatestToast());

        // The tick is clicked on the view built by getView above rather than on one laid out in
        // the list; the next button then passes order 9211 on as order_ids.
        order.findViewById(R.id.ib_self_add).performClick();
        orders.findViewById(R.id.btn_invoice_next).performClick();
        Intent request = shadowOf(orders).getNextStartedActivityForResult().intent;
        InvoiceInformationActivity details = TestServer.nextActivity();
        // One ticked order gives just its number as order_ids.
        assertEquals("9211", details.getIntent().getStringExtra("order_ids"));
        // The title starts as the user's first invoice title.
        TestServer.waitFor("the title", () -> "个人".equals(text(details, R.id.et_invoice_title)));
        type(details, R.id.et_invoice_title, "北京云朵艺术工作室");
        details.findViewById(R.id.btn_invoice_submit).performClick();
        // Submitting shows a confirmation dialog, and confirming it finishes the details screen.
        confirm("发票申请已提交");
        assertTrue(details.isFinishing());
        // Only the result code goes back, with no data, and the order list then finishes with
        // RESULT_OK.
        shadowOf(orders).receiveResult(request, shadowOf(details).getResultCode(), null);
        assertTrue(orders.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(orders).getResultCode());

        // A list built afterwards shows its empty view once loaded, so the server no longer offers
        // the invoiced order.
        InvoiceOrderActivity again = Robolectric.buildActivity(InvoiceOrderActivity.class).setup().get();
        TestServer.waitFor("the list again", () -> again.findViewById(R.id.tv_invoice_order_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSpecialVatInvoiceOnTheTopUpTakesACompanyTitleWhichIsSaved() {
        PrepaidActivity prepaid = Robolectric.buildActivity(PrepaidActivity.class).setup().get();
        // The top-up screen loads the user's invoice title, and the type shown starts as the
        // electronic one.
        TestServer.waitFor("the invoice", () -> "个人".equals(text(prepaid, R.id.tv_invoice_head)));
        assertEquals("电子发票", text(prepaid, R.id.tv_invoice_type_title));

        prepaid.findViewById(R.id.rl_invoice).performClick();
        // Kept to hand the invoice screen's result back to the top-up screen.
        Intent request = shadowOf(prepaid).getNextStartedActivityForResult().intent;
        WriteInvoiceInformationActivity invoice = TestServer.nextActivity();
        assertTrue(((RadioButton) invoice.findViewById(R.id.rb_invoice_electronic)).isChecked());
        assertEquals("个人", text(invoice, R.id.et_invoice_head));
        // An empty title is refused on the device.
        type(invoice, R.id.et_invoice_head, " ");
        // A title of a single space is refused on the device like an empty one, so the toast is
        // there at once.
        invoice.findViewById(R.id.btn_invoice_save).performClick();
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());

        // Picking the VAT option makes the type that comes back 3.
        invoice.findViewById(R.id.rb_invoice_vat).performClick();
        type(invoice, R.id.et_invoice_head, "北京云朵艺术工作室");
        invoice.findViewById(R.id.btn_invoice_save).performClick();
        TestServer.waitFor("the title saved", invoice::isFinishing);
        // Result code 3 and the type extra 3 both carry the chosen type; a contact id other than
        // 521 shows the title was saved as a new one.
        assertEquals(3, shadowOf(invoice).getResultCode());
        Intent chosen = shadowOf(invoice).getResultIntent();
        // The company title is new: it is saved, and its id comes back with it.
        assertEquals(3, chosen.getIntExtra(WriteInvoiceInformationActivity.EXTRA_INVOICE_TYPE_RESULT, 0));
        assertFalse("521".equals(chosen.getStringExtra(WriteInvoiceInformationActivity.EXTRA_INVOICE_CONTACT_ID)));
        // The same code and intent go back to the top-up screen, which then shows the new type
        // name and title.
        shadowOf(prepaid).receiveResult(request, 3, chosen);
        assertEquals("增值税专用发票", text(prepaid, R.id.tv_invoice_type_title));
        assertEquals("北京云朵艺术工作室", text(prepaid, R.id.tv_invoice_head));
    }
}
