/*
 * Wraps a native signer. The constructor registers the object with native code and then
 * initializes it. update feeds bytes, and doFinal returns the result tagged with a random
 * per-instance UUID session. A static low-priority thread, started once, receives longs posted
 * through log and passes each to the native end call with the session.
 */
package com.dortefen.xxzl.wb;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.UUID;

public class WBSign {

    public static final int HMAC_SHA256 = 0;

    private native void init(int type, WBKey key, byte[] data);

    public native byte[] doFinalJNI()
            throws IllegalArgumentException;

    public native void updateJNI(byte[] data);

    private final String session = UUID.randomUUID().toString();

    private static native void native_finalize(WBSign renew);

    private static native void native_setup(WBSign signature);

    private static native void end(String session, long duration);

    private final MMHandler handler;
    public WBSign(int type, WBKey key, byte[] data) {
        super();
        // Registration runs before init; session is already set here because field initializers
        // run before the constructor body.
        native_setup(this);

        handler = new MMHandler(session);
        init(type, key, data);
    }

    public void update(byte[] in) {
        // Null or empty input is skipped without reaching native code.
        if ((in == null) || (in.length == 0)) {
            return;
        }
        updateJNI(in);
    }

    private void log(long l) {
        // The long is boxed into a Long that handleMessage unboxes, so end runs on the background
        // thread rather than the caller's.
        handler.sendMessage(Message.obtain(null, 0, l));
    }

    private static class MMHandler extends Handler {

        String session;

        private MMHandler(String session) {
            super(thread.getLooper());
            this.session = session;
        }

        private static final HandlerThread thread = new HandlerThread("wb", Process.THREAD_PRIORITY_LOWEST);

        static {
            thread.start();
        }

        @Override
        public void handleMessage(Message msg) {
            long l = (long) msg.obj;
            end(session, l);
        }
    }

    public WBData doFinal() throws IllegalArgumentException {
        byte[] data = doFinalJNI();
        return new WBData(data, session);
    }
}
