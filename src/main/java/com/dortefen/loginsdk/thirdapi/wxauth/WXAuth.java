/*
 * Static facade over an injected IWXAuth that falls back to the package manager when nothing is
 * injected or the implementation reports false. Both fallbacks read LoginSettings.appContext, so
 * it must be set before checkInsert or openWXApp reaches them.
 */
package com.dortefen.loginsdk.thirdapi.wxauth;

import android.content.Intent;

import com.dortefen.loginsdk.login.LoginSettings;

public class WXAuth {

  private static IWXAuth impl;

  public static void inject(IWXAuth iwxAuth)
  {
    impl = iwxAuth;
  }

  public static boolean checkInsert()
  {
    // This parses as (impl != null && impl.checkInsert()) ? true : isWeiXinInsert(), so a false
    // answer from impl still triggers the package lookup.
    return impl != null && impl.checkInsert() ? true : isWeiXinInsert();
  }

  public static boolean openWXApp()
  {
    boolean flag = true;
    // The method returns false only when the fallback lookup or launch throws.
    if ((impl == null) || (!impl.openWXApp()))
    {
      try
      {
        Intent localIntent = LoginSettings.appContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        LoginSettings.appContext.startActivity(localIntent);
        return flag;
      }
      catch (Throwable localThrowable)
      {
        flag = false;
      }
    }
    return  flag;
  }

  public static boolean isInject()
  {
    return impl != null;
  }

  public static String getOpenId()
  {
    return impl == null ? "" : impl.getOpenId();
  }

  public static void auth(String openId,IWXAuth.Callback callback)
  {
    if (impl == null) {
      // auth reports code 3 when no implementation is injected and code 4 when checkInsert fails,
      // with an empty token and open id in both cases.
      callback.onResult(3, "", "");
    } else if (!checkInsert()) {
      callback.onResult(4, "", "");
    } else{
      impl.auth(openId,callback);
    }
  }

  private static boolean isWeiXinInsert()
  {
    boolean flag = false;
    try
    {
      flag = LoginSettings.appContext.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return flag;
  }
}
