// Stand-in for the vivo push SDK (not served by any reachable registry): the members that the
// push module calls; no vendor push channel is reached.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
