/*
 * Lets a user top up an account balance by picking or typing an amount, choosing an invoice and a
 * store, then paying. initData builds the amount grid with "2000" preselected and calls
 * requestUserAmount, whose response supplies the invoice contacts and, on the first load only, the
 * invoice labels and contact id; when there are no contacts, a default contact is created. Picks
 * made in the invoice editor and the store chooser come back through onActivityResult with result
 * codes 3 and 4, and each pick re-checks whether the pay button can be enabled. Paying posts the
 * amount, store, contact and invoice type, and a code "1" answer goes to PayHelper with a
 * PayResultCallback. requestCreateOrder, onCreateOrderResult and the two result-page starters are
 * package-visible so other classes can call them; a result code of 1 coming back from the result
 * page also closes this screen.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.act.common.Common_Show_WebPage_Activity;
import com.prisadex.ClassClockRoom.adapter.AmountAdapter;
import com.prisadex.ClassClockRoom.bean.AddInvoiceContactBean;
import com.prisadex.ClassClockRoom.bean.Amount;
import com.prisadex.ClassClockRoom.bean.ChooseStoreBean.DataEntity;
import com.prisadex.ClassClockRoom.bean.CreateOrderResult;
import com.prisadex.ClassClockRoom.bean.InvoiceContacts;
import com.prisadex.ClassClockRoom.bean.result.PrepaidInvoiceResult;
import com.prisadex.ClassClockRoom.bean.result.UserAmountAddPayResult;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.util.IndexCacheUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 *
 */
