/*
 * Looks up the server address through ServerCallback, which stores it in serverUrl and initializes
 * ApiUrls. When navigation is requested, the callback calls scheduleNavigate, which posts
 * NavigateRunnable.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.instance.InstanceRegistry;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.HttpManage;

public class ServerRequest extends InstanceRegistry {
    /**
     * Written only by ServerCallback, so it stays null until the first reply or failure arrives.
     */
    public String serverUrl;

    public static ServerRequest instance() {
        return getInstance(ServerRequest.class);
    }

    /**
     * navigate decides whether the reply, or a failure, moves on to the next screen.
     */
    public void fetchServerUrl(boolean navigate) {
        // The lookup address is read from the system property classclockroom.server.lookup, with a
        // fixed default, and the loading flag is false.
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService(System.getProperty("classclockroom.server.lookup", "http://203.0.113.10/")).getRemovalForServer(),
                false, new ServerCallback(ServerRequest.this, navigate));
    }

    final void scheduleNavigate() {
        // The runnable is posted through ContextUtils with a 10L delay instead of running directly
        // inside the callback.
        ContextUtils.postDelayed(new NavigateRunnable(ServerRequest.this), 10L);
    }
}
