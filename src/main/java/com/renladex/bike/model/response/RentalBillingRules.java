/*
 * Picks billing rules from a list of Items by code and enabled flag. getRentalBillingRule returns
 * the enabled rule with a matching code, falling back to getDefaultItem; the three filters split
 * enabled rules by whether the code has at least six characters and starts with BR or SR. Each
 * helper returns null for a null list and a new list otherwise. getDefaultItem sorts the caller's
 * list in place, so getRentalBillingRule reorders the list it is given.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RentalBillingRules {

    public int count;
    public List<Item> items;

    public static Item getRentalBillingRule(List<Item> items, String billingCode) {
        // The fallback is computed first, which also sorts the list, so the match loop below scans
        // rules by ascending unitLength. Example: X (unit 30) and Y (unit 15), both enabled: code
        // "X" returns X, code "Z" returns Y.
        Item resultItem = getDefaultItem(items);
        if (items != null) {
            for (Item item : items) {
                if (item.code.equals(billingCode) && item.isEnabled) {
                    resultItem = item;
                    break;
                }
            }
        }
        return resultItem;
    }

    // first enabled rule with the shortest unit length
    private static Item getDefaultItem(List<Item> rules) {
        Item resultItem = null;
        if (rules != null) {
            // Collections.sort is stable, so rules with equal unitLength keep their original
            // relative order.
            Collections.sort(rules, new Comparator<Item>() {
                @Override
                public int compare(Item o1, Item o2) {
                    return o1.unitLength - o2.unitLength;
                }
            });
            for (Item item : rules) {
                if (item.isEnabled) {
                    resultItem = item;
                    break;
                }
            }
        }
        // Null when the list is null, empty or holds no enabled rule.
        return resultItem;
    }

    public static List<Item> getEnableAndExCludeRules(List<Item> items) {
        List<Item> result = null;
        if (items != null) {
            result = new ArrayList<>();
            for (Item item : items) {
                // "BR0001" passes, "BR01" is too short, and "SR0001" is left out.
                if (item.isEnabled && item.code.length() >= 6 && item.code.startsWith("BR")) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static List<Item> getBTRules(List<Item> items) {
        List<Item> result = null;
        if (items != null) {
            result = new ArrayList<>();
            for (Item item : items) {
                // The exact complement of getEnableAndExCludeRules among enabled rules, so "BR01"
                // and "SR0001" both land here.
                if (item.isEnabled && (item.code.length() < 6 || !item.code.startsWith("BR"))) {
                    result.add(item);
                }
            }
        }
        return result;
    }


    public static List<Item> getSCRules(List<Item> items) {
        List<Item> result = null;
        if (items != null) {
            result = new ArrayList<>();
            for (Item item : items) {
                // An SR rule picked here is also returned by getBTRules, since it does not start
                // with BR.
                if (item.isEnabled && item.code.length() >= 6 && item.code.startsWith("SR")) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static class Item implements Serializable, Parcelable {
        public String name;
        public String code;
        public int unitLength;
        public double unitPrice;
        public boolean isEnabled;
        public double displayPrice;
        /**
         * 自行车类型，对应key
         */
        public int bikeKind;
        public boolean needPrepay;

        protected Item(Parcel in) {
            // The Parcel begins with needPrepay, and this read order must mirror writeToParcel
            // exactly.
            needPrepay = in.readByte() != 0;
            code = in.readString();
            unitLength = in.readInt();
            unitPrice = in.readDouble();
            name = in.readString();
            displayPrice = in.readDouble();
            isEnabled = in.readByte() != 0;
            bikeKind = in.readInt();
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
        public boolean equals(Object obj) {
            if (obj instanceof Item) {
                Item item = (Item) obj;
                // The same code under two bike kinds counts as two different rules; a non-Item
                // falls back to Object identity.
                return bikeKind == item.bikeKind && code.equals(item.code);
            }
            return super.equals(obj);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (needPrepay ? 1 : 0));
            dest.writeString(code);
            dest.writeInt(unitLength);
            dest.writeDouble(unitPrice);
            dest.writeString(name);
            dest.writeDouble(displayPrice);
            dest.writeByte((byte) (isEnabled ? 1 : 0));
            dest.writeInt(bikeKind);
        }
    }
}
