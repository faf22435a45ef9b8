/*
 * Lets the user change their nickname and saves the accepted value locally. initViews wires the
 * back and submit views and reads the user id from preferences. initData prefills the field with
 * the stored nickname. A submit click validates the text and posts a modifyInfo request whose type
 * is nickname. handleResponse caches the new nickname and closes with result 1 when the server
 * returns code "1", and otherwise shows the server's message. Focus changes clear the field and
 * toggle the soft keyboard.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.ValidateUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/*
 * 修改昵称
 */
public class PersonalCenter_ChangeNicknameActivity extends BaseActivity
        implements OnClickListener, OnFocusChangeListener {
    @ViewInject(R.id.rl_item_onBack)
    private RelativeLayout backLayout;
    @ViewInject(R.id.onTitle)
    private TextView titleView;
    @ViewInject(R.id.rl_item_childrenName)
    private RelativeLayout submitLayout;
    @ViewInject(R.id.txt_item_childrenName)
    private TextView labelView;
    @ViewInject(R.id.et_register_nickname)
    private EditText nicknameInput;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalcenter_changenickname;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_changenickname);
    }

    @Override
    public void initViews() {
        titleView.setText(getResources().getString(R.string.changenickname));
        labelView.setText(getResources().getString(R.string.submit));
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        nicknameInput.setOnFocusChangeListener(this);
        // Defaults to "-1" when no user id has been stored, and that value is then sent as uid.
        userId = PrefsUtil.getString(
                getApplicationContext(),
                getResources().getString(R.string.user_id), "-1");
    }

    @Override
    public void initData() {
        // Prefills the stored nickname, or prompt text when none is saved. The prompt is real
        // field text and would be submitted if left as it is, although gaining focus clears it.
        nicknameInput.setText(PrefsUtil.getString(getApplicationContext(),
                getResources().getString(R.string.nickname), "设置个昵称呗"));
    }

    private void submitNickname() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "modifyInfo");
        params.addBodyParameter("type", "nickname");
        params.addBodyParameter("value", nicknameInput.getText().toString());
        params.addBodyParameter("uid", userId);
        // Asynchronous post. The submit view is not disabled here, so each tap sends its own
        // request.
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params, new ChangeNicknameCallback(this));
    }

    /**
     * Parses the reply, where code "1" means the server accepted the nickname.
     */
    void handleResponse(String json) {
        MineOrder mineArr = JsonUtil.fromJson3(json, MineOrder.class);
        // A null parse result falls through with no toast and leaves the screen open.
        if (mineArr != null) {
            if ("1".equals(mineArr.getCode())) {
                ContextUtils.showToast("昵称更新成功");
                // The new nickname is cached under the nickname key, so initData shows it next
                // time without another request.
                PrefsUtil.putString(getApplicationContext(), getResources()
                        .getString(R.string.nickname), nicknameInput.getText()
                        .toString());
                // Result code 1 tells the caller that the nickname changed.
                setResult(1);
                finish();
            } else {
                ContextUtils.showToast(mineArr.getMsg());
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.rl_item_onBack:
                finish();
                break;
            case R.id.rl_item_childrenName:
                // Only the validator decides whether to submit. The length check below just picks
                // which error message to show.
                if (ValidateUtil.isNickname(nicknameInput.getText().toString())) {
                    submitNickname();
                } else {
                    String nick = nicknameInput.getText().toString();
                    // For example, "abc" (3 characters) or a 17-character string gets the length
                    // message, while a 6-character string that still fails validation gets the
                    // format message.
                    if (nick.length() < 4 || nick.length() > 16) {
                        ContextUtils.showToast("昵称长度为4-16个字符，请重新输入");
                    } else {
                        ContextUtils.showToast("请输入正确格式昵称");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        if (arg1) {
            switch (arg0.getId()) {
                case R.id.et_register_nickname:
                    // Focus clears the field, including the prefilled nickname.
                    nicknameInput.setText("");
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                    break;

                default:
                    break;
            }
        } else {
            // Losing focus toggles the keyboard again to hide it.
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
