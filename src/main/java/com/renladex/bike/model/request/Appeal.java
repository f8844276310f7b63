/*
 * Request body carrying only appeal text; newInstance builds an empty Appeal and sets content.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class Appeal implements RequestModel {

  public String content;

  static {
    ELibrary.getLibrary().i1("MTY3");
  }

  public Appeal() {
  }

  /**
   * No check on content; null or empty text is stored as given.
   */
  public static Appeal newInstance(String content) {
    Appeal appeal = new Appeal();
    appeal.content = content;
    return appeal;
  }

}
