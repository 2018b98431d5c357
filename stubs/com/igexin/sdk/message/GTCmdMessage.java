// Stand-in for the Getui push SDK (not served by any reachable registry): the members that the
// push module calls; no vendor push channel is reached.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
