/*
 * Serializable pair of an int frequency and a long date.
 */
package com.dortefen.bangjob.common.im.vo;

import java.io.Serializable;

public class ChatShowUnfitReason implements Serializable {

    public int frequency;

    public long date;

}
