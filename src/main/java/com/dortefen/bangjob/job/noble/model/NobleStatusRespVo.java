/*
 * Holds the status-message reply that GetNobleStatusMsgTask builds by parsing the server's result
 * JSON into this class; isshow is an int flag, isJump is kept as a string, and operationinfo
 * carries the list of messages.
 */
package com.dortefen.bangjob.job.noble.model;

import java.util.List;

public class NobleStatusRespVo {
    private int isshow;//是否显示导流信息
    private String isJump;//是否跳转相关页面
    private List<NobleStatusMsg> operationinfo;//消息内容

    public String getIsJump() {
        return isJump;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public List<NobleStatusMsg> getOperationinfo() {
        return operationinfo;
    }

    public void setOperationinfo(List<NobleStatusMsg> operationinfo) {
        this.operationinfo = operationinfo;
    }
}
