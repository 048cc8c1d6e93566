/*
 * Opens the SQLite database of saved wallpaper images and creates its one table of an
 * auto-increment id, a thumbnail text and an image text.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The wallpaper picker's saved images: each row a saved picture and its thumbnail.
 */
public final class SavedImagesDatabase extends SQLiteOpenHelper {
    /**
     * Read when each helper is constructed; a helper built with a higher value than the stored
     * database runs onUpgrade.
     */
    public static int version = 1;

    public SavedImagesDatabase(Context context) {
        super(context, "saved_wallpaper_images.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE saved_wallpaper_images (id INTEGER PRIMARY KEY AUTOINCREMENT, image_thumbnail TEXT NOT NULL, image TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so saved rows are discarded,
        // not migrated.
        db.execSQL("DROP TABLE IF EXISTS saved_wallpaper_images");
        onCreate(db);
    }
}
