// Library leftover cut out of SimAppAdapter.java: Glide's
// RequestBuilder.into(ImageView) as R8 inlined it into the other-apps row binding, and
// RecyclerView's ViewHolder.getBindingAdapterPosition() (s = mBindingAdapter, r = mOwnerRecyclerView,
// G = getAdapterPositionInRecyclerView). The adapter now makes the public calls
// (Glide.with(activity).load(url).apply(options).into(icon); getBindingAdapterPosition()). Not
// compiled (listed among the library internals). Text as it was.
package app.ui.adapter;

import j2.v0_2;
import j2.z_2;

import j4.n_2;
import j4.u_2;

import w3.o_2;

import w4.m_2;

final class SimAppAdapterLeftover {

    /**
     * Binds one other-app row in two steps. It first works out the holder's position, which stays
     * -1 unless every checked link is present. It then builds an image request for the app's icon
     * string and hands it to x with a target that wraps the row's icon view.
     */
    final void onBindViewHolder(AppViewHolder viewHolder, OtherApp app, SettingActivity activity) {
//            Vị trí của item trong adapter đang gắn với holder, -1 nếu không xác định
                int bindingPosition = -1;
                z_2 bindingAdapter = viewHolder.s;
                if (bindingAdapter != null) {
                    RecyclerView recyclerView = viewHolder.r;
                    if (recyclerView != null) {
                        z_2 ownerAdapter = recyclerView.getAdapter();
                        if (ownerAdapter != null) {
                            int adapterPosition = viewHolder.r.G(viewHolder);
                            // The value from G counts only when it is not -1 and s is the very
                            // object that the RecyclerView returns from getAdapter.
                            if (adapterPosition != -1 && viewHolder.s == ownerAdapter) {
                                bindingPosition = adapterPosition;
                            }
                        }
                    }
                }
                // The request is tied to the SettingActivity held in listener.
                o_2 requestManager = com.bumptech.glide.a_2.b(activity).b(activity);
                String appIcon = app.getAppIcon();
                // The builder starts from requestManager's i and u fields with Drawable as its
                // class; z then receives the icon string and a receives the context.
                w3.l_2 requestBuilder = new w3.l_2(requestManager.i, requestManager, Drawable.class, requestManager.u)
                        .z(appIcon)
                        .a((s4.h_2) context);
                AppCompatImageView icon = viewHolder.icon;
                // m_2.a() and w4.f_2.b(icon) run on every bind, before the options are chosen.
                m_2.a();
                w4.f_2.b(icon);

//            Chọn cách biến đổi ảnh theo scaleType của ImageView
                s4.a_2 options;
                // Transforms are chosen only when bit 2048 is absent from requestBuilder.i, G is
                // set and the icon has a scale type. FIT_XY reuses CENTER_INSIDE's transform.
                if (!s4.a_2.h(requestBuilder.i, 2048) && requestBuilder.G && icon.getScaleType() != null) {
                    // Every case calls i on requestBuilder.clone() rather than on requestBuilder,
                    // and every case except CENTER_CROP also sets O on the result.
                    switch (icon.getScaleType()) {
                        case CENTER_CROP:
                            options = requestBuilder.clone().i(n_2.d, new j4.h_2());
                            break;
                        case CENTER_INSIDE:
                            options = requestBuilder.clone().i(n_2.c, new j4.i());
                            options.O = true;
                            break;
                        // The three FIT variants share one pairing: n_2.b with a new u_2.
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            options = requestBuilder.clone().i(n_2.b, new u_2());
                            options.O = true;
                            break;
                        case FIT_XY:
                            options = requestBuilder.clone().i(n_2.c, new j4.i());
                            options.O = true;
                            break;
                        // CENTER and MATRIX arrive here and keep requestBuilder as the options.
                        default:
                            options = requestBuilder;
                            break;
                    }
                } else {
                    options = requestBuilder;
                }

//            Tạo target hiển thị theo kiểu kết quả (Bitmap hoặc Drawable)
                Class transcodeClass = requestBuilder.V;
                t4.b_2 target;
                // A Bitmap result class gives target mode 0 and a Drawable subtype gives mode 1;
                // both modes wrap the same icon view.
                if (Bitmap.class.equals(transcodeClass)) {
                    target = new t4.b_2(icon, 0);
                } else {
                    // Only Bitmap or a Drawable subtype can be shown; any other result type is
                    // rejected here.
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    target = new t4.b_2(icon, 1);
                }
                // x receives the target, null, the options (which are requestBuilder itself when
                // no case applied) and w4.f_2.a.
                requestBuilder.x(target, null, options, w4.f_2.a);
    }
}
