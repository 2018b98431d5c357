package com.dortefen.client.framework.protoconfig.module.jobpublish.vo;

import java.io.Serializable;

/**
 * A job type offered as a tag when publishing (read from the server's JSON list): its id, name,
 * type text and job description, and its state in the tag list (index, layout, enabled).
 */
public class JobTagRespVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String typeid;
    private String name;
    private String typename;
    private String value;
    private String request;
    /**
     * Tags start enabled. changeEnable flips this, so two calls restore the state.
     */
    private boolean enable = true;
    /**
     * index, layoutID and notInit are the tag's state in the list, set on the client.
     */
    private int index;
    private int layoutID;
    private boolean notInit;
    /** The industry of the tag's type, as the server sends it (traced when a tag is picked). */
    public String industry;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    /**
     * The id as a number; -1 when it is none.
     */
    public int getTypeIDInt() {
        // parseInt throws NumberFormatException on null, empty or non-numeric text such as "12a".
        // All of these give -1, so -1 cannot also serve as a real id.
        try {
            return Integer.parseInt(typeid);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getValue() {
        return value;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Flips rather than sets, so the result depends on the state before the call.
     */
    public void changeEnable() {
        enable = !enable;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLayoutID() {
        return layoutID;
    }

    public void setLayoutID(int layoutID) {
        this.layoutID = layoutID;
    }

    public boolean isNotInit() {
        return notInit;
    }

    public void setNotInit(boolean notInit) {
        this.notInit = notInit;
    }
}
