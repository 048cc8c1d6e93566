// Stand-in for Audience Network's MediaViewConstructorParams: what a MediaView was built with.
package com.facebook.ads;

import android.content.Context;

public final class MediaViewConstructorParams {
    private final Context context;

    public MediaViewConstructorParams(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
