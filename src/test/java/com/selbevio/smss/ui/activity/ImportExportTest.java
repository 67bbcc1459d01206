/*
 * Runs the home screen's file import and list export against real files in a fresh temporary
 * directory. A picked file reaches the screen as a content Uri: PickedFiles answers the metadata
 * query, and offer registers the bytes with the shadow content resolver, so pick and offer work
 * only after providePickedFiles has run. xls and file write the inputs. The tests then check
 * allCustomers, filePath, dialogs, snackbars and toasts, and the export test reads the written
 * workbook back with Apache POI.
 */
package com.selbevio.smss.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selbevio.smss.R;
import com.selbevio.smss.data.api.AppConfig;
import com.selbevio.smss.data.model.Customer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.base.BaseActivity;
import app.prefs.AppSettings;

/** Issue 7: customers imported from a picked file, and the list exported to .xls. */
public class ImportExportTest extends HomeTestBase {
    /**
     * A new directory for each test, created in providePickedFiles.
     */
    private File dir;

    /** The document picker's provider: each file by name, with its display name and size (the content comes from offer). */
    public static class PickedFiles extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself; it must be set before
         * setupContentProvider.
         */
        static File dir;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri's last segment is the file name. A missing file still yields one row, with
            // size 0, because File.length returns 0.
            File file = new File(dir, uri.getLastPathSegment());
            // The projection is ignored: the cursor always carries just these two columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are unsupported: insert returns null and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void providePickedFiles() throws Exception {
        dir = Files.createTempDirectory("picked").toFile();
        PickedFiles.dir = dir;
        // The authority must match the one offer builds its Uris with.
        Robolectric.setupContentProvider(PickedFiles.class, "smss.test.files");
        // A shared storage volume, as a phone has (Environment.isExternalStorageManager asks it).
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** The picker's answer for the file: its content Uri. */
    private Intent offer(File file) {
        // Only the file name goes into the Uri, and PickedFiles.query resolves it against dir.
        Uri uri = Uri.parse("content://smss.test.files/" + file.getName());
        // The supplier opens a new stream on every call, so the screen can read the content more
        // than once. A missing file surfaces as an IllegalStateException.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // The result carries only the data Uri, as a picker's answer would.
        return new Intent().setData(uri);
    }

    /** Picks the file in the document picker the open-file button starts. */
    private void pick(File file) throws InterruptedException {
        click(R.id.btOpenFile);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // The assertion fails the helper if the click started any other activity first.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // receiveResult delivers the answer to the same request the click started.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, offer(file));
        idle();
        // Both the import and the copy that gives filePath run off the main thread.
        waitFor(() -> (home.loadingHud == null || !home.loadingHud.isShowing()) && home.filePath != null
                && home.filePath.endsWith(file.getName()));
    }

