/*
 * Process-wide singleton that init fills with the Application, a private xxzl directory and
 * version details. The cid and uid getters pass the application to the provider factories, and the
 * install id is kept in a file in that directory.
 */
package com.dortefen.xxzl.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class XZCore {

  public static final XZCore instance = new XZCore();
  public boolean initialized = false;
  public Application application;
  public File xxzlDir;
  public String versionCode = "";
  public String versionName = "";
  public String appPackageName = "";

  public String getAppPackageName() {
    return appPackageName;
  }

  public Application getApplication() {
    return application;
  }

  public String getCid() {
    return IdProviderFactory.provider.getId(getApplication());
  }

  public String getInstallId() {
    // The first call writes a random UUID to INSTALLATION; later calls read that same value back
    // while the file exists.
    final File installation = getPrivateFile("INSTALLATION");
    try {
      if (!installation.exists()) {
        IoUtils.writeString(installation, UUID.randomUUID().toString());
      }
      return new StreamTextReader(installation).read();
    } catch (IOException | RuntimeException e) {
      // Any I/O or runtime failure returns this fixed text in place of an id.
      return "Couldn't retrieve InstallationId";
    }
  }

  public File getPrivateFile(String name) {
    return new File(xxzlDir, name);
  }

  public String getUid() {
    return UidProviderFactory.provider.getId(getApplication());
  }

  public String getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public void init(Application application) {
    if (!initialized) {
      this.application = application;
      // Set before the package lookup, so both stay usable if that lookup fails.
      xxzlDir = application.getDir("xxzl", Context.MODE_PRIVATE);
      try {
        PackageInfo packageInfo = application.getPackageManager()
            .getPackageInfo(application.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        versionCode = String.valueOf(packageInfo.versionCode);
        versionName = packageInfo.versionName;
        appPackageName = application.getPackageName();
        initialized = true;
      } catch (Throwable e) {
        e.printStackTrace();
        // Failure also marks init done, so it is not retried and unset fields keep their empty
        // defaults.
        initialized = true;
      }
    }
  }
}
