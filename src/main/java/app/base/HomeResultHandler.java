/*
 * Routes the results that come back to the home screen and also acts as the session-expired
 * action. For a picked file it stores the Uri on the activity and works out a filesystem path from
 * the document authority or the Uri scheme. If that path comes out empty, resolveWithCopyHandler
 * either sets a path on the copy handler's activity or asks the handler to copy the file. The size
 * of the file is then checked against the configured import limit before a background customer
 * import starts from the Uri. Shared state lives in HomeActivity fields (fileUri, filePath) and in
 * flags on CopyHandler that record which kind of source is being copied.
 */
package app.base;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.customer.CustomerImporter;
import app.customer.ImportErrorNotifier;
import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.StringResources;
import io.reactivex.functions.Action;
import com.selbevio.smss.data.api.AppConfig;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import common.AppSession;
import util.StringUtils;
import logging.Logger;
import com.google.android.material.snackbar.Snackbar;
import resolver.FileResolver;
import storage.CopyHandler;
import storage.StorageEnvironment;
import tasks.ImportTask;
import util.IntentUtils;
import app.text.TextFieldUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * One class serves several callbacks, and callbackId picks the branch in onActivityResult().
 * Ids 0 and 1 take permission maps, id 2 takes a file picker ActivityResult, and any other id
 * only re-checks all-files access. run() ignores callbackId entirely.
 */
public final class HomeResultHandler implements ActivityResultCallback, Action {
    /**
     * Fixed at construction and chooses which branch of onActivityResult runs; run() never reads
     * it.
     */
    private final int callbackId;
    /**
     * Activity whose fields and methods every branch reads or updates; it is never replaced after
     * construction.
     */
    private final HomeActivity activity;

