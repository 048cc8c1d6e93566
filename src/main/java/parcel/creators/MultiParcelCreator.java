/*
 * A single Parcelable.Creator serves four types, chosen by the code given at construction: 0 is
 * WallpaperItem, 1 is WrappedParcelable, 2 is ParcelableMMKV, and any other code is ControlGroup.
 * createFromParcel and newArray switch on the same code, so created objects and arrays always
 * match.
 */
package parcel.creators;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.liblauncher.clean.model.ControlGroup;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.tencent.mmkv.ParcelableMMKV;

public final class MultiParcelCreator implements Parcelable.Creator {

    public final int type;

    public MultiParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (type) {
            case 0:
                return new WallpaperItem(in);
            case 1:
                return new WrappedParcelable(in);
            case 2:
                // Reads must follow the writer's order: id string, read descriptor, write
                // descriptor, then key string. If either descriptor is missing the result is null;
                // otherwise detachFd hands the raw descriptors to the new ParcelableMMKV.
                String mmapId = in.readString();
                ParcelFileDescriptor readFd = ParcelFileDescriptor.CREATOR.createFromParcel(in);
                ParcelFileDescriptor writeFd = ParcelFileDescriptor.CREATOR.createFromParcel(in);
                String cryptKey = in.readString();
                if (readFd == null || writeFd == null) {
                    return null;
                }
                return new ParcelableMMKV(readFd.detachFd(), writeFd.detachFd(), mmapId, cryptKey);
            default:
                return new ControlGroup(in);
        }
    }


    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new WallpaperItem[size];
            case 1:
                return new WrappedParcelable[size];
            case 2:
                return new ParcelableMMKV[size];
            default:
                return new ControlGroup[size];
        }
    }
}
