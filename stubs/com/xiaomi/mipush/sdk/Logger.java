// Stand-in for the Xiaomi push SDK (not served by any reachable registry): the members that
// the push module calls; no vendor push channel is reached.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    /**
     * Does nothing here; the SDK sends its logs to this logger.
     */
    public static void setLogger(Context context, LoggerInterface logger) {
    }
}
