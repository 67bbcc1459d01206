/*
 * Watches text edits for two dialogs and refreshes a status line once each edit is done. Action 0
 * ties it to an ExportDialog: the typed file name, or the dialog's default name when the field is
 * empty, is joined to the string in presenter with the platform file separator and an .xls ending,
 * then shown as HTML in messageView. Any other action treats the listener as a MessageDialog and
 * writes the text length and segment count into pagesView through its messageInfoFormat. The
 * before and on-change callbacks do nothing.
 */
package app.dialog;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.io.File;
import java.util.Locale;

import util.StringUtils;
import utils.TemplateFiller;

public final class ActionTextWatcher implements TextWatcher {
    /**
     * Picks the branch in afterTextChanged; the listener must be of the matching dialog type, or
     * the cast throws ClassCastException.
     */
    public final int action;
    public final View.OnClickListener listener;

    public ActionTextWatcher(View.OnClickListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (action) {
            case 1:{
                break;
            }
            case 0:
            {
                break;
            }
            case 2:
            default:
            {
                break;
            }

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (action) {
            case 0:{
            	break;
            }
            case 2:
            {
            	break;
            }
            case 1:
            {
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (action) {
            case 0: {
                // Both presenter and defaultFileName are cast to String here, so the export
                // dialog's owner must have assigned them before the user types.
                ExportDialog dialog = (ExportDialog) listener;

                String keyword = ((AppCompatEditText)dialog.fileNameField).getText().toString();
                if (StringUtils.isEmpty(keyword)) {
                    dialog.messageView.setText(Html.fromHtml((String) dialog.presenter + File.separator + (String) dialog.defaultFileName + ".xls</font>"));
                } else {
                    dialog.messageView.setText(Html.fromHtml((String) dialog.presenter + File.separator + keyword + ".xls</font>"));
                }
                break;
            }
            default:
            {
                MessageDialog dialog = (MessageDialog) listener;

                String content = dialog.messageEditText.getText().toString();
                int contentLength = content.length();
                // Length counts chars of the whole field, so typing "Hello" gives 5, paired with
                // whatever segment count TemplateFiller reports, formatted in the default locale.
                int pageCount = TemplateFiller.countSegments(content);

                dialog.pagesView.setText(String.format(Locale.getDefault(), dialog.messageInfoFormat, contentLength, pageCount));
                break;
            }
        }
    }
}
