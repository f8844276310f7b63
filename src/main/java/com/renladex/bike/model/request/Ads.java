/*
 * Ad request keyed by position instead of code; otherwise it is filled exactly like AdGroup, with
 * application, channel, platform and version set by the constructor and position set by
 * newInstance.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.BuildConfig;
import com.renladex.bike.MainApplication;
import com.edog.ELibrary;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class Ads implements RequestModel {

  public String position;

  public String application;

  public String channel;

  public String platform;

  public String version;

  static {
    ELibrary.getLibrary().i1("MTY2");
  }

  public Ads() {
    application = LoginLibrary.getInstance().sApplication;
    channel = MainApplication.getAppChannel();
    platform = "android";
    version = BuildConfig.VERSION_NAME;
  }

  /**
   * Nothing here validates position, so a null argument is stored as null.
   */
  public static Ads newInstance(String position) {
    Ads ads = new Ads();
    ads.position = position;
    return ads;
  }

}
