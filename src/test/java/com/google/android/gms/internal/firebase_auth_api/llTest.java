/*
 * Writes an instance of ll built from "token" into a Parcel, rewinds the parcel and reads it back
 * through CREATOR, expecting a() to return the same string.
 */
package com.google.android.gms.internal.firebase_auth_api;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class llTest {

    @Test
    public void survivesAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new ll("token").writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to 0 before CREATOR
        // reads.
        parcel.setDataPosition(0);

        assertEquals("token", ll.CREATOR.createFromParcel(parcel).a());
        parcel.recycle();
    }
}
