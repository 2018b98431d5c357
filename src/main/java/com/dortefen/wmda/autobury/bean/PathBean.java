/*
 * Records one element found on a page: the page event id and category id it belongs to, a path
 * string, its index, its text and its bounds.
 */
package com.dortefen.wmda.autobury.bean;

public class PathBean {
    private String pageEventId;
    private String cateId;
    private String path;
    private int index;
    private String text;
    private int width;
    private int height;
    private int left;
    private int top;

    /**
     * Arguments w, h, x and y map to width, height, left and top in that order.
     */
    public PathBean(String pageEventId, String cateId, String path, int index, String text, int w, int h, int x, int y) {
        this.pageEventId = pageEventId;
        this.cateId = cateId;
        this.path = path;
        this.index = index;
        this.text = text;
        this.width = w;
        this.height = h;
        this.left = x;
        this.top = y;
    }

    public String getPath() {
        return path;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public String getPageEventId() {
        return pageEventId;
    }

    public String getCateId() {
        return cateId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Uses the short labels w, h, x and y for width, height, left and top; left and top have no
     * getters, so this string is the only place they come out.
     */
    @Override
    public String toString() {
        return "PathBean{" +
                "pageEventId='" + pageEventId + '\'' +
                ", cateId='" + cateId + '\'' +
                ", path='" + path + '\'' +
                ", index=" + index +
                ", text='" + text + '\'' +
                ", w=" + width +
                ", h=" + height +
                ", x=" + left +
                ", y=" + top +
                '}';

    }
}
