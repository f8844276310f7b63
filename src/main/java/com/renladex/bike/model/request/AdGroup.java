/*
 * Request body for fetching an ad group by code. The constructor fills application from
 * LoginLibrary, channel from MainApplication, a fixed platform and the build version, and
 * newInstance adds the code.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.BuildConfig;
import com.renladex.bike.MainApplication;
import com.edog.ELibrary;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.model.request.RequestModel;

/**
 * platform and version are fixed at construction; version is the build's version name.
 */
public class AdGroup implements RequestModel {

  public static final String AD_GROUP_COUPON_RELATED_MESSAGE = "CouponRelatedMessageGroup";

  public String code;

  public String application;

  public String channel;

  public String platform;

  public String version;

  static {
    // Runs once when the class is first initialised, before any instance is built.
    ELibrary.getLibrary().i1("MTY1");
  }

  public AdGroup() {
    application = LoginLibrary.getInstance().sApplication;
    channel = MainApplication.getAppChannel();
    platform = "android";
    version = BuildConfig.VERSION_NAME;
  }

  public static AdGroup newInstance(String code) {
    AdGroup adGroup = new AdGroup();
    adGroup.code = code;
    return adGroup;
  }

}