    public HomeResultHandler(HomeActivity homeActivity, int callbackId) {
        this.callbackId = callbackId;
        this.activity = homeActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The cast of obj in each case depends on how this handler was registered, so the id must
        // match the kind of launcher it serves.
        switch (this.callbackId) {
            case 0: {
                Map<String, Boolean> permissions = (Map) obj;
                HomeActivity homeActivity = this.activity;
                // An empty map falls through to the rationale dialog, so "no answers" counts the
                // same as a denial.
                if (!permissions.isEmpty()) {
                    boolean allGranted = true;
                    // A single FALSE value is enough to fail; for example {A=true, B=false} stops
                    // at B and shows the dialog.
                    for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                        if (entry.getValue().equals(Boolean.FALSE)) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        homeActivity.checkPermissionAndConfirmSend();
                        return;
                    }
                }
                homeActivity.showPermissionDialog(homeActivity, homeActivity.getResources().getString(StringResources.permission_rationale_phone_call_rejected), homeActivity.getResources().getString(StringResources.permission_rationale_phone_call_rejected));
                return;
            }
            case 1: {
                Map<String, Boolean> permissions = (Map) obj;
                HomeActivity homeActivity = this.activity;
                // Same all-granted test as case 0, but on success it loads SIM subscriptions
                // instead of confirming the send.
                if (!permissions.isEmpty()) {
                    boolean allGranted = true;
                    for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                        if (entry.getValue().equals(Boolean.FALSE)) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        homeActivity.loadSimSubscriptions();
                        return;
                    }
                }
                homeActivity.showPermissionDialog(homeActivity, homeActivity.getResources().getString(StringResources.permission_rationale_phone_call_rejected), homeActivity.getResources().getString(StringResources.permission_rationale_phone_call_rejected));
                return;
            }
            case 2: {
                ActivityResult result = (ActivityResult) obj;
                HomeActivity homeActivity = this.activity;
                // Any result code other than RESULT_OK ends this case without a message.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // A missing Intent is not shown to the user; it is only recorded as an
                    // exception together with the device info.
                    if (data == null) {
                        StringBuilder message = new StringBuilder("Lỗi mở tệp tin trên thiết bị ");
                        message.append(GlobalInfo.getDeviceInfo());
                        GlobalInfo.recordException(new Throwable(message.toString()));
                        return;
                    }
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The Uri is stored before any path lookup, and the import below reads
                        // from this Uri whether or not a path is found.
                        homeActivity.fileUri = uri;
                        String path = "";
                        if (DocumentsContract.isDocumentUri(homeActivity, uri)) {
                            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                                // The document id is expected in type:path form; for example
                                // "primary:Docs/list.csv" gives storageType "primary" and
                                // relativePath "/Docs/list.csv".
                                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                                String storageType = split[0];
                                String relativePath = "/" + split[1];
                                boolean found = false;
                                if ("primary".equalsIgnoreCase(storageType)) {
                                    // Only a primary volume is looked up under the external
                                    // storage directory, and found stays false when that file is
                                    // missing.
                                    path = Environment.getExternalStorageDirectory() + relativePath;
                                    found = new File(path).exists();
                                }
                                // When the primary lookup fails, the SECONDARY_STORAGE variable is
                                // tried next and EXTERNAL_STORAGE after it.
                                if (!found) {
                                    path = System.getenv("SECONDARY_STORAGE") + relativePath;
                                    if (!new File(path).exists()) {
                                        // EXTERNAL_STORAGE is the last resort and is kept even if missing
                                        path = System.getenv("EXTERNAL_STORAGE") + relativePath;
                                        new File(path).exists();
                                    }
                                }
                                if (path.isEmpty()) {
                                    path = "";
                                }
                            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                                // For the downloads provider the display name is taken first, and
                                // the file is assumed to sit directly in the Download folder.
                                Cursor cursor = homeActivity.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                                boolean named = false;
                                if (cursor != null) {
                                    // The cursor is closed whether the read succeeds or throws,
                                    // and a failure on close is attached to the original
                                    // throwable.
                                    try {
                                        if (cursor.moveToFirst()) {
                                            path = Environment.getExternalStorageDirectory().toString() + "/Download/" + cursor.getString(0);
                                            named = !TextUtils.isEmpty(path);
                                        }
                                    } catch (Throwable th) {
                                        try {
                                            cursor.close();
                                        } catch (Throwable th2) {
                                            th.addSuppressed(th2);
                                        }
                                        throw th;
                                    }
                                    cursor.close();
                                }
                                // If the cursor returned no row, the document id is used instead:
                                // a "raw:" id is already a path, and any other id is treated as a
                                // numeric download row id.
                                if (!named) {
                                    String documentId = DocumentsContract.getDocumentId(uri);
                                    if (!TextUtils.isEmpty(documentId)) {
                                        if (documentId.startsWith("raw:")) {
                                            path = documentId.replaceFirst("raw:", "");
                                        } else {
                                            String[] downloadRoots = {"content://downloads/public_downloads", "content://downloads/my_downloads"};
                                            try {
                                                path = IntentUtils.getDataColumn(homeActivity, ContentUris.withAppendedId(Uri.parse(downloadRoots[0]), Long.parseLong(documentId)), null, null);
                                            } catch (NumberFormatException e) {
                                                GlobalInfo.recordException(e);
                                                // A non-numeric id lands here, and the raw prefixes
                                                // are stripped from the Uri path; for example
                                                // "/document/raw:/storage/x.csv" becomes
                                                // "/storage/x.csv".
                                                String uriPath = uri.getPath();
                                                Objects.requireNonNull(uriPath);
                                                path = uriPath.replaceFirst("^/document/raw:", "").replaceFirst("^raw:", "");
                                            }
                                        }
                                    } else {
                                        path = "";
                                    }
                                }
                            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                                String mediaType = split[0];
                                Uri contentUri;
                                // Only image, video and audio ids map to a MediaStore table; any
                                // other type leaves the path empty.
                                if ("image".equals(mediaType)) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                } else if ("video".equals(mediaType)) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                } else if ("audio".equals(mediaType)) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                } else {
                                    contentUri = null;
                                }
                                // split[1] is the row id that is matched against _id in the chosen
                                // table.
                                String[] selectionArgs = {split[1]};
                                if (contentUri != null) {
                                    path = IntentUtils.getDataColumn(homeActivity, contentUri, "_id=?", selectionArgs);
                                } else {
                                    path = "";
                                }
                            } else if ("com.google.android.apps.docs.storage".equals(uri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())) {
                                // Both the current and the legacy docs-storage authorities are
                                // handled the same way, through IntentUtils.getDriveFilePath.
                                path = IntentUtils.getDriveFilePath(homeActivity, uri);
                            } else {
                                path = "";
                            }
                        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                                // For this photos authority the last path segment is taken as the
                                // path.
                                path = uri.getLastPathSegment();
                            } else if ("com.google.android.apps.docs.storage".equals(uri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())) {
                                path = IntentUtils.getDriveFilePath(homeActivity, uri);
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                                // Copy the content into the app's files directory and use that copy
                                Cursor cursor = homeActivity.getContentResolver().query(uri, null, null, null, null);
                                Objects.requireNonNull(cursor);
                                int columnIndex = cursor.getColumnIndex("_display_name");
                                cursor.moveToFirst();
                                // Characters not allowed in file names (\ / : * ? " < > |) become
                                // underscores; for example "a:b?.csv" becomes "a_b_.csv".
                                String fileName = cursor.getString(columnIndex).replaceAll("[\\\\/:*?\"<>|]", "_");
                                File file = new File(homeActivity.getFilesDir(), fileName);
                                try {
                                    try (InputStream inputStream = homeActivity.getContentResolver().openInputStream(uri);
                                         FileOutputStream outputStream = new FileOutputStream(file)) {
                                        Objects.requireNonNull(inputStream);
                                        // The buffer size follows available(), at least 8192 bytes
                                        // and at most 1048576 bytes (1 MiB).
                                        byte[] buffer = new byte[Math.max(8192, Math.min(inputStream.available(), 1048576))];
                                        while (true) {
                                            int read = inputStream.read(buffer);
                                            if (read == -1) {
                                                break;
                                            }
                                            outputStream.write(buffer, 0, read);
                                        }
                                    } catch (Exception e) {
                                        // A failure while copying is recorded, but it does not
                                        // stop path from being set to the target file below.
                                        GlobalInfo.recordException(e);
                                    }
                                } catch (Throwable th) {
                                    // The cursor is closed before the throwable is rethrown so
                                    // that it does not stay open.
                                    cursor.close();
                                    throw th;
                                }
                                cursor.close();
                                path = file.getPath();
                            } else {
                                path = IntentUtils.getDataColumn(homeActivity, uri, null, null);
                            }
                        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                            path = uri.getPath();
                        } else {
                            path = "";
                        }
                        // filePath is set even when path is empty; the fallback may then write its
                        // own result to the copy handler's activity.
                        homeActivity.filePath = path;
                        if (StringUtils.isEmpty(path)) {
                            resolveWithCopyHandler(homeActivity.copyHandler, uri);
                        }
                        AppConfig appConfig = AppSettings.getSecureInstance().getAppConfig();
                        // With no config the limit is 512, compared in units of 1024 bytes against
                        // the _size column.
                        long importFileSize = appConfig == null ? 512L : appConfig.getImportFileSize();
                        boolean withinLimit;
                        try {
                            // Any failure in this block, including a null cursor or a missing
                            // _size column, is recorded and treated as within the limit, so the
                            // import still goes ahead.
                            Cursor sizeCursor = homeActivity.getContentResolver().query(uri, null, null, null, null);
                            try {
                                int sizeIndex = sizeCursor.getColumnIndex("_size");
                                sizeCursor.moveToFirst();
                                // Integer division rounds down: 524799 bytes gives 512, which
                                // passes, while 600000 bytes gives 585, which is over 512 and
                                // fails.
                                withinLimit = sizeCursor.getLong(sizeIndex) / 1024L <= importFileSize;
                            } catch (Throwable th) {
                                if (sizeCursor != null) {
                                    try {
                                        sizeCursor.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                            sizeCursor.close();
                        } catch (Throwable th) {
                            GlobalInfo.recordException(th);
                            withinLimit = true;
                        }
                        if (withinLimit) {
                            homeActivity.showLoading();
                            CustomerImporter customerHelper = (CustomerImporter) homeActivity.helper;
                            // The same list is passed to both the task and the error notifier, so
                            // the notifier sees what the task puts into it.
                            ArrayList list = new ArrayList<>();
                            customerHelper.runInBackground(new ImportTask(4, customerHelper, uri, list), new ImportErrorNotifier(customerHelper, list, 1));
                        } else {
                            // The message shows the same limit value that was used in the
                            // comparison, formatted by IntentUtils.formatFileSize.
                            homeActivity.showMessage("Ứng dụng cho phép nhập dữ liệu khách hàng từ tệp tin có dung lượng tối đa " + IntentUtils.formatFileSize(appConfig != null ? appConfig.getImportFileSize() : 512L) + " bạn hãy điều chỉnh kích thước tệp tin và thử lại sau.");
                        }
                    } else {
                        // This snackbar appears when the result was OK but the Intent carried no
                        // Uri.
                        Snackbar snackbar = Snackbar.make(homeActivity.rootLayout, "Không thể chọn tệp tin", Snackbar.LENGTH_LONG);
                        snackbar.setAction("OK", null);
                        snackbar.setAnchorView(IdRes.snackBarAnchor);
                        snackbar.show();
                    }
                }
                return;
            }
            default:
                // Only on API 30 and above, and only when all-files access is now granted, is the
                // picker opened again; otherwise nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                    this.activity.openFilePicker();
                }
                return;
        }
    }

    /**
     * Second attempt at finding a file path when the first lookup came back empty.
     * Cloud, document and content sources that cannot be mapped to a path are handed
     * to the copy handler, which copies the file.
     */
    private static void resolveWithCopyHandler(CopyHandler copyHandler, Uri uri) {
        // Results are written to the copy handler's activity, not to the activity field of
        // HomeResultHandler.
        Context context = copyHandler.context;
        HomeActivity owner = copyHandler.activity;
        String resolvedPath = "";
        String documentId = null;
        try {
            // getDocumentId throws for Uris that are not document Uris; documentId then stays null
            // and the msf branch is skipped.
            documentId = DocumentsContract.getDocumentId(uri);
        } catch (Exception ignored) {
        }
        // Uris whose lowercased text contains any of these cloud authority fragments are always
        // copied, with no path lookup at all.
        if (String.valueOf(uri).toLowerCase().contains("com.microsoft.skydrive.content")
                || String.valueOf(uri).toLowerCase().contains("content://com.dropbox.")
                || String.valueOf(uri).toLowerCase().contains("com.google.android.apps")) {
            copyHandler.cloudSource = true;
            copyHandler.copyFile(uri);
            return;
        }
        // Document ids beginning with "msf" are first looked up by file name directly under
        // Download, and are copied only if that file is missing.
        if (documentId != null && documentId.startsWith("msf")) {
            String fileName = FileResolver.getFileName(context, uri);
            try {
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName);
                if (file.exists()) {
                    owner.filePath = file.getAbsolutePath();
                } else if (!copyHandler.descriptorEnabled) {
                    copyHandler.documentSource = true;
                    copyHandler.copyFile(uri);
                } else {
                    // Try reading the file through its descriptor in /proc before copying it
                    try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
                        // A null descriptor gives fd 0, so the /proc path names descriptor 0 of
                        // this process.
                        int fd = descriptor != null ? descriptor.getFd() : 0;
                        File fdFile = new File("/proc/" + android.os.Process.myPid() + "/fd/" + fd);
                        // The /proc entry is used only if it exists and is both readable and
                        // writable; in every other case, including exceptions, the file is copied.
                        if (fdFile.exists() && (fdFile.canRead() && fdFile.canWrite())) {
                            owner.filePath = fdFile.getAbsolutePath();
                        } else {
                            copyHandler.documentSource = true;
                            copyHandler.copyFile(uri);
                        }
                    } catch (Exception e) {
                        copyHandler.documentSource = true;
                        copyHandler.copyFile(uri);
                    }
                }
            } catch (Exception e) {
                copyHandler.documentSource = true;
                copyHandler.copyFile(uri);
            }
            return;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String fullDocumentId = DocumentsContract.getDocumentId(uri);
                String[] split = fullDocumentId.split(":");
                String storageType = split[0];
                // A primary id with no path part, such as "primary:", resolves to the root of
                // external storage followed by "/".
                if ("primary".equalsIgnoreCase(storageType)) {
                    if (split.length > 1) {
                        resolvedPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else {
                        resolvedPath = Environment.getExternalStorageDirectory() + "/";
                    }
                } else {
                    // For a non-primary volume the id is rewritten with slashes; for example
                    // "SD1:Docs/a.csv" becomes "storage/SD1/Docs/a.csv".
                    String storagePath = "storage/" + fullDocumentId.replace(":", "/");
                    if (!new File(storagePath).exists()) {
                        HashSet roots = new HashSet<>();
                        String emulatedTarget = StorageEnvironment.emulatedStorage;
                        if (!TextUtils.isEmpty(emulatedTarget)) {
                            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            String separator = File.separator;
                            String[] folders = absolutePath.split(separator);
                            // The last folder of the external storage path is taken as the user id
                            // only when it is all digits; for example "/storage/emulated/0" gives
                            // "0" and the root emulatedTarget/0.
                            String userId = folders[folders.length - 1];
                            if (TextUtils.isEmpty(userId) || !TextUtils.isDigitsOnly(userId)) {
                                userId = "";
                            }
                            roots.add(!TextUtils.isEmpty(userId) ? emulatedTarget + separator + userId : emulatedTarget);
                        } else {
                            HashSet volumes = new HashSet<>();
                            for (File file : context.getExternalFilesDirs(null)) {
                                if (file != null) {
                                    String absolutePath = file.getAbsolutePath();
                                    // Worked example: "/storage/SD1/Android/data/pkg/files" gives
                                    // "SD1/" after dropping the 9-character "/storage/" prefix,
                                    // indexOf("/storage/") then gives -1 + 1 = 0, and the volume
                                    // is "SD1". An emulated path yields "emulated" and is skipped.
                                    String storageRoot = absolutePath.substring(9, absolutePath.indexOf("Android/data"));
                                    String volumePath = storageRoot.substring(storageRoot.indexOf("/storage/") + 1);
                                    String volume = volumePath.substring(0, volumePath.indexOf("/"));
                                    if (!volume.equals("emulated")) {
                                        volumes.add(volume);
                                    }
                                }
                            }
                            roots.addAll(volumes);
                        }
                        String secondaryStorage = StorageEnvironment.secondaryStorage;
                        // SECONDARY_STORAGE-style values can list several roots separated by
                        // File.pathSeparator, and each one is added to the set.
                        Collections.addAll(roots, !TextUtils.isEmpty(secondaryStorage) ? secondaryStorage.split(File.pathSeparator) : new String[0]);
                        // Each pass overwrites resolvedPath, so the value that remains is built
                        // from whichever root the HashSet yields last.
                        for (String root : (String[]) roots.toArray(new String[roots.size()])) {
                            resolvedPath = split[1].startsWith("/")
                                    ? new StringBuilder(root).append(split[1]).toString()
                                    : new StringBuilder(root).append("/").append(split[1]).toString();
                        }
                        // If the built path contains the volume name it is replaced by the
                        // storage/ form of the id; otherwise a "/storage" prefix is added when the
                        // path does not already start with one.
                        if (resolvedPath.contains(storageType)) {
                            resolvedPath = "storage/" + fullDocumentId.replace(":", "/");
                        } else if (!resolvedPath.startsWith("/storage/") && !resolvedPath.startsWith("storage/")) {
                            if (resolvedPath.startsWith("/")) {
                                resolvedPath = "/storage".concat(resolvedPath);
                            } else {
                                resolvedPath = "/storage/".concat(resolvedPath);
                            }
                        }
                    } else {
                        resolvedPath = "/storage/" + fullDocumentId.replace(":", "/");
                    }
                }
            } else if (String.valueOf(uri).contains("com.android.providers.downloads.documents/document/raw")) {
                String fileName = FileResolver.getFileName(context, uri);
                // Worked example:
                // ".../document/raw%3A%2Fstorage%2Femulated%2F0%2FDownload%2Fa%2Fb.csv" decodes
                // and splits so that folder1 is "a" and folder2 is "Download", which gives
                // resolvedPath "a/".
                String[] segments = String.valueOf(uri).replace("%2F", "/").replace("%20", " ").replace("%3A", ":").split("/");
                String folder1 = segments[segments.length - 2];
                String folder2 = segments[segments.length - 3];
                String folder3 = segments[segments.length - 4];
                String folder4 = segments[segments.length - 5];
                // Rebuild the sub folders below "Download"
                if (segments[segments.length - 6].equals("Download")) {
                    resolvedPath = Logger.concat(new StringBuilder().append(folder4).append("/").append(folder3).append("/").append(folder2), "/", folder1, "/");
                } else if (folder4.equals("Download")) {
                    resolvedPath = folder3 + "/" + folder2 + "/" + folder1 + "/";
                } else if (folder3.equals("Download")) {
                    resolvedPath = folder2 + "/" + folder1 + "/";
                } else if (folder2.equals("Download")) {
                    resolvedPath = TextFieldUtils.concat(folder1, "/");
                }
                if (fileName != null) {
                    // The rebuilt sub folder path sits between Download and the file name; for
                    // example ".../Download/a/b.csv".
                    resolvedPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + resolvedPath + fileName;
                } else {
                    String downloadId = DocumentsContract.getDocumentId(uri);
                    resolvedPath = FileResolver.getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(downloadId)), null, null);
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String fileName = FileResolver.getFileName(context, uri);
                if (fileName != null) {
                    resolvedPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                } else {
                    resolvedPath = DocumentsContract.getDocumentId(uri);
                    boolean rawExists = false;
                    // A "raw:" id is used as a path only if that file exists; otherwise the id
                    // goes on to the checks below.
                    if (resolvedPath.startsWith("raw:")) {
                        resolvedPath = resolvedPath.replaceFirst("raw:", "");
                        rawExists = new File(resolvedPath).exists();
                    }
                    if (!rawExists) {
                        if (resolvedPath.startsWith("raw%3A%2F")) {
                            resolvedPath = resolvedPath.replaceFirst("raw%3A%2F", "");
                            if (!new File(resolvedPath).exists()) {
                                // An id that is neither a raw prefix nor an existing file is
                                // parsed as a download row id, and Long.parseLong throws if it is
                                // not numeric.
                                resolvedPath = FileResolver.getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(resolvedPath)), null, null);
                            }
                        } else {
                            resolvedPath = FileResolver.getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(resolvedPath)), null, null);
                        }
                    }
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String mediaType = split[0];
                // Types other than image, video and audio pass a null table Uri to getDataColumn.
                resolvedPath = FileResolver.getDataColumn(context,
                        "image".equals(mediaType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                : "video".equals(mediaType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                : "audio".equals(mediaType) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null,
                        "_id=?", new String[]{split[1]});
            } else {
                resolvedPath = null;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                resolvedPath = uri.getLastPathSegment();
            } else {
                // A null first lookup sets lastError to "dataReturnedNull", which the empty-path
                // branch below reads to choose copying.
                if (FileResolver.getDataColumn(context, uri, null, null) == null) {
                    FileResolver.lastError = "dataReturnedNull";
                }
                resolvedPath = FileResolver.getDataColumn(context, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            resolvedPath = uri.getPath();
        } else {
            resolvedPath = null;
        }
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The text after the last dot is taken as the extension; with no dot, lastIndexOf gives -1
        // and the whole string is used, and a null path becomes the text "null".
        String extension = String.valueOf(resolvedPath).substring(String.valueOf(resolvedPath).lastIndexOf(".") + 1);
        String mimeExtension = mimeTypeMap.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (StringUtils.isEmpty(resolvedPath)) {
            // contentRetried lets an empty content path fall back to copying only once per copy
            // handler; after that the empty path is simply stored.
            if (!copyHandler.contentRetried) {
                copyHandler.contentRetried = true;
                if (uri.getScheme() != null && uri.getScheme().equals("content")) {
                    String error = FileResolver.lastError;
                    // Copying is chosen only for these three recorded errors; any other error
                    // stores the empty path.
                    if (error != null && error.equals("dataReturnedNull")) {
                        copyHandler.contentSource = true;
                        copyHandler.copyFile(uri);
                    } else {
                        String columnError = FileResolver.lastError;
                        if (columnError != null && columnError.contains("column '_data' does not exist")) {
                            copyHandler.contentSource = true;
                            copyHandler.copyFile(uri);
                        } else {
                            String uriError = FileResolver.lastError;
                            if (uriError != null && uriError.equals("uri")) {
                                copyHandler.contentSource = true;
                                copyHandler.copyFile(uri);
                            } else {
                                owner.filePath = resolvedPath;
                            }
                        }
                    }
                } else {
                    owner.filePath = resolvedPath;
                }
            } else {
                owner.filePath = resolvedPath;
            }
        } else if (!extension.equals("jpeg") && !extension.equals(mimeExtension)
                && uri.getScheme() != null && uri.getScheme().equals("content")) {
            boolean exists = false;
            try {
                exists = new File(resolvedPath).exists();
            } catch (Exception ignored) {
            }
            if (exists) {
                owner.filePath = resolvedPath;
            } else {
                copyHandler.contentSource = true;
                copyHandler.copyFile(uri);
            }
        } else {
            owner.filePath = resolvedPath;
        }
    }

    @Override
    public final void run() {
        // The flag is set before the session is expired and the activity is finished, so code that
        // runs during teardown can see that expiry caused it.
        this.activity.sessionExpiredPending = true;
        AppSession.expire(19);
        GlobalInfo.getInstance().showSessionExpiredNotification();
        Toast.makeText(this.activity, "Phiên làm việc đã hết hạn vui lòng đăng nhập lại", Toast.LENGTH_LONG).show();
        // The finish broadcast is sent before this activity finishes itself.
        this.activity.sendFinishBroadcast();
        this.activity.finishSafely();
    }
}
