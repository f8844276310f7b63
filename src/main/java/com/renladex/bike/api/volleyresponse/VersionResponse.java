/*
 * Response model for app version info. Version is Parcelable so it can be put into an Intent or
 * Bundle. writeToParcel and the Parcel constructor must handle the same fields in the same order:
 * code, url, isMandatory, description.
 */
package com.renladex.bike.api.volleyresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.edog.ELibrary;
import com.luluyou.loginlib.model.response.ResponseModel;

@SuppressWarnings("unused")
public class VersionResponse extends ResponseModel {
    public Version data;

    public static class Version implements Parcelable {
        public String code;
        public String url;
        public boolean isMandatory;
        public String description;

        protected Version(Parcel in) {
            code = in.readString();
            url = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte
            // reads back as true.
            isMandatory = in.readByte() != 0;
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(url);
            dest.writeByte((byte) (isMandatory ? 1 : 0));
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            // No file descriptors are held, so no content flags are reported.
            return 0;
        }

        /**
         * Android finds this field by its name to rebuild Version objects, so it must stay public,
         * static and named CREATOR.
         */
        public static final Creator<Version> CREATOR = new Creator<Version>() {
            // class init hook into ELibrary
            static {
                ELibrary.getLibrary().i1("MTI3");
            }

            @Override
            public Version createFromParcel(Parcel in) {
                return new Version(in);
            }

            @Override
            public Version[] newArray(int size) {
                return new Version[size];
            }
        };
    }
}
