/*
 * A normal message that also carries the int resource id of a face image.
 */
package com.dortefen.bangjob.common.im.msg.normal;

public class NormalFaceMessage extends NormalMessage {

    private int facePath;

    public int getFacePath() {
        return facePath;
    }

    public void setFacePath(int facePath) {
        this.facePath = facePath;
    }

    @Override
    public String  toString() {
        // The output is labelled NormalMessage and prints text, the face id and type.
        final StringBuilder sb = new StringBuilder("NormalMessage{");
        sb.append("text='").append(text).append('\'');
        sb.append(", facePath=").append(facePath);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
