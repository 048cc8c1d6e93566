/*
 * Carries a group name and its package names across a Parcel, written and read in the same order.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.creators.MultiParcelCreator;

/**
 * A named group of apps that the cleaner treats alike.
 */
public final class ControlGroup implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(3);

    public final String name;
    public final ArrayList<String> packageNames;

    /**
     * Reads the name first, then the package list; writeToParcel must keep that order or the
     * fields are misread.
     */
    public ControlGroup(Parcel in) {
        this.name = in.readString();
        this.packageNames = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(packageNames);
    }
}
