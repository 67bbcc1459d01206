/*
 * Builds Customer objects from spreadsheet rows or semicolon-separated lines, writes customers
 * back to a ten-column sheet, and runs the presenter's background RxJava jobs. readSheetRows and
 * parseSemicolonLine turn each row into a list of strings. parseCells picks fields by list length,
 * addParsedCustomers splits and cleans the phone cell, and createCustomer fills the Customer that
 * is appended to the caller's list. Import and export share one column order: name, identity
 * number, phone, address, five options, template number. The presenter methods work on the io
 * scheduler, deliver on the main thread and keep each subscription in the inherited disposables
 * bag, which clear() empties.
 */
package app.customer;

import app.dispatch.DispatchCallback;
import app.prefs.AppSettings;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

import enums.Operator;

import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.global.GlobalInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import logging.Logger;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import presenter.BasePresenter;

import util.StringUtils;

import app.text.TextFieldUtils;

public final class CustomerImporter extends BasePresenter {
    /**
     * Cleans one phone candidate. It drops a single leading apostrophe unless that is the whole
     * text, then removes spaces, byte-order marks and non-breaking spaces. It returns the result
     * if StringUtils.isPhoneNumber accepts it, else Logger.concat("0", result). That fallback is
     * not checked again, so every caller tests the return value with isPhoneNumber. A null
     * argument throws NullPointerException at startsWith.
     */
    public static String normalizePhoneNumber(String sourceString) {
        if (sourceString.startsWith("'") && sourceString.length() > 1) {
            sourceString = sourceString.substring(1);
        }
        final String normalized = sourceString.replaceAll(" ", "").replaceAll("\ufeff", "").replaceAll("\u00a0", "").trim();
        return StringUtils.isPhoneNumber(normalized) ? normalized : Logger.concat("0", normalized);
    }

    /**
     * Expects a non-empty list, since size 0 reaches list.get(2) and throws. The phone cell is
     * index 0 for one cell, index 1 for two, otherwise index 2. It may add zero, one or several
     * customers that share every other field. A number that fails isPhoneNumber after cleaning is
     * dropped without notice.
     */
    public static void addParsedCustomers(final boolean enableSpecialZeroPrefix, final boolean enableZeroPrefix, final List<String> list, final ArrayList nonContactFiles, final String customerName, final String identityNum, final String address, final String option1, final String option2, final String option3, final String option4, final String option5, final String templateNo) {
        String separator = null;
        String phoneCell;
        if (list.size() == 1) {
            phoneCell = list.get(0).trim();
        } else if (list.size() == 2) {
            phoneCell = list.get(1).trim();
        } else {
            phoneCell = list.get(2).trim();
        }
        String phone = phoneCell;
        // The apostrophe is stripped from the whole cell before splitting, and
        // normalizePhoneNumber repeats the check per part, so each part of a comma list is cleaned
        // too.
        if (phoneCell.startsWith("'") && phoneCell.length() > 1) {
            phone = phoneCell.substring(1);
        }
        String phoneText = phone.replaceAll("\u00a0", "");
        if (phoneText.contains(",")) {
            separator = ",";
        }
        if (separator != null) {
            // String.split drops trailing empty strings. "0912345678," yields one element and
            // takes the else branch. "0912345678,0987654321" yields two and adds one customer for
            // each valid number.
            final String[] split = phoneText.split(separator);
            if (split.length > 1) {
                final int length = split.length;
                int i = 0;
                while (i < length) {
                    phoneText = normalizePhoneNumber(split[i]);
                    if (StringUtils.isPhoneNumber(phoneText)) {
                        nonContactFiles.add(createCustomer(enableSpecialZeroPrefix, enableZeroPrefix, customerName, phoneText, identityNum, address, option1, option2, option3, option4, option5, templateNo));
                    }
                    ++i;
                }
            } else {
                // Reached for one element, or for a cell of only commas, which splits to zero
                // elements and leaves empty text here; every comma is removed before normalizing.
                phoneText = normalizePhoneNumber(phoneText.replace(",", ""));
                if (StringUtils.isPhoneNumber(phoneText)) {
                    nonContactFiles.add(createCustomer(enableSpecialZeroPrefix, enableZeroPrefix, customerName, phoneText, identityNum, address, option1, option2, option3, option4, option5, templateNo));
                }
            }
            return;
        }
        phoneText = normalizePhoneNumber(phoneText);
        if (StringUtils.isPhoneNumber(phoneText)) {
            nonContactFiles.add(createCustomer(enableSpecialZeroPrefix, enableZeroPrefix, customerName, phoneText, identityNum, address, option1, option2, option3, option4, option5, templateNo));
        }
    }

