/*
 * Checks in the background whether a host answers an HTTP request with status 200. The result goes
 * into the static NetworkUtils.reachable flag. A PingResultNotifier posted to the current
 * activity's UI thread then hands that flag to the callback.
 */
package com.prisadex.ClassClockRoom.util;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.listener.BooleanCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class HostPingTask implements Runnable{
    final String host;
    final BooleanCallback callback;

    HostPingTask(String host, BooleanCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The flag is reset first, so a caught IOException or any status other than 200 reports
        // false.
        NetworkUtils.reachable = false;
        try
        {
            URL url = new URL("http://"+host);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            // Only the connect phase is limited, to one second, and no read timeout is set here.
            connection.setConnectTimeout(1000);
            int code = connection.getResponseCode();
            if (code == 200)
            {
                NetworkUtils.reachable = true;
            }

        }catch (IOException e){
            e.printStackTrace();
        }
        // The notification is posted both after success and after a caught IOException.
        BaseApplication.getCurrentActivity().runOnUiThread(new PingResultNotifier(this));
    }
}
