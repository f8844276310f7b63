/*
 * Wraps a response listing season tickets: Data holds the ticket items and their count, and each
 * Item carries an id, name, period in days, price in yuan, comments and picture URL. Item is
 * Parcelable, so a single ticket can be handed between screens; its Parcel constructor reads
 * fields in the same order writeToParcel writes them, so any new field must go into both at the
 * same position.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.List;

public class QuerySeasonTicketReponse extends ResponseModel implements Parcelable {

    public Data data;

    public static class Data {
        /**
         * 季票列表
         */
        public List<Item> items;
        /**
         * 季票数量
         */
        public int count;
    }

    public static class Item implements Parcelable {
        public long id;
        public String name;//季票名
        public double period;//季票时长单位（天）
        public double price;//季票费用（元）
        public String comments;//季票说明
        public String pictureUrl;//季票图片
        protected Item(Parcel in){
            // Order is long id, string, two doubles (period then price), two strings; swapping
            // period and price here would silently exchange their values.
            id = in.readLong();
            name = in.readString();
            period = in.readDouble();
            price = in.readDouble();
            comments = in.readString();
            pictureUrl = in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Must stay in step with the constructor above, field for field.
            parcel.writeLong(id);
                    parcel.writeString(name);
                    parcel.writeDouble(period);
                    parcel.writeDouble(price);
                    parcel.writeString(comments);
                    parcel.writeString(pictureUrl);
        }
    }

    protected QuerySeasonTicketReponse(Parcel in) {
    }

    public static final Creator<QuerySeasonTicketReponse> CREATOR = new Creator<QuerySeasonTicketReponse>() {
        @Override
        public QuerySeasonTicketReponse createFromParcel(Parcel in) {
            return new QuerySeasonTicketReponse(in);
        }

        @Override
        public QuerySeasonTicketReponse[] newArray(int size) {
            return new QuerySeasonTicketReponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
