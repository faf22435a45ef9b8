// Stand-in for the Xiaomi MiPush SDK's MiPushMessage: no push service behind it; a plain
// Serializable message (content and extra map) that a broadcast can carry to a
// PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage extends f {

    private static final long serialVersionUID = 1L;

    private final String content;

    public MiPushMessage(String content, Map<String, String> extra) {
        super(extra);
        this.content = content;
    }

    /** The message content (the SDK's obfuscated getter). */
    public String c() {
        return content;
    }

    public Map<String, String> getExtra() {
        return i();
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", extra=" + i() + "}";
    }
}
