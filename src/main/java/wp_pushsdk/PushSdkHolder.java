// Helper package of the push SDK (wbpush), under the name its vendor receivers import:
// the holder of the SDK's shared state.
package wp_pushsdk;

public class PushSdkHolder {

    /**
     * Created when the class loads. getInstance always returns this one object.
     */
    private static final PushSdkHolder INSTANCE = new PushSdkHolder();

    public static PushSdkHolder getInstance() {
        return INSTANCE;
    }
}
