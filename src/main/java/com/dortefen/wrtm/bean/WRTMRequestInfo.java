/*
 * Data for an outgoing request: a body, an event category, whether it is a message or a command,
 * and the recipient user ids.
 */
package com.dortefen.wrtm.bean;

import java.util.List;

public class WRTMRequestInfo {

  /**
   * Category of the event the request belongs to, as an enum rather than a raw number.
   */
  public enum EventIdType {
    TYPE_MEETING,
    TYPE_1v1,
    TYPE_AI,      // AI机器人
    TYPE_STREAM   // 房间流
  }


  /**
   * Tells apart a chat-style message from a control command.
   */
  public enum MsgType {
    MESSAGE,   // 消息
    COMMAND
  }

  private String body;
  private EventIdType eventId;
  private MsgType msgType;
  /**
   * The setter stores the caller's list itself and the getter returns that same list, so later
   * changes to it show through.
   */
  private List<String> toUserIds;

  public String getBody() {
    return body;
  }

  public EventIdType getEventId() {
    return eventId;
  }

  public MsgType getMsgType() {
    return msgType;
  }

  public List<String> getToUserIds() {
    return toUserIds;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setEventId(EventIdType eventId) {
    this.eventId = eventId;
  }

  public void setMsgType(MsgType msgType) {
    this.msgType = msgType;
  }

  public void setToUserIds(List<String> toUserIds) {
    this.toUserIds = toUserIds;
  }
}
