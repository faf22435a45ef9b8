package matrix.sdk.count;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The counter's database: one table of recorded events, each with its type and its fields as
 * JSON text.
 */
class DataBaseHelper extends SQLiteOpenHelper {
    private static DataBaseHelper instance;

    private DataBaseHelper(Context context) {
        super(context, "dalmelia_count.db", null, 1);
    }

    static synchronized DataBaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE data_slice (type INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
