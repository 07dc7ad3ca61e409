// Stand-in for the device's media provider, which Robolectric lacks. Registered under the
// authority "media", it answers each query from the files on external storage at that moment:
// an in-memory table of _data, title and media_type, on which the query's selection runs.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Files.FileColumns;

import java.io.File;
import java.net.URLConnection;

public class MediaProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored, so every MediaStore uri reads this one files table, unlike the
        // device's provider, which serves images, files and other uris from their own tables.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_data TEXT, title TEXT, media_type INTEGER)");
        addFiles(db, Environment.getExternalStorageDirectory());
        // Closing the cursor closes the table too.
        return new CursorWrapper(db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    private static void addFiles(SQLiteDatabase db, File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(db, file);
                continue;
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            ContentValues values = new ContentValues();
            values.put(FileColumns.DATA, file.getAbsolutePath());
            values.put(FileColumns.TITLE, file.getName());
            values.put(FileColumns.MEDIA_TYPE, type != null && type.startsWith("image/")
                    ? FileColumns.MEDIA_TYPE_IMAGE : FileColumns.MEDIA_TYPE_NONE);
            db.insert("files", null, values);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes throw here, unlike the device's provider, which accepts inserts, updates and
        // deletes.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
