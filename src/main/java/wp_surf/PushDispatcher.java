// Helper package of the push SDK (wbpush), under the name its vendor receivers import:
// the dispatcher that its vendor receivers call, handing each call on to this module's
// com.dortefen.wbpush.dispatch.PushDispatcher.
package wp_surf;

import android.content.Context;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;

public class PushDispatcher {

    /**
     * A single shared instance, which vendor receivers reach through getInstance().
     */
    private static final PushDispatcher INSTANCE = new PushDispatcher();

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    public void onTokenArrive(String type, String token, boolean isRefreshToken) {
        // A vendor token becomes a registration result of the module dispatcher. isRefreshToken is
        // passed through unchanged.
        com.dortefen.wbpush.dispatch.PushDispatcher.getInstance().onRegisterResult(type, token, isRefreshToken);
    }

    public void dispatch(PushMessageModel message) {
        com.dortefen.wbpush.dispatch.PushDispatcher.getInstance().onMessage(message);
    }

    /** A tapped notification; its target link travels in the custom content. */
    public void dispatchNotify(Context context, Push.MessageType messageType, String title, String description,
                               String url, String customContent) {
        // The argument order differs from this method's: the custom content goes before title and
        // description, and the last argument is null.
        com.dortefen.wbpush.dispatch.PushDispatcher.getInstance()
                .handleMessage(context, messageType, customContent, title, description, null);
    }
}
