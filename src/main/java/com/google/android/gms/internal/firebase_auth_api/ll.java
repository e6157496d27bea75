/*
 * A parcelable that carries one string, written as field 1 in SafeParcelable format and returned
 * by a().
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ll extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ll> CREATOR = new ml();
    private final String p;

    public ll(String p) {
        this.p = p;
    }

    public final String a() {
        return this.p;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The header's length lets readers skip unknown fields. Passing false means a null string
        // is left out rather than written.
        SafeParcelWriter.writeString(parcel, 1, this.p, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
