package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of history_table: the serving cell's strength per map square, written by
 * CellInfoRecorder and shown by the map. type is GSM, CDMA, UMTS, LTE or NR; date is
 * "yyyy-MM-dd HH:mm".
 */
public class HistoryDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "history.db";
    private static final int DATABASE_VERSION = 1;

    public HistoryDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, "
                + "rsrp REAL, rsrq REAL, date TEXT, latitude REAL, longitude REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS history_table");
        onCreate(db);
    }
}
