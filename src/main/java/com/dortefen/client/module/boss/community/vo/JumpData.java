/*
 * Holds a jump target: an action string, its title and an integer actionType. toString prints all
 * three, title first.
 */
package com.dortefen.client.module.boss.community.vo;

public class JumpData {
    public String action;
    public String title;
    public int actionType;

    @Override
    public String toString() {
        return "JumpData{" +
                "title='" + title + '\'' +
                ", action='" + action + '\'' +
                ", actionType=" + actionType +
                '}';
    }
}
