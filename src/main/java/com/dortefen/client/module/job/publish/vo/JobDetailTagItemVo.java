package com.dortefen.client.module.job.publish.vo;

/**
 * A tag of a job's description: its id (index), name (title), the text it adds (value), the
 * group it belongs to, and whether it is chosen.
 */
public class JobDetailTagItemVo {
    private int index;
    private String title;
    private String value;
    private int group;
    private boolean enable;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Flips the choice, so two calls restore it. Nothing here limits how many tags of one group
     * are chosen; any such rule belongs to the caller.
     */
    public void changeEnable() {
        enable = !enable;
    }
}
