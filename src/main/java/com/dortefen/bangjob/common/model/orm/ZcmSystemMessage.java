package com.dortefen.bangjob.common.model.orm;

import java.io.Serializable;

/**
 * A system message of the newer kind, stored as its content text with the time it arrived.
 */
public class ZcmSystemMessage implements Serializable {

    /**
     * Fixed so that instances serialized earlier still read back; changing it makes them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields are boxed, so null means "not set" and none has a default value.
     */
    private Long id;
    /**
     * Unlike SystemMsg, whose tid is text, tid here is an Integer.
     */
    private Integer tid;
    private Long addtime;
    private String content;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;

    public ZcmSystemMessage() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public ZcmSystemMessage(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the field order: id, tid, addtime, content, then reserve1 to reserve5.
     */
    public ZcmSystemMessage(Long id, Integer tid, Long addtime, String content, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5) {
        this.id = id;
        this.tid = tid;
        this.addtime = addtime;
        this.content = content;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTid() {
        return tid;
    }

    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public Long getAddtime() {
        return addtime;
    }

    public void setAddtime(Long addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }
}
