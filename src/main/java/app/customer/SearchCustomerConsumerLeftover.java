/*
 * Code R8 merged into app.customer.SearchCustomerConsumer that no app code reaches (nothing calls
 * it as a kb.l_2), cut out of it unchanged. It stays out of the build. The app's part (the search
 * match) is in SearchCustomerConsumer.java.
 */
package app.customer;

final class SearchCustomerConsumerLeftover implements kb.l_2 { // the original class is SearchCustomerConsumer
    /**
     * Every kind throws the same ib.l_2 carrying the keyword. This method never returns.
     */
    @Override
    public Object c() {
        switch (this.kind) {
            case 1:
                // The exception is built from keyword as it stands when c is called, so callers
                // must catch ib.l_2 to get it.
                throw new ib.l_2(this.keyword);
            case 2:
                throw new ib.l_2(this.keyword);
            default:
                throw new ib.l_2(this.keyword);
        }
    }
}
