/*
 * Lets the user pick tags for an organization from groups the server sends, and saves the picked
 * set back. initIntent seeds selectedTags from the passed organization's comma-separated tags, and
 * loadData asks for the tag groups of the intent's "type". handleTagResult then draws one row of
 * chips per group, showing a chip as chosen when its text is in selectedTags. The chip listeners
 * share selectedTags with this activity; Save joins it with commas and posts it, and
 * handleSaveResult hands the saved string back to the caller as the "tags" extra.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.MineOrganizationBean;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.NewFlowLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chooses up to six tags of an organization ("type" 1) from the server's tag groups, one chip
 * listener per group.
 */
public class ModifyTagActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_tag_groups)
    private LinearLayout groupLayout;

    /**
     * The tags picked so far, in insertion order. It is package-visible so the chip listeners can
     * read and change it, and the same list decides each chip's look and what Save sends.
     */
    List<String> selectedTags = new ArrayList<>();
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_tag;
    }

    @Override
    public void initIntent() {
        title = getIntent().getStringExtra("title_flag");
        MineOrganizationBean bean = (MineOrganizationBean) getIntent().getSerializableExtra("organization_bean");
        if (bean != null && bean.getData() != null && StringUtil.isNotEmpty(bean.getData().getTags())) {
            // Splits on bare commas with no trimming, so "math,art" gives [math, art]; a missing
            // or empty tags string leaves the list empty.
            selectedTags.addAll(Arrays.asList(bean.getData().getTags().split(",")));
        }
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_tag_list");
        // The group set comes from the "type" extra, passed through as a string without checks.
        params.addBodyParameter("type", getIntent().getStringExtra("type"));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params, new TagLoadCallback(this));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_tag_save).setOnClickListener(this);
    }

    /** data: the tag groups, each {name, tags[]}; a chip shows chosen when its tag is. */
    void handleTagResult(String json) {
        try {
            JSONObject result = new JSONObject(json);
            // Any code other than 1 shows the server's message and leaves the current chips as
            // they are.
            if (result.getInt("code") != 1) {
                ContextUtils.showToast(result.optString("msg"));
                return;
            }
            JSONArray groups = result.getJSONArray("data");
            // Cleared first so a repeated load replaces the groups instead of adding a second copy
            // below them.
            groupLayout.removeAllViews();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                View groupView = LayoutInflater.from(this).inflate(R.layout.item_tag_group, groupLayout, false);
                ((TextView) groupView.findViewById(R.id.tv_tag_group_name)).setText(group.getString("name"));
                NewFlowLayout chips = (NewFlowLayout) groupView.findViewById(R.id.fl_tag_group);
                JSONArray tags = group.getJSONArray("tags");
                for (int j = 0; j < tags.length(); j++) {
                    TextView chip = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tag_chip, chips, false);
                    String tag = tags.getString(j);
                    chip.setText(tag);
                    // Matching is by exact string, so a stored tag with a leading space is not
                    // shown as chosen.
                    boolean chosen = selectedTags.contains(tag);
                    chip.setTextColor(ContextUtils.getColor(chosen ? R.color.tag_text_selected : R.color.tag_text_normal));
                    chip.setBackgroundResource(chosen ? R.drawable.tag_bg_selected : R.drawable.tag_bg_normal);
                    // The group index decides which listener class the chip gets.
                    chip.setOnClickListener(chipListener(i));
                    chips.addView(chip);
                }
                groupLayout.addView(groupView);
            }
        } catch (JSONException e) {
            ContextUtils.showToast(R.string.request_failed);
        }
    }

    /**
     * Picks one of four listener classes by group index modulo 4, so groups 0, 4 and 8 share
     * TagChipClick, and group 5 gets TagChipClickB.
     */
    private View.OnClickListener chipListener(int group) {
        switch (group % 4) {
            case 0:
                return new TagChipClick(this);
            case 1:
                return new TagChipClickB(this);
            case 2:
                return new TagChipClickC(this);
            default:
                return new TagChipClickD(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_tag_save:
                // An empty selection is sent as an empty string. The same string goes to the
                // callback, so the result returns exactly what was saved.
                String tags = TextUtils.join(",", selectedTags);
                RequestParams params = new RequestParams();
                params.addBodyParameter("action", "save_organization_tags");
                params.addBodyParameter("org_uid", StringUtil.getUid());
                params.addBodyParameter("tags", tags);
                new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params, new TagSaveCallback(this, tags));
                break;
            default:
                break;
        }
    }

    /** Code 1: the tags are saved; they go back to the caller. */
    void handleSaveResult(String json, String tags) {
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        // An unparseable reply is dropped with no message, and the screen stays open.
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            Intent data = new Intent();
            data.putExtra("tags", tags);
            setResult(RESULT_OK, data);
            finish();
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }
}
