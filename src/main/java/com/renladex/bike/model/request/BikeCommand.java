/*
 * Builds device commands for a bike (unlock, beep, blink, lock) through a nested Builder that
 * fills one BikeCommand instance in place. The private constructor seeds latitude and longitude
 * from the app's current location. Explicit latitude or longitude calls on the Builder overwrite
 * those values. build returns the same object the Builder has been changing, so later Builder
 * calls still change it.
 */
package com.renladex.bike.model.request;

import android.support.annotation.NonNull;

import com.renladex.bike.MainApplication;
import com.renladex.bike.map.LocationInfo;
import com.edog.ELibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class BikeCommand implements RequestModel {

  public enum CommandCode {
    /**
     * 解锁
     */
    Unlock,

    /**
     * 自行车鸣笛并闪灯
     */
    Beep,

    /**
     * 自行车闪灯
     */
    Blink,
    /**
     * 锁车
     */
    Lock,

  }

  /**
   * 必传参数
   * <p/>
   * 命令码。0解锁 1鸣笛并闪灯 2闪灯
   */
  private CommandCode code;
  private long stationId;
  private String bikeId;
  private String bikeCode;
  private String lockCode;
  private String billingCode;
  private boolean isForced;
  private double latitude;
  private double longitude;

  static {
    ELibrary.getLibrary().i1("MTcw");
  }

  /**
   * If the application has no location yet, both coordinates stay at 0.0.
   */
  private BikeCommand() {
    final LocationInfo location = MainApplication.getApplication().getAppLocation();
    if (null != location) {
      this.latitude = location.getLatitude();
      this.longitude = location.getLongitude();
    }
  }

  public boolean isForced() {
    return isForced;
  }

  public void setForced(boolean forced) {
    isForced = forced;
  }
  public static final class Builder {
    private BikeCommand bikeCommand;

    static {
      ELibrary.getLibrary().i1("MTY5");
    }

    public Builder() {
      bikeCommand = new BikeCommand();
    }

    /**
     * Wraps an existing command so its fields can be changed in place; passing null starts a fresh
     * command, with its location seeded as in the no-argument constructor.
     */
    public Builder(BikeCommand bikeCommand) {
      if (null == bikeCommand) {
        this.bikeCommand = new BikeCommand();
      } else {
        this.bikeCommand = bikeCommand;
      }
    }

    /**
     * Delegates to the no-argument constructor first, so the command exists before its code is
     * set.
     */
    public Builder(CommandCode commandCode) {
      this();
      commandCode(commandCode);
    }

    public Builder commandCode(CommandCode commandCode) {
      bikeCommand.code = commandCode;
      return this;
    }

    public Builder bikeId(String bikeId) {
      bikeCommand.bikeId = bikeId;
      return this;
    }

    public Builder bikeCode(String bikeCode) {
      bikeCommand.bikeCode = bikeCode;
      return this;
    }

    public Builder lockCode(String lockCode) {
      bikeCommand.lockCode = lockCode;
      return this;
    }

    public Builder billingCode(String billingCode) {
      bikeCommand.billingCode = billingCode;
      return this;
    }

    public Builder isForced(boolean isForced) {
      bikeCommand.isForced = isForced;
      return this;
    }

    public Builder latitude(double latitude) {
      bikeCommand.latitude = latitude;
      return this;
    }

    public Builder longitude(double longitude) {
      bikeCommand.longitude = longitude;
      return this;
    }

    public Builder stationId(long stationId) {
      bikeCommand.stationId = stationId;
      return this;
    }

    /**
     * Never null, but not a copy: the Builder keeps its reference, so using the Builder after
     * build alters the returned command.
     */
    @NonNull
    public BikeCommand build() {
      return bikeCommand;
    }
  }
}
