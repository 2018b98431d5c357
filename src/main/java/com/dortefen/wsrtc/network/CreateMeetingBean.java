package com.dortefen.wsrtc.network;

/**
 * The answer to the create-meeting call: a code, 0 for success, a message and the room.
 */
public class CreateMeetingBean {
    /**
     * 0 for success; any other value is an error code, with message saying why.
     */
    private int code;
    private String message;
    /**
     * The created room; read it only when code is 0.
     */
    private CreateMeetingDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CreateMeetingDataBean getData() {
        return data;
    }

    public void setData(CreateMeetingDataBean data) {
        this.data = data;
    }
}
