/*
 * Request body for a version check; the constructor fills application from LoginLibrary, channel
 * from MainApplication, the fixed platform and the build version name, and no other fields need
 * setting.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.BuildConfig;
import com.renladex.bike.MainApplication;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class Version implements RequestModel {
  public String application;

  public String channel;

  public String platform;

  public String version;

  /**
   * Same fixed platform and version values as AdGroup and Ads.
   */
  public Version() {
    application = LoginLibrary.getInstance().sApplication;
    channel = MainApplication.getAppChannel();
    platform = "android";
    version = BuildConfig.VERSION_NAME;
  }
}
