// Stand-in for the Flutter engine's view (io.flutter, not served by any registry). There is no
// engine here that draws: only the render modes that the host chooses between.
package io.flutter.embedding.android;

public class FlutterView {

    /**
     * Flutter also has an image mode, which is absent here.
     */
    public enum RenderMode {
        surface,
        texture
    }
}
