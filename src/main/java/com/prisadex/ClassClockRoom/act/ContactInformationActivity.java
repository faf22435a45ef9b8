/*
 * Shows the signed-in user's contacts in a list fetched from the contact endpoint by a POST with
 * action get_mail and the stored user id. initView wires the click listeners and builds the
 * adapter over contactList, and initData attaches the adapter and starts the first load. Each
 * successful response refills that same list in place. Adding or tapping a contact opens
 * EditContactActivity with a flag of new or edit, and any RESULT_OK coming back triggers a fresh
 * load.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.ContactAdapter;
import com.prisadex.ClassClockRoom.bean.ContactBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有联系人
 */
public class ContactInformationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These annotated fields are filled by xUtils view injection rather than findViewById, and
     * initView dereferences them, so injection must already have happened by then.
     */
    @ViewInject(R.id.lv_contact_information)
    private ListView contactListView;

    @ViewInject(R.id.rv_add_contact)
    private RelativeLayout addContactButton;

    /**
     * The adapter is built over this same instance, so loads change it with clear and addAll
     * rather than assigning a new list.
     */
    private List<ContactBean.Data> contactList;

    private ContactAdapter contactAdapter;

    @ViewInject(R.id.rv_base_title_left_button)
    private RelativeLayout layoutBackButton;

    @ViewInject(R.id.tv_base_title_text)
    private TextView titleView;
    private String userId;


    @Override
    public int getLayoutId() {
        return R.layout.act_contact_info;
    }

    @Override
    public void initView() {
        addContactButton.setOnClickListener(this);
        layoutBackButton.setOnClickListener(this);
        contactListView.setOnItemClickListener(this);

        titleView.setText(getResources().getString(R.string.BaseActivity_title_contact_information_text));
        // Falls back to "-1" when no id is stored, and that value is still sent as uid.
        userId = PrefsUtil.getString(getApplicationContext(), getResources().getString(R.string.pref_user_id_key), "-1");
        contactList = new ArrayList<ContactBean.Data>();
        contactAdapter = new ContactAdapter(this, contactList, R.layout.item_lv_contact_information);
    }

    @Override
    public void initData() {
        // contactAdapter and contactList are created in initView, so this method depends on
        // initView having run first.
        contactListView.setAdapter(contactAdapter);
        loadContacts();
    }

    private void loadContacts() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_mail");
        params.addBodyParameter("uid", userId);

        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.CONTACT_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                handleContactResponse(responseInfo.result);
            }

            // A failed request shows a toast; the list keeps its previous contents.
            @Override
            public void onFailure(HttpException e, String s) {
                ContextUtils.showToast("请求网络失败");
            }
        });
    }

    void handleContactResponse(String response) {
        // If parsing yields null, nothing happens: there is no toast and the list is left as it
        // was.
        ContactBean contactResposne = JsonUtil.fromJson3(response, ContactBean.class);
        if (contactResposne != null) {
            // Only code "1" counts as success; a response with code "0", for example, leaves the
            // list untouched and shows the server's msg as a toast.
            if ("1".equals(contactResposne.getCode())) {
                contactList.clear();
                contactList.addAll(contactResposne.getData());
                contactAdapter.notifyDataSetChanged();
            } else {
                ContextUtils.showToast(contactResposne.getMsg());
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_add_contact:
                Intent intent = new Intent(this, EditContactActivity.class);
                intent.putExtra("flag", "new");
                startActivityForResult(intent, 0);
                break;
            case R.id.rv_base_title_left_button:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reloads from the server instead of patching the list locally, whether a
        // contact was added or edited, and the request code is ignored. Other result codes,
        // including a cancelled edit, change nothing.
        switch (resultCode) {
            case RESULT_OK:
                loadContacts();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactBean.Data contact = contactList.get(position);
        Intent intent = new Intent(this, EditContactActivity.class);
        // The whole contact object travels as the data extra, so ContactBean.Data must fit one of
        // putExtra's object overloads, such as Serializable or Parcelable.
        intent.putExtra("data", contact);
        intent.putExtra("flag", "edit");
        startActivityForResult(intent, 0);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_information);
    }
}
