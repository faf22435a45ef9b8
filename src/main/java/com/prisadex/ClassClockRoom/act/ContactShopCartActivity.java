/*
 * Lets the user pick one contact from the list loaded from the contact endpoint and returns it to
 * the calling activity as the result. A contact id passed in as the id extra is pre-checked after
 * each load, and taps move the single check mark. The title's left button and the back key both
 * end the screen through returnSelectedContact. The add button opens EditContactActivity, and a
 * RESULT_OK from it reloads the list, which also rebuilds the check marks from the passed-in id.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.KeyEvent;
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
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.ShopcartContactAdapter;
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
public class ContactShopCartActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout confirmButton;

    private ListView contactListView;

    private RelativeLayout addContactButton;

    /**
     * This list is created at declaration and handed to the adapter, so every load refills this
     * one instance in place. The check flags live on its Data elements.
     */
    List<ContactBean.Data> contactList = new ArrayList<ContactBean.Data>();

    private ShopcartContactAdapter contactAdapter;

    private TextView titleView;
    /**
     * Id of the contact to pre-check, read once from the intent. It stays null when the caller
     * passed none, and taps never change it.
     */
    private String selectedContactId;

    private String userId;
    @Override
    public int getLayoutId() {
        return R.layout.act_contact_info;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        selectedContactId = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        // Despite its name, this is the title's left button; clicking it returns the selection and
        // finishes the screen.
        confirmButton = (RelativeLayout)findViewById(R.id.rv_base_title_left_button);
        titleView = (TextView)findViewById(R.id.tv_base_title_text);
        contactListView = (ListView) findViewById(R.id.lv_contact_information);
        addContactButton = (RelativeLayout) findViewById(R.id.rv_add_contact);

        confirmButton.setOnClickListener(this);
        addContactButton.setOnClickListener(this);
        titleView.setText(getResources().getString(R.string.BaseActivity_title_contact_information_text));
        // On a first call the adapter is null and is built over contactList; if initView runs
        // again, the existing adapter is only refreshed.
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        } else {
            contactAdapter = new ShopcartContactAdapter(this, contactList);
        }
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps exactly one contact checked: with three contacts and a tap at position 1,
                // index 1 becomes true and indices 0 and 2 become false.
                contactList.get(position).setCheck(true);
                for (int i = 0; i < contactList.size(); i++) {
                    if (i != position) {
                        contactList.get(i).setCheck(false);
                    }
                }
                contactAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void initData() {
        // Reads the stored user id with "" as its default, so a missing id sends an empty uid.
        userId = PrefsUtil.getString(this, getString(R.string.userId), "");
        // contactAdapter is only created in initView, so this guard attaches it only when initView
        // has already run.
        if (contactAdapter != null) {
            contactListView.setAdapter(contactAdapter);
        }
        loadContacts();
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
                returnSelectedContact();
                break;
        }
    }

    private void returnSelectedContact() {
        Intent intent = new Intent();
        // Takes the first checked contact. If none is checked, the intent goes back with no name,
        // tel or id extras.
        for (int i = 0; i < contactList.size(); i++) {
            if (contactList.get(i).isCheck()) {
                intent.putExtra("name", contactList.get(i).getName());
                intent.putExtra("tel", contactList.get(i).getMobile());
                intent.putExtra("id", contactList.get(i).getId());
                break;
            }
        }
        // Result code 1 is passed rather than RESULT_OK, which is -1, so a caller that tests for
        // RESULT_OK will not see this result.
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // A new contact saved in EditContactActivity returns RESULT_OK and triggers a full
            // reload.
            case RESULT_OK:
                loadContacts();
                break;
        }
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

            @Override
            public void onFailure(HttpException error, String msg) {
                ContextUtils.showToast("请求网络失败");
            }
        });
    }

    void handleContactResponse(String response) {
        ContactBean contactResposne = JsonUtil.fromJson3(response, ContactBean.class);
        if (contactResposne != null) {
            // A code other than "1" is dropped without a toast, unlike the network failure path,
            // and the list is left as it was.
            if (contactResposne.getCode().equals("1")) {
                ArrayList<ContactBean.Data> contacts = contactResposne.getData();
                contactList.clear();
                contactList.addAll(contacts);

                // The freshly parsed Data objects replace the old ones, so only the contact
                // matching the passed-in id is checked again; checks made by tapping before the
                // reload are not carried over.
                if(selectedContactId != null){
                    for(int i =0;i<contactList.size();i++){
                        if(selectedContactId.equals(contactList.get(i).getId())){
                            contactList.get(i).setCheck(true);
                            break;
                        }
                    }
                }

                contactAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public String getTitleText() {
        return getString(R.string.title_booked_info);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is consumed here, not auto-repeats, so the selection goes back
        // through setResult instead of the default finish. Other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnSelectedContact();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
