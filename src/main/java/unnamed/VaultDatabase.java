package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Records where each hidden file came from: its name and original path, in the tables Photos and
 * Videos, so that it can be restored there.
 */
public class VaultDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "vault.db";
    private static final String TABLE_PHOTOS = "Photos";

    public SQLiteDatabase database;

    public VaultDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Photos (id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT, filepath TEXT)");
        db.execSQL("CREATE TABLE Videos (id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT, filepath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    public void addPhoto(String fileName, String filePath) {
        ContentValues values = new ContentValues();
        values.put("filename", fileName);
        values.put("filepath", filePath);
        database.insert(TABLE_PHOTOS, null, values);
    }

    /**
     * The recorded original path of a hidden photo, or null when there is none.
     */
    public String getOriginalPath(String fileName) {
        try (Cursor cursor = database.query(TABLE_PHOTOS, new String[]{"filepath"}, "filename = ?",
                new String[]{fileName}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public void removeEntry(String fileName) {
        database.delete(TABLE_PHOTOS, "filename = ?", new String[]{fileName});
    }
}
