/*
 * Sets the server address used by ApiUrls from the lookup reply, then schedules the move to the
 * next screen if navigation was requested.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.CommonResultBean;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

class ServerCallback extends HttpCallback<CommonResultBean> {
    final ServerRequest owner;
    final boolean navigate;

    ServerCallback(ServerRequest owner2, boolean z) {
        this.owner = owner2;
        this.navigate = z;
    }

    @Override
    public void onSuccess(CommonResultBean t) {
        // A null reply changes nothing and does not navigate, so the app stays on the current
        // screen.
        if (t != null) {
            // A reply with a code other than "1" keeps the previous serverUrl but still navigates.
            if ("1".equals(t.getCode())) {
                this.owner.serverUrl = t.getData();
                ApiUrls.init(this.owner.serverUrl);
            }
            if (this.navigate) {
                this.owner.scheduleNavigate();
            }
        }
    }

    @Override
    public void onFailure(BaseEntity baseEntity) {
        super.onFailure(baseEntity);
        // Fall back to the default server address
        this.owner.serverUrl = ApiUrls.FALLBACK_SERVER;
        ApiUrls.init(this.owner.serverUrl);
        // Navigation proceeds on failure too, after ApiUrls is initialized with the fallback
        // address.
        if (this.navigate) {
            this.owner.scheduleNavigate();
        }
    }
}
