package com.dortefen.bangjob.common.model.orm;

import java.io.Serializable;

/**
 * The refer (job invitation) data last seen for an IM user, as JSON text.
 */
public class ReferInvitation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Local auto key. uid is not unique in the schema, so one uid can have several rows.
     */
    private Long id;
    private String uid;
    /**
     * JSON text held as is; this class does not parse or check it.
     */
    private String content;

    public ReferInvitation() {
    }

    public ReferInvitation(Long id) {
        this.id = id;
    }

    public ReferInvitation(Long id, String uid, String content) {
        this.id = id;
        this.uid = uid;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
