/*
 * Shows a store's deposit rules in a list. readIntent keeps the "sid" extra, and loadData shows
 * the loading dialog and posts a "pledge_list" request for that store. handlePledgeResponse turns
 * a reply body into a PledgeAdapter on the list, or into a toast with the server's message when
 * the code is not "1". The back row closes the screen.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.PledgeAdapter;
import com.prisadex.ClassClockRoom.bean.PledgeBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * The deposit rules of a store ("sid"), in groups.
 */
public class Pledge_Activity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.lv_pledge)
    private ListView listView;

    /**
     * The store whose rules are asked for; it is set from the intent before loadData sends it.
     */
    private String sid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pledge;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.pledge_title);
    }

    @Override
    public void readIntent() {
        sid = getIntent().getStringExtra("sid");
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        LoadingDialog.getInstance().show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "pledge_list");
        params.addBodyParameter("sid", sid);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new PledgeCallback(this));
    }

    final void handlePledgeResponse(String json) {
        // The dialog is dismissed before parsing, so it also closes when the body cannot be read;
        // a null parse then just leaves the list empty.
        LoadingDialog.getInstance().dismiss();
        PledgeBean result = JsonUtil.fromJson(json, PledgeBean.class);
        if (result == null) {
            return;
        }
        // Only code "1" fills the list; any other code keeps the list as it was and shows the
        // reply's message.
        if ("1".equals(result.getCode())) {
            listView.setAdapter(new PledgeAdapter(this, result.getData(), R.layout.item_listview_pledge));
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
