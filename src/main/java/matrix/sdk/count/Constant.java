/*
 * Names the keys that event maps carry, plus the upload endpoints. The two server URLs come from
 * system properties read once when the class is initialised, so setting a property later changes
 * nothing. The class is package-private, so its public fields, including the writable ISTESTDEMO
 * flag, are reachable only inside matrix.sdk.count.
 */
package matrix.sdk.count;

class Constant {
    /**
     * APPID, APPVERSION, CHANNELID, DEVICEID and OS are the keys
     * EventRecordManager.recordEventDelay fills from the configuration on every stored event.
     */
    public static final String APPID = "appid";
    public static final String APPVERSION = "appversion";
    public static final String CARRIER = "carrier";
    public static final String CHANNELID = "channelid";
    public static final String DEVICE = "device";
    public static final String DEVICEID = "deviceid";
    public static final String EVENTID = "eventid";
    public static final String EXPAND = "expand";
    public static final String LAT = "lat";
    /**
     * Constant name and stored key differ here: LOCALTIME maps to "timeClient".
     */
    public static final String LOCALTIME = "timeClient";
    public static final String LOCALTIMEA = "timeClientA";
    public static final String LOCALTIMEB = "timeClientB";
    public static final String LON = "lon";
    public static final String NETWORK = "network";
    public static final String OS = "os";
    public static final String OS_VERSION = "os_version";
    public static final String RESOLUTION = "resolution";
    public static final String SDKVERSION = "sdkVersion";
    /**
     * This is the URL that EventRecordManager POSTs event uploads to (setting "matrix.count.bi").
     */
    public static final String SERVER_HOST_BI = System.getProperty("matrix.count.bi", "http://stats.example/bi");
    /** The URL that DalmeliaCount asks for its limits and period (setting "matrix.count.getapi"). */
    public static final String SERVER_HOST_GETAPI = System.getProperty("matrix.count.getapi", "http://stats.example/getApi");
    public static final String SESSION = "session";
    public static final String SID = "sid";
    public static final String TIME = "time";
    public static final String TIMESTAMP = "timestamp";
    public static final String TIME_A = "timeA";
    public static final String TIME_B = "timeB";
    public static final String TYPE = "type";
    public static final String UID = "uid";
    public static final String VC_A = "vcA";
    public static final String VC_B = "vcB";
    public static final String VERSION = "1.3.0";
    public static boolean ISTESTDEMO = false;
}
