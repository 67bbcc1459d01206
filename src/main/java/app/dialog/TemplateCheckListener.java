/*
 * Loads a template into a MessageDialog when its radio button becomes checked. Actions 0 through 7
 * load templates 1 through 8, and any other action loads template 9. Unchecking does nothing, so
 * when a radio group moves its selection only the newly checked button loads text.
 */
package app.dialog;

import android.widget.CompoundButton;

public final class TemplateCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Zero-based radio index; the template number passed on is one higher, so action 4 loads
     * template 5.
     */
    public final int action;
    public final MessageDialog context;

    public TemplateCheckListener(MessageDialog context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.action) {
            case 0: {
                if (isChecked) {
                    this.context.applyTemplate(1);
                }
                break;

            }
            case 1: {
                if (isChecked) {
                    this.context.applyTemplate(2);
                }

                break;
            }
            case 2: {
                if (isChecked) {
                    this.context.applyTemplate(3);
                }

                break;
            }
            case 3: {
                if (isChecked) {
                    this.context.applyTemplate(4);
                }

                break;
            }
            case 4: {
                if (isChecked) {
                    this.context.applyTemplate(5);
                }

                break;
            }
            case 5: {
                if (isChecked) {
                    this.context.applyTemplate(6);
                }

                break;
            }
            case 6: {
                if (isChecked) {
                    this.context.applyTemplate(7);
                }

                break;
            }
            case 7: {
                if (isChecked) {
                    this.context.applyTemplate(8);
                }

                break;
            }
            // Covers action 8 and any larger or negative value, all of which load template 9.
            default: {
                if (isChecked) {
                    this.context.applyTemplate(9);
                }

                break;
            }
        }
    }
}
