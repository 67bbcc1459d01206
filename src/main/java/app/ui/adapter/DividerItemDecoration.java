/*
 * Draws a horizontal divider drawable under every visible row of a RecyclerView, across the list's
 * inner width between its left and right padding.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableRes;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public DividerItemDecoration(Activity context) {
        // Loaded once with the activity's theme and reused for every row on every frame.
        this.divider = context.getResources().getDrawable(DrawableRes.item_divider, context.getTheme());
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child whose bottom is at 200 px, with an 8 px bottom margin and a 2 px
            // tall divider, gets a divider from 208 to 210 px.
            int bottom = child.getBottom() + params.bottomMargin;
            Drawable drawable = this.divider;
            // One drawable instance serves all rows; setBounds before each draw moves it under the
            // next row.
            drawable.setBounds(paddingLeft, bottom, paddingRight, drawable.getIntrinsicHeight() + bottom);
            drawable.draw(c);
        }
    }
}
