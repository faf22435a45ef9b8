/*
 * Collects the invoice type and title for a top-up. readIntent takes the known invoice contacts,
 * the current contact id and the current type. initData checks the matching radio button and fills
 * the title from the contact whose id matches. Saving needs a non-empty title. If a contact with
 * the same typeid and title already exists, its id is returned without a request. Otherwise the
 * title is added through add_invoice_contact, and the new id comes back in the reply. Both paths
 * end in finishWith.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.AddInvoiceContactBean;
import com.prisadex.ClassClockRoom.bean.InvoiceContacts;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;

/**
 * The top-up's invoice: its type (1 paper, 2 electronic, 3 special VAT, which needs a company
 * title) and title. A new title is saved first. Returns result 3 with the type, title and title id.
 */
public class WriteInvoiceInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * EXTRA_INVOICE_CONTACT_ID is used both for reading the incoming id and for returning the
     * chosen one.
     */
    public static final String EXTRA_INVOICE_CONTACTS = "invoice_contacts";
    public static final String EXTRA_INVOICE_CONTACT_ID = "invoice_contact_id";
    /**
     * The incoming type is a string, while the returned type goes under EXTRA_INVOICE_TYPE_RESULT
     * as an int.
     */
    public static final String EXTRA_INVOICE_TYPE = "invoice_type";
    public static final String EXTRA_INVOICE_TYPE_RESULT = "invoice_type_result";
    public static final String EXTRA_INVOICE_TITLE = "invoice_title";

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.rg_invoice_type)
    private RadioGroup typeGroup;
    @ViewInject(R.id.et_invoice_head)
    private EditText titleEdit;
    @ViewInject(R.id.btn_invoice_save)
    private View saveButton;

    private ArrayList<InvoiceContacts> contacts;
    private String contactId;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_invoice_information;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.invoice_information_title);
    }

    @Override
    public void readIntent() {
        // A missing list becomes an empty one, so the loops below run zero times instead of
        // failing.
        contacts = (ArrayList<InvoiceContacts>) getIntent().getSerializableExtra(EXTRA_INVOICE_CONTACTS);
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        contactId = getIntent().getStringExtra(EXTRA_INVOICE_CONTACT_ID);
        type = getIntent().getStringExtra(EXTRA_INVOICE_TYPE);
    }

    @Override
    protected void initData() {
        // "1" checks paper and "3" checks special VAT. Any other value, including null, checks
        // electronic.
        typeGroup.check("1".equals(type) ? R.id.rb_invoice_paper
                : "3".equals(type) ? R.id.rb_invoice_vat : R.id.rb_invoice_electronic);
        for (InvoiceContacts contact : contacts) {
            // A null contactId matches nothing. If several contacts share the id, the last one
            // sets the text.
            if (contact.getId().equals(contactId)) {
                titleEdit.setText(contact.getMc());
            }
        }
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Maps the checked button to a type. When no button is checked the id is -1, which falls
     * through to 2.
     */
    private int chosenType() {
        int checked = typeGroup.getCheckedRadioButtonId();
        return checked == R.id.rb_invoice_paper ? 1 : checked == R.id.rb_invoice_vat ? 3 : 2;
    }

    private void save() {
        // The value is trimmed, so a title of only spaces counts as empty. It is final because the
        // anonymous callback below captures it.
        final String title = titleEdit.getText().toString().trim();
        if (StringUtil.isEmpty(title)) {
            ContextUtils.showToast("请填写发票抬头");
            return;
        }
        final int invoiceType = chosenType();
        // Special VAT invoices go to company titles (typeid "1"), the others to typeid "2".
        String typeid = invoiceType == 3 ? "1" : "2";
        // A title only matches an existing contact of the same typeid. The same text saved under
        // the other typeid still leads to a new contact.
        for (InvoiceContacts contact : contacts) {
            if (typeid.equals(contact.getTypeid()) && title.equals(contact.getMc())) {
                finishWith(invoiceType, title, contact.getId());
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "add_invoice_contact");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("typeid", typeid);
        params.addBodyParameter("mc", title);
        // The screen stays open until the reply arrives. The new contact's id comes from
        // getInvoice_contact_id.
        new HttpUtils().send(HttpMethod.POST, ApiUrls.ADD_INVOICE_CONTACT_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AddInvoiceContactBean result = JsonUtil.fromJson(responseInfo.result, AddInvoiceContactBean.class);
                // If the reply does not parse, nothing happens: there is no toast and the screen
                // stays open.
                if (result == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    finishWith(invoiceType, title, result.getInvoice_contact_id());
                } else {
                    ContextUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                ContextUtils.showToast("请求网络失败");
            }
        });
    }

    /**
     * Sets result code 3 with the type, title and contact id, then closes the screen.
     */
    private void finishWith(int invoiceType, String title, String id) {
        Intent data = new Intent();
        data.putExtra(EXTRA_INVOICE_TYPE_RESULT, invoiceType);
        data.putExtra(EXTRA_INVOICE_TITLE, title);
        data.putExtra(EXTRA_INVOICE_CONTACT_ID, id);
        setResult(3, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_invoice_save:
                save();
                break;
        }
    }
}
