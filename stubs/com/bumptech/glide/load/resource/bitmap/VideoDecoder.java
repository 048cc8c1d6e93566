// Stand-in for Glide's VideoDecoder, for its MediaInitializer: points a retriever at a video source.
package com.bumptech.glide.load.resource.bitmap;

import android.media.MediaMetadataRetriever;

public final class VideoDecoder {
    public interface MediaInitializer {
        /** Glide's initialize. */
        void setRetrieverSource(MediaMetadataRetriever retriever, Object source);
    }
}
