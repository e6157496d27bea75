// Stand-in for the safe-parcel Creator that the Firebase Auth library (not served) generates for
// ll: reads field 1, the string, and skips fields it does not know.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ml implements Parcelable.Creator<ll> {
    @Override
    public ll createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String p = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                p = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ll(p);
    }

    @Override
    public ll[] newArray(int size) {
        return new ll[size];
    }
}
