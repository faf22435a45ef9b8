/*
 * Collects analytics events (client start, register, login, logout, page changes and custom
 * events), stamps each with a server-corrected time and the raw device time, and hands them to
 * EventRecordManager for delayed storage and periodic upload. init must run first: it seeds one
 * EventData per event type with its stored record count and a per-type limit, then starts a
 * background request for server settings, after which a daemon Timer calls onTimer every timeCell
 * seconds. Every public record method does nothing until init has stored a configuration. Per-type
 * counters and the session length build up between logouts; logout reports them in one event and
 * then resets them along with the page-path state.
 */
package matrix.sdk.count;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DalmeliaCount {

    private static final String ERROR_INIT_CONFIG_WITH_NULL = "DalmeliaCount configuration can not be initialized with null";
    /**
     * Server clock minus device clock in milliseconds, added to System.currentTimeMillis() for
     * every "time" field; it stays 0 until the server returns a nonzero timestamp.
     */
    static long offsetTime = 0;
    /**
     * One EventData per EventDataType, replaced by init and later given new limitCount values from
     * the server response on the request thread.
     */
    static Map<EventDataType, EventData> eventCofiger;
    /**
     * Upload period in seconds, default 60; the server may replace it only with a value from 1 to
     * Integer.MAX_VALUE/1000, so timeCell * 1000 still fits in an int.
     */
    int timeCell = 60;
    DalmeliaCountConfiguration configuration;
    Timer timer;
    //退出时间初始化为0
    long logoutServertime = 0;
    long logoutClienttime = 0;

    /**
     * Events recorded since the last logout, reported in its event_count and then reset to zero.
     */
    private AtomicInteger countClientStart = new AtomicInteger();
    private AtomicInteger countRegister = new AtomicInteger();
    private AtomicInteger countLogin = new AtomicInteger();
    private AtomicInteger countLogout = new AtomicInteger();
    private AtomicInteger countPagepath = new AtomicInteger();
    private AtomicInteger countClientEvent = new AtomicInteger();
    /**
     * Device time in milliseconds of the last login that was not suppressed; logout adds
     * clientTime - lastTime_ to unsentSessionLength_.
     */
    private double lastTime_;
    private double unsentSessionLength_;
    /**
     * Current page id for page-path tracking; the empty string means no page is current yet, and
     * timeA/timeClientA hold when it was entered.
     */
    private static String vcA = "";
    private static String timeA = "";
    private static String timeClientA = "";
    private static String timeClientB = "";
    private static EventRecordManager eventRecordManager;
    /** 30s内再次登录会取消该timer */
    Timer logoutTimer;

    /**
     * Package-private so that SingletonInstance creates the only instance.
     */
    DalmeliaCount() {
        eventCofiger = new HashMap<EventDataType, EventData>();
        logoutTimer = new Timer();
    }

    public static DalmeliaCount getInstance() {
        return SingletonInstance.instance;
    }

    /**
     * Throws IllegalStateException on null. Each call rebuilds the EventData entries with the
     * record count EventRecordManager already holds and a limit of 1 for single-shot types or 10
     * for pagepath and client_event, then starts a new server request, whose completion replaces
     * the upload timer.
     */
    public synchronized void init(DalmeliaCountConfiguration configuration) {

        if (configuration == null) {
            throw new IllegalStateException(ERROR_INIT_CONFIG_WITH_NULL);
        }

        this.eventRecordManager = EventRecordManager.getInstance(configuration);
        this.configuration = configuration;

        eventCofiger.put(EventDataType.login, new EventData(
                EventDataType.login, eventRecordManager.size(EventDataType.login), 1));
        eventCofiger.put(EventDataType.logout, new EventData(
                EventDataType.logout, eventRecordManager.size(EventDataType.logout), 1));
        eventCofiger.put(EventDataType.client_start, new EventData(
                EventDataType.client_start, eventRecordManager.size(EventDataType.client_start), 1));
        eventCofiger.put(EventDataType.register, new EventData(
                EventDataType.register, eventRecordManager.size(EventDataType.register), 1));
        eventCofiger.put(EventDataType.pagepath, new EventData(
                EventDataType.pagepath, eventRecordManager.size(EventDataType.pagepath), 10));
        eventCofiger.put(EventDataType.client_event, new EventData(
                EventDataType.client_event, eventRecordManager.size(EventDataType.client_event), 10));

        // Runs asynchronously, so no upload timer exists until the request finishes or fails.
        getConfigFromServer();
    }

    private boolean isInstanciated() {
        if (configuration == null) {
            return false;
        } else return true;
    }

    long getOffsetTime() {
        return offsetTime;
    }

    //从服务器获取配置信息，增加服务器的时间
    //检验服务器周期、修改事件上限配置
    boolean isSecondGetServer = true;
    /**
     * Requests per-type limits, the upload period and the server timestamp. isSecondGetServer
     * allows exactly one repeat request when the response has no timestamp.
     */
    final void getConfigFromServer() {

        // The HTTP call runs on its own thread so the caller of init is not blocked.
        new Thread() {
            @Override
            public void run() {
                DefaultHttpClient client = new DefaultHttpClient();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("api", "getReportFreq");
                    jsonObject.put("appid", configuration.appid);
                    HttpPost post = new HttpPost(Constant.SERVER_HOST_GETAPI);
                    StringEntity entity = new StringEntity(jsonObject.toString());
                    post.setEntity(entity);
                    HttpResponse response = client.execute(post);
                    int responseCode = response.getStatusLine().getStatusCode();
                    // On a status other than 200 the defaults stay in place; the finally block
                    // still schedules uploads.
                    if (responseCode == 200) {
                        String jsonres = EntityUtils.toString(response
                                .getEntity(), "utf-8");
                        JSONObject json = new JSONObject(jsonres);
                        Log.e("ravi", json.toString());
                        // A missing or zero value keeps the local limit; for example
                        // {"pagepath":20} raises only the pagepath limit from 10 to 20.
                        int register = json.optInt("register", 0);
                        if (register != 0) {
                            eventCofiger.get(EventDataType.register).limitCount = register;
                        }
                        int client_start = json.optInt("client_start", 0);
                        if (client_start != 0) {
                            eventCofiger.get(EventDataType.client_start).limitCount = client_start;
                        }
                        int logout = json.optInt("logout", 0);
                        if (logout != 0) {
                            eventCofiger.get(EventDataType.logout).limitCount = logout;
                        }
                        int pagepath = json.optInt("pagepath", 0);
                        if (pagepath != 0) {
                            eventCofiger.get(EventDataType.pagepath).limitCount = pagepath;
                        }
                        int login = json.optInt("login", 0);
                        if (login != 0) {
                            eventCofiger.get(EventDataType.login).limitCount = login;
                        }
                        int client_event = json.optInt("client_event", 0);
                        if (client_event != 0) {
                            eventCofiger.get(EventDataType.client_event).limitCount = client_event;
                        }
                        int time = json.optInt("time", 0);
                        // For example time = 300 gives a period of 300000 ms; 0, negative or
                        // oversized values keep the previous timeCell.
                        if (time > 0 && time <= Integer.MAX_VALUE / 1000) {
                            timeCell = time;
                        }
                        //获取时间标准以服务器为准
                        long timestamp = json.optLong("timestamp", 0);
                        if (timestamp != 0) {
                            Log.d("mira", "getserver1");
                            // Example: server timestamp 1000500 with a local clock of 1000000
                            // gives offsetTime 500, so later "time" fields read 500 ms ahead of
                            // the device.
                            offsetTime = timestamp - System.currentTimeMillis();
                        } else if (isSecondGetServer) {
                            Log.d("mira", "getserver2");
                            // Cleared before the recursive call so at most one extra request is
                            // made; that request runs its own finally block and replaces the timer
                            // again.
                            isSecondGetServer = false;
                            getConfigFromServer();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, HTTP failure or exception: any previous upload timer is
                    // cancelled before a new one starts, so only one schedule is active at a time.
                    client.getConnectionManager().shutdown();
                    if (timer != null) {
                        timer.cancel();
                    }
                    // A daemon timer does not keep the process alive; the first upload happens one
                    // full period after scheduling and then repeats at a fixed rate.
                    timer = new Timer(true);
                    timer.scheduleAtFixedRate(new TimerTask() {

                        public void run() {
                            onTimer();
                        }
                    }, timeCell * 1000, timeCell * 1000);
                }

            }

        }.start();

    }

    /**
     * @param lon
     *            longitude 经度
     * @param lat
     *            latitude 纬度
     */
    public synchronized void recordClientStart(double lon, double lat) {
        if (isInstanciated()) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("device", configuration.device);
            paramMap.put("os", configuration.os);
            paramMap.put("os_version", configuration.os_version);
            paramMap.put("resolution", configuration.resolution);
            paramMap.put("network", configuration.network);
            paramMap.put("carrier", configuration.carrier);
            paramMap.put("lon", String.valueOf(lon));
            paramMap.put("lat", String.valueOf(lat));
            try {
                // If formatDate throws, the remaining time fields are skipped but the event is
                // still recorded without them.
                paramMap.put("time", Util.formatDate(new Date(System.currentTimeMillis() + offsetTime)));
                paramMap.put("timeClient", Util.formatDate(new Date(System.currentTimeMillis())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            paramMap.put("sdkVersion", "1.3.0");

            recordEvent(EventDataType.client_start, paramMap);
            // Counted only after recordEvent succeeds, for the event_count sent with the next
            // logout.
            countClientStart.incrementAndGet();
        }
    }

    /**
     * @param lon
     *            longitude 经度
     * @param lat
     *            latitude 纬度
     */
    public synchronized void recordRegister(String uid, String type, double lon, double lat) {
        if (isInstanciated()) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("uid", uid);
            paramMap.put("type", type);
            paramMap.put("lon", String.valueOf(lon));
            paramMap.put("lat", String.valueOf(lat));
            try {
                paramMap.put("time", Util.formatDate(new Date(System.currentTimeMillis() + offsetTime)));
                paramMap.put("timeClient", Util.formatDate(new Date(System.currentTimeMillis())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            paramMap.put("sdkVersion", "1.3.0");

            recordEvent(EventDataType.register, paramMap);
            countRegister.incrementAndGet();
        }
    }

    /**
     * 相邻30s重新登录不报错
     */
    public synchronized void recordLogin(String uid) {
        if (isInstanciated()) {
            long lastTime = System.currentTimeMillis() / 1000;
            // Seconds elapsed since the last logout. Example: logout at 100000 ms and login at
            // 120000 ms gives 20 < 30, so the pending async logout is cancelled and no login event
            // is sent; lastTime_ is unchanged, so the session keeps running. With logoutClienttime
            // at 0 the difference is the whole epoch in seconds, so the login is recorded.
            if (lastTime - logoutClienttime / 1000 < 30) {
                if (logoutTimer != null) {
                    logoutTimer.cancel();
                }
                logoutClienttime = 0;
            } else {
                // Marks the start of the session whose length logout reports.
                lastTime_ = System.currentTimeMillis();
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("uid", uid);
                try {
                    paramMap.put("time", Util.formatDate(new Date(System.currentTimeMillis() + offsetTime)));
                    paramMap.put("timeClient", Util.formatDate(new Date(System.currentTimeMillis())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                paramMap.put("sdkVersion", "1.3.0");

                recordEvent(EventDataType.login, paramMap);
                countLogin.incrementAndGet();
            }
        }
    }

    /**
     * @param uid
     * @param async
     *            true：异步30s后发，false：同步立即发送 logout事件
     */
    public void recordLogout(final String uid, boolean async) {
        if (isInstanciated()) {
            // Stored in fields before any branch so that logout and recordPagepath("END") use the
            // moment recordLogout was called, even when the real logout fires 30 s later.
            logoutServertime = System.currentTimeMillis() + offsetTime;
            logoutClienttime = System.currentTimeMillis();
            // A new Timer fires logout once after 30000 ms; recordLogin within those 30 s cancels
            // it through logoutTimer.
            if (async) {//异步
                new Thread() {
                    @Override
                    public void run() {
                        logoutTimer = new Timer();
                        logoutTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                logout(uid, logoutServertime,logoutClienttime);
                                // Cancelling after the single run lets the timer thread end.
                                logoutTimer.cancel();
                            }
                        }, 30000);
                    }

                }.start();

            } else {//同步
                logout(uid, logoutServertime,logoutClienttime);
                // Resetting to 0 keeps the next recordLogin from being taken as a quick re-login.
                logoutClienttime = 0;
            }
        }
    }

    /**
     * Builds the logout event from the accumulated counters and session length, records it, then
     * clears the counters and the page-path state for the next session.
     */
    final synchronized void logout(String uid, long serverTime,long clientTime) {
        // Closes the current page with "END" using the stored logout times; nothing is emitted if
        // no page is current.
        recordPagepath(uid,"END");
        // Incremented before event_count is built, so every logout event reports at least one
        // logout.
        countLogout.incrementAndGet();

        // Example: lastTime_ 1000000 and clientTime 1600000 add 600000 ms, reported as "session" =
        // "600.0" seconds.
        unsentSessionLength_ += clientTime - lastTime_;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("uid", uid);
        paramMap.put("session", String.valueOf(unsentSessionLength_ / 1000.0));

        Map<String, String> eventMap = new HashMap<String, String>();

        // Only nonzero counters are included, each as a string value, for example
        // {"login":"1","logout":"1","pagepath":"3"}.
        if (countClientStart.get() > 0) {
            eventMap.put(EventDataType.client_start.name(), countClientStart.get() + "");
        }
        if (countRegister.get() > 0) {
            eventMap.put(EventDataType.register.name(), countRegister.get() + "");
        }
        if (countLogin.get() > 0) {
            eventMap.put(EventDataType.login.name(), countLogin.get() + "");
        }
        if (countLogout.get() > 0) {
            eventMap.put(EventDataType.logout.name(), countLogout.get() + "");
        }

        if (countPagepath.get() > 0) {
            eventMap.put(EventDataType.pagepath.name(), countPagepath.get() + "");
        }

        if (countClientEvent.get() > 0) {
            eventMap.put(EventDataType.client_event.name(), countClientEvent.get() + "");
        }

        paramMap.put("event_count", new JSONObject(eventMap).toString());
        try {
            // Uses the times passed in rather than the current clock, because an async logout runs
            // 30 s after it was requested.
            paramMap.put("time", Util.formatDate(new Date(serverTime)));
            paramMap.put("timeClient", Util.formatDate(new Date(clientTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        paramMap.put("sdkVersion", "1.3.0");

        recordEvent(EventDataType.logout, paramMap);

        //重置重要属性值
        timeA = "";
        // Clearing vcA makes the next recordPagepath start a new page instead of emitting a
        // transition from "END"; lastTime_ is left as it was.
        vcA = "";
        unsentSessionLength_ = 0;
        countClientStart.set(0);
        countLogin.set(0);
        countLogout.set(0);
        countPagepath.set(0);
        countRegister.set(0);
        countClientEvent.set(0);
    }

    /**
     * @param eventId
     *            事件ID
     * @param expand
     *            扩展字段json
     */
    public synchronized void recordClientEvent(String uid, String eventId, String expand) {
        if (isInstanciated()) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("uid", uid);
            paramMap.put("eventid", eventId);
            paramMap.put("expand", expand);

            try {
                paramMap.put("time", Util.formatDate(new Date(System.currentTimeMillis() + offsetTime)));
                paramMap.put("timeClient", Util.formatDate(new Date(System.currentTimeMillis())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            paramMap.put("sdkVersion", "1.3.0");

            recordEvent(EventDataType.client_event, paramMap);
            countClientEvent.incrementAndGet();
        }
    }

    /**
     * 记录页面切换的时间点，页面变化时生成一条pagepath事件
     *
     * @param uid String
     *            用户ID
     * @param vcB String
     *            当前页面标识，"END"表示退出
     */
    public synchronized void recordPagepath(final String uid, final String vcB) {
        if (isInstanciated()) {
            if (!TextUtils.isEmpty(vcB)) {
                // First page: only its entry times are stored and nothing is emitted. A null or
                // empty vcB, or the same page again, is ignored.
                if ("".equals(vcA)) {
                    vcA = vcB;
                    try {
                        timeA = Util.formatDate(new Date(System.currentTimeMillis() + offsetTime));
                        timeClientA = Util.formatDate(new Date(System.currentTimeMillis()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (!vcB.equals(vcA)) {
                    // Example: "A" at t1 stores A; "B" at t2 emits A→B with t1 and t2 and makes B
                    // current; "END" emits B→END.
                    String timeB = "";
                    try {
                        timeB = Util.formatDate(new Date(System.currentTimeMillis() + offsetTime));
                        timeClientB = Util.formatDate(new Date(System.currentTimeMillis()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // For "END" the exit times come from the last recordLogout call; if none
                    // happened, logoutServertime and logoutClienttime still hold 0 or older
                    // values.
                    if (vcB.equals("END")) {
                        try {
                            timeB = Util.formatDate(new Date(logoutServertime));
                            timeClientB = Util.formatDate(new Date(logoutClienttime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    pagepath(uid, timeA, timeClientA, timeB, timeClientB, vcA, vcB);
                    // The exit time of the old page becomes the entry time of the new one, so
                    // successive events share their boundary times.
                    vcA = vcB;
                    timeA = timeB;
                    timeClientA = timeClientB;
                }
            }
        }
    }

    /**
     * @param timeA
     *            进入或开启时间
     * @param timeB
     *            退出或暂停时间
     * @param vcA
     *            PV进入界面标识
     * @param vcB
     *            PV退出界面标识
     */
    private void pagepath(String uid, String timeA, String timeClientA, String timeB, String timeClientB, String vcA,
                          String vcB) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("uid", uid);
        paramMap.put("timeA", timeA);
        paramMap.put("timeClientA", timeClientA);
        paramMap.put("timeB", timeB);
        paramMap.put("timeClientB", timeClientB);
        paramMap.put("vcA", vcA);
        paramMap.put("vcB", vcB);
        paramMap.put("sdkVersion", "1.3.0");

        // Counted for the next logout's event_count.
        recordEvent(EventDataType.pagepath, paramMap);
        countPagepath.incrementAndGet();
    }

    /**
     * Runs on the daemon timer thread.
     */
    final void onTimer() {
        eventRecordManager.uploadEvent();
    }

    private void recordEvent(EventDataType key, Map<String, String> value) {
        // Locks on the class rather than the instance, so calls from synchronized methods, the
        // timer threads and recordLogout are serialized around the shared EventRecordManager.
        synchronized (DalmeliaCount.class) {
            eventRecordManager.recordEventDelay(key, value);
            Util.sendLogToDemo(EventDataType.valueOf(key.get()), value.toString());
        }
    }

    public void setPrintLog(boolean isShow) {
        // Sets a static flag, so the setting applies to the whole process rather than to this
        // instance.
        Constant.ISTESTDEMO = isShow;
    }

}
