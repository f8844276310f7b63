/*
 * Describes where a tap should lead: either an in-app destination named by target (one of the
 * JumpTarget strings) with optional parameters, or a web page given by url, title and image
 * fields. Instances are passed as a Parcel, where the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them; they can also be Java-serialized. getProcessedUrl
 * uses isOfficial to decide whether the raw url goes through MainApplication to gain extra
 * parameters. equals and hashCode cover all eleven fields, including the private footer flag.
 */
package com.renladex.bike.model.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import com.renladex.bike.MainApplication;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @see JumpTarget
 */
public class JumpKindData implements Parcelable, Serializable {

  /**
   * Source-only annotation that limits String values to the constants below; it leaves nothing at
   * runtime, so a Parcel can still deliver any string into target.
   */
  @StringDef({
      HOME,
      INVITATION, SEASON_TICKETS,
      LIANDOU_TOP_UP,
      BIKE_CHARGING_GUIDE,
      PHONE_CHARGING_GUIDE, XIAO_LEI_FENG, USER_FAQ, ME,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface JumpTarget {}

  public static final String HOME = "Home";
  public static final String INVITATION = "Invitation";
  public static final String SEASON_TICKETS = "SeasonTickets";
  public static final String LIANDOU_TOP_UP = "LiandouTopUp";
  public static final String BIKE_CHARGING_GUIDE = "BikeChargingGuide";
  public static final String PHONE_CHARGING_GUIDE = "PhoneChargingGuide";
  public static final String XIAO_LEI_FENG="XiaoLeiFeng";
  public static final String USER_FAQ = "UserFAQ";
  public static final String ME="Me";
  
  /**
   * Holds one of the JumpTarget constants for in-app jumps; this class never checks it against
   * them.
   */
  public String target;

  public InternalTargetParameters parameters;

  public boolean header;
  private boolean footer;


  /**
   * 以下是 webview分支
   */
  public boolean isOfficial;

  private String url;

  public String title;

  public String imageUrl;

  public void setRawUrl(String url) {
    this.url = url;
  }

  public String getRawUrl() {
    return url;
  }

  /**
   * Non-official links return the stored url untouched; official links go through
   * MainApplication.appendExtraParams, so the result can differ from getRawUrl.
   */
  public String getProcessedUrl() {
    return isOfficial ? MainApplication.getApplication().appendExtraParams(url) : url;
  }

  public boolean authorizedOnly;

  public int showQuantity;

  public String shareImageUrl;

  /**
   * Reads fields in the same sequence writeToParcel writes them; each boolean comes back from a
   * single byte, where any nonzero value means true.
   */
  protected JumpKindData(Parcel in) {
    target = in.readString();
    parameters = in.readParcelable(InternalTargetParameters.class.getClassLoader());
    header = in.readByte() != 0;
    footer = in.readByte() != 0;
    isOfficial = in.readByte() != 0;
    url = in.readString();
    title = in.readString();
    imageUrl = in.readString();
    authorizedOnly = in.readByte() != 0;
    showQuantity = in.readInt();
    shareImageUrl = in.readString();
  }

  public JumpKindData() {
  }

  public static final Creator<JumpKindData> CREATOR = new Creator<JumpKindData>() {
    @Override
    public JumpKindData createFromParcel(Parcel in) {
      return new JumpKindData(in);
    }

    @Override
    public JumpKindData[] newArray(int size) {
      return new JumpKindData[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the wire format; adding or reordering a write without the matching change in
    // the Parcel constructor shifts every later read.
    dest.writeString(target);
    dest.writeParcelable(parameters, flags);
    dest.writeByte((byte) (header ? 1 : 0));
    dest.writeByte((byte) (footer ? 1 : 0));
    dest.writeByte((byte) (isOfficial ? 1 : 0));
    dest.writeString(url);
    dest.writeString(title);
    dest.writeString(imageUrl);
    dest.writeByte((byte) (authorizedOnly ? 1 : 0));
    dest.writeInt(showQuantity);
    dest.writeString(shareImageUrl);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    JumpKindData that = (JumpKindData) o;

    if (header != that.header) return false;
    if (footer != that.footer) return false;
    if (isOfficial != that.isOfficial) return false;
    if (authorizedOnly != that.authorizedOnly) return false;
    if (showQuantity != that.showQuantity) return false;
    if (target != null ? !target.equals(that.target) : that.target != null) return false;
    if (parameters != null ? !parameters.equals(that.parameters) : that.parameters != null)
      return false;
    if (url != null ? !url.equals(that.url) : that.url != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (shareImageUrl != null ? !shareImageUrl.equals(that.shareImageUrl)
        : that.shareImageUrl != null)
      return false;
    return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold over the same fields equals compares, so equal objects hash
    // equally; with every field null, false or zero, each step is 31*0+0 and the result is 0.
    int result = target != null ? target.hashCode() : 0;
    result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
    result = 31 * result + (header ? 1 : 0);
    result = 31 * result + (footer ? 1 : 0);
    result = 31 * result + (isOfficial ? 1 : 0);
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (authorizedOnly ? 1 : 0);
    result = 31 * result + showQuantity;
    result = 31 * result + (shareImageUrl != null ? shareImageUrl.hashCode() : 0);
    return result;
  }
}
