/*
 * Describes one item tied to a page event id and a category id, in one of two forms: a single
 * key/value pair at a list index, or a map of attributes.
 */
package com.dortefen.wmda.autobury.bean;

import java.util.HashMap;

public class ItemBean {
    int index = -1;
    String pageEventId;
    String cateId;
    String key;
    String value;
    HashMap<String, String> attributeMap;

    public ItemBean(String pageEventId, String cateId, int index, String key, String value) {
        this.pageEventId = pageEventId;
        this.cateId = cateId;
        this.index = index;
        this.key = key;
        this.value = value;
    }

    public ItemBean(String pageEventId, String cateId, HashMap<String, String> attributeMap) {
        this.pageEventId = pageEventId;
        this.cateId = cateId;
        // This form fixes index at -1 and leaves key and value null, while the other form leaves
        // attributeMap null.
        this.index = -1;
        this.attributeMap = attributeMap;
    }

    public String getPageEventId() {
        return pageEventId;
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCateId() {
        return cateId;
    }

    public HashMap<String, String> getAttributeMap() {
        return attributeMap;
    }
}
