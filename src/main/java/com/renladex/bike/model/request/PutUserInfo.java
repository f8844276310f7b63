/*
 * Plain request body for updating user profile fields, with no constructor logic or factory;
 * callers set the fields directly.
 */
package com.renladex.bike.model.request;

import com.luluyou.loginlib.model.request.RequestModel;

//!!!!!!注意!!!!!!
//如果作为接口请求的数据类 注意防止混淆破坏序列化
public class PutUserInfo implements RequestModel {

  public String nickName;
  public String realName;
  //是否已经实名认证
  public boolean isRealNameVerified;
  public String idCardNo;
}
