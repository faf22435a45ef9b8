/*
 * Logs in to the session's video host on a background thread. doInBackground splits the host
 * string into host and port, copies the host, the user's mobile and the session's video password
 * into a Login_Info_t, and calls DPSDK_Login with the handle from
 * StartVideoActivity.returnValueInfo. onPostExecute runs on the main thread. A result of 0 sets
 * the static loginHandle to 1 and then calls initPlayer; any other result shows the video login
 * failure toast.
 */
package com.prisadex.ClassClockRoom.act.accompany;

import android.os.AsyncTask;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Login_Info_t;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.AccompanyRead;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * Signs in to the session's video host ("host" or "host:port") with the user's mobile and the
 * session's password, off the main thread; once in, the player is made ready.
 */
class LoadDataTask extends AsyncTask<Void, Void, Integer> {
    private static final int DEFAULT_PORT = 9000;
    final StartVideoActivity activity;

    LoadDataTask(StartVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        AccompanyRead read = activity.accompanyRead;
        String host = read.getVideo_ip();
        int port = DEFAULT_PORT;
        // The last colon is used. "host:9100" gives host "host" and port 9100. A string with no
        // colon, or with a colon at index 0, keeps the whole string and port 9000.
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        Login_Info_t info = new Login_Info_t();
        copy(host, info.szIp);
        info.nPort = port;
        copy(StringUtil.getMobile(), info.szUsername);
        copy(read.getVideo_password(), info.szPassword);
        return IDpsdkCore.DPSDK_Login(StartVideoActivity.returnValueInfo.nReturnValue, info, 30000);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == 0) {
            StartVideoActivity.loginHandle = 1;
            activity.initPlayer();
        } else {
            ContextUtils.showToast(R.string.video_login_fail);
        }
    }

    /**
     * Copies at most target.length - 1 bytes, so with a 32-byte target a 40-byte text keeps only
     * its first 31 bytes. A null text leaves the target untouched. getBytes uses the platform
     * default charset.
     */
    private static void copy(String text, byte[] target) {
        if (text != null) {
            byte[] bytes = text.getBytes();
            System.arraycopy(bytes, 0, target, 0, Math.min(bytes.length, target.length - 1));
        }
    }
}
