/*
 * Callback interface that delivers an event type string together with an Intent.
 */
package com.dortefen.client.framework.mvp.impl;

import android.content.Intent;

public interface ActionViewCallBack {
   void onCallBack(String eventType,Intent intent);
}
