/*
 * Empty Parcelable and Serializable holder used as JumpKindData.parameters. It has no fields, so
 * writeToParcel writes nothing and the Parcel constructor reads nothing.
 */
package com.renladex.bike.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class InternalTargetParameters implements Parcelable, Serializable {

  public InternalTargetParameters() {
  }

  /**
   * Consumes no bytes, matching the empty writeToParcel; a new field must be read here in the same
   * order it is written.
   */
  protected InternalTargetParameters(Parcel in) {
  }

  public static final Creator<InternalTargetParameters> CREATOR =
      new Creator<InternalTargetParameters>() {
        @Override
        public InternalTargetParameters createFromParcel(Parcel in) {
          return new InternalTargetParameters(in);
        }

        @Override
        public InternalTargetParameters[] newArray(int size) {
          return new InternalTargetParameters[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }

}
