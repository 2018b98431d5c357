/*
 * Groups dialogue lines under a start time, plus a private float offset reached through its getter
 * and setter. toString prints all three values for logging.
 */
package com.dortefen.client.module.video.vo;

import java.io.Serializable;
import java.util.List;

public class AIVideoLrc implements Serializable {
    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 对话集合
     */
    public List<AIVideoLrcDialogue> dialogues;
    /**
     * Private offset with a default of 0.0f until setOffset is called. It is read only through
     * getOffset.
     */
    private float offset;

    @Override
    public String toString() {
        // Labels the dialogues list as dialogueList in the output, so log text and field name
        // differ.
        return "AIVideoLrc{" +
                "startTime=" + startTime +
                ", dialogueList=" + dialogues +
                ", offset=" + offset +
                '}';
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
