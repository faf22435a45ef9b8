/*
 * Lists the organization's members and manages them. Every request goes through send, which posts
 * an action with the organization uid and an optional member uid, and hands the reply to an
 * OrganizationTeacherLoadCallback. handleLoadResult refills the shown list, clears the selection
 * and sets RESULT_OK. Removing sends the checked member's id, and adding opens
 * OrganizationAddTeacherActivity and reloads when it returns its add result code.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.MineOrganizationEditAdapter;
import com.prisadex.ClassClockRoom.bean.MemberBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员管理: the organization's members. A tap opens a member; a member can be checked and
 * removed; new members are added by mobile.
 */
public class OrganizationTeacherListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.lv_org_teachers)
    private ListView listView;

    /**
     * Null until the first successful reply and afterwards the same list object as shown. The
     * remove button checks it before use.
     */
    List<MemberBean.DataEntity> memberList;
    /**
     * Index of the checked member in memberList, with -1 meaning none. It is reset after every
     * successful list reply.
     */
    int selectedIndex = -1;
    MineOrganizationEditAdapter adapter;
    private final List<MemberBean.DataEntity> shown = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_teacher_list;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_roster);
    }

    @Override
    protected void initView() {
        // The adapter holds shown, which is refilled in place. The check listener is built with
        // this activity.
        adapter = new MineOrganizationEditAdapter(this, shown, R.layout.item_mine_organization_edit,
                new OrganizationTeacherCheckListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        send("get_organization_members", null);
    }

    /** The reply of every request here is the member list as it now stands. */
    private void send(String action, String uid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("org_uid", StringUtil.getUid());
        // The uid is sent only when one is given: null when loading the list, and the member's id
        // when removing one.
        if (uid != null) {
            params.addBodyParameter("uid", uid);
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                new OrganizationTeacherLoadCallback(this));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_org_teacher_add).setOnClickListener(this);
        findViewById(R.id.tv_org_teacher_remove).setOnClickListener(this);
        listView.setOnItemClickListener(new OrganizationTeacherItemClickListener(this));
    }

    void handleLoadResult(String json) {
        MemberBean bean = JsonUtil.fromJson(json, MemberBean.class);
        if (bean == null) {
            return;
        }
        if ("1".equals(bean.getCode()) && bean.getData() != null) {
            shown.clear();
            shown.addAll(bean.getData());
            memberList = shown;
            // The old index would point into the new list. For example, after removing the member
            // at index 2, index 2 would name the member who followed it.
            selectedIndex = -1;
            adapter.notifyDataSetChanged();
            // Set on every successful reply, including the first load, so the caller gets
            // RESULT_OK once any list has loaded.
            setResult(RESULT_OK);
        } else {
            // A failed code shows the server's message and keeps the list and the selection
            // unchanged.
            ContextUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_org_teacher_add:
                startActivityForResult(new Intent(this, OrganizationAddTeacherActivity.class), 1);
                break;
            case R.id.tv_org_teacher_remove:
                // Covers three cases: no list loaded, nothing checked, or an index past the end,
                // such as 5 with five members.
                if (memberList == null || selectedIndex < 0 || selectedIndex >= memberList.size()) {
                    ContextUtils.showToast(R.string.org_teacher_choose);
                    return;
                }
                send("organization_remove_member", memberList.get(selectedIndex).getId());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the add screen returns its own result code. Leaving it any
        // other way keeps the list as it is.
        if (requestCode == 1 && resultCode == OrganizationAddTeacherActivity.addTeacherResultCode) {
            loadData();
        }
    }
}
