/*
 * Describes one view in a captured view tree. The constructor fixes its class, id, index, an
 * object key, child count and left/top position. Size, text, category and page event id, layout
 * params, expandable-list position and whether its parent is a view are added later through
 * setters. toString prints most fields but leaves out text, cateId and pageEventId.
 */
package com.dortefen.wmda.autobury.bean;

import android.view.ViewGroup;

public class ViewBean {
    /**
     * Raw Class type, so any class can be stored without a type check.
     */
    Class viewClass;
    String viewId;
    int index;
    /**
     * Any object can serve as this key; it is held as given and printed through its own toString.
     */
    Object viewBannerKey;
    int childCount;
    int left;
    int top;

    /**
     * Width and height start at 0 and keep that value until their setters run.
     */
    int width;
    int height;

    String text;
    String cateId;
    String pageEventId;
    ViewGroup.LayoutParams layoutParams;
    /**
     * Null unless setExpandListBean is called, and then printed in toString through the default
     * Object.toString, since ExpandListBean does not override it.
     */
    ExpandListBean expandListBean;
    /**
     * Starts as true and stays so unless setParentIsView(false) is called.
     */
    boolean parentIsView = true;

    public ViewBean(Class viewClass, String viewId, int index, Object banner, int childCount, int left, int top) {
        this.viewClass = viewClass;
        this.viewId = viewId;
        this.index = index;
        this.viewBannerKey = banner;
        this.childCount = childCount;
        this.left = left;
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setPageEventId(String pageEventId) {
        this.pageEventId = pageEventId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setParentIsView(boolean parentIsView) {
        this.parentIsView = parentIsView;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setExpandListBean(ExpandListBean expandListBean) {
        this.expandListBean = expandListBean;
    }

    public Class getViewClass() {
        return viewClass;
    }

    public String getViewId() {
        return viewId;
    }

    public int getIndex() {
        return index;
    }

    public Object getViewBannerKey() {
        return viewBannerKey;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }

    public String getCateId() {
        return cateId;
    }

    public String getPageEventId() {
        return pageEventId;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public ExpandListBean getExpandListBean() {
        return expandListBean;
    }

    public boolean isParentIsView() {
        return parentIsView;
    }

    @Override
    public String toString() {
        return "ViewBean{" +
                "viewClass=" + viewClass +
                ", viewId='" + viewId + '\'' +
                ", index=" + index +
                ", viewBannerKey=" + viewBannerKey +
                ", childCount=" + childCount +
                ", left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                ", layoutParams=" + layoutParams +
                ", expandListBean=" + expandListBean +
                ", parentIsView=" + parentIsView +
                '}';
    }
}
