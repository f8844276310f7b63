/*
 * Built through newInstance, which fills the message id and sets isRead to true; the application
 * name is read from LoginLibrary when the object is constructed.
 */
package com.renladex.bike.model.request;

import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.model.request.RequestModel;

/**
 * Marks one message of this application as read.
 */
public class PutMessageRequest implements RequestModel {
  public String application;
  public String id;
  public Boolean isRead;

  public PutMessageRequest() {
    application = LoginLibrary.getInstance().sApplication;
  }

  public static PutMessageRequest newInstance(String id) {
    PutMessageRequest request = new PutMessageRequest();
    request.id = id;
    request.isRead = true;
    return request;
  }
}
