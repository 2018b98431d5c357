// Stand-in for the Flutter engine's method channel (io.flutter, not served by any registry): only
// the answer that the host gives to one call from the Dart side.
package io.flutter.plugin.common;

public final class MethodChannel {

    private MethodChannel() {
    }

    /** The answer to one method call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }
}
