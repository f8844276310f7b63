/*
 * Station record that can travel in a Parcel. writeToParcel writes the scalar fields and then the
 * outline, and the Parcel constructor reads them back in that exact order. CREATOR uses that
 * constructor to rebuild stations and arrays.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parking station: its centre (gLatitude, gLongitude), its name and number of spaces, and its
 * outline as [latitude, longitude] points.
 */
public class BikeStation implements Parcelable {
    public long id;
    public String name;
    public int totalSpaces;
    public double gLatitude;
    public double gLongitude;
    public double[][] points;

    public BikeStation() {
    }

    protected BikeStation(Parcel in) {
        id = in.readLong();
        name = in.readString();
        totalSpaces = in.readInt();
        gLatitude = in.readDouble();
        gLongitude = in.readDouble();
        // This is the count written below: -1 restores points as null, and 0 as an empty array.
        int size = in.readInt();
        if (size >= 0) {
            points = new double[size][];
            for (int i = 0; i < size; i++) {
                // Each row was written with its own length, so rows may differ in size.
                points[i] = in.createDoubleArray();
            }
        }
    }

    public static final Creator<BikeStation> CREATOR = new Creator<BikeStation>() {
        @Override
        public BikeStation createFromParcel(Parcel in) {
            return new BikeStation(in);
        }

        @Override
        public BikeStation[] newArray(int size) {
            return new BikeStation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(totalSpaces);
        dest.writeDouble(gLatitude);
        dest.writeDouble(gLongitude);
        // Example: points {{30.1,120.2},{30.2,120.3}} writes 2, then two arrays of two doubles; a
        // null outline writes only -1.
        if (points == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(points.length);
            for (double[] point : points) {
                dest.writeDoubleArray(point);
            }
        }
    }
}
