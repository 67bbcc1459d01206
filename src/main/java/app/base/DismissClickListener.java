/*
 * Dialog button listener in which every branch just dismisses the dialog, so neither mode nor the
 * tapped button index changes the outcome.
 */
package app.base;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses the dialog, whatever the mode.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Stored but has no effect on behaviour, because each case from 0 to 12 and the default make
     * the same dismiss call.
     */
    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        // Any value, including negatives or numbers above 12, falls to the default, which also
        // dismisses.
        switch (mode) {
            case 0:
                di.dismiss();
                break;
            case 1:
                di.dismiss();
                break;
            case 2:
                di.dismiss();
                break;
            case 3:
                di.dismiss();
                break;
            case 4:
                di.dismiss();
                break;
            case 5:
                di.dismiss();
                break;
            case 6:
                di.dismiss();
                break;
            case 7:
                di.dismiss();
                break;
            case 8:
                di.dismiss();
                break;
            case 9:
                di.dismiss();
                break;
            case 10:
                di.dismiss();
                break;
            case 11:
                di.dismiss();
                break;
            case 12:
                di.dismiss();
                break;
            default:
                di.dismiss();
        }
    }
}
