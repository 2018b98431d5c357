package com.dortefen.bangjob.common.im.conf.event;

import android.content.Intent;
import android.view.MotionEvent;

import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.OnChatPageEvent;

/**
 * An OnChatPageEvent that does nothing at every step, so a listener overrides only the steps it
 * needs.
 */
public class BaseOnChatPageEvent implements OnChatPageEvent {

    @Override
    public void onCreate(ChatPage chatPage) {
    }

    @Override
    public void onActivityResult(ChatPage chatPage, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Spelled as in OnChatPageEvent; an override has to keep this spelling.
     */
    @Override
    public void onDestory(ChatPage chatPage) {
    }

    @Override
    public boolean onBackClick(ChatPage chatPage) {
        // False leaves the back press to the page.
        return false;
    }

    @Override
    public boolean onDispatchTouchEvent(MotionEvent event) {
        // False leaves the touch to the page.
        return false;
    }

    @Override
    public void onAddMessage(ChatPage chatPage) {
    }
}
