/*
 * Wraps feedback items into a single request annotated with RequestModelArray. Each item is a Bike
 * request extended with a category item id, a description and photo URLs.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.luluyou.loginlib.annotation.RequestModelArray;
import com.luluyou.loginlib.model.request.RequestModel;

import java.util.List;

@RequestModelArray
public class FeedbakRequest implements RequestModel {

  public FeedBackRequestItem[] items;

  public static class FeedBackRequestItem extends Bike {

    public String categoryItemId;

    public String description;

    public List<String> photoUrls;

    static {
      ELibrary.getLibrary().i1("MTc2");
    }

    /**
     * Prints the item's own fields first, with photoUrls in List.toString form, then appends
     * Bike's braced output, giving for example
     * "categoryItemId":"7",...,"photoUrls":"[...]"{"bikeId":...}.
     */
    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("\"categoryItemId\":\"").append(categoryItemId).append('"');
      sb.append(",\"description\":\"").append(description).append('"');
      sb.append(",\"photoUrls\":\"").append(photoUrls).append('"');
      return sb.append(super.toString()).toString();
    }

  }

  /**
   * Stores the varargs array itself; a call with no items gives an empty array, and a caller that
   * passes an existing array shares it.
   */
  public static FeedbakRequest instance(FeedBackRequestItem... items) {
    FeedbakRequest feedbakRequest = new FeedbakRequest();
    feedbakRequest.items = items;
    return feedbakRequest;
  }

}
