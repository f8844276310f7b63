/*
 * Holds one locally recorded trip and carries it between Android components through a Parcel.
 * writeToParcel and the protected constructor agree on the order bikeNo, distance, billingCode,
 * startTime, endTime. tripId and orderId are not written, so a trip read back from a parcel has
 * both set to null. The Joda DateTime fields travel as Serializable values.
 */
package com.renladex.bike.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.edog.ELibrary;

import org.joda.time.DateTime;

public class LocalTrip implements Parcelable {

    public String bikeNo;
    public DateTime endTime;
    public DateTime startTime;
    public String distance;
    public String billingCode;
    public String tripId;
    public String orderId;

    /**
     * Reads must stay in the same order that writeToParcel writes.
     */
    protected LocalTrip(Parcel in) {
        bikeNo = in.readString();
        distance = in.readString();
        billingCode = in.readString();
        startTime = (DateTime) in.readSerializable();
        endTime = (DateTime) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bikeNo);
        parcel.writeString(distance);
        parcel.writeString(billingCode);
        parcel.writeSerializable(startTime);
        parcel.writeSerializable(endTime);
    }

    public static final Creator<LocalTrip> CREATOR = new Creator<LocalTrip>() {
        static {
            ELibrary.getLibrary().i1("MTYw");
        }

        @Override
        public LocalTrip createFromParcel(Parcel in) {
            return new LocalTrip(in);
        }

        @Override
        public LocalTrip[] newArray(int size) {
            return new LocalTrip[size];
        }
    };

    /**
     * The parameter order puts endTime before startTime, so callers passing values by position
     * must follow it.
     */
    public LocalTrip(String bikeNo, DateTime endTime, DateTime startTime, String distance, String billingCode, String tripId, String orderId) {
        this.bikeNo = bikeNo;
        this.endTime = endTime;
        this.startTime = startTime;
        this.distance = distance;
        this.billingCode = billingCode;
        this.tripId = tripId;
        this.orderId = orderId;
    }
}
