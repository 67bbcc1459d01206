/*
 * Library code (a copy of SimpleTooltip's Builder defaults and show()) that had been written out
 * inside app.base.ActionClickListener, mode 0, cut out of it unchanged. It stays out of the build;
 * ActionClickListener now builds the menu tooltip through SimpleTooltip.Builder and show().
 */
package app.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.LayoutRes;
import com.selbevio.smss.ui.activity.HomeActivity;
import tasks.IndexedRunnable;
import tooltip.ArrowDrawable;
import tooltip.Tooltip;
import tooltip.TooltipBuilder;

/**
 * build fills a TooltipBuilder for the home screen's more menu and then applies the builder's
 * defaults to whatever it left unset. show takes the tooltip kept in activity.moreTooltip, rejects
 * it once dismissed and queues its layout work. show needs moreTooltip to be non-null.
 */
final class ActionClickListenerLeftover { // the original class is ActionClickListener
    // cut out of onClick(), case 0: the builder and its defaults
    void build(HomeActivity activity) {
                    // The builder is tied to the activity, whose resources supply every default
                    // below.
                    TooltipBuilder builder = new TooltipBuilder(activity);
                    // The anchor must be set before the null check below, which throws
                    // IllegalArgumentException when it is missing.
                    builder.anchorView = activity.moreAnchorView;
                    // Padding is set to 0 here, so the later "padding < 0" default never applies
                    // and the menu sits flush inside the tooltip.
                    builder.padding = 0.0F;
                    // Setting arrowColor here skips its default later. A colour that resolves to
                    // 0, fully transparent black, would still count as unset and be replaced by
                    // the tooltip's arrow colour.
                    builder.arrowColor = activity.getColor(ColorRes.semiWhite);
                    // The menu is inflated with a null parent and not attached. The tooltip adds
                    // it to its own layout later.
                    builder.contentView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                            .inflate(LayoutRes.layout_more, null, false);
                    // TOP is one of the five single gravities the direction switch accepts.
                    builder.gravity = Gravity.TOP;
                    if (builder.anchorView == null) {
                        throw new IllegalArgumentException("Anchor view not specified.");
                    }
                    // The checks below fill in only fields left unset. Colours and duration count
                    // as unset at 0, margin, padding, animation padding and maxWidth at any
                    // negative value, and arrow sizes at 0.
                    if (builder.backgroundColor == 0) {
                        // Colours are resolved through activity.getColor, so they follow the
                        // activity's theme.
                        builder.backgroundColor = activity.getColor(Tooltip.backgroundColorRes);
                    }
                    if (builder.shadowColor == 0) {
                        // The shadow gets plain opaque black, not a resource colour.
                        builder.shadowColor = Color.BLACK;
                    }
                    if (builder.textColor == 0) {
                        builder.textColor = activity.getColor(Tooltip.textColorRes);
                    }
                    // This is skipped on this path because contentView was inflated above.
                    if (builder.contentView == null) {
                        // The fallback view is built after both colour defaults, so it uses the
                        // resolved background and text colours rather than 0.
                        TextView textView = new TextView(activity);
                        textView.setTextAppearance(Tooltip.textAppearanceRes);
                        textView.setBackgroundColor(builder.backgroundColor);
                        textView.setTextColor(builder.textColor);
                        builder.contentView = textView;
                    }
                    if (builder.arrowColor == 0) {
                        builder.arrowColor = activity.getColor(Tooltip.arrowColorRes);
                    }
                    if (builder.margin < 0.0F) {
                        // getDimension returns the value already converted to pixels, as a float.
                        builder.margin = activity.getResources().getDimension(Tooltip.marginRes);
                    }
                    if (builder.padding < 0.0F) {
                        builder.padding = activity.getResources().getDimension(Tooltip.paddingRes);
                    }
                    if (builder.animationPadding < 0.0F) {
                        builder.animationPadding = activity.getResources().getDimension(Tooltip.animationPaddingRes);
                    }
                    if (builder.animationDuration == 0L) {
                        // The integer resource is widened to fit the long field.
                        builder.animationDuration = activity.getResources().getInteger(Tooltip.animationDurationRes);
                    }
                    // direction 4 means the arrow follows the gravity
                    if (builder.arrowDirection == 4) {
                        // With gravity TOP set above, this resolves to direction 3. Any gravity
                        // other than the five listed, including combined flags such as TOP|START,
                        // throws.
                        int direction = 1;
                        switch (builder.gravity) {
                            case Gravity.CENTER:
                            case Gravity.BOTTOM:
                                // CENTER and BOTTOM share direction 1, START maps to 2 and END to
                                // 0.
                                direction = 1;
                                break;
                            case Gravity.TOP:
                                direction = 3;
                                break;
                            case Gravity.START:
                                direction = 2;
                                break;
                            case Gravity.END:
                                direction = 0;
                                break;
                            default:
                                throw new IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.");
                        }
                        builder.arrowDirection = direction;
                    }
                    // The arrow is built only after the direction is resolved, so it never gets
                    // the placeholder 4.
                    if (builder.arrowDrawable == null) {
                        // The arrow is painted with arrowColor as it stands here, so semiWhite
                        // from above is the colour used.
                        builder.arrowDrawable = new ArrowDrawable(builder.arrowColor, builder.arrowDirection);
                    }
                    if (builder.arrowHeight == 0.0F) {
                        // Arrow height and width are filled separately, so setting only one still
                        // leaves the other to its dimension resource.
                        builder.arrowHeight = activity.getResources().getDimension(Tooltip.arrowHeightRes);
                    }
                    if (builder.arrowWidth == 0.0F) {
                        builder.arrowWidth = activity.getResources().getDimension(Tooltip.arrowWidthRes);
                    }
                    if (builder.maxWidth < 0.0F) {
                        // A maxWidth of exactly 0 counts as set and is kept.
                        builder.maxWidth = activity.getResources().getDimension(Tooltip.maxWidthRes);
                    }
                    // The new tooltip is stored in activity.moreTooltip first, because every row
                    // lookup below reads contentView through that field. A new tooltip is built on
                    // every click.
    }

    // cut out of onClick(), case 0: what show() does
    void show(HomeActivity activity) {
                    Tooltip tooltip = activity.moreTooltip;
                    // Calling show on a dismissed tooltip throws instead of showing it again, so
                    // every dismissal needs a new tooltip.
                    if (tooltip.dismissed) {
                        throw new IllegalArgumentException("Tooltip has been dismissed.");
                    }
                    // Both layout listeners are registered before the post below, so they are
                    // already in place when that task runs.
                    tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.locationLayoutListener);
                    tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.arrowLayoutListener);
                    // The posted task runs later from the root view's message queue, not inside
                    // show(). The 6 is passed to it as given.
                    tooltip.rootView.post(new IndexedRunnable(tooltip, 6));
    }
}
