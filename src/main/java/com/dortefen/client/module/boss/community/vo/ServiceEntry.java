/*
 * Holds one service entry with an id, an icon, texts, a new-item flag, and an action with its
 * integer type. ServiceResponse groups these entries into two lists.
 */
package com.dortefen.client.module.boss.community.vo;

public class ServiceEntry {

    public String id;
    public String icon;
    public String text;
    public String title;
    public boolean isNew;
    public String action;
    public int actionType;

    @Override
    public String toString() {
        return "ServiceEntry{" +
                ", id='" + id + '\'' +
                ", icon='" + icon + '\'' +
                ", text='" + text + '\'' +
                ", title='" + title + '\'' +
                ", isNew=" + isNew +
                ", action='" + action + '\'' +
                ", actionType=" + actionType +
                '}';
    }
}
