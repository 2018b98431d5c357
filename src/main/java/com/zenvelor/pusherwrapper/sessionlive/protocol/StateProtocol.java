/*
 * Stores a lifecycle state code for protocol roles, starting at STATE_UNINIT, which subclasses
 * read and update.
 */
package com.zenvelor.pusherwrapper.sessionlive.protocol;

/**
 * Description: <保存协议角色的当前状态>
 */

public abstract class StateProtocol{
    //未初始化
    public static final int STATE_UNINIT = 0;
    //已经初始化
    public static final int STATE_INIT = 1;
    //已开始
    public static final int STATE_START = 2;
    //已经停止
    public static final int STATE_STOP = 3;
    //释放
    public static final int STATE_RELEASE = 4;
    //当前角色状态
    private int protocolState = STATE_UNINIT;

    public int getProtocolState() {
        return protocolState;
    }

    /**
     * Accepts any int, with no check of range or transition order.
     */
    public void setProtocolState(int protocolState) {
        this.protocolState = protocolState;
    }
}
