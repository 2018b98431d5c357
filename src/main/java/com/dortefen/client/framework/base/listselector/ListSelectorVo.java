package com.dortefen.client.framework.base.listselector;

import java.io.Serializable;

/**
 * One choice of a list selector (label and value), and for a list read from the server its
 * type, address and request method.
 */
public class ListSelectorVo implements Serializable {
    /**
     * Fixed id: saved forms stay readable after compatible field changes as long as it stays 1.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private String url;
    private String method;
    private String label;
    private int value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Boxes the int field, so this never returns null; an unset value reads as 0.
     */
    public Integer getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
