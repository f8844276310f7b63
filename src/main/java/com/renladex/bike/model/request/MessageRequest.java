package com.renladex.bike.model.request;

import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.model.request.RequestModel;

/**
 * Query for the signed-in member's messages (and their counts) of this application, one page at a
 * time. Null fields are left out of the query.
 */
public class MessageRequest implements RequestModel {
  public String application;
  public Integer pageIndex;
  public Integer pageSize;

  public MessageRequest() {
    application = LoginLibrary.getInstance().sApplication;
  }

  public static MessageRequest newInstance(int pageIndex, int pageSize) {
    MessageRequest request = new MessageRequest();
    request.pageIndex = pageIndex;
    request.pageSize = pageSize;
    return request;
  }
}
