/*
 * A form that adds a member to an organization by display name and mobile number. Both fields can
 * be typed, or filled from a contact chosen in the system contacts picker once contacts permission
 * is held. Submitting first checks that neither field is empty, then posts organization_add_member
 * with the organization uid read from preferences. handleAddResult takes the JSON reply. On code
 * "1" it returns addTeacherResultCode to the caller and closes; otherwise it shows the server's
 * message.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.result.CommonResultBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PermissionUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

public class OrganizationAddTeacherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is the result code handed back to the launching screen after a successful add, so that
     * screen can react to it.
     */
    public static int addTeacherResultCode = 1003;

    @ViewInject(R.id.id_edit_name)
    private EditText nameEdit;

    @ViewInject(R.id.id_pick_contact)
    private TextView pickContactButton;

    @ViewInject(R.id.id_edit_mobile)
    private EditText mobileEdit;

    @ViewInject(R.id.id_commit)
    private TextView submitButton;

    @ViewInject(R.id.id_back)
    private ImageView backButton;

    @ViewInject(R.id.id_title)
    private TextView titleText;

    private String orgUid;

    @Override
    protected void initData() {
        titleText.setText(getText(R.string.teacher_add));
        submitButton.setText(getText(R.string.commit));

        // The stored uid is the organization uid sent with the request, with "-1" as the default.
        orgUid = PrefsUtil.getString(getApplicationContext(), getResources().getString(R.string.uid_prefs), "-1");
    }


    @Override
    protected void refreshData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        pickContactButton.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.organization_teacher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_add_teacher;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_pick_contact:
                // When contacts permission is denied, this branch only requests it and returns.
                // The user has to tap again after granting, because onRequestPermissionsResult
                // does not open the picker.
                if (PermissionUtils.checkPermissionsDenied(PermissionUtils.CONTACTS_PERMISSIONS)) {
                    PermissionUtils.requestPermissions(OrganizationAddTeacherActivity.this, PermissionUtils.CONTACTS_PERMISSIONS);
                    return;
                }
                Intent intentAdd = new Intent();
                intentAdd.setAction(Intent.ACTION_PICK);
                intentAdd.setData(ContactsContract.Contacts.CONTENT_URI);
                // 1005 is the request code that onActivityResult matches to recognise a contact
                // pick.
                startActivityForResult(intentAdd, 1005);
                break;
            case R.id.id_commit:
                // Only completely empty text is rejected, so input made only of spaces passes this
                // check.
                if ("".equals(nameEdit.getText().toString()) || "".equals(mobileEdit.getText().toString())) {
                    ContextUtils.showToast("用户名和手机不能为空");
                    return;
                }
                requestAddMember();
                break;
        }
    }

    //添加成员
    private void requestAddMember() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("action", "organization_add_member");
        requestParams.addBodyParameter("org_uid", orgUid);
        // All spaces are stripped from the mobile, so "123 456 7890" is sent as "1234567890". The
        // name is sent as typed.
        requestParams.addBodyParameter("mobile", mobileEdit.getText().toString().replace(" ", ""));
        requestParams.addBodyParameter("org_dname", nameEdit.getText().toString());
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, requestParams, new OrganizationAddTeacherCallback(this));
    }

    /**
     * The screen closes only when the reply code is the string "1". Any other code shows the
     * reply's msg. A null parse result does nothing.
     */
    void handleAddResult(String jsonString) {
        CommonResultBean commonResultBean = JsonUtil.fromJson3(jsonString, CommonResultBean.class);
        if (commonResultBean != null) {
            if ("1".equals(commonResultBean.getCode())) {
                setResult(addTeacherResultCode);
                finish();
            } else {
                ContextUtils.showToast(commonResultBean.getMsg());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null intent all leave both fields untouched.
        if (resultCode == RESULT_OK && requestCode == 1005) {
            if (data != null) {
                readContact(data);
            }
        }
    }

    // Fills the name and mobile fields from the picked contact
    private void readContact(Intent data) {
        String phoneNumber = null;
        String contactName = null;
        // Every row of the picked contact's URI is read. The name from the last row is kept, and
        // contactId is set only from rows whose HAS_PHONE_NUMBER is above zero.
        Uri contactData = data.getData();
        Cursor cursor = this.getContentResolver().query(contactData, null, null, null, null);
        assert cursor != null;
        String contactId = null;
        while (cursor.moveToNext()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
            if (hasPhone > 0) {
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            }
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        if (contactId != null) {
            // Phone rows are queried by contact id. The loop walks every number, so phoneNumber
            // ends up holding the last one returned.
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            if (phones != null) {
                if (phones.moveToFirst()) {
                    while (!phones.isAfterLast()) {
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phones.moveToNext();
                    }
                }
            }

            if (phones != null) {
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }

        // Null values become empty strings, so a contact without a name or number clears the
        // matching field.
        nameEdit.setText(contactName == null ? "" : contactName);
        mobileEdit.setText(phoneNumber == null ? "" : phoneNumber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A toast appears unless the request code is 1 and verifyPermissions accepts the grant
        // results. A successful grant does nothing further here.
        if (requestCode != 1 || !PermissionUtils.verifyPermissions(grantResults)) {
            ContextUtils.showToast(getString(R.string.no_permission_tip));
        }
    }
}
