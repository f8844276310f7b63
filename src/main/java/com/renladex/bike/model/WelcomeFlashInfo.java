/*
 * Bundles a list of Ads with a list of local path strings so the pair can be passed through a
 * Parcel. writeToParcel writes ads and then localPath. The protected constructor reads them in
 * that same order into newly created ArrayLists, so the receiver gets new list instances rather
 * than the sender's.
 */
package com.renladex.bike.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.model.response.Ads;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class WelcomeFlashInfo implements Parcelable {

    public List<Ads> ads;
    public List<String> localPath;

    /**
     * Leaves both lists null until they are assigned.
     */
    public WelcomeFlashInfo() {
    }

    public WelcomeFlashInfo(List<Ads> ads, List<String> localPath) {
        this.ads = ads;
        this.localPath = localPath;
    }

    /**
     * Ads elements are read with the Ads class loader so their class can be resolved; the reads
     * must keep the write order.
     */
    protected WelcomeFlashInfo(Parcel in) {
        ads = new ArrayList<>();
        in.readList(ads, Ads.class.getClassLoader());
        localPath = new ArrayList<>();
        in.readList(localPath, ClassLoader.getSystemClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(ads);
        dest.writeList(localPath);
    }

    public static final Creator<WelcomeFlashInfo> CREATOR = new Creator<WelcomeFlashInfo>() {
        static {
            ELibrary.getLibrary().i1("MTYy");
        }

        @Override
        public WelcomeFlashInfo createFromParcel(Parcel in) {
            return new WelcomeFlashInfo(in);
        }

        @Override
        public WelcomeFlashInfo[] newArray(int size) {
            return new WelcomeFlashInfo[size];
        }
    };

}
