// Stand-in for the Huawei push SDK's obfuscated receiver event enum (decompiled as "c_2"): no
// push service behind it; just the events the app's HuaweiPushMsgReceiver tests for.
package com.huawei.android.pushagent;

public enum c_2 {
    NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
}
