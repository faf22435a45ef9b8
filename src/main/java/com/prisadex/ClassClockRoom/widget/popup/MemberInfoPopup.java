/*
 * Popup with male, female and cancel buttons that edits a member's sex on the server. The male and
 * female listeners close the popup and report the button id to the IndexListener. They then call
 * submitSex when direct is true, or submitMemberInfo otherwise. Both post to ApiUrls.USER_INFO_URL
 * and route the reply through SexSubmitCallback or InfoSubmitCallback to handleSexResult or
 * handleInfoResult. The organization user id is read from preferences at construction and decides
 * whether member-info edits carry organization authorization.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.MemberDetailBean;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.listener.IndexListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.List;

public class MemberInfoPopup extends PopupWindow {

    private String userRole;
    private String orgUserId;

    /**
     * Package-visible so that MaleClickListener and FemaleClickListener can report the tapped
     * button.
     */
    IndexListener callback;

    private String userId;

    private View contentView, overlayView;
    private Button maleButton, femaleButton, cancelButton;

    public MemberInfoPopup(final IndexListener callback, String userId,
                           final boolean direct, final MemberDetailBean bean, String userRole) {
        this.userRole = userRole;
        this.callback = callback;
        this.userId = userId;
        // Read once here and defaulting to "-1" when nothing is stored, so later preference
        // changes are not seen by this popup.
        orgUserId = PrefsUtil.getString(ContextUtils.getAppContext(), ContextUtils
                .getAppContext().getResources().getString(R.string.role_user_id), "-1");

        LayoutInflater inflater = (LayoutInflater) ContextUtils.getAppContext()
                .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_memberinfo, null);
        setContentView(contentView);

        maleButton = (Button) contentView.findViewById(R.id.popupwindow_memberinfo_male);
        femaleButton = (Button) contentView.findViewById(R.id.popupwindow_memberinfo_female);
        cancelButton = (Button) contentView.findViewById(R.id.popupwindow_memberinfo_cancel);
        overlayView = contentView.findViewById(R.id.popupwindow_choice_overlay);

        maleButton.setOnClickListener(new MaleClickListener(this, direct, bean));
        femaleButton.setOnClickListener(new FemaleClickListener(this, direct, bean));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        overlayView.setOnClickListener(new OverlayClickListener(this));

        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(ContextUtils.getAppContext().getResources()
                .getColor(R.color.white));
        setBackgroundDrawable(dw);
        update();
    }

    /**
     * Sends only the sex field, with action modifyInfo: "1" from the male button and "2" from the
     * female button.
     */
    final void submitSex(final String sex) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "modifyInfo");
        params.addBodyParameter("type", "sex");
        params.addBodyParameter("value", sex);
        params.addBodyParameter("uid", userId);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiUrls.USER_INFO_URL, params, new SexSubmitCallback(this, sex));
    }

    /**
     * When fromJson3 returns null, no toast is shown and nothing is stored.
     */
    final void handleSexResult(String result, String sex) {
        MineOrder o = JsonUtil.fromJson3(result,
                MineOrder.class);
        if (o != null) {
            String code = o.getCode();
            if ("1".equals(code)) {
                ContextUtils.showToast("更新成功");
                // The new sex is stored under the role_sex key only after the server answers code
                // "1", so the local copy follows the server.
                PrefsUtil.putString(
                        ContextUtils.getAppContext(),
                        contentView.getResources().getString(
                                R.string.role_sex),
                        sex);
            } else {
                ContextUtils.showToast(o.getMsg());
            }
        }
    }

    /**
     * Resends the whole profile, not just the sex: info, tags, real name, gallery pictures and
     * avatar are taken from bean. Empty strings are sent when bean or its data is null.
     */
    final void submitMemberInfo(final String sex, final MemberDetailBean bean) {
        MemberDetailBean.DataEntity data = bean != null ? bean.getData() : null;
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            List<MemberDetailBean.DataEntity.MienEntity> mien = data.getMien();
            // Joins the picture paths with commas and no trailing comma: ["a.png","b.png"] becomes
            // "a.png,b.png", and an empty list gives "".
            for (int i = 0; i < mien.size(); i++) {
                if (i == mien.size() - 1) {
                    sb.append(mien.get(i).getPic());
                } else {
                    sb.append(mien.get(i).getPic()).append(",");
                }
            }
        }

        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "edit_teacher_info");
        // Editing another member's info on behalf of the organization account
        if ((ContextUtils.getString(R.string.role_solar_teacher).equals(userRole)
                || !ContextUtils.getString(R.string.role_personal).equals(userRole))
                && !orgUserId.equals(userId)) {
            params.addBodyParameter("org_auth", "1");
            params.addBodyParameter("org_uid", orgUserId);
        }
        params.addBodyParameter("uid", userId);
        params.addBodyParameter("sex", sex);

        if (data != null) {
            params.addBodyParameter("info", data.getInfo());
            params.addBodyParameter("tags", data.getTags());
            params.addBodyParameter("real_name", data.getReal_name());
        } else {
            params.addBodyParameter("info", "");
            params.addBodyParameter("tags", "");
            params.addBodyParameter("real_name", "");
        }

        params.addBodyParameter("mien_pic", sb.toString());
        if (bean != null) {
            params.addBodyParameter("avatar", bean.getAvatar());
        } else {
            params.addBodyParameter("avatar", "");
        }

        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiUrls.USER_INFO_URL, params, new InfoSubmitCallback(this));
    }

    /**
     * A successful edit is silent; only a code other than "1" shows the server's message.
     */
    final void handleInfoResult(String result) {
        MemberDetailBean o = JsonUtil.fromJson3(result,
                MemberDetailBean.class);
        if (o != null) {
            String code = o.getCode();
            if (!"1".equals(code)) {
                ContextUtils.showToast(o.getMsg());
            }
        }
    }
}
