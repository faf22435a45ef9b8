package matrix.sdk.count;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Util {

    /** The time format of every recorded event. */
    static String formatDate(Date date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /** Logs what the counter does while the test-demo switch is on. */
    static void sendLogToDemo(Object tag, String msg) {
        if (Constant.ISTESTDEMO) {
            Log.d("DalmeliaCount", tag + " " + msg);
        }
    }
}
