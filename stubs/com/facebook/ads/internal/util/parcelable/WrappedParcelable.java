// Stand-in for Audience Network's WrappedParcelable: a Parcelable carried as its bytes.
package com.facebook.ads.internal.util.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.MultiParcelCreator;

/**
 * Parcels only its byte array, written with writeByteArray and read back with createByteArray.
 */
public final class WrappedParcelable implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(1);

    public final byte[] bytes;

    public WrappedParcelable(Parcel in) {
        this.bytes = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes);
    }
}
