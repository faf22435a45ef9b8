package com.prisadex.ClassClockRoom.data;

import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * Builds a line of text from values stored in the preferences.
 */
public class InfoProvider {

    private static InfoProvider instance;

    public static synchronized InfoProvider getInstance() {
        if (instance == null) {
            instance = new InfoProvider();
        }
        return instance;
    }

    /** The values stored under the given keys (null keys skipped), the non-empty ones joined by " | ". */
    public String getInfo(String keyOne, String keyTwo, String keyThree) {
        StringBuilder info = new StringBuilder();
        for (String key : new String[]{keyOne, keyTwo, keyThree}) {
            String value = key == null ? null : PrefsUtil.getString(ContextUtils.getAppContext(), key, "");
            if (StringUtil.isNotEmpty(value)) {
                if (info.length() > 0) {
                    info.append(" | ");
                }
                info.append(value);
            }
        }
        return info.toString();
    }
}
