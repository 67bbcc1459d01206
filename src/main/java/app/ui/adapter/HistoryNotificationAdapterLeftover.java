// Library leftover cut out of HistoryNotificationAdapter.java:
// RecyclerView's ViewHolder.getBindingAdapterPosition() as R8 inlined it into the notification row
// binding (s = mBindingAdapter, r = mOwnerRecyclerView, G = getAdapterPositionInRecyclerView). The
// adapter now makes that one public call. Not compiled (listed among the library internals). Text
// as it was.
package app.ui.adapter;

import j2.v0_2;
import j2.z_2;

final class HistoryNotificationAdapterLeftover {

    /**
     * Works out the holder's binding position from s, r and G. It stays -1 unless s is set, r is
     * set, r has an adapter, G gives something other than -1, and s is that same adapter.
     */
    final void onBindViewHolder(MessageViewHolder messageViewHolder) {
                z_2 boundAdapter = messageViewHolder.s;
                int bindingAdapterPosition = -1;
                if (boundAdapter != null) {
                    RecyclerView ownerRecyclerView = messageViewHolder.r;
                    if (ownerRecyclerView != null) {
                        z_2 adapter = ownerRecyclerView.getAdapter();
                        if (adapter != null) {
                            int adapterPosition = messageViewHolder.r.G(messageViewHolder);
                            // The match is by identity, not equals, so a holder whose s differs
                            // from r's current adapter keeps -1.
                            if (adapterPosition != -1 && messageViewHolder.s == adapter) {
                                bindingAdapterPosition = adapterPosition;
                            }
                        }
                    }
                }
    }
}
