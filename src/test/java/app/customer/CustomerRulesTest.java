/*
 * Checks two import rules through their expected outputs. The first is how one semicolon-separated
 * row becomes zero, one or more customers. The second is which operator each number prefix maps to
 * when detectCarrier's second argument is false and when it is true.
 */
package app.customer;

import static org.junit.Assert.assertEquals;

import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.data.model.Customer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import enums.Operator;
import util.StringUtils;

/** The rules the import and the carrier filter rest on. */
public class CustomerRulesTest extends AppTestBase {

    @Test
    public void rowsFollowTheColumnRules() {
        ArrayList<Customer> out = new ArrayList<>();
        // A row of one cell is read as the phone number alone, giving an empty name.
        CustomerImporter.parseSemicolonLine(false, false, "0912345678", out);
        // A nine-digit number gains its leading 0.
        CustomerImporter.parseSemicolonLine(false, false, "An;912345678", out);
        // Two comma-separated numbers give two customers that share every other cell.
        CustomerImporter.parseSemicolonLine(false, false, "Bình;B1;0987654321,0901234567;D;1;2;3;4;5;12", out);
        // Spaces inside the number are removed.
        CustomerImporter.parseSemicolonLine(false, false, "Chi;;0912 345 678;;;;;;;7", out);
        // A six-digit number gives no customer: no row for it appears in the expected list.
        CustomerImporter.parseSemicolonLine(false, false, "Dũng;;091234", out);
        // With the first flag set, the eleven-digit 0168 number comes out in its ten-digit 038
        // form.
        CustomerImporter.parseSemicolonLine(true, false, "Em;;01689123456", out);
        // With the second flag set, the +84 prefix is replaced by 0.
        CustomerImporter.parseSemicolonLine(false, true, "Giang;;+84912345678", out);
        // A leading apostrophe (a spreadsheet's text marker) is dropped, in the cell and in each number.
        CustomerImporter.parseSemicolonLine(false, false, "Hà;;'0912345678,'987654321", out);
        List<String> rows = new ArrayList<>();
        for (Customer c : out) {
            rows.add(c.customerName + "|" + c.phoneNumber + "|" + c.identityNum + "|" + c.address + "|" + c.templateNo + "|" + c.isSelected);
        }
        // Rows shorter than ten cells carry no template number (null); one outside 1..9 becomes "".
        assertEquals(Arrays.asList("|0912345678|||null|true", "An|0912345678|||null|true",
                "Bình|0987654321|B1|D||true", "Bình|0901234567|B1|D||true", "Chi|0912345678|||7|true",
                "Em|0389123456|||null|true", "Giang|0912345678|||null|true",
                "Hà|0912345678|||null|true", "Hà|0987654321|||null|true"), rows);
    }

    @Test
    public void carriersByPrefixInOldAndNewMode() {
        // Each number stands for one prefix; both lists below give its operator in this same
        // order.
        String[] numbers = {"0861234567", "0321234567", "01621234567", "0701234567", "0891234567", "01201234567",
                "0881234567", "0811234567", "0521234567", "0921234567", "0591234567", "0991234567",
                "0871234567", "0551234567", "+84961234567", "02431234567"};
        List<Operator> old = new ArrayList<>();
        List<Operator> now = new ArrayList<>();
        for (String number : numbers) {
            old.add(StringUtils.detectCarrier(number, false));
            now.add(StringUtils.detectCarrier(number, true));
        }
        Operator V = Operator.VIETTEL, M = Operator.MOBIPHONE, N = Operator.VINAPHONE, VN = Operator.VIETNAMMOBILE,
                G = Operator.GMOBILE, O = Operator.OTHER;
        assertEquals(Arrays.asList(V, V, V, M, M, M, N, N, VN, VN, G, G, N, O, V, O), old);
        // Only the 087 and 055 numbers change between the modes; the +84 form is read like its 0
        // form, and the 024 landline number is OTHER in both.
        assertEquals(Arrays.asList(V, V, V, M, M, M, N, N, VN, VN, G, G, Operator.ITEL, Operator.WINTEL, V, O), now);
    }
}
