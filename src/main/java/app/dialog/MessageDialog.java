/*
 * Edits the saved SMS templates for HomeActivity. The constructor loads the list from the
 * AppSettings message store, fills the editor with the given message, and wires a counter watcher
 * plus one TemplateCheckListener per radio button, so checking template n loads entry n-1 of the
 * list into the editor. Saving writes the editor text into the entry for the checked template,
 * marks it as the only selected one, stores the whole list back and reports it as result 29;
 * delete blanks that entry and reports result 47. The pages line shows character count and segment
 * count through messageInfoFormat.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Locale;

import binding.ClickBinder;
import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;
import app.text.TextFieldUtils;
import util.StringUtils;
import utils.TemplateFiller;

public final class MessageDialog implements View.OnClickListener {
    public final HomeActivity activity;
    public final AppCompatEditText messageEditText;
    public final Dialog dialog;
    public final AppCompatTextView pagesView;
    public final AppCompatImageView closeButton;
    public final AppCompatButton saveButton;
    public final AppCompatButton deleteButton;
    public final HorizontalScrollView templateScroll;
    public final RadioGroup templateGroup;
    public final MaterialRadioButton template1Radio;
    public final MaterialRadioButton template2Radio;
    public final MaterialRadioButton template3Radio;
    public final MaterialRadioButton template4Radio;
    public final MaterialRadioButton template5Radio;
    public final MaterialRadioButton template6Radio;
    public final MaterialRadioButton template7Radio;
    public final MaterialRadioButton template8Radio;
    public final MaterialRadioButton template9Radio;
    /**
     * Template n lives at index n-1, matching the radio buttons; edits change these objects in
     * place before the list is written back.
     */
    public final ArrayList<Message> messages;
    /**
     * Takes two numbers, character count then segment count, and is also used by
     * ActionTextWatcher.
     */
    public final String messageInfoFormat;
    public final HomeActivity context;
    /**
     * updateMessage replaces this with the list entry it changed, so results 29 and 47 carry that
     * entry.
     */
    public Message message;

    public MessageDialog(final HomeActivity context, final HomeActivity activity, Message message) {
        this.messageInfoFormat = StringUtils.getString(StringResources.text_message_info);
        this.context = context;
        this.message = message;
        this.activity = activity;
        this.messages = AppSettings.getMessageStore().getSms();
        this.dialog = new Dialog(context, StyleResources.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView( LayoutRes.dialog_message);
        dialog.setCancelable(true);
        // Touches outside do not close this editor, though the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        messageEditText = (AppCompatEditText) dialog.findViewById(IdRes.etMessage);
        // Action 1 makes ActionTextWatcher take its default branch and refresh pagesView after
        // every edit.
        messageEditText.addTextChangedListener(new ActionTextWatcher(this, 1));
        AppCompatTextView template = (AppCompatTextView) dialog.findViewById(IdRes.tvTitle);
        template.setSelected(true);
        closeButton = (AppCompatImageView) dialog.findViewById(IdRes.ivClose);
        ClickBinder.bind(this.closeButton, this);
        pagesView = (AppCompatTextView) dialog.findViewById(IdRes.tvPages);
        // Starts the counter at zero characters before any text is set.
        pagesView.setText(String.format(Locale.getDefault(), this.messageInfoFormat, 0, TemplateFiller.countSegments("")));
        pagesView.setSelected(true);
        this.saveButton = (AppCompatButton) dialog.findViewById(IdRes.btSaveMessage);
        ClickBinder.bind(this.saveButton, this);
        this.deleteButton = (AppCompatButton) dialog.findViewById(IdRes.btDeleteMessage);
        ClickBinder.bind(this.deleteButton, this);
        templateScroll = (HorizontalScrollView) dialog.findViewById(IdRes.hsvTemplate);
        templateGroup = (RadioGroup) dialog.findViewById(IdRes.rdGroupTemplate);
        template1Radio = (MaterialRadioButton) dialog.findViewById(IdRes.rdTemplate1);
        template2Radio = (MaterialRadioButton) dialog.findViewById(IdRes.rdTemplate2);
        template3Radio = (MaterialRadioButton) dialog.findViewById(IdRes.rdTemplate3);
        template4Radio = (MaterialRadioButton) dialog.findViewById(IdRes.rdTemplate4);
        template5Radio = (MaterialRadioButton) dialog.findViewById(IdRes.rdTemplate5);
        template6Radio = (MaterialRadioButton) dialog.findViewById(IdRes.rdTemplate6);
        template7Radio = (MaterialRadioButton) dialog.findViewById(IdRes.rdTemplate7);
        template8Radio = (MaterialRadioButton) dialog.findViewById(IdRes.rdTemplate8);
        template9Radio = (MaterialRadioButton) dialog.findViewById(IdRes.rdTemplate9);

        // A failure reading the passed message, such as a null message, is logged and leaves the
        // editor empty instead of stopping construction.
        try {
            final String content = this.message.getMessage();
            messageEditText.setText(content);
            if (!StringUtils.isEmpty(content)) {
                messageEditText.setSelection(content.length());
            }
        } catch (Exception e) {
            TextFieldUtils.logError(e, e);
        }


        // Action k maps to template k+1, so template1Radio loads list index 0.
        this.template1Radio.setOnCheckedChangeListener(new TemplateCheckListener(this, 0));
        this.template2Radio.setOnCheckedChangeListener(new TemplateCheckListener(this, 1));
        this.template3Radio.setOnCheckedChangeListener(new TemplateCheckListener(this, 2));
        this.template4Radio.setOnCheckedChangeListener(new TemplateCheckListener(this, 3));
        this.template5Radio.setOnCheckedChangeListener(new TemplateCheckListener(this, 4));
        this.template6Radio.setOnCheckedChangeListener(new TemplateCheckListener(this, 5));
        this.template7Radio.setOnCheckedChangeListener(new TemplateCheckListener(this, 6));
        this.template8Radio.setOnCheckedChangeListener(new TemplateCheckListener(this, 7));
        this.template9Radio.setOnCheckedChangeListener(new TemplateCheckListener(this, 8));
    }

    /**
     * Maps the checked radio button to a template number from 1 to 9, falling back to the current
     * message's template id when none is checked; with the third radio checked it returns 3
     * whatever the message held.
     */
    public int getSelectedTemplateId() {
        int templateId = this.message.getTemplateId();
        int typeId = this.templateGroup.getCheckedRadioButtonId();
        if (typeId == this.template1Radio.getId()) {
            templateId = 1;
        } else if (typeId == this.template2Radio.getId()) {
            templateId = 2;
        } else if (typeId == this.template3Radio.getId()) {
            templateId = 3;
        } else if (typeId == this.template4Radio.getId()) {
            templateId = 4;
        } else if (typeId == this.template5Radio.getId()) {
            templateId = 5;
        } else if (typeId == this.template6Radio.getId()) {
            templateId = 6;
        } else if (typeId == this.template7Radio.getId()) {
            templateId = 7;
        } else if (typeId == this.template8Radio.getId()) {
            templateId = 8;
        } else if (typeId == this.template9Radio.getId()) {
            templateId = 9;
        }

        return templateId;
    }

    /**
     * Loads template id, counted from 1, so id must lie between 1 and the list size or get throws
     * IndexOutOfBoundsException. An empty template clears the editor and resets the counter to
     * zero; otherwise the cursor goes to the end and the counter shows length and segments.
     */
    public void applyTemplate(int id) {
        String content = messages.get(id - 1).getMessage();
        if (StringUtils.isEmpty(content)) {
            messageEditText.setText("");
            this.pagesView.setText(String.format(Locale.getDefault(), this.messageInfoFormat, 0, TemplateFiller.countSegments("")));
        } else {
            messageEditText.setText(content);
            messageEditText.setSelection(content.length());
            final int pages = TemplateFiller.countSegments(content);
            this.pagesView.setText(String.format(Locale.getDefault(), this.messageInfoFormat, content.length(), pages));
        }
    }

    /**
     * Walks the whole list so only the entry at index id-1 ends selected with the new text and
     * each other entry is deselected; an id outside the list deselects all and leaves message
     * unchanged. The full list is then written back to the store.
     */
    public void updateMessage(int id, String message) {
        for (int i = 0; i < messages.size(); i++) {
            Message item = messages.get(i);
            if (id - 1 == i) {
                item.setMessage(message);
                item.setSelected(true);
                this.message = item;
                continue;
            }
            item.setSelected(false);
        }

        AppSettings.getMessageStore().setSms(messages);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == saveButton.getId()) {
            String text = TextFieldUtils.getText(messageEditText);
            // Empty text is refused with an error on the field and a short toast, and nothing is
            // saved.
            if (StringUtils.isEmpty(text)) {
                messageEditText.setError(StringUtils.getString(StringResources.text_empty_template_error));
                String message = StringUtils.getString(StringResources.text_empty_template_error);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            }
            messageEditText.setError(null);
            // The target comes from the checked radio, so saving with template 2 checked writes
            // into list index 1 even if the dialog opened on another message.
            updateMessage(getSelectedTemplateId(), text);
            activity.onResult(29, this.message);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (v.getId() == deleteButton.getId()) {
            // Delete keeps the dialog open, clearing the field and storing an empty text for the
            // checked template.
            messageEditText.setText("");
            updateMessage(getSelectedTemplateId(), "");
            activity.onResult(47, this.message);
        } else if (v.getId() == closeButton.getId()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
