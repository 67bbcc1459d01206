/*
 * Sets isFind on each customer to say whether it matches a search keyword, and clears isDuplicate
 * on every customer it sees. A phone-like keyword must equal the customer's normalized phone
 * number. Any other keyword is matched as a case-insensitive substring of the normalized name. If
 * neither matches, a plain substring match on the raw phone number is tried last.
 */
package app.customer;

import com.selbevio.smss.data.model.Customer;

import io.reactivex.functions.Consumer;

import util.StringUtils;

public final class SearchCustomerConsumer implements Consumer {
    public final int kind;
    public final String keyword;

    public SearchCustomerConsumer(String keyword, int kind) {
        this.kind = kind;
        this.keyword = keyword;
    }

    @Override
    public void accept(Object o) {
        Customer customer = (Customer) o;
        customer.isDuplicate = false;
        if (StringUtils.isPhoneNumber(this.keyword)) {
            String normalizePhone = StringUtils.normalizePhone(customer.phoneNumber);
            String str = this.keyword;
            customer.isFind = normalizePhone.equals(StringUtils.normalizePhone(str));
        } else {
            customer.isFind = StringUtils.normalizeText(customer.customerName.toLowerCase()).contains(StringUtils.normalizeText(this.keyword.toLowerCase()));
        }
        if (!customer.isFind) {
            customer.isFind = customer.phoneNumber.contains(this.keyword);
        }
    }
}

