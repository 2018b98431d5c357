package com.dortefen.bangjob.common.im.vo;

import java.io.Serializable;

/**
 * A job that is still online, as the job picker lists it; selected is the picker's own mark.
 */
public class ValidJob implements Serializable {

    /**
     * The only numeric field; it defaults to 0 when never set.
     */
    private long infoid;
    private String title;
    private String local;
    private String time;
    private String type;
    private String experience;
    private String salary;
    /**
     * Transient: Java serialization skips it, so a deserialized copy always comes back with
     * selected false.
     */
    private transient boolean selected;

    public long getInfoid() {
        return infoid;
    }

    public void setInfoid(long infoid) {
        this.infoid = infoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
