package app.base;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import com.selbevio.smss.ui.activity.HomeActivity;

public final class HomeScrollStateListener implements ViewTreeObserver.OnScrollChangedListener {

    public final HomeActivity activity;

    public HomeScrollStateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onScrollChanged() {
        // Provider controls stay enabled only while the list's scroll state is idle. Any other
        // state disables them.
        activity.setProviderEnabled(activity.customerList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }
}
