/*
 * Describes one bike for the map and bike screens: identity, lock and battery state, position,
 * photo, and the current order set through updateByOrder. getClientState combines that order with
 * the lock status and fault flag to choose one ClientState. A Parcel round trip keeps every field
 * except lockCode, macAddress and order, which come back null. Equality and hashing use only id
 * and the stored isLocked flag.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renladex.bike.R;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.enums.LockStatus;

public class Bike implements Parcelable {
    /**
     * Extra keys for handing a bike's code, its id or the whole parcelled bike to another screen.
     */
    public static final String INTENT_KEY_BIKE_CODE = "bike_code";
    public static final String INTENT_KEY_BIKE_ID = "bike_id";
    public static final String INTENT_KEY_PARCELABLE_BIKE = "parcelable_bike";

    public String id;//车辆id
    public String code;//车辆编码
    public int battery;//车辆电池电量
    public String lockCode;//车锁的编码
    public String photoId;//图片id
    public String photoUrl;//车辆照片
    public String comments;//备注
    public boolean likedByMe;//是否被当前用户点赞
    public String icon;//自行车车型图标
    public LockStatus lockStatus;//自行车状态
    public double longitude;//经度
    public double latitude;//纬度
    public String macAddress;//车锁的mac地址
    /**
     * 自行车类型，对应key
     */
    public int kind;
    /**
     * Stored flag, separate from isLocked(), which reads lockStatus; equals, hashCode and the
     * Parcel use this field, while getClientState uses the method.
     */
    public boolean isLocked;

    public boolean isNewLockStatus;
    //fault
    public boolean isFaulty;
    //电力车电池电量 百分比
    public int powerBattery;
    /**
     * 车辆当前订单，由 updateByOrder 更新；不参与 parcel
     */
    public Order.Item order;

    /**
     * 车辆在客户端的状态，由订单和锁状态得出
     */
    public enum ClientState {
        DRIVING, SCANNING, RESERVING, LOCKED, UNLOCKED, SERVICING, DEFAULT
    }

    public Bike() {
    }

    /**
     * Reads in the same order writeToParcel writes (note latitude before longitude); a null
     * lockStatus written with writeSerializable reads back as null.
     */
    protected Bike(Parcel in) {
        id = in.readString();
        code = in.readString();
        photoId = in.readString();
        photoUrl = in.readString();
        comments = in.readString();
        likedByMe = in.readByte() != 0;
        latitude = in.readDouble();
        longitude = in.readDouble();
        battery = in.readInt();
        isLocked = in.readByte() != 0;
        lockStatus = (LockStatus) in.readSerializable();
        icon = in.readString();
        kind = in.readInt();
        isNewLockStatus = in.readByte() != 0;
        isFaulty = in.readByte() != 0;
        powerBattery = in.readInt();
    }

    public static final Creator<Bike> CREATOR = new Creator<Bike>() {
        @Override
        public Bike createFromParcel(Parcel in) {
            return new Bike(in);
        }

        @Override
        public Bike[] newArray(int size) {
            return new Bike[size];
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
        parcel.writeString(photoId);
        parcel.writeString(photoUrl);
        parcel.writeString(comments);
        parcel.writeByte((byte) (likedByMe ? 1 : 0));
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeInt(battery);
        parcel.writeByte((byte) (isLocked ? 1 : 0));
        parcel.writeSerializable(lockStatus);
        parcel.writeString(icon);
        parcel.writeInt(kind);
        parcel.writeByte((byte) (isNewLockStatus ? 1 : 0));
        parcel.writeByte((byte) (isFaulty ? 1 : 0));
        parcel.writeInt(powerBattery);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Bike) {
            Bike bike = (Bike) obj;
            // Only id, compared null-safely by TextUtils, and the isLocked field count; a non-Bike
            // argument falls back to Object identity.
            return bike.isLocked == isLocked && TextUtils.equals(bike.id, id);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals: for id null and isLocked true the hash is 0 * 31 + 1 = 1.
        return (id != null ? id.hashCode() : 0) * 31 + (isLocked ? 1 : 0);
    }

    public boolean isLocked() {
        // Locking counts as locked, so a bike whose lock is still closing already shows as LOCKED.
        return lockStatus == LockStatus.Locked || lockStatus == LockStatus.Locking;
    }

    public void updateByOrder(Order.Item order) {
        this.order = order;
    }

    /**
     * A confirmed order whose ride is going on is DRIVING, a pending one RESERVING; without such
     * an order the lock decides, and a faulty bike is SERVICING.
     */
    public ClientState getClientState() {
        if (order != null && order.status == OrderStatus.Confirmed && order.riding) {
            return ClientState.DRIVING;
        }
        if (order != null && order.status == OrderStatus.Pending) {
            return ClientState.RESERVING;
        }
        if (isFaulty) {
            return ClientState.SERVICING;
        }
        // Order checks come first, then the fault flag: a faulty bike with an Opening lock and no
        // order is SERVICING, not SCANNING.
        if (lockStatus == LockStatus.Opening) {
            return ClientState.SCANNING;
        }
        // Reached only without a qualifying order and without a fault; a missing lock status gives
        // DEFAULT instead of falling through to UNLOCKED.
        if (lockStatus == null) {
            return ClientState.DEFAULT;
        }
        // Every lock status other than Locked and Locking, including Opening's earlier branch
        // aside, ends as UNLOCKED.
        return isLocked() ? ClientState.LOCKED : ClientState.UNLOCKED;
    }

    /**
     * 车型图标：蓝牙车与普通车各有其图标
     */
    public static int getRidBikeType(String bikeName) {
        // A null name gets the normal marker.
        return bikeName != null && bikeName.contains("蓝牙") ? R.drawable.map_marker_bike_bluetooth : R.drawable.map_marker_bike_normal;
    }

    /**
     * 车型名称，未知时为空
     */
    public static String getPowerType(String bikeName) {
        return bikeName == null ? "" : bikeName;
    }
}
