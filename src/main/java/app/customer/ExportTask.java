package app.customer;

import android.view.View;

import com.selbevio.smss.data.model.Customer;

import files.FileUtils;

import java.util.List;

import logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;

import r1.j0_2;

/**
 * The four fields mean different things depending on the constructor. run expects the export
 * layout and onCancel expects the animation layout.
 */
public final class ExportTask implements qd.a_2, q0.b_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public void run() {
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
            // Any failure, including during the write, is only logged. The caller gets no signal
            // that the export failed.
            workbook.write(FileUtils.openOutputStream(filePath));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onCancel() {
        View view = (View) this.first;
        r1.f_2 controller = (r1.f_2) this.second;
        r1.b_2 animationInfo = (r1.b_2) this.third;
        j0_2 operation = (j0_2) this.fourth;
        view.clearAnimation();
        controller.a.endViewTransition(view);
        animationInfo.g();
        if (androidx.fragment.app.d_2.F(2)) {
            operation.toString();
        }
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

    public ExportTask(View view, r1.b_2 animationInfo, r1.f_2 controller, j0_2 operation) {
        this.first = view;
        this.second = controller;
        this.third = animationInfo;
        this.fourth = operation;
    }
}
