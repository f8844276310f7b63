/*
 * Request body that identifies a bike and, for batch operations, carries the lock and bike codes
 * as comma-joined strings. The list-based instance overload checks that both lists exist and have
 * equal length before joining them. The single-lock overload stores its lock code directly.
 * toString renders a JSON-like string of the identifiers only.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.model.enums.LockStatus;
import com.edog.ELibrary;
import com.luluyou.loginlib.model.request.RequestModel;

import java.util.List;

/**
 * 定义了几种名字？bikeCode/bikeCodes/lockCodes
 * <li> {@link #bikeCodes}/{@link #lockCodes}当进行批量解锁时使用。
 * 一般{@link #bikeId}不可能为空，而{@link #bikeCodes}/{@link #lockCodes}可以为空
 */
public class Bike implements RequestModel {

  public String bikeId;
  public String bikeCode;
  public String lockCodes;  //参考类注释
  public String bikeCodes;  //参考类注释

  public LockStatus lockStatus;
  public int kind;

  static {
    ELibrary.getLibrary().i1("MTY4");
  }

  public Bike() {
  }

  /**
   * Throws IllegalStateException when either list is null or their sizes differ, so callers must
   * pass paired lists, which may both be empty.
   */
  public static Bike instance(String bikeId, String bikeCode, List<String> lockCodes,
      List<String> bikeCodes, int kind) {
    if (lockCodes == null || bikeCodes == null) {
      throw new IllegalStateException("lockCodes == null || bikeCodes == null");
    }
    if (lockCodes.size() != bikeCodes.size()) {
      throw new IllegalStateException("lockCodes.size() != bikeCodes.size()");
    }

    Bike bike = new Bike();
    bike.bikeId = bikeId;
    bike.bikeCode = bikeCode;
    bike.kind = kind;
    // Joins with commas and no trailing separator: ["A","B","C"] becomes "A,B,C"; a single entry
    // ["A"] skips the loop and gives "A"; an empty list leaves lockCodes null.
    if (!lockCodes.isEmpty()) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0, size = lockCodes.size(); i < size - 1; i++) {
        builder.append(lockCodes.get(i)).append(",");
      }
      bike.lockCodes = builder.append(lockCodes.get(lockCodes.size() - 1)).toString();
    }

    // Only lists of two or more entries are joined, so ["X","Y"] gives "X,Y" while ["X"] leaves
    // bikeCodes null.
    if (!bikeCodes.isEmpty() && bikeCodes.size() > 1) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0, size = bikeCodes.size(); i < size - 1; i++) {
        builder.append(bikeCodes.get(i)).append(",");
      }
      bike.bikeCodes = builder.append(bikeCodes.get(bikeCodes.size() - 1)).toString();
    }

    return bike;
  }

  /**
   * bikeCodes must be non-null here, since isEmpty is called on it without a check; lockCode is
   * stored as given.
   */
  public static Bike instance(String bikeId, String bikeCode, String lockCode,
      List<String> bikeCodes, int kind) {
    Bike bike = new Bike();
    bike.bikeId = bikeId;
    bike.bikeCode = bikeCode;
    bike.lockCodes = lockCode;
    bike.kind = kind;

    if (!bikeCodes.isEmpty() && bikeCodes.size() > 1) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0, size = bikeCodes.size(); i < size - 1; i++) {
        builder.append(bikeCodes.get(i)).append(",");
      }
      bike.bikeCodes = builder.append(bikeCodes.get(bikeCodes.size() - 1)).toString();
    }
    return bike;
  }

  @Override
  public String toString() {
    // bikeId and bikeCode are always printed, showing null inside quotes when unset; lockCodes and
    // bikeCodes appear only when non-null; lockStatus and kind are never included.
    final StringBuilder sb = new StringBuilder();
    sb.append("{");
    sb.append("\"bikeId\":\"").append(bikeId).append("\"");
    sb.append(",\"bikeCode\":\"").append(bikeCode).append("\"");
    if (lockCodes != null) sb.append(",\"lockCodes\":\"").append(lockCodes).append("\"");
    if (bikeCodes != null) sb.append(",\"bikeCodes\":\"").append(bikeCodes).append("\"");
    sb.append('}');
    return sb.toString();
  }
}
