// Stand-in for Audience Network's MediaViewApi: the api behind a MediaView.
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewConstructorParams;

public interface MediaViewApi extends AdComponentViewApi {
    void initialize(MediaViewConstructorParams params, MediaView mediaView);
}
