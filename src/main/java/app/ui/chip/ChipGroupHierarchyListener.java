/*
 * Keeps a chip group's check-tracking manager in step with the chips added to or removed from that
 * group, then passes each event on to any listener stored in originalListener. On add, a chip gets
 * an id if it has none, is stored in the manager's map under that id, is reported at once if
 * already checked, and gets a wrapper of kind 18 as its internal checked-change listener. On
 * remove, that listener is cleared and the chip's id is dropped from both the map and the checked
 * set.
 */
package app.ui.chip;

import android.view.View;
import android.view.ViewGroup;

import checkgroup.ChipCheckManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    public ViewGroup.OnHierarchyChangeListener originalListener;

    public ChipGroupHierarchyListener(ChipGroup group) {
        this.chipGroup = group;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup group = this.chipGroup;
        // Only chips that are direct children of this group are tracked; other views skip straight
        // to forwarding.
        if (parent == group && (child instanceof Chip)) {
            // A chip without an id (-1 is View.NO_ID) gets a generated one, because the manager
            // keys chips by id.
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
            ChipCheckManager manager = group.A;
            Chip chip = (Chip) child;
            ((HashMap)manager.chipMap).put(chip.getId(), chip);
            // A chip that is checked when added is reported now, because no checked-change event
            // will fire for it later.
            if (chip.isChecked()) {
                manager.onChipChecked(chip);
            }
            chip.setInternalOnCheckedChangeListener(new TaggedWrapper(manager, 18));
        }
        // Forwarding happens after the bookkeeping and for every child, chip or not.
        ViewGroup.OnHierarchyChangeListener listener = originalListener;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        ChipGroup group = this.chipGroup;
        if (parent == group && (child instanceof Chip)) {
            ChipCheckManager manager = group.A;
            manager.getClass();
            Chip chip = (Chip) child;
            // The internal listener is detached first, so the removed chip stops reaching the
            // manager.
            chip.setInternalOnCheckedChangeListener(null);
            ((HashMap)manager.chipMap).remove(Integer.valueOf(chip.getId()));
            ((HashSet)manager.checkedIds).remove(chip.getId());
        }
        ViewGroup.OnHierarchyChangeListener listener = originalListener;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
