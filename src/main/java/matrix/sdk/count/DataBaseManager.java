/*
 * Stores event maps as rows of the data_slice table, each row holding an integer type and the map
 * as JSON text, and reads, counts and deletes them by type. Every public instance method holds
 * databaseLock for its whole body, so inserts, reads and deletes never overlap. Uploads follow a
 * fixed order. getLastRowId takes a high-water mark, getDataSlice reads rows up to it, and
 * deleteEventSlice later removes rows up to the same mark, so rows inserted in between survive.
 */
package matrix.sdk.count;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class DataBaseManager {
    private static DataBaseHelper helper;
    private static volatile DataBaseManager instance;
    /**
     * Java monitors are reentrant, so the private getters can take this lock again while a public
     * method already holds it.
     */
    Object databaseLock = new Object();

    /**
     * Double-checked creation on the volatile field; only the first caller's context reaches
     * DataBaseHelper, and later contexts are ignored.
     */
    public static DataBaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataBaseHelper.class) {
                if (instance == null) {
                    instance = new DataBaseManager(context);
                }
            }
        }
        return instance;
    }

    private DataBaseManager(Context context) {
        helper = DataBaseHelper.getInstance(context);
    }

    private SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase readableDatabase;
        synchronized (this.databaseLock) {
            readableDatabase = helper.getReadableDatabase();
        }
        return readableDatabase;
    }

    private SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase writableDatabase;
        synchronized (this.databaseLock) {
            writableDatabase = helper.getWritableDatabase();
        }
        return writableDatabase;
    }

    public void addEventSlice(int type, Map<String, String> m) {
        synchronized (this.databaseLock) {
            SQLiteDatabase db = null;
            try {
                db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("type", Integer.valueOf(type));
                // The map is stored as JSON text; getMapForJson turns it back into a map when rows
                // are read.
                values.put("data", new JSONObject(m).toString());
                // insert returns the new row id, or -1 when it fails, and that number is what gets
                // logged.
                Log.d("tong", "insert============" + db.insert("data_slice", null, values));
                Log.d("tong", EventDataType.valueOf(type) + ":" + m.toString());
            } catch (Exception e) {
                // a failed insert is dropped
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public void deleteEventSlice(int type, long lastRowId) {
        synchronized (this.databaseLock) {
            // There is no try here, so a failure while deleting reaches the caller.
            SQLiteDatabase db = getWritableDatabase();
            // A type of -1 deletes rows of every type. Any other value deletes only rows of that
            // type. Rows stored after lastRowId, while an upload was on its way, stay.
            if (type == -1) {
                Log.d("tong", "delete==type == -1 all=====" + db.delete("data_slice", "rowid<=?", new String[]{lastRowId + ""}));
            } else {
                Log.d("tong", "delete==type == other=====" + db.delete("data_slice", "type=? AND rowid<=?", new String[]{type + "", lastRowId + ""}));
            }
        }
    }

    /** The row id of the newest stored row, or 0 when there is none. */
    public long getLastRowId() {
        synchronized (this.databaseLock) {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT max(rowid) FROM data_slice", null);
            try {
                return cursor.moveToNext() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        }
    }

    /** The rows of this type up to lastRowId. */
    public List<Map<String, String>> getDataSlice(int type, long lastRowId) {
        // Reads hold databaseLock too, so an insert that closes the database cannot close it under them.
        synchronized (this.databaseLock) {
        List<Map<String, String>> list = new ArrayList();
        // With type 3 and lastRowId 42, this returns the rows of type 3 whose rowid is 42 or less,
        // with no ORDER BY.
        Cursor cursor = getReadableDatabase().query("data_slice", null, "type=? AND rowid<=?", new String[]{type + "", lastRowId + ""}, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // A row whose text fails to parse adds null to the list rather than being skipped.
                list.add(getMapForJson(cursor.getString(cursor.getColumnIndex("data"))));
            }
            cursor.close();
            return list;
        } catch (Exception e) {
            cursor.close();
            return list;
        } catch (Throwable th) {
            cursor.close();
            throw th;
        }
        }
    }

    public int getDataSliceCountByType(int type) {
        synchronized (this.databaseLock) {
        int count = 0;
        // Counts every stored row of the type, with no rowid bound.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT count(1) FROM data_slice WHERE type=?", new String[]{type + ""});
        try {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            return count;
        } finally {
            cursor.close();
        }
        return count;
        }
    }

    /**
     * Each value becomes a string through toString, so {"n":5} yields n mapped to "5"; any parse
     * failure returns null instead of a partial map.
     */
    private Map<String, String> getMapForJson(String jsonStr) {
        Map<String, String> map;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> iterator = jsonObject.keys();
            map = new HashMap();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, jsonObject.get(key).toString());
            }
            return map;
        } catch (Exception e) {
            map = null;
        }
        return map;
    }
}
