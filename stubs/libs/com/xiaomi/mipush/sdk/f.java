// Stand-in for the Xiaomi MiPush SDK's obfuscated message class "f" (the name under which the
// app's receiver.PushMsgReceiver sees a MiPushMessage): no push service behind it; it holds the
// message's extra map. MiPushMessage extends it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

public class f implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, String> extra;

    public f(Map<String, String> extra) {
        this.extra = extra;
    }

    /** The extra key/value map sent with the message. */
    public Map<String, String> i() {
        return extra;
    }
}
