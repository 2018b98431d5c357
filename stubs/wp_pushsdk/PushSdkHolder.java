// Stand-in for a helper package of the push SDK's newer version (no source here, not served):
// the holder of the SDK's shared state.
package wp_pushsdk;

public class PushSdkHolder {

    private static final PushSdkHolder INSTANCE = new PushSdkHolder();

    public static PushSdkHolder getInstance() {
        return INSTANCE;
    }
}
