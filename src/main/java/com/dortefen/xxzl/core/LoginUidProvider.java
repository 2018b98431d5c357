/*
 * Supplies the user id from LoginClient, turning any exception from that call into an empty
 * string.
 */
package com.dortefen.xxzl.core;

import android.content.Context;

import com.dortefen.loginsdk.external.LoginClient;

public class LoginUidProvider extends UidProviderFactory.DefaultUidProvider {

  @Override public String getId(Context context) {
    try {
      return LoginClient.getUserID(context);
    } catch (Exception e) {
      return "";
    }
  }
}
