// Stand-in for Audience Network's DynamicLoaderFactory: gives the loader of the ad apis.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewConstructorParams;
import com.facebook.ads.internal.api.MediaViewApi;

public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static DynamicLoaderFactory makeLoader(Context context) {
        return new DynamicLoaderFactory();
    }

    // No ad network is loaded here, so the media view stays empty.
    public MediaViewApi createMediaViewApi() {
        return new MediaViewApi() {
            @Override
            public void initialize(MediaViewConstructorParams params, MediaView mediaView) {
            }
        };
    }
}
