/*
 * Exposes each slider value as a virtual accessibility node whose id is its index in getValues().
 * n and u both fill the shared Rect r through q.D, overwriting it on each call. Step actions move
 * a value by a size derived from P0 and the K0 to L0 span, while set-progress passes a value
 * straight to B. Either path refreshes the slider only when B returns true, and u builds the
 * node's range, actions and spoken text.
 */
package com.google.android.material.slider;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import u0.k0;
import u0.n0_2;

import app.resources.k_2;

/** Helper class representing the material slider currently in focus as an accessibility node */
public final class g_2 extends b1.b_2 {
    public final Rect r = new Rect();
    public final BaseSlider q;

    public g_2(BaseSlider slider) {
        super(slider);
        this.q = slider;
    }

    @Override
    public final int n(float x, float y) {
        // Thumbs are tested in index order, so where bounds overlap the lower index wins; -1 means
        // no thumb was hit.
        for (int i = 0; i < q.getValues().size(); i++) {
            q.D(i, r);
            if (r.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void o(ArrayList virtualViewIds) {
        // Ids run from 0 to size-1, the same indices that n returns and that u reads from
        // getValues().
        for (int i = 0; i < q.getValues().size(); i++) {
            virtualViewIds.add(i);
        }
    }

    @Override
    public final boolean s(int virtualViewId, int action, Bundle arguments) {
        if (q.isEnabled()) {
            if (action == 4096 || action == 8192) {
                int ignored = BaseSlider.v1;
                float delta = q.P0;
                // A zero P0 falls back to 1, so the span below is divided by a nonzero step.
                if (delta == 0.0F) {
                    delta = 1.0F;
                }

                // Use a coarser step when the range holds more than 20 steps
                float offset = (q.L0 - q.K0) / delta;
                // Example: K0=0, L0=100, P0=1 gives 100 steps, which is over 20, so offset =
                // round(100/20)*1 = 5; with L0=10 the offset stays 1.
                if (offset <= 20)
                    offset = delta;
                else
                    offset = Math.round(offset / 20) * delta;

                // 8192 is ACTION_SCROLL_BACKWARD, so it steps down; 4096, ACTION_SCROLL_FORWARD,
                // keeps the positive offset.
                if (action == 8192) {
                    offset = -offset;
                }

                // When q.s() is true the sign flips again, so action 8192 then ends with a
                // positive offset.
                if (q.s()) {
                    offset = -offset;
                }
                // The candidate is the thumb's value plus offset, passed with getValueFrom and
                // getValueTo through w3.c_2.c; nothing below runs unless B accepts it.
                if (this.q.B(
                        virtualViewId,
                        w3.c_2.c (q.getValues().get(virtualViewId) + offset, q.getValueFrom(), q.getValueTo()))) {
                    // Mark the current active thumb
                    q.setActiveThumbIndex(virtualViewId);
                    // Reset the active thumb after a delay
                    d_2 resetThumbIndexRunnable = q.t1;
                    // Removing the pending d_2 first restarts its delay, so repeated steps keep
                    // the thumb active until q1 milliseconds after the last one.
                    q.removeCallbacks(resetThumbIndexRunnable);
                    q.postDelayed(resetThumbIndexRunnable, q.q1);
                    q.E();
                    q.postInvalidate();
                    this.p(virtualViewId);
                    return true;
                }
            }

            // A missing Bundle or a missing progress key skips this path, and the method returns
            // false.
            if (action == android.R.id.accessibilityActionSetProgress && arguments != null && arguments.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE")) {
                float value = arguments.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE");
                int ignored = BaseSlider.v1;

                // Unlike the step path, the raw value goes to B without w3.c_2.c, and the active
                // thumb is left unchanged.
                if (this.q.B(virtualViewId, value)) {
                    q.E();
                    q.postInvalidate();
                    this.p(virtualViewId);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void u(int virtualViewId, v0.d_2 info) {
        AccessibilityNodeInfo node = info.a;
        info.b(v0.c_2.o);

        List<Float> values = q.getValues();

        float currentValue = values.get(virtualViewId);
        float valueFrom = q.getValueFrom();
        float valueTo = q.getValueTo();

        // A thumb at valueFrom gets only 4096 and one at valueTo only 8192; a disabled slider gets
        // neither.
        if (q.isEnabled()) {
            if (currentValue > valueFrom) {
                info.a(8192);
            }

            if (currentValue < valueTo) {
                info.a(4096);
            }
        }

        NumberFormat formatter =
                NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(2);

        // The same locale-default formatter parses its own output, so 0.125 becomes 0.12 under
        // NumberFormat's default HALF_EVEN rounding.
        try {
            // Round the range values to two fraction digits
            String formattedFrom = formatter.format(valueFrom);
            valueFrom = formatter.parse(formattedFrom).floatValue();

            String formattedTo = formatter.format(valueTo);
            valueTo = formatter.parse(formattedTo).floatValue();

            String formattedCurrValue = formatter.format(currentValue);
            currentValue = formatter.parse(formattedCurrValue).floatValue();
        } catch (ParseException e) {
            int ignored = BaseSlider.v1;
        }

        // Range type 1 is RANGE_TYPE_FLOAT.
        node.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain( 1, valueFrom, valueTo, currentValue ));

        info.i (SeekBar.class.getName());

        StringBuilder contentDescriptionBuilder = new StringBuilder();
        // Initialize prefix field
        if (q.getContentDescription() != null) {
            contentDescriptionBuilder.append(q.getContentDescription()).append(",");
        }
        // Set description field:
        //  regular slider: Value
        //  range slider: Start for the first thumb, End for the last one, and empty for the others
        String description = q.l(currentValue);
        String sliderValueContentDescription =
                q.getContext()
                        .getString(k_2.material_slider_value);
        // With three thumbs, id 0 gets range_start, id 2 gets range_end and id 1 gets an empty
        // label.
        if (values.size() > 1) {
            if (virtualViewId == q.getValues().size() - 1) {
                sliderValueContentDescription =
                        q.getContext()
                                .getString(k_2.material_slider_range_end);
            } else {
                sliderValueContentDescription =
                        virtualViewId == 0
                                ? q.getContext()
                                .getString(k_2.material_slider_range_start)
                                : "";
            } }

        // Read the view's state description
        WeakHashMap ignoredMap = n0_2.a;
        int stateDescriptionTag = h0.c_2.tag_state_description;
        int sdkInt = Build.VERSION.SDK_INT;
        Object stateDescription;
        // From API 30 the state description comes from k0.b(q); older versions read the
        // tag_state_description tag and drop any value that is not a CharSequence.
        if (sdkInt >= 30) {
            stateDescription = k0.b(q);
        } else {
            stateDescription = q.getTag(stateDescriptionTag);
            if (!CharSequence.class.isInstance(stateDescription)) {
                stateDescription = null;
            }
        }
        CharSequence stateDesc = (CharSequence) stateDescription;
        // A non-empty state description is put on the node in place of the label and value,
        // leaving only the prefix, if any, as the content description.
        if (!TextUtils.isEmpty(stateDesc)) {
            if (sdkInt >= 30) {
                n0.a_2.e(node, stateDesc);
            } else {
                node.getExtras().putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.STATE_DESCRIPTION_KEY", stateDesc);
            }
        } else {
            Locale.getDefault();
            contentDescriptionBuilder.append(sliderValueContentDescription + ", " + description);
        }

        node.setContentDescription(contentDescriptionBuilder.toString());

        // Bounds come from the same q.D call as hit testing, so the reported area matches what n
        // detects.
        q.D(virtualViewId, r);
        node.setBoundsInParent(r);
    }
}
