/*
 * Shows short toasts. It uses the current activity when one exists, otherwise the builder's
 * context. The code-based overload maps some channel codes to fixed messages.
 */
package com.evdetra.sdk.utils;

import android.widget.Toast;

import com.evdetra.sdk.EvdeTraManager;

public class ToastUtil {

    public static void show(String msg) {
        // A null message shows nothing.
        if (msg != null) {
            if (EvdeTraManager.currentActivity != null) {
                Toast.makeText(EvdeTraManager.currentActivity, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(EvdeTraManager.getInstance().getBuilder().getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void show(int i) {
        // This overload needs a non-null currentActivity to resolve the string id; it has no
        // fallback.
        show(EvdeTraManager.currentActivity.getString(i));
    }
    /**
     * 根据通道商code 显示提示语
     *
     * @param code
     * @param msg
     */
    public static void show(String code, String msg) {
        // code must be non-null. The listed codes all show the same busy message, channel121 shows
        // nothing, three more codes show fixed messages, and any other code shows msg. For
        // example, ("channel41", "x") shows the busy message, not "x".
        if (code.equals("channel111") || code.equals("channel113") || code.equals("channel115")
                || code.equals("channel137") || code.equals("channel138") || code.equals("channel41") || code.equals("channel43")
                || code.equals("channel1015") || code.equals("channel1016") || code.equals("channel1017") || code.equals("channel1018")
                || code.equals("channel1019") || code.equals("channel6010")
                ) {
            show("网络繁忙，请稍后再试");
        } else if (code.equals("channel121")) {
            // 不提示
        }  else if (code.equals("channel1005")) {
            show("交易受理失败");
        } else if (code.equals("channel118")) {
            show("卡号和发卡行不匹配");
        } else if (code.equals("cash18")) {
            show("信息不完全");
        } else {
            show(msg);
        }
    }
}
