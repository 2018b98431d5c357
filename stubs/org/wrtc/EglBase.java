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

    public static final int[] CONFIG_PLAIN = new int[0];

    public static EglBase create() {
        return new EglBase();
    }

    public static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase();
    }

    public void createPbufferSurface(int width, int height) {
    }

    public void makeCurrent() {
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
