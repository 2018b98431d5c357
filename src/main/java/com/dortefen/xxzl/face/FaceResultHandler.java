package com.dortefen.xxzl.face;

import java.io.IOException;

/**
 * One link of the face run's chain. Preview frames (LiveDetector.Frame) run down the chain until
 * a handler ends the run with an AuditResult, which then runs down to the last link.
 */
public abstract class FaceResultHandler {

    public interface HandlerFactory {
        FaceResultHandler create(FaceActivity activity) throws IOException;
    }

    public FaceResultHandler next;

    /**
     * Whether the handler looks at the frames; one that does not sees only the AuditResult.
     */
    public final boolean framed;

    protected FaceResultHandler(boolean framed) {
        this.framed = framed;
    }

    public abstract void onResult(Object o);

    public final void handle(Object o) {
        // An AuditResult always reaches onResult, so every link, framed or not, sees how the run
        // ended.
        if (framed || o instanceof AuditResult) {
            onResult(o);
        } else {
            forward(o);
        }
    }

    public final void forward(Object o) {
        // The last link has no next, so what it forwards is dropped.
        if (next != null) {
            next.handle(o);
        }
    }
}
