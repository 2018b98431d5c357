/*
 * Single-method callback that is handed a Push.PushMessage.
 */
package com.dortefen.wbpush.receiver;

import com.dortefen.wbpush.Push;

public interface PushMessageListener {
    void onPushMessage(Push.PushMessage message);
}
