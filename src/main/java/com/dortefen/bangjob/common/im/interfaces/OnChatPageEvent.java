package com.dortefen.bangjob.common.im.interfaces;

import android.content.Intent;
import android.view.MotionEvent;

/**
 * A listener that a chat page runs at its life-cycle steps; registered through Request.Builder or
 * ChatPage.registerOnChatPageEvent.
 */
public interface OnChatPageEvent {

    void onCreate(ChatPage chatPage);

    /**
     * This gets every result the page receives, so filter on the request code.
     */
    void onActivityResult(ChatPage chatPage, int requestCode, int resultCode, Intent data);

    void onDestory(ChatPage chatPage);

    /**
     * @return true when the back click is consumed
     */
    boolean onBackClick(ChatPage chatPage);

    /**
     * @return true when the touch is consumed
     */
    boolean onDispatchTouchEvent(MotionEvent event);

    /**
     * This runs after a message has been added to the page.
     */
    void onAddMessage(ChatPage chatPage);
}
