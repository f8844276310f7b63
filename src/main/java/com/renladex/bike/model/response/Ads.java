/*
 * Holds one advertisement entry (id, kind, position, code, sort index and a JumpKindData target)
 * that can be written to a Parcel or serialized. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so a new field must be added at the same place in
 * both. equals and hashCode both use all six fields, so two entries that differ only in sortIndex
 * are neither equal nor guaranteed the same hash.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.model.common.JumpKindData;

import java.io.Serializable;

public class Ads implements Parcelable, Serializable {

    public String id;

    public String kind;

    public JumpKindData data;

    public String position;

    private String code;

    private int sortIndex;

    public Ads() {
    }

    protected Ads(Parcel in) {
        id = in.readString();
        kind = in.readString();
        // A null data written by writeParcelable comes back as null here; the JumpKindData class
        // loader lets the nested object's CREATOR be found.
        data = in.readParcelable(JumpKindData.class.getClassLoader());
        position = in.readString();
        code = in.readString();
        sortIndex = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild an Ads from a Parcel; newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel in) {
            return new Ads(in);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(kind);
        dest.writeParcelable(data, flags);
        dest.writeString(position);
        dest.writeString(code);
        dest.writeInt(sortIndex);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ads ads = (Ads) o;

        if (sortIndex != ads.sortIndex) return false;
        // Each field comparison treats two nulls as equal and one null as different.
        if (id != null ? !id.equals(ads.id) : ads.id != null) return false;
        if (kind != null ? !kind.equals(ads.kind) : ads.kind != null) return false;
        if (data != null ? !data.equals(ads.data) : ads.data != null) return false;
        if (position != null ? !position.equals(ads.position) : ads.position != null) return false;
        return code != null ? code.equals(ads.code) : ads.code == null;
    }

    @Override
    public int hashCode() {
        // Built from the same six fields as equals, with null counting as 0 and each step
        // multiplying by 31, so equal entries get equal hashes.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (kind != null ? kind.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + sortIndex;
        return result;
    }
}
