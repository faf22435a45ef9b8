/*
 * Stamps configuration fields onto event maps, stores them through DataBaseManager and posts them
 * to Constant.SERVER_HOST_BI. recordEventDelay stores at once, while recordEvent has an empty
 * body. Both uploadEvent methods take the newest row id, read stored rows up to it, and wrap them
 * in a JSONObject keyed by type name. They hand the text to uploadEventData, whose task runs on a
 * single-thread pool. Only a 200 reply triggers onSuccess, which deletes the rows that were read;
 * any other outcome leaves them for a later upload.
 */
package matrix.sdk.count;

import android.util.Log;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class EventRecordManager {
    /**
     * Set in the constructor from the first configuration's context.
     */
    static DataBaseManager dbManager;
    private static volatile EventRecordManager instance;
    private DalmeliaCountConfiguration configuration;
    /**
     * The task object is a Thread, but pool.execute runs its run method on the pool's worker
     * rather than through start.
     */
    private Thread mThread = null;
    ExecutorService pool;

    interface HttpCallBack {
        void onFailure();

        void onSuccess();
    }

    private EventRecordManager(DalmeliaCountConfiguration configuration) {
        dbManager = DataBaseManager.getInstance(configuration.context);
        // One worker thread, so posts run one at a time in submission order.
        this.pool = Executors.newSingleThreadExecutor();
        this.configuration = configuration;
        // At VM exit the pool stops taking new tasks, while shutdown lets already queued ones
        // finish.
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            public void run() {
                pool.shutdown();
            }
        }));
    }

    /**
     * Only the first call's configuration is used; later arguments are ignored once instance is
     * set.
     */
    public static EventRecordManager getInstance(DalmeliaCountConfiguration configuration) {
        if (instance == null) {
            synchronized (EventRecordManager.class) {
                if (instance == null) {
                    instance = new EventRecordManager(configuration);
                }
            }
        }
        return instance;
    }

    public void recordEvent(EventDataType dataType, Map<String, String> map) {
    }

    public void recordEventDelay(EventDataType dataType, Map<String, String> map) {
        // Writes into the caller's map and replaces any entries under these keys; for example, an
        // appid already present is overwritten by configuration.appid.
        map.put(Constant.APPID, this.configuration.appid);
        map.put(Constant.APPVERSION, this.configuration.appversion);
        map.put(Constant.DEVICEID, this.configuration.deviceid);
        map.put(Constant.OS, this.configuration.os);
        map.put(Constant.CHANNELID, this.configuration.channelid);
        dbManager.addEventSlice(dataType.get(), map);
    }

    public int size(EventDataType dataType) {
        return dbManager.getDataSliceCountByType(dataType.get());
    }

    void uploadEvent() {
        // The class lock covers reading and queuing only; the HTTP post runs later on the pool,
        // outside it.
        synchronized (EventRecordManager.class) {
            Util.sendLogToDemo("", "开始向服务器发送Log日志");
            Log.d("tong","开始向服务器发送Log日志");
            JSONObject object = new JSONObject();
            // The rows read below are those up to this one; later rows wait for the next upload.
            final long lastRowId = dbManager.getLastRowId();
            for (EventDataType type : EventDataType.values()) {
                List<Map<String, String>> dataList = dbManager.getDataSlice(type.get(), lastRowId);
                try {
                    if (!dataList.isEmpty()) {
                        // The value is the text of jsonEnclose's result, so each type appears as a
                        // string field, not a nested JSON value; types with no rows are left out.
                        object.put(type.name(), JsonUtil.jsonEnclose(dataList).toString());
                    }
                } catch (JSONException e) {
                }
            }
            // With no rows of any type, nothing is posted.
            if (object.length() != 0) {
                Util.sendLogToDemo("", object.toString());
                uploadEventData(object.toString(), new HttpCallBack() {
                    public void onSuccess() {
                        // Success deletes the rows read for this payload, of every type.
                        dbManager.deleteEventSlice(-1, lastRowId);
                    }

                    public void onFailure() {
                        Log.d("tong", "上传失败");
                    }
                });
            }
        }
    }

    /**
     * Same steps for one type, without the class lock.
     */
    void uploadEvent(final EventDataType eventType) {
        final long lastRowId = dbManager.getLastRowId();
        List<Map<String, String>> dataList = dbManager.getDataSlice(eventType.get(), lastRowId);
        if (!dataList.isEmpty()) {
            JSONObject object = new JSONObject();
            try {
                object.put(eventType.name(), JsonUtil.jsonEnclose(dataList).toString());
            } catch (JSONException e) {
            }
            uploadEventData(object.toString(), new HttpCallBack() {
                public void onSuccess() {
                    // Success deletes only the rows of this event type that were read.
                    dbManager.deleteEventSlice(eventType.get(), lastRowId);
                }

                public void onFailure() {
                    Log.d("tong", "上传失败");
                }
            });
        }
    }

    private void uploadEventData(final String data, final HttpCallBack callBack) {
        if (this.mThread == null || !this.mThread.isAlive()) {
            this.mThread = new Thread() {
                public void run() {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    try {
                        HttpPost post = new HttpPost(Constant.SERVER_HOST_BI);
                        // The whole JSON text is URL-encoded before sending, so a body that starts
                        // with {" arrives as %7B%22.
                        post.setEntity(new StringEntity(URLEncoder.encode(data, "UTF-8"), "UTF-8"));
                        // Only status 200 counts as success; any other status, such as 204, calls
                        // onFailure.
                        if (httpClient.execute(post).getStatusLine().getStatusCode() == 200) {
                            // The callback runs on the pool thread, so deletions happen there
                            // under databaseLock.
                            callBack.onSuccess();
                            Log.d("tong", data);
                        } else {
                            callBack.onFailure();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFailure();
                        Log.d("tong", "上传失败");
                    } finally {
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            };
            this.pool.execute(this.mThread);
        }
    }
}
