/*
 * Keeps a template's id, text and selected flag. Only the constructor sets the id, while the text
 * and the selection can change later; the int argument is boxed into the Integer field, so
 * getTemplateId never returns null here.
 */
package com.selbevio.smss.data.model;

/**
 * One of the nine SMS templates: its number (1 to 9), its text, and whether it is the one picked
 * for sending.
 */
public class Message {
    private Integer templateId;
    private String message;
    private boolean selected;

    public Message(int templateId, String message, boolean selected) {
        this.templateId = templateId;
        this.message = message;
        this.selected = selected;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
