/*
 * Runs as an RxJava Action on whatever scheduler the caller chooses, and adds to the customers
 * list it was given. run opens the source according to mode, peeks at the first bytes with POI's
 * FileMagic, then passes either the last sheet's rows or the text lines, with that list, to
 * CustomerImporter's static parsers. Any exception from opening, reading or parsing leaves run and
 * reaches the caller.
 */
package tasks;

import android.net.Uri;

import app.customer.CustomerImporter;
import app.prefs.AppSettings;

import com.selbevio.smss.global.GlobalInfo;

import io.reactivex.functions.Action;

import org.apache.poi.EmptyFileException;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads a customer file into customers, off the main thread. Mode 3 reads a file path, mode 4 a
 * content Uri. An Excel file (.xls or .xlsx) is read from its last
 * sheet, one customer per row; any other file is read as text, one customer per line with the
 * cells separated by ";". Both go through CustomerImporter's column rules.
 */
public final class ImportTask implements Action {
    public final int mode;
    public final Object source;
    public final ArrayList customers;

    public ImportTask(int mode, CustomerImporter importer, Object source, ArrayList customers) {
        this.mode = mode;
        this.source = source;
        this.customers = customers;
    }

    @Override
    public void run() throws Exception {
        // prepareToCheckMagic wraps the stream so valueOf can read the header and rewind. The same
        // wrapped stream then feeds the workbook or the line reader, and try-with-resources closes
        // it on every exit, the early return included.
        try (InputStream in = FileMagic.prepareToCheckMagic(open())) {
            FileMagic magic;
            try {
                magic = FileMagic.valueOf(in);
            } catch (EmptyFileException e) {
                // An empty file holds no customers; the screen then offers the format hint.
                return;
            }
            // OLE2 is the binary .xls container and OOXML the zipped .xlsx. Detection goes by
            // content, not by file name, so a renamed workbook still takes this branch.
            if (magic == FileMagic.OLE2 || magic == FileMagic.OOXML) {
                try (Workbook workbook = WorkbookFactory.create(in)) {
                    // A file with several sheets is read from its last one.
                    Sheet sheet = workbook.getSheetAt(workbook.getNumberOfSheets() - 1);
                    CustomerImporter.readSheetRows(sheet.rowIterator(), customers);
                }
            } else {
                // Every other kind, CSV included, is read as UTF-8 lines.
                readLines(in);
            }
        }
    }

    private InputStream open() throws IOException {
        // Mode 3 expects a String path. Every other mode casts source to Uri, so a mismatched
        // source fails with ClassCastException.
        if (mode == 3) {
            return new FileInputStream((String) source);
        }
        InputStream in = GlobalInfo.getInstance().getContentResolver().openInputStream((Uri) source);
        // openInputStream can return null, which is turned into an IOException that names the
        // source.
        if (in == null) {
            throw new IOException("Không thể mở tệp tin " + source);
        }
        return in;
    }

    private void readLines(InputStream in) throws IOException {
        // Both settings are read once per import, not once per line.
        boolean enableSpecialZeroPrefix = AppSettings.getSecureInstance().isEnableSpecialZeroPrefix();
        boolean enableZeroPrefix = AppSettings.getSecureInstance().isEnableZeroPrefix();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            // Removes every byte-order mark character, not only a leading one, so a first line
            // saved with a BOM parses like the rest.
            line = line.replace("\ufeff", "");
            // As in a sheet, the columns after J (the eleventh cell on) are left out.
            String[] cells = line.split(";", 11);
            if (cells.length > 10) {
                // Cuts the eleventh part and its separator off the end. For
                // "a;b;c;d;e;f;g;h;i;j;k;l", cells[10] is "k;l", leaving "a;b;c;d;e;f;g;h;i;j". A
                // line ending "...;j;" has cells[10] equal to "", so it loses only the trailing
                // ";".
                line = line.substring(0, line.length() - cells[10].length() - 1);
            }
            // Lines that are empty or only white space are skipped.
            if (!line.trim().isEmpty()) {
                CustomerImporter.parseSemicolonLine(enableSpecialZeroPrefix, enableZeroPrefix, line, customers);
            }
        }
    }
}
