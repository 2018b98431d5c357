package com.dortefen.bangjob.common.model.bean.common;

/**
 * A row of the reminder settings: a switch (a title and whether it is on) or, when built from a
 * single text, the explanation shown under the switch before it.
 */
public class RemindEntity {

    private String title;
    private boolean checked;
    private String text;

    /**
     * A switch row: the text stays null, so isText is false.
     */
    public RemindEntity() {
    }

    public RemindEntity(String text) {
        // Only this constructor sets the text, so only rows built with it are text rows.
        this.text = text;
    }

    /** A row of explanation text, which has no switch. */
    public boolean isText() {
        // An empty string still counts as text; only null means a switch.
        return text != null;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
