// Stand-in for MMKV's ParcelableMMKV (MMKV's native store can't load here): carries an MMKV instance's
// id, its two shared-memory file descriptors and its key across processes.
package com.tencent.mmkv;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.IOException;

import parcel.creators.MultiParcelCreator;

public final class ParcelableMMKV implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(2);

    public final int ashmemFD;
    public final int ashmemMetaFD;
    public final String mmapID;
    public final String cryptKey;

    public ParcelableMMKV(int ashmemFD, int ashmemMetaFD, String mmapID, String cryptKey) {
        this.ashmemFD = ashmemFD;
        this.ashmemMetaFD = ashmemMetaFD;
        this.mmapID = mmapID;
        this.cryptKey = cryptKey;
    }

    @Override
    public int describeContents() {
        return CONTENTS_FILE_DESCRIPTOR;
    }

    // Written in the order MultiParcelCreator reads: id, descriptor, meta descriptor, key.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(mmapID);
            ParcelFileDescriptor.fromFd(ashmemFD).writeToParcel(dest, flags | PARCELABLE_WRITE_RETURN_VALUE);
            ParcelFileDescriptor.fromFd(ashmemMetaFD).writeToParcel(dest, flags | PARCELABLE_WRITE_RETURN_VALUE);
            dest.writeString(cryptKey);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
