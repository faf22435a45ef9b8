package com.prisadex.ClassClockRoom.util.net.loader;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisadex.ClassClockRoom.bean.MessageBox;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.instance.InstanceRegistry;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * Small requests of the app's server outside the request classes: what a push message points
 * at, and following a supplier (or another target) or leaving it.
 */
public class PushLoader extends InstanceRegistry {

    public static PushLoader getInstance() {
        return getInstance(PushLoader.class);
    }

    /**
     * A pushed message (id mid) has reached the user's message box: reloads the box and passes
     * its unread count on to the open screens.
     */
    public static void fetchMessage(int mid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_message_list");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("mid", String.valueOf(mid));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.MESSAGE_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MessageBox box = JsonUtil.fromJson(responseInfo.result, MessageBox.class);
                if (box != null && "1".equals(box.getCode()) && box.getNoread_count() != null) {
                    GlobalFlags.getInstance().notifyNoReadCount(Integer.parseInt(box.getNoread_count()));
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
            }
        });
    }

    /**
     * Follows ("interest") or leaves ("uninterest") the target detailId of the given type for the
     * user; on success the open screens get the reply as kind 18 (followed) or 19 (left).
     */
    public static void load(final String action, String uid, String detailId, String type) {
        LoadingDialog.getInstance().show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("detail_id", detailId);
        params.addBodyParameter("type", type);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.INTEREST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                BaseEntity entity = JsonUtil.fromJson(responseInfo.result, BaseEntity.class);
                if (entity == null) {
                    return;
                }
                if ("1".equals(entity.getCode())) {
                    GlobalFlags.getInstance().notifyResult(entity, "interest".equals(action) ? 18 : 19);
                } else {
                    ContextUtils.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                LoadingDialog.getInstance().dismiss();
                ContextUtils.showToast("网络异常");
            }
        });
    }
}
