// Stand-in for the OPPO (HeyTap) push SDK (not served by any reachable registry), under the
// names that the push module calls; no vendor push channel is reached.
package com.heytap.mcssdk.h;

/** An app message; e() gives its content. */
public class a_2 {
    public String e() {
        return null;
    }
}
