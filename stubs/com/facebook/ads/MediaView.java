// Stand-in for Audience Network's MediaView: the frame an ad's media would show in.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewApi;
import com.facebook.ads.internal.api.MediaViewApi;

/**
 * Keeps its constructor params, then runs a PostedTask on this view at once, on the constructing
 * thread.
 */
public class MediaView extends AdComponentFrameLayout {
    public final MediaViewConstructorParams mConstructorParams;
    public AdComponentViewApi mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new MediaViewConstructorParams(context);
        new PostedTask(this, 0).run();
    }

    public void attachAdComponentViewApi(AdComponentViewApi api) {
        mAdComponentViewApi = api;
    }
}
