package com.renladex.bike.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;
import com.renladex.bike.model.LocalTrip;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A bike, an order and a local trip, handed between screens through a parcel, come back with what
 * their parcels carry.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    @Test
    public void bikeOrderAndTripSurviveAParcel() {
        Bike bike = new Gson().fromJson("{id:'1001', code:'10001', battery:80, lockCode:'2000001', lockStatus:'Locked',"
                + " latitude:31.23, longitude:121.47, kind:2, isLocked:true, isFaulty:true, powerBattery:55, icon:'i'}", Bike.class);
        Order.Item order = new Gson().fromJson("{id:7, status:'Completed', billingCode:'Time30',"
                + " trips:[{distance:1200}, {distance:300}], bills:[{amount:1.5}]}", Order.Item.class);
        LocalTrip trip = new LocalTrip("10001", new DateTime(2000L), new DateTime(1000L), "1.5", "Time30", "t", "o");
        Bundle extras = new Bundle();
        extras.putParcelable("bike", bike);
        extras.putSerializable("order", order);
        extras.putParcelable("trip", trip);

        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        Bike bikeRead = read.getParcelable("bike");
        assertEquals("1001 10001 80 Locked 31.23,121.47 2 true true 55 i",
                bikeRead.id + " " + bikeRead.code + " " + bikeRead.battery + " " + bikeRead.lockStatus + " "
                        + bikeRead.latitude + "," + bikeRead.longitude + " " + bikeRead.kind + " " + bikeRead.isLocked + " "
                        + bikeRead.isFaulty + " " + bikeRead.powerBattery + " " + bikeRead.icon);
        // lockCode and macAddress are not in the bike's parcel.
        assertNull(bikeRead.lockCode);
        Order.Item orderRead = (Order.Item) read.getSerializable("order");
        assertEquals(order, orderRead);
        assertEquals(1500, orderRead.getDistance());
        assertEquals(1.5, orderRead.getAmount(), 0);
        LocalTrip tripRead = read.getParcelable("trip");
        assertEquals("10001 1.5 Time30 1000 2000", tripRead.bikeNo + " " + tripRead.distance + " " + tripRead.billingCode
                + " " + tripRead.startTime.getMillis() + " " + tripRead.endTime.getMillis());
    }
}
