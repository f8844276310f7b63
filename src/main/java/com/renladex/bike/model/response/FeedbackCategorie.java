/*
 * Holds feedback categories: a count and FeedbackCategoryClass entries, each with id, code, name,
 * picture, kind and its own list of Item entries flagged isRidable and canBilling. Fields marked
 * @State are saved and restored by Icepick, with SerializableListBundler handling the lists. The
 * two nested types are also Parcelable; each Parcel constructor reads its fields in the exact
 * order its writeToParcel writes them, and a category's items travel as a written list whose Item
 * elements are rebuilt through the Item class loader.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.bundle.SerializableListBundler;

import icepick.State;

import java.io.Serializable;
import java.util.List;

public class FeedbackCategorie implements Serializable {

    @State
    public int count;
    @State(SerializableListBundler.class)
    public List<FeedbackCategoryClass> items;

    public static class FeedbackCategoryClass implements Serializable, Parcelable {
        @State
        public String id;
        @State
        public String code;
        @State
        public String name;
        @State
        public String pictureUrl;
        @State
        public String kind;
        @State(SerializableListBundler.class)
        public List<Item> items;

        public FeedbackCategoryClass() {
        }

        /**
         * Reads the five strings and the items in the same order writeToParcel writes them.
         */
        protected FeedbackCategoryClass(Parcel in) {
            id = in.readString();
            code = in.readString();
            name = in.readString();
            pictureUrl = in.readString();
            kind = in.readString();
            // The Item class loader lets each list element be resolved when unparcelling; a list
            // written as null reads back as null.
            items = in.readArrayList(Item.class.getClassLoader());
        }

        public static final Creator<FeedbackCategoryClass> CREATOR = new Creator<FeedbackCategoryClass>() {
            @Override
            public FeedbackCategoryClass createFromParcel(Parcel in) {
                return new FeedbackCategoryClass(in);
            }

            @Override
            public FeedbackCategoryClass[] newArray(int size) {
                return new FeedbackCategoryClass[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(code);
            parcel.writeString(name);
            parcel.writeString(pictureUrl);
            parcel.writeString(kind);
            // writeList tags each element with its type, so Item elements go in as Parcelables and
            // readArrayList can rebuild them.
            parcel.writeList(items);
        }
    }

    public static class Item implements Parcelable, Serializable {
        @State
        public String id;
        @State
        public String name;
        @State
        public String code;
        @State
        public boolean isRidable;
        @State
        public boolean canBilling;

        /**
         * Three strings, then the two booleans as single bytes (1 for true, 0 for false), matching
         * writeToParcel's order.
         */
        protected Item(Parcel in) {
            id = in.readString();
            name = in.readString();
            code = in.readString();
            isRidable = in.readByte() != 0;
            canBilling = in.readByte() != 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        public Item() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(name);
            parcel.writeString(code);
            parcel.writeByte((byte) (isRidable ? 1 : 0));
            parcel.writeByte((byte) (canBilling ? 1 : 0));
        }
    }
}
