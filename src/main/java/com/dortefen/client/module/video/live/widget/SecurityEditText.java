/*
 * An edit text that lets a listener take over the delete key. It wraps each input connection the
 * keyboard opens, so a pressed delete key goes to the registered listener instead of editing the
 * text. A keyboard request to remove one character before the cursor is turned into a delete key
 * press and release, so it takes the same path. With no listener set, both cases fall through to
 * normal editing.
 */
package com.dortefen.client.module.video.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class SecurityEditText extends AppCompatEditText {

    private OnDelKeyEventListener delKeyEventListener;

    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection the keyboard gets is wrapped, so its key events and deletions pass
        // through ZanyInputConnection below.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return new ZanyInputConnection(connection, true);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN){
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL){
                    //如果当前按键为按下的DEL，通知key
                    if (null != delKeyEventListener) {
                        delKeyEventListener.onDeleteClick();
                        // Returning true consumes the key-down, so the wrapped connection never
                        // deletes the character. The matching key-up is not intercepted and still
                        // passes through.
                        return true;
                    }
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Keyboards that delete by text instead of key events ask for one character before and
            // none after. Routing that case through sendKeyEvent lets the listener see it too.
            // Other lengths go straight to the wrapped connection.
            if (beforeLength == 1 && afterLength == 0) {
                // Because of &&, the key-up is sent only if the key-down returned true.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public interface OnDelKeyEventListener {
        /**
         * Called once for each pressed delete key while a listener is set.
         */
        void onDeleteClick();
    }
}
