/*
 * Copies the content behind a Uri into the app's external "Temp" folder on a background thread and
 * reports the resulting path to a CopyHandler. doInBackground resolves the folder, opens the
 * source stream, takes the size from the provider's SIZE column or the file length, then streams
 * the bytes into a file named after the Uri, publishing percentage progress. onPostExecute passes
 * filePath to CopyHandler.onCopyFinished, with success true only when doInBackground returned a
 * path.
 */
package storage;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;

import com.selbevio.smss.ui.activity.HomeActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Objects;

import logging.ErrorLogger;
import org.apache.commons.io.IOUtils;
import timber.log.Timber;


public final class UriCopyTask extends AsyncTask<Uri, Integer, String> {
    /**
     * Receives the outcome in onPostExecute; its display is dereferenced before, during and after
     * the copy.
     */
    public final CopyHandler handler;

    public final Uri uri;
    /**
     * Used only to read the size; doInBackground closes it straight after that read.
     */
    public Cursor cursor;

    /**
     * Weak references, so get() may return null; with no context, no folder, cursor or stream is
     * opened.
     */
    public final WeakReference<Context> contextRef;
    public final WeakReference<Activity> activityRef;

    /**
     * Set before the bytes are copied, so it holds the intended path even when the copy later
     * fails; onPostExecute reports it either way.
     */
    public String filePath;

    public File tempFile;
	
    /**
     * Opened in doInBackground and closed quietly in its final finally block.
     */
    public InputStream inputStream = null;
	
    /**
     * CopyHandler.copyFile passes its activity as context and its fallback as activity.
     */
    public UriCopyTask(Uri uri, HomeActivity context, CopyHandler handler, HomeActivity activity) {
        this.uri = uri;
        this.contextRef = new WeakReference<>(context);
        this.handler = handler;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Prefers the provider's DISPLAY_NAME for content Uris, else the last path segment; for
     * example, path /a/b/report.pdf gives report.pdf, and a path with no slash is returned whole.
     */
    public static String getFileName(Context context, Uri uri) {
        String result = null;

        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            // moveToFirst is false on an empty result, leaving result null so the path fallback
            // runs.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // DISPLAY_NAME column.
                result = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    @Override
    public final String doInBackground(Uri... params) {
        Context context = contextRef.get();
        if (context != null) {
            // getExternalFilesDir can return null when external storage is unavailable.
            tempFile = context.getExternalFilesDir("Temp");
        }

        // mkdirs also creates missing parents; a false return is not treated as an error.
        if (tempFile != null && !tempFile.exists()) {
            if (tempFile.mkdirs()) {
				Timber.tag("FC : ").d("Temp folder created");
			}
        }
        if (context != null) {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        }

        try {
            if (context != null) {
                // A FileNotFoundException is logged and leaves inputStream null.
                inputStream = context.getContentResolver().openInputStream(uri);
            }
        } catch (FileNotFoundException e) {
			ErrorLogger.log(e);
        }

        Activity activity = activityRef.get();
        Objects.requireNonNull(handler);
        // Runs on the UI thread and only dereferences display.
        activity.runOnUiThread(() -> handler.display.getClass());

        // Size of the source in bytes, or -1 if unknown.
        long size = -1;
        OutputStream out = null;
        try {
            // Content URIs take the size from the provider's SIZE column; file URIs read the
            // length from disk, with or without a cursor.
            if ("file".equals(uri.getScheme()) || cursor != null && cursor.moveToFirst()) {
                if (uri.getScheme() != null) {
                    if (uri.getScheme().equals("content")) {
                        // Reads the SIZE column of the first row, selected by moveToFirst above.
                        int i = cursor.getColumnIndex(OpenableColumns.SIZE);
                        size = cursor.getLong(i);
                    } else if (uri.getScheme().equals("file")) {
                        // File.length gives 0 for a missing file, and a size of 0 later divides by
                        // zero in the progress step.
                        size = new File(uri.getPath()).length();
                    }
                }
            }
        } finally {
            // Closed whether or not the size lookup throws; the cursor is not used afterwards.
            if (cursor != null)
                cursor.close();
        }

        try {
            // For example, folder /x/Temp and name report.pdf give /x/Temp/report.pdf.
            filePath = tempFile + "/" + getFileName(contextRef.get(), uri);

            File file = new File(filePath);
            // Canonical paths resolve ".." and links, so a name such as ../other.txt gives a
            // different parent and aborts with IOException before any file is created.
            File baseDir = new File(String.valueOf(tempFile)).getCanonicalFile();
            if (!baseDir.equals(file.getCanonicalFile().getParentFile())) {
                throw new IOException("File name does not resolve inside the Temp folder: " + filePath);
            }
            BufferedInputStream in = null;
            // Copies in 1024-byte chunks; total counts only the bytes written.
            byte[] buffer = new byte[1024];
            long total = 0;
            int count;

            in = new BufferedInputStream(inputStream);
            out = new FileOutputStream(file);

            while ((count = in.read(buffer)) != -1) {
                if (isCancelled()) {
                    // Once cancelled, the rest is read but not written.
                    continue;
                }
                total += count;
                if (size != -1)
                    try {
                        // For example, 512 of 2048 bytes gives (512*100)/2048 = 25; integer
                        // division rounds down.
                        publishProgress((int) ((total * 100) / size));
                    } catch (Exception e) {
                        Timber.tag("FC -").d("File size is less than 1");
                        publishProgress(0);
                    }

                out.write(buffer, 0, count);
            }
            out.flush();
            // The path is returned only after this flush and close succeed.
            out.close();

            return file.getAbsolutePath();

        } catch (IOException e) {
            // Any IOException, including the Temp-folder check, is logged and falls through to the
            // null return.
            Timber.tag("FC IOException = ").e(e);
            e.getMessage();

        } finally {
            // Runs on every path; closeQuietly ignores nulls and close errors.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(out);
        }

        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... progress) {

        super.onProgressUpdate(progress);
        // Null checks on the progress value and the display.
        progress[0].getClass();
        handler.display.getClass();

    }

    @Override
    public final void onPostExecute(String result) {
        // Both branches report filePath; only the success flag depends on whether a path was
        // returned.
        if (result == null) {
            handler.onCopyFinished(filePath, false);
        } else {
            handler.onCopyFinished(filePath, true);

        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before doInBackground.
        handler.display.getClass();
    }
}
