/*
 * Round-trips app models through an Android Parcel and Java object serialization and checks what
 * comes back. The first two tests build objects from lenient Gson JSON and put them in one Bundle.
 * They write the bundle to a Parcel, rewind, and read it back with the test's class loader. Each
 * Parcelable's write and read order must therefore match, or later fields shift. The last test
 * pins down which fields take part in equality.
 */
package com.renladex.bike.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.model.LocalTrip;
import com.renladex.bike.model.WelcomeFlashInfo;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * A bike, an order, a local trip, a fault category and welcome ads, handed on through a parcel or
 * serialized, come back with what they carry; bikes and orders compare by their ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    @Test
    public void bikeOrderAndTripSurviveAParcel() {
        // Gson fills the fields straight from the JSON names, so these values are the ones
        // expected back after the parcel.
        Bike bike = new Gson().fromJson("{id:'1001', code:'10001', battery:80, lockCode:'2000001', lockStatus:'Locked',"
                + " latitude:31.23, longitude:121.47, kind:2, isLocked:true, isFaulty:true, powerBattery:55, icon:'i'}", Bike.class);
        // Two trips of 1200 and 300 and one bill of 1.5 feed the totals that are checked after the
        // round trip.
        Order.Item order = new Gson().fromJson("{id:7, status:'Completed', billingCode:'Time30',"
                + " trips:[{distance:1200}, {distance:300}], bills:[{amount:1.5}]}", Order.Item.class);
        // After the round trip, startTime reads 1000 and endTime reads 2000, the reverse of the
        // order in which the two times are passed here.
        LocalTrip trip = new LocalTrip("10001", new DateTime(2000L), new DateTime(1000L), "1.5", "Time30", "t", "o");
        Bundle extras = new Bundle();
        extras.putParcelable("bike", bike);
        // The order goes in as Serializable, not Parcelable, so inside the bundle it takes the
        // Java serialization path.
        extras.putSerializable("order", order);
        extras.putParcelable("trip", trip);

        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed before reading; otherwise readBundle would start past the
        // written data.
        parcel.setDataPosition(0);
        // The class loader lets the bundle find the app's Parcelable and Serializable classes when
        // it unparcels them.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        Bike bikeRead = read.getParcelable("bike");
        // Every field listed here must be written and read in the same order by Bike's parcel
        // code; a mismatch would shift the values.
        assertEquals("1001 10001 80 Locked 31.23,121.47 2 true true 55 i",
                bikeRead.id + " " + bikeRead.code + " " + bikeRead.battery + " " + bikeRead.lockStatus + " "
                        + bikeRead.latitude + "," + bikeRead.longitude + " " + bikeRead.kind + " " + bikeRead.isLocked + " "
                        + bikeRead.isFaulty + " " + bikeRead.powerBattery + " " + bikeRead.icon);
        // lockCode and macAddress are not in the bike's parcel.
        assertNull(bikeRead.lockCode);
        Order.Item orderRead = (Order.Item) read.getSerializable("order");
        // Equality after deserialization shows that the id and billing code, which equals compares
        // as the last test shows, survived.
        assertEquals(order, orderRead);
        // 1500 is the sum of the two trip distances, 1200 + 300.
        assertEquals(1500, orderRead.getDistance());
        // The amount is the single bill's 1.5, compared with zero tolerance.
        assertEquals(1.5, orderRead.getAmount(), 0);
        LocalTrip tripRead = read.getParcelable("trip");
        assertEquals("10001 1.5 Time30 1000 2000", tripRead.bikeNo + " " + tripRead.distance + " " + tripRead.billingCode
                + " " + tripRead.startTime.getMillis() + " " + tripRead.endTime.getMillis());
    }

    @Test
    public void faultCategoryWelcomeAdsAndAdGroupsSurviveAParcelOrSerialization() throws Exception {
        // A category with one item, so the nested item list must survive the parcel too.
        FeedbackCategorie.FeedbackCategoryClass category = new Gson().fromJson(
                "{id:'1', code:'Lock', name:'车锁', items:[{id:'11', name:'无法开锁', isRidable:true}]}",
                FeedbackCategorie.FeedbackCategoryClass.class);
        Ads ad = new Gson().fromJson("{id:'a1', kind:'Image', data:{target:'Home', imageUrl:'u'}}", Ads.class);
        Bundle extras = new Bundle();
        extras.putParcelable("category", category);
        // The welcome info pairs each ad with a local image path; there is one of each here.
        extras.putParcelable("welcome", new WelcomeFlashInfo(Collections.singletonList(ad), Collections.singletonList("/p/a1.jpg")));
        // This plain string, written after the custom parcels, reads back intact only if those
        // parcels read exactly as much as they wrote.
        extras.putString("after", "next");

        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        FeedbackCategorie.FeedbackCategoryClass categoryRead = read.getParcelable("category");
        assertEquals("车锁 11 无法开锁 true", categoryRead.name + " " + categoryRead.items.get(0).id + " "
                + categoryRead.items.get(0).name + " " + categoryRead.items.get(0).isRidable);
        WelcomeFlashInfo welcome = read.getParcelable("welcome");
        assertEquals("a1 u /p/a1.jpg", welcome.ads.get(0).id + " " + welcome.ads.get(0).data.imageUrl + " " + welcome.localPath.get(0));
        assertEquals("next", read.getString("after"));

        // This data is checked through ObjectOutputStream, so it and its nested items, ads and ad
        // data must all be Serializable.
        AdGroupsResponse.Data data = new Gson().fromJson("{count:1, items:[{adPosition:'HomeTop',"
                + " ads:[{id:'a1', data:{target:'Home', imageUrl:'u'}}]}]}", AdGroupsResponse.Data.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources flushes it before the bytes are taken.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            AdGroupsResponse.Data dataRead = (AdGroupsResponse.Data) in.readObject();
            assertEquals("HomeTop a1 u", dataRead.items.get(0).adPosition + " " + dataRead.items.get(0).ads.get(0).id
                    + " " + dataRead.items.get(0).ads.get(0).data.imageUrl);
        }
    }

    @Test
    public void equalBikesHashAlikeAndOrdersCompareWithoutABillingCode() {
        Gson gson = new Gson();
        // Two bikes with the same id and lock state but a different battery collapse to one set
        // entry, so equals and hashCode ignore the battery.
        Bike locked = gson.fromJson("{id:'1001', isLocked:true, battery:80}", Bike.class);
        Bike sameLocked = gson.fromJson("{id:'1001', isLocked:true, battery:20}", Bike.class);
        assertEquals(1, new HashSet<>(Arrays.asList(locked, sameLocked)).size());

        Order.Item order = gson.fromJson("{id:7, billingCode:'Time30'}", Order.Item.class);
        Order.Item noCode = gson.fromJson("{id:7}", Order.Item.class);
        // The same id with one billing code missing makes the orders unequal, while two orders
        // both lacking it are equal, so a null code is compared on either side.
        assertNotEquals(order, noCode);
        assertEquals(noCode, gson.fromJson("{id:7}", Order.Item.class));
    }
}
