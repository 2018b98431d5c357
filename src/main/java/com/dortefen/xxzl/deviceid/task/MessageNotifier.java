/*
 * Broadcasts a text message to every registered observer, marking the object changed first so
 * delivery happens.
 */
package com.dortefen.xxzl.deviceid.task;

import java.util.Observable;

/**
 * 消息提示类
 */

public class MessageNotifier extends Observable {


    /**
     * 发送message
     */
    public void notifyMessage(String message) {
        setChanged();
        notifyObservers(message);
    }

}
