/*
 * Static content-provider lookups that turn a picked Uri into something a file API can use: a
 * display name, a stored path from the "_data" column, or the path of a copy in the app cache.
 * getDriveFilePath builds on getFileName. Only getDataColumn writes the shared static lastError,
 * and it does so on some of its null results only.
 */
package resolver;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import logging.Logger;

import org.apache.commons.io.IOUtils;

/**
 * Path lookups for picked files (part of the storage copy of PickiT with storage.CopyHandler):
 * the display name, the "_data" column of a content Uri, and a local copy of a Drive file.
 */
public final class FileResolver {
    /**
     * Why a lookup found no path: "uri" when the provider gave no cursor, the provider's message
     * when the query failed (e.g. "column '_data' does not exist"), or a marker the caller sets.
     * A found path leaves it as it was.
     */
    public static String lastError;

    private FileResolver() {
    }

    /** The provider's display name of the file; null when the provider has none. */
    public static String getFileName(Context context, Uri uri) {
        // try-with-resources accepts a null cursor. Any provider exception is logged and gives
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is the only column requested, so a row whose name is null also yields
                // null.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        return null;
    }

    /** The "_data" column (a file path) of the first row the query finds, or null. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            lastError = "uri";
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor == null) {
                lastError = "uri";
                return null;
            }
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no "_data" column, and the
                // catch stores that message in lastError. A query with no rows, or a row with a
                // null value, returns null and leaves lastError as it was.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            lastError = e.getMessage();
        }
        return null;
    }

    /**
     * A Drive file has no path of its own, so it is copied into the app's cache under its display
     * name; the copy's path, or "" when the copy failed.
     */
    public static String getDriveFilePath(Context context, Uri uri) {
        String name = getFileName(context, uri);
        if (name == null) {
            // The fallback name keeps the copy possible when the provider reports no display name.
            name = "drive_file";
        }
        // getName keeps only the last path segment, so a name containing slashes still lands
        // directly in the cache directory. A second file with the same name overwrites the earlier
        // copy.
        File file = new File(context.getCacheDir(), new File(name).getName());
        // Both streams are opened before the null check, so the cache file is created or emptied
        // even when the provider gives no stream.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            IOUtils.copy(in, out);
            return file.getPath();
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }
}