    // Column C (index 2) holds the phone number, so it is skipped for the other fields.
    public static void parseCells(final boolean enableSpecialZeroPrefix, final boolean enableZeroPrefix, final List<String> list, final ArrayList nonContactFiles) {
        // List size decides which fields are filled. Size n uses indexes 0, 1 and 3 up to n-1, and
        // passes null for the rest. A 4-cell list therefore gives name, identity number, address,
        // and the phone from index 2. Sizes 0 and above 10 match no case and add nothing.
        try {
            switch (list.size()) {
                case 10: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, list.get(0).trim(), list.get(1).trim(), list.get(3).trim(), list.get(4).trim(), list.get(5).trim(), list.get(6).trim(), list.get(7).trim(), list.get(8).trim(), list.get(9).trim());
                    break;
                }
                case 9: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, list.get(0).trim(), list.get(1).trim(), list.get(3).trim(), list.get(4).trim(), list.get(5).trim(), list.get(6).trim(), list.get(7).trim(), list.get(8).trim(), null);
                    break;
                }
                case 8: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, list.get(0).trim(), list.get(1).trim(), list.get(3).trim(), list.get(4).trim(), list.get(5).trim(), list.get(6).trim(), list.get(7).trim(), null, null);
                    break;
                }
                case 7: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, list.get(0).trim(), list.get(1).trim(), list.get(3).trim(), list.get(4).trim(), list.get(5).trim(), list.get(6).trim(), null, null, null);
                    break;
                }
                case 6: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, list.get(0).trim(), list.get(1).trim(), list.get(3).trim(), list.get(4).trim(), list.get(5).trim(), null, null, null, null);
                    break;
                }
                case 5: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, list.get(0).trim(), list.get(1).trim(), list.get(3).trim(), list.get(4).trim(), null, null, null, null, null);
                    break;
                }
                case 4: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, list.get(0).trim(), list.get(1).trim(), list.get(3).trim(), null, null, null, null, null, null);
                    break;
                }
                case 3: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, list.get(0).trim(), list.get(1).trim(), null, null, null, null, null, null, null);
                    break;
                }
                case 2: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, list.get(0).trim(), null, null, null, null, null, null, null, null);
                    break;
                }
                // A single cell is read as the phone number and every other field is null, which
                // createCustomer stores as empty text; with two cells the second is the phone.
                case 1: {
                    addParsedCustomers(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles, null, null, null, null, null, null, null, null, null);
                    break;
                }
            }
        }
        catch (final Exception ex) {
            // Any exception from this row goes to TextFieldUtils.handleError and is not rethrown,
            // so readSheetRows carries on with the next row.
            TextFieldUtils.handleError(ex, ex);
        }
    }

    /**
     * Splits one line on semicolons and hands the parts to parseCells as an unmodifiable list.
     * There is no ten-part cap here, so a line with more than ten parts adds nothing. Trailing
     * empty fields are dropped by split: "An;123;0912345678;;" counts as three cells.
     */
    public static void parseSemicolonLine(final boolean enableSpecialZeroPrefix, final boolean enableZeroPrefix, final String line, final ArrayList customers) {
        final String[] split = line.split(";");
        final ArrayList parts = new ArrayList(split.length);
        for (int length = split.length, i = 0; i < length; ++i) {
            parts.add(Objects.requireNonNull(split[i]));
        }
        parseCells(enableSpecialZeroPrefix, enableZeroPrefix, Collections.unmodifiableList((List<? extends String>)parts), customers);
    }

    /**
     * Parses every row the iterator yields, in order, appending to nonContactFiles. The two prefix
     * flags are read from AppSettings once before the loop, so a settings change during the import
     * does not affect it.
     */
    public static void readSheetRows(final Iterator<Row> iterator, final ArrayList nonContactFiles) {
        final boolean enableSpecialZeroPrefix = AppSettings.getSecureInstance().isEnableSpecialZeroPrefix();
        final boolean enableZeroPrefix = AppSettings.getSecureInstance().isEnableZeroPrefix();
        while (iterator.hasNext()) {
            final Row row = iterator.next();
            final int firstCellNum = row.getFirstCellNum();
            int lastCellNum;
            // Cells run from the row's first cell up to, not including, column index 10, so at
            // most ten values reach parseCells. Positions count from the first cell, not from
            // column A. A row starting in column B puts that cell at index 0 and loses one value
            // to the cap. Missing cells become "" so later cells keep their place.
            if ((lastCellNum = row.getLastCellNum()) > 10) {
                lastCellNum = 10;
            }
            final ArrayList list = new ArrayList();
            for (int i = firstCellNum; i < lastCellNum; ++i) {
                final Cell cell = row.getCell(i);
                String cellText;
                if (cell == null) {
                    cellText = "";
                }
                else {
                    // The codes follow POI's CellType: 0 numeric, 1 string, 2 formula, 4 boolean.
                    // Blank, error and any other code go to default and give "". A formula cell
                    // yields its formula text, not its value.
                    final int cellType = cell.getCellType().getCode();
                    switch (cellType) {
                        default: {
                            if (cellType != 4) {
                                cellText = "";
                                break;
                            }
                            cellText = String.valueOf(cell.getBooleanCellValue());
                            break;
                        }
                        case 2: {
                            cellText = cell.getCellFormula();
                            break;
                        }
                        case 1: {
                            if (!cell.getStringCellValue().isEmpty()) {
                                cellText = cell.getStringCellValue();
                                break;
                            }
                            cellText = "";
                            break;
                        }
                        case 0: {
                            // Double.toString and BigDecimal turn the number into a whole long,
                            // dropping any fraction. 912345678.0 prints as "9.12345678E8" and
                            // becomes "912345678", while 12.7 becomes "12". A leading zero is
                            // already gone from a numeric cell; normalizePhoneNumber may add a "0"
                            // back.
                            cellText = String.valueOf(new BigDecimal(Double.toString(cell.getNumericCellValue())).longValue());
                            break;
                        }
                    }
                }
                list.add(cellText);
            }
            parseCells(enableSpecialZeroPrefix, enableZeroPrefix, list, nonContactFiles);
        }
    }

    /**
     * Builds a selected Customer and stores "" for any text field that StringUtils.isEmpty reports
     * as empty. The first flag converts the phone with convertPrefix only when
     * needsPrefixConversion accepts it. The second flag applies convertPrefix to the stored number
     * without that test. Callers in this class pass enableSpecialZeroPrefix first and
     * enableZeroPrefix second.
     */
    public static Customer createCustomer(boolean enabled, boolean enableSpecialZeroPrefix, final String customerName, String phoneNumber, final String identityNum, final String address, final String option1, final String option2, final String option3, final String option4, final String option5, String templateNo) {
        final Customer customer = new Customer();
        customer.isSelected = true;
        String value;
        if (StringUtils.isEmpty(customerName)) {
            value = "";
        } else {
            value = customerName;
        }
        customer.customerName = value;
        if (StringUtils.isEmpty(identityNum)) {
            value = "";
        }
        else {
            value = identityNum;
        }
        customer.identityNum = value;
        if (StringUtils.isEmpty(address)) {
            value = "";
        }
        else {
            value = address;
        }
        customer.address = value;
        if (StringUtils.isEmpty(option1)) {
            value = "";
        }
        else {
            value = option1;
        }
        customer.option1 = value;
        if (StringUtils.isEmpty(option2)) {
            value = "";
        }
        else {
            value = option2;
        }
        customer.option2 = value;
        if (StringUtils.isEmpty(option3)) {
            value = "";
        }
        else {
            value = option3;
        }
        customer.option3 = value;
        if (StringUtils.isEmpty(option4)) {
            value = "";
        }
        else {
            value = option4;
        }
        customer.option4 = value;
        if (StringUtils.isEmpty(option5)) {
            value = "";
        }
        else {
            value = option5;
        }
        customer.option5 = value;
        if (StringUtils.needsPrefixConversion(phoneNumber) && enabled) {
            phoneNumber = StringUtils.convertPrefix(phoneNumber);
        }
        customer.phoneNumber = phoneNumber;
        if (enableSpecialZeroPrefix) {
            customer.phoneNumber = StringUtils.convertPrefix(customer.phoneNumber);
        }
        // A null templateNo leaves customer.templateNo as the Customer constructor set it.
        if (templateNo != null) {
            // Only template numbers 1..9 are kept.
            try {
                // parseInt allows a sign and leading zeros but not spaces. "03" is kept as "03",
                // while "10" and "x" become "".
                final int number = Integer.parseInt(templateNo);
                if (number < 1 || number > 9) {
                    templateNo = "";
                }
            }
            catch (final NumberFormatException ex) {
                templateNo = "";
            }
            customer.templateNo = templateNo;
        }
        return customer;
    }

    /**
     * Writes row 0 in the same ten-column order that parseCells reads. Column C's Vietnamese title
     * means phone number and column J's means message template.
     */
    public static void writeHeaderRow(final Sheet sheet) {
        final Row row = sheet.createRow(0);
        final Cell cell = row.createCell(0);
        cell.setCellValue("xxx");
        final Cell cell2 = row.createCell(1);
        cell2.setCellValue("yyy");
        final Cell cell3 = row.createCell(2);
        cell3.setCellValue("Số điện thoại");
        final Cell cell4 = row.createCell(3);
        cell4.setCellValue("ttt");
        final Cell cell5 = row.createCell(4);
        cell5.setCellValue("zzz");
        final Cell cell6 = row.createCell(5);
        cell6.setCellValue("www");
        final Cell cell7 = row.createCell(6);
        cell7.setCellValue("uuu");
        final Cell cell8 = row.createCell(7);
        cell8.setCellValue("vvv");
        final Cell cell9 = row.createCell(8);
        cell9.setCellValue("rrr");
        final Cell cell10 = row.createCell(9);
        cell10.setCellValue("Mẫu tin nhắn");
        cell.setCellType(CellType.STRING);
        cell2.setCellType(CellType.STRING);
        cell3.setCellType(CellType.STRING);
        cell4.setCellType(CellType.STRING);
        cell5.setCellType(CellType.STRING);
        cell6.setCellType(CellType.STRING);
        cell7.setCellType(CellType.STRING);
        cell8.setCellType(CellType.STRING);
        cell9.setCellType(CellType.STRING);
        cell10.setCellType(CellType.STRING);
    }

    /**
     * Fills columns A to J of the row in the order parseCells reads them. Each value is set as a
     * String, so a phone number keeps its leading zero, and empty fields are written as "".
     */
    public static void writeCustomerRow(final Customer customer, final Row row) {
        final Cell cell = row.createCell(0);
        final Cell cell2 = row.createCell(1);
        final Cell cell3 = row.createCell(2);
        final Cell cell4 = row.createCell(3);
        final Cell cell5 = row.createCell(4);
        final Cell cell6 = row.createCell(5);
        final Cell cell7 = row.createCell(6);
        final Cell cell8 = row.createCell(7);
        final Cell cell9 = row.createCell(8);
        final Cell cell10 = row.createCell(9);
        cell.setCellType(CellType.STRING);
        cell2.setCellType(CellType.STRING);
        cell3.setCellType(CellType.STRING);
        cell4.setCellType(CellType.STRING);
        cell5.setCellType(CellType.STRING);
        cell6.setCellType(CellType.STRING);
        cell7.setCellType(CellType.STRING);
        cell8.setCellType(CellType.STRING);
        cell9.setCellType(CellType.STRING);
        cell10.setCellType(CellType.STRING);
        if (!StringUtils.isEmpty(customer.customerName)) {
            cell.setCellType(CellType.STRING);
            cell.setCellValue(customer.customerName);
        }
        else {
            cell.setCellValue("");
        }
        if (!StringUtils.isEmpty(customer.identityNum)) {
            cell2.setCellValue(customer.identityNum);
        }
        else {
            cell2.setCellValue("");
        }
        if (!StringUtils.isEmpty(customer.phoneNumber)) {
            cell3.setCellValue(customer.phoneNumber);
        }
        else {
            cell3.setCellValue("");
        }
        if (!StringUtils.isEmpty(customer.address)) {
            cell4.setCellValue(customer.address);
        }
        else {
            cell4.setCellValue("");
        }
        if (!StringUtils.isEmpty(customer.option1)) {
            cell5.setCellValue(customer.option1);
        }
        else {
            cell5.setCellValue("");
        }
        if (!StringUtils.isEmpty(customer.option2)) {
            cell6.setCellValue(customer.option2);
        }
        else {
            cell6.setCellValue("");
        }
        if (!StringUtils.isEmpty(customer.option3)) {
            cell7.setCellValue(customer.option3);
        }
        else {
            cell7.setCellValue("");
        }
        if (!StringUtils.isEmpty(customer.option4)) {
            cell8.setCellValue(customer.option4);
        }
        else {
            cell8.setCellValue("");
        }
        if (!StringUtils.isEmpty(customer.option5)) {
            cell9.setCellValue(customer.option5);
        }
        else {
            cell9.setCellValue("");
        }
        // The template column gets a value only for a number from 1 to 9, the same rule as
        // createCustomer. Anything else falls through to the blank write at the end, and the early
        // return keeps that write from overwriting a valid value.
        if (!StringUtils.isEmpty(customer.templateNo)) {
            try {
                final String templateNo = customer.templateNo;
                final int number = Integer.parseInt(templateNo);
                if (number >= 1) {
                    if (number <= 9) {
                        cell10.setCellValue(customer.templateNo);
                        return;
                    }
                }
            }
            catch (final NumberFormatException ex) {
                // not a template number, written as empty below
            }
        }
        cell10.setCellValue("");
    }

    /**
     * Maps each record with SearchCustomerConsumer using text and collects the results into a list
     * off the main thread. The result is delivered on the main thread. The observer goes into the
     * bag so it is disposed along with the presenter.
     */
    public final void processRecords(final String text, final List list) {
        final CompositeDisposable disposableBag = this.disposables;
        final Observable source = Observable.fromIterable(list);
        final SearchCustomerConsumer mapper = new SearchCustomerConsumer(text, 0);
        // doOnNext runs the consumer on each record only for its side effects. The list built by
        // toList holds the same record objects, not values returned by the consumer.
        final Observable stream = source.doOnNext(mapper);
        final Single single = stream.toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        disposableBag.add(single.subscribe(new DispatchCallback(this, list, 6), new HomeResultConsumer(this, 0)));
    }

    /**
     * Runs actionCallback on an io thread and, once it completes, actionCallback2 on the main
     * thread. If actionCallback throws, actionCallback2 is skipped and the error goes to
     * HomeResultConsumer. Calling clear() before completion also means actionCallback2 never runs.
     */
    public final void runInBackground(final Action actionCallback, final Action actionCallback2) {
        final Completable job = Completable.fromAction(actionCallback);
        final CompositeDisposable disposableBag = this.disposables;
        final Completable scheduled = job.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        disposableBag.add(scheduled.subscribe(actionCallback2, new HomeResultConsumer(this, 2)));
    }

    /**
     * Keeps the customers that OperatorFilter accepts and marks each kept one selected; rejected
     * customers are left as they were, not deselected. The flag is set on the io thread on the
     * caller's own objects, so the passed list sees it too.
     */
    public final void filterAndSave(final List list, final Operator carrierType, final boolean b) {
        final CompositeDisposable disposableBag = this.disposables;
        final Observable source = Observable.fromIterable(list);
        final Observable filtered = source.filter(new OperatorFilter(carrierType, b));
        final Observable stream = filtered.doOnNext(customer -> ((Customer) customer).isSelected = true);
        final Single single = stream.toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        disposableBag.add(single.subscribe(new DispatchCallback(this, carrierType, 8), new HomeResultConsumer(this, 5)));
    }

    /**
     * Keeps each phone number's first customer in list order and drops later ones from the result
     * without changing them. For numbers [A, B, A] the result is the first A, then B. RxJava's
     * distinct needs a non-null key, so a null phoneNumber fails the stream and the error consumer
     * runs.
     */
    public final void saveAll(final List list) {
        final CompositeDisposable disposableBag = this.disposables;
        final Observable source = Observable.fromIterable(list);
        final Observable filtered = source.distinct(customer -> ((Customer) customer).phoneNumber);
        // A customer kept as the first of its number is marked checked and no longer found.
        final Observable stream = filtered.doOnNext(customer -> {
            ((Customer) customer).isDuplicate = true;
            ((Customer) customer).isFind = false;
        });
        final Single single = stream.toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        disposableBag.add(single.subscribe(new HomeResultConsumer(this, 3), new HomeResultConsumer(this, 4)));
    }

    /**
     * flatMap subscribes to the resetIds Single only after deleteAll succeeds, so a failed delete
     * skips the id reset. Results are ignored, and an error from either step is passed to
     * GlobalInfo.recordException.
     */
    public final void loadSubscriptionCounts() {
        final CompositeDisposable disposableBag = this.disposables;
        final Single first = GlobalInfo.getInstance().database.sessionDao().deleteAll();
        final Single second = GlobalInfo.getInstance().database.sessionDao().resetIds();
        disposableBag.add(first.flatMap(deleted -> second).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> { }, error -> GlobalInfo.recordException((Throwable) error)));
    }

    /**
     * Ends the presenter's running jobs once a result has arrived (a restored session would
     * otherwise keep reloading on every change of its table). The presenter stays usable.
     */
    public final void clear() {
        // CompositeDisposable.clear disposes every held subscription but, unlike dispose, still
        // accepts new ones, so later calls such as processRecords keep working.
        this.disposables.clear();
    }

    public final void dismissProgress() {
        clear();
    }

    public final void finishTask() {
        clear();
    }


    public CustomerImporter(final int n, final boolean b) {
        super(n, b);
    }
}
