/*
 * Stand-in for SimpleTooltip (com.github.douglasjunior:android-simple-tooltip, not served here): a
 * popup that shows a content view next to an anchor view, with a small arrow pointing at the
 * anchor, and closes on a touch outside it. Only the members the app calls.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SimpleTooltip {
    private final Context context;
    private final View anchorView;
    private final View contentView;
    private final int gravity;
    private final PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        contentView = builder.contentView;
        gravity = builder.gravity;
        int padding = Math.round(builder.padding);
        contentView.setPadding(padding, padding, padding, padding);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int arrowSize = Math.round(12 * context.getResources().getDisplayMetrics().density);
        ImageView arrow = new ImageView(context);
        arrow.setImageDrawable(new Arrow(builder.arrowColor, gravity));
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize * 2, arrowSize);
        ViewGroup.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow sits on the side that faces the anchor.
        if (gravity == Gravity.TOP) {
            layout.addView(contentView, contentParams);
            layout.addView(arrow, arrowParams);
        } else {
            layout.addView(arrow, arrowParams);
            layout.addView(contentView, contentParams);
        }
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    /** Shows the tooltip beside the anchor. */
    public void show() {
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];
        int x;
        int y;
        if (gravity == Gravity.TOP) {
            x = anchorX + anchorView.getWidth() / 2 - width / 2;
            y = anchorY - height;
        } else {
            x = anchorX + anchorView.getWidth() / 2 - width / 2;
            y = anchorY + anchorView.getHeight();
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        x = Math.max(0, Math.min(x, screenWidth - width));
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, Math.max(0, y));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** A view of the content, looked up by id. */
    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private View contentView;
        private int gravity = Gravity.BOTTOM;
        private float padding;
        private int arrowColor = 0xFFFFFFFF;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** Inflates the layout as the content. */
        public Builder contentView(int layoutRes) {
            this.contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
            return this;
        }

        /** Gravity.TOP or BOTTOM: the side of the anchor the tooltip takes. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder padding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            // Only TOP and BOTTOM pass here; the library also accepts START, END and CENTER.
            if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
                throw new IllegalArgumentException("Gravity must be TOP or BOTTOM.");
            }
            return new SimpleTooltip(this);
        }
    }

    /** A filled triangle pointing from the tooltip towards the anchor. */
    private static final class Arrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int gravity;

        Arrow(int color, int gravity) {
            this.gravity = gravity;
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            Path path = new Path();
            if (gravity == Gravity.TOP) {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2, h);
            } else {
                path.moveTo(0, h);
                path.lineTo(w / 2, 0);
                path.lineTo(w, h);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