public class PrepaidActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_nav_left)
    private RelativeLayout backLayout;
    @ViewInject(R.id.tv_top_title)
    private TextView titleText;
    @ViewInject(R.id.et_amount)
    TextView amountInput;
    @ViewInject(R.id.rl_invoice)
    private RelativeLayout invoiceLayout;
    @ViewInject(R.id.tv_invoice_type_title)
    private TextView invoiceTypeText;
    @ViewInject(R.id.tv_invoice_head)
    private TextView invoiceTitleText;
    @ViewInject(R.id.tv_invoice_project)
    private TextView invoiceProjectText;
    @ViewInject(R.id.rl_choose_store)
    private RelativeLayout storeLayout;
    @ViewInject(R.id.tv_store_name)
    private TextView storeNameText;
    @ViewInject(R.id.tv_store_address)
    private TextView storeAddressText;
    @ViewInject(R.id.gv_amount)
    private GridView amountGrid;
    @ViewInject(R.id.ll_know_more)
    private LinearLayout helpLayout;
    @ViewInject(R.id.btn_pay)
    private Button payButton;

    /**
     * One Amount per amypay entry, in the same order, so a grid position is also an index into
     * amypay; exactly one entry has its select flag set.
     */
    List<Amount> mDatas;
    AmountAdapter adapter;
    /**
     * Index of the selected Amount; initData sets it to 3, the position of "2000".
     */
    int mSelected;
    /**
     * These are the preset grid labels, and the last one is text, not a number. The amount sent is
     * read from amountInput, into which a chosen preset is written.
     */
    private String[] amypay = {"300", "500", "1000", "2000", "5000", "8000", "15000", "其他金额"};
    /**
     * Contacts from the latest successful load, replaced on every load and passed to the invoice
     * editor; it stays null until a load succeeds.
     */
    private ArrayList<InvoiceContacts> invoiceContacts;
    /**
     * String form of the invoice type; "0" counts as unset and becomes "2" both in
     * onLoadInvoiceResult and in the invoice click handler.
     */
    private String invoiceType;
    /**
     * Sent as invoice_contact_id; it is set by the load loop, by a newly created default contact,
     * or by the invoice editor's result.
     */
    private String invoiceContactId;
    /**
     * Stays null until the store chooser returns result 4; it is sent as sid and also handed back
     * to the chooser.
     */
    private String storeSid;
    /**
     * Integer invoice type sent as invoice_type; it is 0 until a load, a default contact or the
     * editor sets it.
     */
    private int invoiceTypeCode;
    /**
     * Per-user cached invoice type, "0" when nothing is stored; it takes priority over the
     * server's last type on the first load.
     */
    private String savedInvoiceType;
    /**
     * Counts loads that filled in the labels; after the first, later loads only refresh
     * invoiceContacts and re-check the pay button, so choices made in the editor are not
     * overwritten.
     */
    private int loadNum = 0;


    @Override
    protected void initViews() {
        titleText.setText(R.string.prepaid_title);
        // The cache key is the string resource followed by the uid, so each account keeps its own
        // type; the same key is written in onAddInvoiceContactResult and read again in onClick.
        savedInvoiceType = IndexCacheUtils.getValue(this, getResources().getString(R.string.key_invoice_type) + StringUtil.getUid(), "0");
        // The invoice and store labels are still empty at this point, so the button starts greyed
        // out and disabled.
        disablePayButton();
    }

    @Override
    protected void initData() {
        requestUserAmount();
        // Reuses the list when initData runs again, so the grid never holds duplicate entries.
        if (mDatas == null) {
            mDatas = new ArrayList<Amount>();
        } else
            mDatas.clear();

        for (int i = 0; i < amypay.length; i++) {
            Amount amount = new Amount();
            amount.setAmount(amypay[i]);
            // Only "2000" starts selected, which makes mSelected 3.
            if ("2000".equals(amypay[i])) {
                amount.setSelect(true);
                mSelected = i;
            } else {
                amount.setSelect(false);
            }
            mDatas.add(amount);
        }
        // The callback keeps mDatas and mSelected in step with taps and fills amountInput from the
        // chosen preset.
        adapter = new AmountAdapter(mDatas, new AmountAdapter.ItemClickCallBack() {

            @Override
            public void setSelectedAmount(int selectedAmount) {
                // Example: tapping position 5 while 3 is selected sets 5 true, sets 3 false and
                // makes mSelected 5. Tapping the selected cell skips the flip but still rebuilds
                // the adapter, and the new adapter reuses this callback.
                if (mSelected != selectedAmount) {
                    mDatas.get(selectedAmount).setSelect(true);
                    mDatas.get(mSelected).setSelect(false);
                    mSelected = selectedAmount;
                }
                adapter = new AmountAdapter(mDatas, this);
                amountGrid.setAdapter(adapter);
            }

            @Override
            public void getSelectedAmount(int selectedAmount) {
                // A preset becomes the amount; "其他金额" leaves the field for the user to type.
                amountInput.setText(selectedAmount < amypay.length - 1 ? amypay[selectedAmount] : "");
            }
        });
        amountGrid.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        backLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
    }

    private void requestUserAmount() {
        // The loading dialog is dismissed in the callbacks below, and the success path dismisses
        // it only when the body is non-empty.
        LoadingDialog.create().show();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "user_amount_add");
        // When the uid is "-1" the uid parameter is left out, and the request carries only the
        // username, password and third_source credentials.
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        params.addBodyParameter("username", StringUtil.getUsername());
        params.addBodyParameter("password", StringUtil.getPassword());
        params.addBodyParameter("third_source", StringUtil.getThirdSource());
        // submitPayment posts to the same AMOUNT_URL; the two requests differ only by their action
        // value and parameters.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.AMOUNT_URL, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                if (!TextUtils.isEmpty(arg0.result)) {
                    LoadingDialog.create().dismiss();
                    onLoadInvoiceResult(arg0.result);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LoadingDialog.create().dismiss();
            }


        });

    }

    private void onLoadInvoiceResult(String json) {
        PrepaidInvoiceResult result = JsonUtil.fromJson(json, PrepaidInvoiceResult.class);
        // A null result or any code other than "1" is dropped without a message, and the pay
        // button is then not re-checked.
        if (result != null && "1".equals(result.getCode())) {
            invoiceContacts = result.getInvoice_contacts();
            // Only the first successful load sets invoiceType, the labels and the contact id. A
            // reload after the editor returns result 3 leaves the editor's choices as they are.
            if (loadNum == 0) {
                invoiceType = result.getLast_invoice_type();
                invoiceProjectText.setText(result.getInvoice_xmmc());
                // With no contacts on file, a default contact is requested instead; the labels
                // stay empty until the editor is used.
                if (invoiceContacts.size() == 0) {
                    addInvoiceContact();
                } else {
                    // The type is chosen in this order: the per-user cached type, then the
                    // server's last type, then "2" when the server sends "0". Example: cache "0"
                    // and server "0" give "2"; cache "3" gives "3" whatever the server sends.
                    if (!"0".equals(savedInvoiceType)) {
                        invoiceType = savedInvoiceType;
                    } else if ("0".equals(invoiceType)) {
                        invoiceType = "2";
                    }
                    // Every contact is checked, and a later match overwrites an earlier one, so
                    // the last match wins. Typeid "1" applies only to type "3"; any other typeid
                    // sets invoiceContactId for every type except "3".
                    for (int i = 0; i < invoiceContacts.size(); i++) {
                        // Example: type "2" with contacts [typeid "2", id "a"] and [typeid "1", id
                        // "b"] gives invoiceContactId "a", invoiceTypeCode 2 and the first
                        // contact's title; the typeid "1" entry is skipped because the type is not
                        // "3".
                        String typeid = invoiceContacts.get(i).getTypeid();
                        String id = invoiceContacts.get(i).getId();
                        if ("1".equals(typeid)) {
                            if ("3".equals(invoiceType)) {
                                invoiceTypeText.setText(R.string.invoice_type_vat);
                                invoiceTitleText.setText(invoiceContacts.get(i).getMc());
                                invoiceContactId = id;
                                invoiceTypeCode = 3;
                            }
                        } else {
                            if ("1".equals(invoiceType)) {
                                invoiceTypeText.setText(R.string.invoice_type_paper);
                                invoiceTitleText.setText(invoiceContacts.get(i).getMc());
                                invoiceTypeCode = 1;
                            } else if ("2".equals(invoiceType)) {
                                invoiceTypeText.setText(R.string.invoice_type_electronic);
                                invoiceTitleText.setText(invoiceContacts.get(i).getMc());
                                invoiceTypeCode = 2;
                            }
                            if (!"3".equals(invoiceType)) {
                                invoiceContactId = id;
                            }
                        }
                    }
                }
                // The counter rises even when the contact list was empty, so a later reload never
                // runs the label setup again.
                loadNum++;
            }
            // Called on every successful load; it only turns the button on when both an invoice
            // label and a store label have text.
            enablePayButton();
        }
    }

    private void addInvoiceContact() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "add_invoice_contact");
        params.addBodyParameter("uid", StringUtil.getUid());
        // The default contact uses typeid "2", which the load loop treats as usable for paper and
        // electronic invoices.
        params.addBodyParameter("typeid", "2");
        params.addBodyParameter("mc", getString(R.string.invoice_default_title));
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.ADD_INVOICE_CONTACT_URL, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                if (!TextUtils.isEmpty(arg0.result)) {
                    onAddInvoiceContactResult(arg0.result);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });

    }

    /**
     * On code "1" this stores the new contact id, sets type code 2 and caches "2" under the
     * per-user key, so the next invoice click opens the editor with type "2"; the labels are not
     * changed. Any other code shows the server's message.
     */
    final void onAddInvoiceContactResult(String result) {
        AddInvoiceContactBean contactBean = JsonUtil.fromJson(result, AddInvoiceContactBean.class);
        if (contactBean != null) {
            if ("1".equals(contactBean.getCode())) {
                invoiceContactId = contactBean.getInvoice_contact_id() + "";
                invoiceTypeCode = 2;
                IndexCacheUtils.putValue(this, getResources().getString(R.string.key_invoice_type) + StringUtil.getUid(), "2");
            } else {
                ContextUtils.showToast(contactBean.getMsg());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prepaid;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_nav_left:
                finish();
                break;
            case R.id.rl_invoice:
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_151");
                // The cache is read again here because onAddInvoiceContactResult may have written
                // it after initViews ran.
                String savedType = IndexCacheUtils.getValue(this, getResources().getString(R.string.key_invoice_type) + StringUtil.getUid(), "0");
                if (!"0".equals(savedType)) {
                    invoiceType = savedType;
                } else if ("0".equals(invoiceType)) {
                    invoiceType = "2";
                }
                Intent invoiceIntent = new Intent(this, WriteInvoiceInformationActivity.class);
                invoiceIntent.putExtra(WriteInvoiceInformationActivity.EXTRA_INVOICE_CONTACTS, invoiceContacts);
                invoiceIntent.putExtra(WriteInvoiceInformationActivity.EXTRA_INVOICE_CONTACT_ID, invoiceContactId);
                invoiceIntent.putExtra(WriteInvoiceInformationActivity.EXTRA_INVOICE_TYPE, invoiceType);
                // Every screen started from here uses request code 0, so onActivityResult tells
                // them apart only by result code.
                startActivityForResult(invoiceIntent, 0);
                break;
            case R.id.rl_choose_store:
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_152");
                Intent chooseIntent = new Intent(this, ChooseStoreActivity.class);
                chooseIntent.putExtra("sid", storeSid);
                chooseIntent.putExtra("from_prepaid", true);
                startActivityForResult(chooseIntent, 0);
                break;
            case R.id.ll_know_more:
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_153");
                Intent webPageIntent = new Intent(ContextUtils.getAppContext(), Common_Show_WebPage_Activity.class);
                webPageIntent.putExtra(ContextUtils.getString(R.string.intent_extra_key_webpage_urlstring), 22);
                startActivity(webPageIntent);
                break;
            case R.id.btn_pay:
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_154");
                // Only an exact "0" or empty text is rejected; any other text is sent as typed.
                if ("0".equals(amountInput.getText().toString()) || StringUtil.isEmpty(amountInput.getText().toString())) {
                    ContextUtils.showToast("请选择或输入充值金额");
                    return;
                }
                submitPayment();
                break;
        }
    }

    private void submitPayment() {
        // On a code "1" answer the dialog stays open while PayHelper runs; the failure callback
        // and onPayAmountResult's error branch close it.
        LoadingDialog.create().show();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "user_amount_add_pay");
        if (!"-1".equals(StringUtil.getUid())) {
            params.addBodyParameter("uid", StringUtil.getUid());
        }
        params.addBodyParameter("amount", amountInput.getText().toString());
        params.addBodyParameter("sid", storeSid);
        params.addBodyParameter("invoice_contact_id", invoiceContactId);
        params.addBodyParameter("invoice_type", invoiceTypeCode + "");
        params.addBodyParameter("pay_method", "6");
        params.addBodyParameter("username", StringUtil.getUsername());
        params.addBodyParameter("password", StringUtil.getPassword());
        params.addBodyParameter("third_source", StringUtil.getThirdSource());

        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.AMOUNT_URL, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                if (!TextUtils.isEmpty(arg0.result)) {
                    onPayAmountResult(arg0.result);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LoadingDialog.create().dismiss();
            }
        });

    }

    final void onPayAmountResult(String result) {
        UserAmountAddPayResult payResult = JsonUtil.fromJson(result, UserAmountAddPayResult.class);
        if (payResult != null && "1".equals(payResult.getCode())) {
            // A pay result continues only with code "1". Any other response closes the loading
            // dialog and shows why.
            PayHelper.execute(new PayResultCallback(this, payResult));
        } else {
            LoadingDialog.create().dismiss();
            ContextUtils.showToast(payResult == null ? "请求数据失败" : payResult.getMsg());
        }
    }

    /**
     * Posts the trade id with fixed terminalType, businessId and cid values; the loading dialog is
     * closed in either callback before the result is parsed.
     */
    final void requestCreateOrder(String tradeId) {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "create_order");
        params.addBodyParameter("trade_id", tradeId);
        params.addBodyParameter("terminalType", "SDK");
        params.addBodyParameter("businessId", "23");
        params.addBodyParameter("cid", "2");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.CREATE_ORDER_URL, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                if (!TextUtils.isEmpty(arg0.result)) {
                    LoadingDialog.create().dismiss();
                    onCreateOrderResult(arg0.result);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LoadingDialog.create().dismiss();
            }

        });

    }

    /**
     * A null result or a code other than "1" ends the flow without a message.
     */
    final void onCreateOrderResult(String result) {
        CreateOrderResult createOrderResult = JsonUtil.fromJson(result, CreateOrderResult.class);
        if (createOrderResult != null && "1".equals(createOrderResult.getCode())) {
            // The server's body and sign go to the EvdeTra selector unchanged, and EvdeTraCallback
            // receives the outcome.
            EvdeTraManager.getInstance().startSelectPay(this, createOrderResult.getBody(), createOrderResult.getSign(), new EvdeTraCallback(this));
        }
    }

    /**
     * Both starters open PrepaidPayResultActivity with request code 0 and a "tag" extra; its done
     * button returns result 1, which onActivityResult passes on.
     */
    final void startFailResultPage() {
        Intent i = new Intent(this, PrepaidPayResultActivity.class);
        i.putExtra("tag", "fail");
        startActivityForResult(i, 0);
    }

    final void startSuccessResultPage() {
        Intent i = new Intent(this, PrepaidPayResultActivity.class);
        i.putExtra("tag", "success");
        startActivityForResult(i, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 comes from the pay result page; this screen forwards the same code to its own
        // caller and closes.
        if (resultCode == 1) {
            setResult(1);
            finish();
        } else if (resultCode == 3) {
            requestUserAmount();
            invoiceTypeCode = data.getIntExtra(WriteInvoiceInformationActivity.EXTRA_INVOICE_TYPE_RESULT, 0);
            String invoiceTitle = data.getStringExtra(WriteInvoiceInformationActivity.EXTRA_INVOICE_TITLE);
            invoiceContactId = data.getStringExtra(WriteInvoiceInformationActivity.EXTRA_INVOICE_CONTACT_ID);
            // Keeps the string type in step with the code, so the next invoice click hands the
            // editor the type it returned; example: code 3 gives "3".
            invoiceType = invoiceTypeCode + "";
            // A code outside 1 to 3 leaves the type label as it was.
            switch (invoiceTypeCode) {
                case 1:
                    invoiceTypeText.setText(R.string.invoice_type_paper);
                    break;
                case 2:
                    invoiceTypeText.setText(R.string.invoice_type_electronic);
                    break;
                case 3:
                    invoiceTypeText.setText(R.string.invoice_type_vat);
                    break;
            }
            invoiceTitleText.setText(invoiceTitle);
            invoiceProjectText.setText(R.string.invoice_project_prepaid);
            enablePayButton();
        } else if (resultCode == 4) {
            // The store chooser returns its Serializable DataEntity under the "sid" key, not a
            // plain id.
            DataEntity storeBean = (DataEntity) data.getSerializableExtra("sid");
            storeSid = storeBean.getSid();
            storeNameText.setText(storeBean.getName());
            storeAddressText.setText(storeBean.getAddress());
            enablePayButton();
        }
    }

    /**
     * The button needs at least one non-empty invoice label and at least one non-empty store
     * label. Example: project text plus store name is enough. This method only ever turns the
     * button on.
     */
    private void enablePayButton() {
        if ((StringUtil.isNotEmpty(invoiceTypeText.getText().toString())
                || StringUtil.isNotEmpty(invoiceTitleText.getText().toString())
                || StringUtil.isNotEmpty(invoiceProjectText.getText().toString()))
                && (StringUtil.isNotEmpty(storeNameText.getText().toString())
                || StringUtil.isNotEmpty(storeAddressText.getText().toString()))) {
            payButton.setBackgroundColor(ContextUtils.getColor(R.color.theme_green));
            payButton.setEnabled(true);
        }
    }

    /**
     * The button turns off if any of the five labels is empty; it runs only from initViews, before
     * anything has been filled in.
     */
    private void disablePayButton() {
        if (StringUtil.isEmpty(invoiceTypeText.getText().toString())
                || StringUtil.isEmpty(invoiceTitleText.getText().toString())
                || StringUtil.isEmpty(invoiceProjectText.getText().toString())
                || StringUtil.isEmpty(storeNameText.getText().toString())
                || StringUtil.isEmpty(storeAddressText.getText().toString())) {
            payButton.setBackgroundColor(ContextUtils.getColor(R.color.prepaid_pay_disabled));
            payButton.setEnabled(false);
        }
    }
}
