package com.dortefen.bangjob.job.noble.model;

import java.io.Serializable;

/**
 * A change of the boss's noble status: key is its kind (1 upgrade, 2 degrade, 4 expend...), level picks the icon, time identifies the message among those already shown, isJump "1" lets it open its page, index is its place in the shown batch.
 */
public class NobleStatusMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Plain int kind code, 0 when unset.
     */
    private int key;
    private int level;
    /**
     * priority and index are plain ints, 0 when unset; nothing in this class orders by them.
     */
    private int priority;
    private int index;
    /**
     * A string that identifies the message, so compare it as text rather than as a parsed date.
     */
    private String time;
    private String title;
    private String topContent;
    private String content;
    private String buttonText;
    /**
     * Compare with "1" as a string; any other value, null included, does not open the page.
     */
    private String isJump;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopContent() {
        return topContent;
    }

    public void setTopContent(String topContent) {
        this.topContent = topContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getIsJump() {
        return isJump;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }
}
