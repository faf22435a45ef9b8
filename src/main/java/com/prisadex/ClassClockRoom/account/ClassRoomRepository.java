package com.prisadex.ClassClockRoom.account;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * The reminder sound the user chose (EditInfoDialog stores it).
 */
public class ClassRoomRepository {

    private static ClassRoomRepository instance;
    private String storedSound;

    public static synchronized ClassRoomRepository getInstance() {
        if (instance == null) {
            instance = new ClassRoomRepository();
        }
        return instance;
    }

    /** Reads the stored choice. */
    public void prepare() {
        storedSound = PrefsUtil.getString(ContextUtils.getAppContext(),
                ContextUtils.getString(R.string.remember_sound), "");
    }

    /**
     * The text of the sound row: the first of the given texts that is not empty, else the stored
     * choice, else the first sound of the list.
     */
    public CharSequence buildText(String first, String second, String third) {
        for (String text : new String[]{first, second, third, storedSound}) {
            if (StringUtil.isNotEmpty(text)) {
                return text;
            }
        }
        return ContextUtils.getStringArray(R.array.remind_sounds)[0];
    }
}
