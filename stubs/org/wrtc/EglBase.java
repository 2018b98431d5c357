package org.wrtc;

/**
 * Stand-in for org.wrtc's EglBase (a WebRTC build that no registry serves): the GL context that
 * renderers share. There is no GL work here. Called members only.
 */
public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
