// Stand-in for a helper package of the push SDK's newer version (no source here, not served):
// logs an exception under a message.
package wp_surefooted;

import android.util.Log;

public class ExceptionLogger {

    public static void log(Throwable e, LogMessageBuilder message, String tag) {
        Log.e(tag, message.append(String.valueOf(e)).toString(), e);
    }
}
