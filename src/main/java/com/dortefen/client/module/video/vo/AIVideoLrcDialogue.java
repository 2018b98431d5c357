/*
 * A single dialogue line: its text plus an int type. The type is compared with DIALOGUE_TYPE_DROID
 * (0, company side) or DIALOGUE_TYPE_USER (1, individual side).
 */
package com.dortefen.client.module.video.vo;

import java.io.Serializable;

/**
 * 描述：歌词行对象
 **/
public class AIVideoLrcDialogue implements Serializable{

    /**
     * 对话类型
     */
    public int dialogueType;
    /**
     * 公司端
     */
    public static final int DIALOGUE_TYPE_DROID = 0;
    /**
     * 个人端
     */
    public static final int DIALOGUE_TYPE_USER = 1;

   /**
    * 对话内容
    */
    public String dialogue;

    @Override
    public String toString() {
        // Quotes the dialogue text but not the numeric type. A null dialogue prints as 'null'
        // inside quotes.
        return "AIVideoLrcDialogue{" +
                "dialogueType=" + dialogueType +
                ", dialogue='" + dialogue + '\'' +
                '}';
    }
}
