/*
 * Reads the dialog's public fields each time it runs, so it acts on the message as it stands when
 * the post fires, not when it was posted.
 */
package posting;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.dialog.MessageDialog;

/**
 * Posted to the template strip of a MessageDialog once it is laid out: checks the radio of the
 * template being edited (1 to 9) and scrolls the strip to it.
 */
public final class MessageDialogRunnable implements Runnable {
    public final MessageDialog dialog;

    public MessageDialogRunnable(MessageDialog dialog, int mode) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // With no message or no template id, the radios and the scroll position are left
        // untouched.
        if (dialog.message == null || dialog.message.getTemplateId() == null) {
            return;
        }
        MaterialRadioButton[] radios = {dialog.template1Radio, dialog.template2Radio, dialog.template3Radio,
                dialog.template4Radio, dialog.template5Radio, dialog.template6Radio, dialog.template7Radio,
                dialog.template8Radio, dialog.template9Radio};
        int id = dialog.message.getTemplateId();
        // An id outside 1 to 9 has no radio in the fixed list of nine, so it is ignored rather
        // than indexed.
        if (id < 1 || id > radios.length) {
            return;
        }
        // Ids are 1-based, so id 3 checks template3Radio at index 2.
        MaterialRadioButton radio = radios[id - 1];
        radio.setChecked(true);
        dialog.templateScroll.smoothScrollTo(radio.getLeft(), 0);
    }
}
