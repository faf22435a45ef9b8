/*
 * Edits one text and saves it, with the mode chosen by comparing the "title" extra with string
 * resources. In teacher-introduction mode it reads a member's detail by "uid" and saves through
 * the user-info endpoint. Any other title reads the organization and saves either its introduction
 * or its name. initView sets the length limit and layout for the mode, loadData fetches the
 * current text and showText puts it in the editor. The save button posts the trimmed text, and
 * handleSaveResult closes the screen with RESULT_OK on code 1.
 */
package com.prisadex.ClassClockRoom.act;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.MemberDetailBean;
import com.prisadex.ClassClockRoom.bean.MineOrganizationBean;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * Edits one text, named by the "title" extra: the organization's name (机构名称) or introduction
 * (机构简介), or a teacher's introduction (老师简介, for the member "uid").
 */
public class OrganizationModifyNameActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.et_modify_name)
    private EditText textEdit;
    /**
     * Shows the typed length over maxLength, starting as "0/" plus the limit.
     */
    @ViewInject(R.id.tv_modify_name_count)
    TextView countText;
    @ViewInject(R.id.iv_modify_name_clear)
    View clearButton;

    String title;
    /**
     * 200 for either introduction and 20 for the name, set once in initView.
     */
    int maxLength;
    /**
     * The member whose introduction is edited; it is sent only in teacher-introduction mode.
     */
    private String memberUid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_modify_name;
    }

    @Override
    public void initIntent() {
        title = getIntent().getStringExtra("title");
        memberUid = getIntent().getStringExtra("uid");
    }

    @Override
    public String getTitleText() {
        return title;
    }

    private boolean isTeacherIntro() {
        // The mode depends on the title matching the resource text exactly. Any title that matches
        // neither introduction string falls through to organization-name mode.
        return getString(R.string.teacher_intro).equals(title);
    }

    @Override
    protected void initView() {
        boolean intro = getString(R.string.org_intro).equals(title) || isTeacherIntro();
        // For example, the org_intro title gives a limit of 200, at least five lines and no clear
        // button. The name title gives a limit of 20 and keeps the clear button.
        maxLength = intro ? 200 : 20;
        // The filter also applies to text set in code, so a stored text longer than the limit is
        // cut to the limit when showText puts it in the editor.
        textEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (intro) {
            textEdit.setMinLines(5);
            clearButton.setVisibility(View.GONE);
        }
        countText.setText("0/" + maxLength);
        textEdit.addTextChangedListener(new OrganizationModifyNameTextWatcher(this));
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        // Teacher mode reads the member detail by uid. The other modes read the whole organization
        // and pick the field in handleLoadResult.
        if (isTeacherIntro()) {
            params.addBodyParameter("action", "get_member_detail");
            params.addBodyParameter("uid", memberUid);
            new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                    new OrganizationModifyNameDataCallback(this));
        } else {
            params.addBodyParameter("action", "get_organization_info");
            params.addBodyParameter("org_uid", StringUtil.getUid());
            new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                    new OrganizationModifyNameLoadCallback(this));
        }
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_modify_name_save).setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    /** The teacher's current introduction. */
    void handleDataResult(String json) {
        MemberDetailBean bean = JsonUtil.fromJson(json, MemberDetailBean.class);
        if (bean != null && "1".equals(bean.getCode()) && bean.getData() != null) {
            showText(bean.getData().getInfo());
        }
    }

    /** The organization's current name or introduction. */
    void handleLoadResult(String json) {
        MineOrganizationBean bean = JsonUtil.fromJson(json, MineOrganizationBean.class);
        if (bean != null && "1".equals(bean.getCode()) && bean.getData() != null) {
            showText(getString(R.string.org_intro).equals(title) ? bean.getData().getIntro() : bean.getData().getName());
        }
    }

    private void showText(String text) {
        // A null text becomes empty, and the cursor goes to the end so typing continues after the
        // current text.
        textEdit.setText(text == null ? "" : text);
        textEdit.setSelection(textEdit.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_modify_name_clear:
                textEdit.setText("");
                break;
            case R.id.tv_modify_name_save:
                String text = textEdit.getText().toString().trim();
                // The text is trimmed first, so a whitespace-only name or organization
                // introduction is rejected. A teacher introduction may be saved empty.
                if (text.length() == 0 && !isTeacherIntro()) {
                    ContextUtils.showToast(R.string.modify_name_empty);
                    return;
                }
                RequestParams params = new RequestParams();
                if (isTeacherIntro()) {
                    params.addBodyParameter("action", "edit_teacher_info");
                    params.addBodyParameter("uid", memberUid);
                    params.addBodyParameter("info", text);
                    // When the edited member is not the current user, the request also carries
                    // org_auth "1" and the current uid as org_uid.
                    if (!StringUtil.getUid().equals(memberUid)) {
                        params.addBodyParameter("org_auth", "1");
                        params.addBodyParameter("org_uid", StringUtil.getUid());
                    }
                } else {
                    params.addBodyParameter("action", "modify_organization");
                    params.addBodyParameter("org_uid", StringUtil.getUid());
                    params.addBodyParameter("type", getString(R.string.org_intro).equals(title) ? "intro" : "name");
                    params.addBodyParameter("value", text);
                }
                // The teacher introduction goes to the user-info endpoint and the other two modes
                // go to the organization endpoint. One save callback serves all three.
                new HttpUtils().send(HttpRequest.HttpMethod.POST,
                        isTeacherIntro() ? ApiUrls.USER_INFO_URL : ApiUrls.ORGANIZATION_URL, params,
                        new OrganizationModifyNameSaveCallback(this));
                break;
            default:
                break;
        }
    }

    /** Code 1: saved, back to the caller; otherwise the server's message. */
    void handleSaveResult(String json) {
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        // A reply that cannot be parsed leaves the screen open without any message.
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            setResult(RESULT_OK);
            finish();
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }
}
