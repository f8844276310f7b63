/*
 * Response whose Data part can be put into a Parcel. writeToParcel writes the four strings, and
 * the Parcel constructor reads them in the same order, with CREATOR rebuilding objects and arrays.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * Result of buying a season ticket. The amounts in Data are decimal strings.
 */
public class PostSeasonTicksReponse extends ResponseModel {
    public Data data;

    /**
     * Only Data is Parcelable; the outer response is not.
     */
    public static class Data implements Parcelable {
        public String title;
        public String deposit;
        public String basicPrice;
        public String surplusCredits;

        public Data() {
        }

        /**
         * This order must match writeToParcel exactly; swapping two reads would silently swap
         * those amounts.
         */
        protected Data(Parcel in) {
            title = in.readString();
            deposit = in.readString();
            basicPrice = in.readString();
            surplusCredits = in.readString();
        }

        /**
         * Parcelable needs this static field to rebuild Data.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(deposit);
            dest.writeString(basicPrice);
            dest.writeString(surplusCredits);
        }
    }
}
