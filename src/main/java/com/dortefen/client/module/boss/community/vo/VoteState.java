/*
 * Tracks a cast id, which is -1 until set. Only positive ids count, so after setCastId(0) both
 * hasCast and isCast(0) return false.
 */
package com.dortefen.client.module.boss.community.vo;

public class VoteState {

    private int id = -1;

    public void setCastId(int id) {
        this.id = id;
    }

    public boolean hasCast() {
        return id > 0;
    }

    public boolean isCast(int id) {
        return this.id > 0 && this.id == id;
    }

}
