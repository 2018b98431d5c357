/*
 * Carries one parsed post message for display. postInfo holds the content attributes by their
 * short keys, postType is the k attribute that picks the prompt text, and path is the m attribute
 * opened on tap.
 */
package com.dortefen.bangjob.common.im.msg.bell;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

import java.util.Map;

public class BellMessage extends AbstractMessage {

    private Map<String, String> postInfo;

    private String postType;

    private String path;

    public Map<String, String> getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(Map<String, String> postInfo) {
        this.postInfo = postInfo;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
