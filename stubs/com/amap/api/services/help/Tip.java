// Stand-in for the AMap services SDK: one place of a search (name, point, address, district, area
// code), handed between screens as a Parcelable. Inputtips fills it in.
package com.amap.api.services.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class Tip implements Parcelable {
    String name;
    LatLonPoint point;
    String address;
    String district;
    /**
     * Nothing in this stub sets adcode, and it has no getter. It only travels through the parcel,
     * unlike the SDK's Tip, which offers getAdcode.
     */
    private String adcode;

    public Tip() {
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(point, flags);
        dest.writeString(address);
        dest.writeString(district);
        dest.writeString(adcode);
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel in) {
            Tip tip = new Tip();
            tip.name = in.readString();
            tip.point = in.readParcelable(LatLonPoint.class.getClassLoader());
            tip.address = in.readString();
            tip.district = in.readString();
            tip.adcode = in.readString();
            return tip;
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
