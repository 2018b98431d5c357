/*
 * GTIntentService subclass that declares no members of its own.
 */
package com.dortefen.wbpush.receiver;

import com.igexin.sdk.GTIntentService;

public class WBPushIntentService extends GTIntentService {
}
