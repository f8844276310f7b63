/*
 * Request body for liking a photo; the constructor is private, so instances come only from
 * newInstance.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class PhotoLike implements RequestModel {

  private long photoId;

  static {
    ELibrary.getLibrary().i1("MTc4");
  }

  private PhotoLike() {
  }

  public static PhotoLike newInstance(String photoId) {
    PhotoLike photoLike = new PhotoLike();
    // Parses the id, so "42" becomes 42L; a null or non-numeric string throws
    // NumberFormatException.
    photoLike.photoId = Long.valueOf(photoId);
    return photoLike;
  }

  public long getPhotoId() {
    return photoId;
  }
}
