package com.dortefen.xxzl.face;

import android.os.SystemClock;

/**
 * Starts the run's clock at the first frame and ends the run when it takes too long.
 */
public class InitHandler extends FaceResultHandler {

    public static final long TIMEOUT_MILLIS = 30000;

    public static class Factory implements HandlerFactory {
        @Override
        public FaceResultHandler create(FaceActivity activity) {
            return new InitHandler();
        }
    }

    private long startTime = -1;
    private boolean ended;

    public InitHandler() {
        super(true);
    }

    @Override
    public void onResult(Object o) {
        if (o instanceof AuditResult) {
            ended = true;
            forward(o);
            return;
        }
        if (ended) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (startTime < 0) {
            startTime = now;
        }
        if (now - startTime > TIMEOUT_MILLIS) {
            ended = true;
            forward(new AuditResult(FaceStatus.TIMEOUT));
        } else {
            forward(o);
        }
    }
}
