// Stand-in for the Xiaomi push SDK (not served by any reachable registry): the members that
// the push module calls; no vendor push channel is reached.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
