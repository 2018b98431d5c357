package com.dortefen.bangjob.common.im.vo;

import java.io.Serializable;

/**
 * A quick operation of the chat's tool bar: a server question (its msg is sent as text) or one of
 * the local operations of ExpressOperationRepository.
 */
public class QuestionVo implements Serializable {

    private int id;
    private String name;
    private String msg;

    /**
     * Leaves the id at 0 and the name and msg null until the setters fill them in.
     */
    public QuestionVo() {
    }

    /**
     * Fills every field at once.
     */
    public QuestionVo(int id, String name, String msg) {
        this.id = id;
        this.name = name;
        this.msg = msg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
