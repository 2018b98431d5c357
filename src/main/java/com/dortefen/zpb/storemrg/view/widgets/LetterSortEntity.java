package com.dortefen.zpb.storemrg.view.widgets;

/**
 * One row of a letter-sorted list: a content row (type 0) with its first letter, or a header row
 * (type 1) showing a letter.
 */
public class LetterSortEntity {

    private String content;
    private String firstLetter;
    private String header;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