    private File xls(String name, Object[]... rows) throws Exception {
        // The workbook gets a first sheet holding a lone phone number in column C. If the import
        // read that sheet rather than the last one, it would show up among the customers.
        File file = new File(dir, name);
        try (Workbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            book.createSheet("Cũ").createRow(0).createCell(2).setCellValue("0900000009");
            Sheet sheet = book.createSheet("Khách");
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    // Double values become numeric cells and everything else is cast to String, so
                    // any other type throws.
                    if (rows[r][c] instanceof Double) {
                        row.createCell(c).setCellValue((Double) rows[r][c]);
                    } else {
                        row.createCell(c).setCellValue((String) rows[r][c]);
                    }
                }
            }
            book.write(out);
        }
        return file;
    }

    private File file(String name, String text) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void importsTheLastSheetOfAnXlsAfterAllFilesAccess() throws Exception {
        // The header row is skipped. An fills all ten columns. Bình's phone is the number
        // 987654321.0 with only four cells. Lỗi's phone "12345" is refused, so exactly two
        // customers are expected.
        File file = xls("khach.xls",
                new Object[]{"xxx", "yyy", "Số điện thoại", "ttt", "zzz", "www", "uuu", "vvv", "rrr", "Mẫu tin nhắn"},
                new Object[]{"An", "CMND1", "0912345678", "Huế", "o1", "o2", "o3", "o4", "o5", "2"},
                new Object[]{"Bình", "", 987654321.0, "Hà Nội"},
                new Object[]{"Lỗi", "", "12345"});
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED makes all-files access read as denied, so the first click opens the
        // settings screen rather than the picker.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        open();
        click(R.id.btOpenFile);
        ShadowActivity.IntentForResult access = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", access.intent.getAction());
        // Access is switched to allowed before the result arrives, so the screen's check on return
        // succeeds and it goes on to start the picker without another click.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(home).receiveResult(access.intent, Activity.RESULT_OK, null);
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, offer(file));
        // The count and the copied path are both set off the main thread, so the test waits for
        // both.
        waitFor(() -> home.allCustomers.size() == 2 && home.filePath != null && home.filePath.endsWith("khach.xls"));

        assertEquals(Arrays.asList("An", "Bình"), names(home.allCustomers));
        Customer an = (Customer) home.allCustomers.get(0);
        assertEquals(Arrays.asList("0912345678", "CMND1", "Huế", "o1", "o2", "o3", "o4", "o5", "2"), Arrays.asList(an.phoneNumber,
                an.identityNum, an.address, an.option1, an.option2, an.option3, an.option4, an.option5, an.templateNo));
        Customer binh = (Customer) home.allCustomers.get(1);
        // The numeric cell 987654321.0 comes back as text with a leading zero, "0987654321".
        assertEquals("0987654321", binh.phoneNumber);
        assertEquals("Hà Nội", binh.address);
        // Every imported customer starts selected, and the all radio shows the count in brackets.
        assertEquals(2, home.customerAdapter.getSelected().size());
        assertEquals("Tất cả(2)", text(home.allRadio));
        assertEquals("0987654321", AppSettings.getInstance().getPhones().phoneNo2);
        // The picked file is copied into the app's external "Temp" folder, and filePath points at
        // the copy.
        assertEquals(new File(app.getExternalFilesDir("Temp"), "khach.xls").getAbsolutePath(), home.filePath);
    }

    @Test
    public void importsACsvWithSemicolons() throws Exception {
        // The leading BOM is dropped, so the first name reads "An". "+84987654321" is accepted for
        // Bình, the blank line is skipped and "abc" is refused. Chi's twelve fields map name, id,
        // phone, address, five options and template in order, and "ghi chú" and "x" past the tenth
        // are ignored.
        File file = file("khach.csv", "\ufeffAn;CMND1;0912345678;Huế\nBình;;+84987654321\n\nLỗi;;abc\n"
                + "Chi;;0901234567;Đà Nẵng;a;b;c;d;e;3;ghi chú;x\n");
        open();
        pick(file);
        assertEquals(Arrays.asList("An", "Bình", "Chi"), names(home.allCustomers));
        assertEquals("Huế", ((Customer) home.allCustomers.get(0)).address);
        assertEquals("CMND1", ((Customer) home.allCustomers.get(0)).identityNum);
        Customer chi = (Customer) home.allCustomers.get(2);
        assertEquals(Arrays.asList("0901234567", "Đà Nẵng", "e", "3"), Arrays.asList(chi.phoneNumber, chi.address, chi.option5, chi.templateNo));
    }

    @Test
    public void theInAppChooserImportsAnXlsxByItsPath() throws Exception {
        File file = new File(dir, "khach.xlsx");
        try (Workbook book = new org.apache.poi.xssf.usermodel.XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Row row = book.createSheet().createRow(0);
            row.createCell(0).setCellValue("An");
            // One row with two comma-separated numbers becomes two customers with the same name,
            // one per number.
            row.createCell(1).setCellValue("0912345678,0987654321");
            book.write(out);
        }
        open();
        // onChoosePath takes a path directly, with no picker and no copy, so filePath stays the
        // original absolute path.
        home.onChoosePath(file.getAbsolutePath(), file);
        waitFor(() -> home.allCustomers.size() == 2);
        assertEquals(Arrays.asList("An", "An"), names(home.allCustomers));
        assertEquals("0987654321", ((Customer) home.allCustomers.get(1)).phoneNumber);
        assertEquals(file.getAbsolutePath(), home.filePath);
    }

    @Test
    public void refusesAFileOverTheSizeLimit() throws Exception {
        AppConfig config = new AppConfig();
        config.setImportFileSize(1);
        // commit writes synchronously, so the screen reads the limit of 1 when it opens.
        AppSettings.getInstance().prefs.edit().putString("app_config", app.gson.toJson(config)).commit();
        char[] big = new char[3000];
        Arrays.fill(big, 'a');
        open();
        // "An;;0912345678;" plus 3000 letters is 3015 bytes, over the 1 KB limit, so the file is
        // refused and nothing is imported.
        pick(file("lon.csv", "An;;0912345678;" + new String(big)));
        AlertDialog message = ((BaseActivity) home).infoDialog;
        assertTrue(message.isShowing());
        assertTrue(text(message.findViewById(android.R.id.message)).contains("dung lượng tối đa 1 KB"));
        assertTrue(home.allCustomers.isEmpty());
    }

    @Test
    public void anEmptyFileOffersTheFormatHint() throws Exception {
        open();
        // An empty .xls yields no rows. The screen answers with the no-data snackbar, whose "Xem
        // lỗi" action opens the column C format hint.
        pick(file("trong.xls", ""));
        assertEquals(app.getString(NO_DATA), snackbar());
        TextView action = home.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Xem lỗi", text(action));
        click(action);
        AlertDialog hint = ((BaseActivity) home).infoDialog;
        assertTrue(text(hint.findViewById(android.R.id.message)).contains("Dữ liệu cột C của tệp tin excel phải là số điện thoại"));
    }

    @Test
    public void exportsTheListToAnXlsUnderDownload() throws Exception {
        open();
        // An has every field set and Bình only a name and phone, so the export must write blanks
        // for the missing columns.
        load(new Customer("An", "0912345678", "CMND1", "Huế", "o1", "o2", "o3", "o4", "o5", "2", true),
                customer("Bình", "0987654321"));
        click(R.id.ivExport);
        Dialog dialog = dialogWith(R.id.btExport);
        type(dialog, R.id.etFileName, "sao_luu");
        // The dialog shows the target under Download/SMSS with .xls appended to the typed name.
        assertTrue(text(dialog.findViewById(R.id.tvMessage)).endsWith("Download/SMSS/sao_luu.xls"));
        click(dialog.findViewById(R.id.btExport));
        // The export runs off the main thread, and its success dialog is the sign that it has
        // finished.
        waitFor(() -> ((BaseActivity) home).infoDialog != null && ((BaseActivity) home).infoDialog.isShowing());
        AlertDialog done = ((BaseActivity) home).infoDialog;
        assertEquals("Đã sao lưu tệp tin danh sách khách hàng tại đường dẫn Download/SMSS/sao_luu.xls",
                text(done.findViewById(android.R.id.message)));

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SMSS/sao_luu.xls");
        try (Workbook book = new HSSFWorkbook(new FileInputStream(saved))) {
            Sheet sheet = book.getSheetAt(0);
            // getLastRowNum is zero-based, so 2 means the header plus the two customers.
            assertEquals(2, sheet.getLastRowNum());
            assertEquals(Arrays.asList("xxx", "yyy", "Số điện thoại", "ttt", "zzz", "www", "uuu", "vvv", "rrr", "Mẫu tin nhắn"), cells(sheet.getRow(0)));
            assertEquals(Arrays.asList("An", "CMND1", "0912345678", "Huế", "o1", "o2", "o3", "o4", "o5", "2"), cells(sheet.getRow(1)));
            // Missing fields are written as empty strings, which lets cells read every column as
            // text.
            assertEquals(Arrays.asList("Bình", "", "0987654321", "", "", "", "", "", "", ""), cells(sheet.getRow(2)));
        }

        // A name already taken by a folder: the failure is told, with its reason, and no success.
        File taken = new File(saved.getParentFile(), "thu_muc.xls");
        // A directory with the export's file name makes the write fail.
        assertTrue(taken.mkdir());
        // The success dialog is dismissed first, so the final assertFalse shows it did not come
        // back after the failed write.
        done.dismiss();
        click(R.id.ivExport);
        dialog = dialogWith(R.id.btExport);
        type(dialog, R.id.etFileName, "thu_muc");
        click(dialog.findViewById(R.id.btExport));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the exception message with the folder's path.
        assertEquals("Parameter 'file' is not a file: " + taken, ShadowToast.getTextOfLatestToast());
        assertFalse(done.isShowing());
    }

    private static java.util.List<String> cells(Row row) {
        java.util.List<String> cells = new java.util.ArrayList<>();
        // Always reads exactly ten columns. Each cell must exist and hold a string, or the call
        // throws.
        for (int c = 0; c < 10; c++) {
            cells.add(row.getCell(c).getStringCellValue());
        }
        return cells;
    }
}
