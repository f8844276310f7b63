/*
 * General feedback request: the constructor sets the application identifier from LoginLibrary,
 * newInstance adds the content text, and contact stays null unless set afterwards.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class MemberFeedback implements RequestModel {

  public String contact;

  public String content;

  public String application;

  static {
    ELibrary.getLibrary().i1("MTc3");
  }

  public MemberFeedback() {
    application = LoginLibrary.getInstance().sApplication;
  }

  public static MemberFeedback newInstance(String content) {
    MemberFeedback memberFeedback = new MemberFeedback();
    memberFeedback.content = content;
    return memberFeedback;
  }

}
