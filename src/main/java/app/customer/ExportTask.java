package app.customer;

import android.os.Environment;

import com.selbevio.smss.data.model.Customer;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

import logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;

import io.reactivex.functions.Action;

/**
 * Writes the customers to an .xls file: a header row, then one row per customer in the import
 * column order.
 */
public final class ExportTask implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public void run() throws Exception {
        String sheetName = (String) this.second;
        List customers = (List) this.fourth;
        String filePath = (String) this.third;
        try {
            HSSFWorkbook workbook = new HSSFWorkbook();
            Sheet sheet = workbook.createSheet();
            workbook.setSheetName(workbook.getSheetIndex(sheet), sheetName);
            CustomerImporter.writeHeaderRow(sheet);
            // Row 0 holds the header, customers start at row 1.
            for (int i = 0; i < customers.size(); i++) {
                CustomerImporter.writeCustomerRow((Customer) customers.get(i), sheet.createRow(i + 1));
            }
            // Any failure, including during the write, is logged and passed on to the caller.
            try (OutputStream out = FileUtils.openOutputStream(exportFile(filePath))) {
                workbook.write(out);
            }
            workbook.close();
        } catch (Exception e) {
            Logger.error(e);
            throw e;
        }
    }

    /**
     * The export file for a name: Download/SMSS/<name>.xls on the shared storage, the folder the
     * export dialog and the success message name.
     */
    public static File exportFile(String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SMSS");
        return new File(folder, name + ".xls");
    }

    /**
     * The fields are stored as third = filePath and fourth = customers, which is the reverse of
     * the parameter order. run reads them in that stored order.
     */
    public ExportTask(CustomerImporter customerImporter, String sheetName, List customers, String filePath) {
        this.first = customerImporter;
        this.second = sheetName;
        this.fourth = customers;
        this.third = filePath;
    }
}

