/*
 * Shows the organization's certification state and lets it apply for one. loadData and the apply
 * button both go through send, which posts an action with the current uid to the organization
 * endpoint and hands the reply to an OrganizationCertificationStatusCallback built with this
 * activity. processData turns a reply's JSON into the status label, the failure reason and whether
 * the apply button shows.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构认证: the organization's certification state; with none yet, or a failed one, it can be
 * applied for.
 */
public class OrganizationCertificationStatusActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_certification_status)
    private TextView statusText;
    @ViewInject(R.id.tv_certification_reason)
    private TextView reasonText;
    @ViewInject(R.id.tv_certification_apply)
    private TextView applyButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_certification;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_certification);
    }

    @Override
    protected void loadData() {
        send("get_certification_status");
    }

    /**
     * One request path serves both actions, so a status query and an application use the same
     * endpoint, the same uid parameter and the same kind of callback.
     */
    private void send(String action) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("org_uid", StringUtil.getUid());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                new OrganizationCertificationStatusCallback(this));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_certification_apply) {
            send("apply_certification");
        }
    }

    /** data: {status: "0" none, "1" under review, "2" passed, "3" failed; reason}. */
    void processData(String json) {
        try {
            JSONObject result = new JSONObject(json);
            // A code other than 1 shows the server's message and leaves the views as they were.
            if (result.getInt("code") != 1) {
                ContextUtils.showToast(result.optString("msg"));
                return;
            }
            JSONObject data = result.getJSONObject("data");
            String status = data.optString("status", "0");
            String[] names = getResources().getStringArray(R.array.certification_states);
            // Clamps the status into the label array so an unexpected code still picks a label.
            // With four labels, "7" gives index 3 and "-1" gives 0. A status that is not a number
            // throws NumberFormatException and ends in the failure toast.
            int index = Math.max(0, Math.min(names.length - 1, Integer.parseInt(status)));
            statusText.setText(names[index]);
            // The reason is shown only for a failed certification and is cleared for every other
            // state.
            reasonText.setText("3".equals(status) ? data.optString("reason") : "");
            // The button shows only for "0" and "3", the two states in which an application can be
            // made.
            applyButton.setVisibility("0".equals(status) || "3".equals(status) ? View.VISIBLE : View.GONE);
        } catch (JSONException | NumberFormatException e) {
            ContextUtils.showToast(R.string.request_failed);
        }
    }
}
