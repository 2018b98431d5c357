/*
 * The text variant of NormalMessage, with no members of its own; NormalMsgConverter creates it and
 * NormalTextItemViewGen renders it.
 */
package com.dortefen.bangjob.common.im.msg.normal;

public class NormalTextMessage extends NormalMessage {
}
