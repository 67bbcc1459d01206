/*
 * Feeds a RecyclerView in one of two fixed modes chosen by the constructor: mode 0 lists OtherApp
 * entries for SettingActivity, and mode 1 lists SimSubscription rows for choosing a SIM. The
 * viewType field picks the layout and holder in onCreateViewHolder, the binding branch in
 * onBindViewHolder, and the id and attach handling. The shared context field carries Glide
 * RequestOptions in mode 0 and a Context in mode 1, and each branch casts it back. In mode 1,
 * checkbox changes go to SimCheckListener, which reads the listener field as the SendSmsDialog and
 * asks the adapter to rebind rows whose enabled state it changes.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import binding.ClickBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selbevio.smss.data.api.OtherApp;
import com.selbevio.smss.data.model.SimSubscription;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.SettingActivity;

import handler.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;

public final class SimAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of rows, OtherApp in mode 0 or SimSubscription in mode 1; the adapter only reads
     * it.
     */
    public final List items;
    /**
     * Either 0 or 1, fixed per instance. It is separate from the viewType argument RecyclerView
     * passes to onCreateViewHolder, which stays 0 here because getItemViewType is not overridden.
     */
    public final int viewType;
    /**
     * Holds RequestOptions in mode 0 and a Context in mode 1, so a branch that cast it to the
     * other type would throw ClassCastException.
     */
    public final Object context;
    /**
     * Set to the SettingActivity in mode 0. Mode 1 leaves it null until it is assigned from
     * outside, and SimCheckListener expects it to be the SendSmsDialog.
     */
    public View.OnClickListener listener;

    /**
     * Mode 0 constructor; the activity serves both as the click listener and as the Glide
     * lifecycle owner used when loading icons.
     */
    public SimAppAdapter(SettingActivity listener, List items) {
        this.viewType = 0;
        this.listener = listener;
        this.items = items;
        // One shared request setup for every icon: the same drawable as placeholder and error
        // image, full disk caching, high priority, and no animation or transformation.
        this.context = new RequestOptions()
                .placeholder(DrawableRes.ic_no_image)
                .error(DrawableRes.ic_no_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform();
    }

    /**
     * Mode 1 constructor for the SIM picker; it sets no listener.
     */
    public SimAppAdapter(Context context, ArrayList<SimSubscription> sims) {
        this.viewType = 1;
        this.items = sims;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Both modes count the backing list. The fallback 0 cannot be reached with the two
        // constructors.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // In mode 1 the row position doubles as the item id, while mode 0 keeps RecyclerView's
        // default of NO_ID.
        switch (viewType) {
            case 1: {
                return position;
            }
        }
        return super.getItemId(position);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                AppViewHolder viewHolder = (AppViewHolder) holder;
                // Indexes the list by the holder's binding position rather than by the position
                // argument.
                int bindingPosition = viewHolder.getBindingAdapterPosition();
                final OtherApp app = (OtherApp) items.get(bindingPosition);
                viewHolder.appName.setText(app.getAppName());
                viewHolder.appDesc.setText(app.getAppDesc());
//            Bắt sự kiện onClick App
                ClickBinder.bind(viewHolder.itemView, new ItemClickListener(this, app, 4));

//            Sử dụng Glide search ảnh icon App từ link
                SettingActivity activity = (SettingActivity) listener;
                // Loads the icon from the app's link with the shared options, tied to the
                // activity's lifecycle, so ic_no_image shows while loading and when the load
                // fails.
                Glide.with(activity).load(app.getAppIcon()).apply((RequestOptions) context).into(viewHolder.icon);
            }
            break;
            case 1: {
//            PopUp Dialog chọn Sim lúc SEND
                SimViewHolder viewHolder = (SimViewHolder) holder;
                // Here the shared field is the Context given to the mode 1 constructor, used for
                // colors and for the SIM icon bitmap.
                Context context = (Context) this.context;
                final SimSubscription subscription = (SimSubscription) items.get(position);

//                Set hiển thị tên và khe Sim của SIM
                String operatorName = String.format(Locale.getDefault(), "SIM %d - %s",
                        subscription.getSubscriptionInfo().getSimSlotIndex() + 1,
                        subscription.getSubscriptionInfo().getCarrierName());
                // The label shows the one-based slot and the carrier; slot index 0 with carrier
                // name Net gives SIM 1 - Net.
                viewHolder.operatorName.setText(operatorName);
                viewHolder.operatorName.setSelected(true);
                // A rebound row starts with its tag reset to false, and SimCheckListener later
                // stores the checked state here.
                viewHolder.rootView.setTag(false);
                try {
//                Hiển thị Icon của SIM
                    viewHolder.operatorIcon.setImageBitmap(subscription.getSubscriptionInfo().createIconBitmap(context));
                } catch (Exception e) {
//                 Dùng icon mặc định, đổi màu theo vị trí (vị trí 0 xanh da trời, còn lại xanh lá)
                    viewHolder.operatorIcon.setImageResource(position == 0 ? DrawableRes.icon_sim_1 : DrawableRes.icon_sim_2);
                    viewHolder.operatorIcon.setColorFilter(context.getColor(position == 0 ? ColorRes.colorActive : ColorRes.colorDarkGreen));
                    GlobalInfo.getInstance().recordException(e);
                }
                // Enabled rows get full opacity and live handlers. SimCheckListener turns other
                // SIMs off when the dialog allows only one.
                if (subscription.isEnable()) {
//                Đổi độ sáng của Sim
                    viewHolder.operatorIcon.setAlpha(1f);
                    viewHolder.operatorName.setAlpha(1f);
                    viewHolder.checkBox.setAlpha(1f);
                    viewHolder.itemView.setEnabled(true);
                    viewHolder.checkBox.setEnabled(true);
                    viewHolder.operatorIcon.setEnabled(true);
                    viewHolder.operatorName.setEnabled(true);
                    viewHolder.checkBox.setTextColor(context.getColor(ColorRes.colorBlack));

//                Add listener for checkbox
                    viewHolder.checkBox.setOnCheckedChangeListener(new SimCheckListener(this, viewHolder, subscription));
                    // Both handlers are replaced on every bind, so a recycled holder acts only for
                    // the subscription it now shows.
                    ClickBinder.bind(viewHolder.rootView, new ItemClickListener(this, viewHolder, 5));
                } else {
//                Đổi độ sáng của Sim
                    viewHolder.operatorIcon.setAlpha(0.5f);
                    viewHolder.operatorName.setAlpha(0.5f);
                    viewHolder.checkBox.setAlpha(0.5f);
                    viewHolder.itemView.setEnabled(false);
                    viewHolder.checkBox.setEnabled(false);
                    viewHolder.operatorIcon.setEnabled(false);
                    viewHolder.operatorName.setEnabled(false);
                    viewHolder.checkBox.setTextColor(context.getColor(ColorRes.grey));

                    // Handlers are cleared rather than left in place, so a disabled row's recycled
                    // checkbox and root cannot change the selection.
                    viewHolder.checkBox.setOnCheckedChangeListener(null);
                    ClickBinder.bind(viewHolder.rootView, null);
                }
            }
            break;
        }
    }

    /**
     * The layout follows the adapter's fixed mode, not the viewType argument.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_app, parent, false);
                return new AppViewHolder(v);
            }
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_sim, parent, false);
                return new SimViewHolder(v);
            }
        }
        // Unreachable with the two constructors, which set viewType to 0 or 1.
        return null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only SIM rows react when attached.
        switch (viewType) {
            case 1: {
                AppCompatTextView name = ((SimViewHolder) holder).operatorName;
                // Turning selection off and back on applies the selected state again each time the
                // row returns to the window, not only at bind.
                name.setSelected(false);
                name.setSelected(true);
            }
            break;
        }
    }
}
