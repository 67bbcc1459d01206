/*
 * Text watcher that cleans an edit field after each change. Only afterTextChanged does work, and
 * its three mode branches run the same steps, reading the field through editText rather than the
 * Editable argument.
 */
package app.base;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import util.StringUtils;

/**
 * Removes "-", ".", "," and spaces from the field after each edit.
 */
public final class SeparatorStripWatcher implements TextWatcher {

    /**
     * Mode does not change the result: 0, 1 and any other value strip the same characters.
     */
    public final int mode;

    public final AppCompatEditText editText;

    public SeparatorStripWatcher(AppCompatEditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        switch (this.mode) {
            case 0:
                String text = editText.getText().toString();
                // The contains check ends the cycle: setText calls this watcher again, and that
                // second pass finds nothing to strip and leaves the text alone.
                if (!StringUtils.isEmpty(text) && (text.contains("-") || text.contains(".") || text.contains(",") || text.contains(" "))) {
                    // For example "090-123 45.6" becomes "090123456".
                    String strReplace = text.replace("-", "").replace(".", "").replace(",", "").replace(" ", "");
                    editText.setText(strReplace);
                    // The cursor is placed at the end of the cleaned text, index 9 in the example.
                    editText.setSelection(strReplace.length());
                }
                break;
            case 1:
                AppCompatEditText editText2 = this.editText;
                String text2 = editText2.getText().toString();
                if (!StringUtils.isEmpty(text2) && (text2.contains("-") || text2.contains(".") || text2.contains(",") || text2.contains(" "))) {
                    String strReplace2 = text2.replace("-", "").replace(".", "").replace(",", "").replace(" ", "");
                    editText2.setText(strReplace2);
                    editText2.setSelection(strReplace2.length());
                }
                break;
            default:
                AppCompatEditText editText3 = this.editText;
                String text3 = editText3.getText().toString();
                if (!StringUtils.isEmpty(text3) && (text3.contains("-") || text3.contains(".") || text3.contains(",") || text3.contains(" "))) {
                    String strReplace3 = text3.replace("-", "").replace(".", "").replace(",", "").replace(" ", "");
                    editText3.setText(strReplace3);
                    editText3.setSelection(strReplace3.length());
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            default:
                break;
        }
    }
}
