/*
 * Incoming signaling message holding a numeric event id and a text body; toString prints both,
 * with the body in single quotes.
 */
package com.dortefen.wrtm.bean;

public class WRTMSignalingMessage {

  private String body;
  /**
   * A plain int, unlike the enum event id used by WRTMRequestInfo.
   */
  private int eventId;

  public String getBody() {
    return body;
  }

  public int getEventId() {
    return eventId;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setEventId(int eventId) {
    this.eventId = eventId;
  }

  @Override
  public String toString() {
    return "WRTMSignalingMessage{" +
        "eventId=" + eventId +
        ", body='" + body + '\'' +
        '}';
  }
}
