/*
 * Binds a WeChat or Sina account to the signed-in user, or unbinds it, and shows each platform's
 * state. The state lives in preferences under a key per platform and user, and both labels are
 * drawn from it. Unbinding posts a request at once; binding first asks the platform for the
 * account, remembers the platform in bindingMedia, and posts the bind request when refreshBinding
 * is called with the id in hand. handleBindingResponse stores the server's answer under the same
 * key and redraws both labels.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.LoginHandler;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.result.CommonResultBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 绑定第三方账号: binds a WeChat or Sina account to the signed-in user, or unbinds it.
 */
public class PersonalCenter_BindingThreeWayAccountActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_binding_weixin)
    private TextView weixinState;
    @ViewInject(R.id.tv_binding_sina)
    private TextView sinaState;

    /** The platform being bound, until its account id arrives (refreshBinding). */
    private SHARE_MEDIA bindingMedia;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalcenter_binding;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_binding);
    }

    @Override
    protected void initData() {
        showState(weixinState, "weixin");
        showState(sinaState, "sina");
    }

    private void showState(TextView view, String source) {
        // Labels are redrawn from stored state only, so they change after the server has answered,
        // not when the user taps.
        view.setText(isBound(source) ? R.string.binding_bound : R.string.binding_unbound);
    }

    private boolean isBound(String source) {
        // The key is per platform and user, e.g. "bind_weixin_" followed by the uid, so another
        // account on the device sees its own state; a missing key counts as unbound.
        return "1".equals(PrefsUtil.getString(this, "bind_" + source + "_" + StringUtil.getUid(), "0"));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_binding_weixin).setOnClickListener(this);
        findViewById(R.id.rl_binding_sina).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_binding_weixin:
                toggle(SHARE_MEDIA.WEIXIN, "weixin");
                break;
            case R.id.rl_binding_sina:
                toggle(SHARE_MEDIA.SINA, "sina");
                break;
            default:
                break;
        }
    }

    /** A bound account is unbound at once; binding first asks the platform for the account. */
    private void toggle(SHARE_MEDIA media, String source) {
        if (isBound(source)) {
            // An unbind needs no platform id, so an empty openid is sent.
            send("unbind_third", source, "");
        } else {
            // Remembered for refreshBinding, since the account id arrives later and without the
            // platform.
            bindingMedia = media;
            LoginHandler.bindAccount(this, UMShareAPI.get(this), media);
        }
    }

    /** The platform gave its account id (LoginHandler.thirdPartyId): it is bound to the user. */
    public void refreshBinding() {
        if (bindingMedia != null) {
            // Only WeChat and Sina are ever stored in bindingMedia, so anything but WeChat maps to
            // "sina"; clearing it afterwards makes a repeated call send nothing.
            send("bind_third", bindingMedia == SHARE_MEDIA.WEIXIN ? "weixin" : "sina", LoginHandler.thirdPartyId);
            bindingMedia = null;
        }
    }

    private void send(String action, String source, String openid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("third_source", source);
        params.addBodyParameter("openid", openid);
        // The source travels with the callback so the answer is stored under the right platform's
        // key.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params,
                new BindingThreeWayAccountCallback(this, source, this));
    }

    /** data is "1" when the account of source is now bound, "0" when unbound. */
    void handleBindingResponse(String result, String source, Activity context) {
        CommonResultBean bean = JsonUtil.fromJson3(result, CommonResultBean.class);
        if (bean == null) {
            return;
        }
        if ("1".equals(bean.getCode())) {
            // Stores the server's data as given, so the label follows what the server says, not
            // which action was sent.
            PrefsUtil.putString(context, "bind_" + source + "_" + StringUtil.getUid(), bean.getData());
            initData();
        }
        // The server's message is shown on success and on failure alike; only an unreadable answer
        // shows nothing.
        ContextUtils.showToast(bean.getMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives the result of the platform screens it starts; without this the
        // account id would not come back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
