// Helper package of the push SDK (wbpush), under the name its vendor receivers import:
// logs an exception under a message.
package wp_surefooted;

import android.util.Log;

public class ExceptionLogger {

    public static void log(Throwable e, LogMessageBuilder message, String tag) {
        // Appends the exception's text to the given builder itself, so that builder keeps it
        // afterwards.
        Log.e(tag, message.append(String.valueOf(e)).toString(), e);
    }
}
