// Stand-in for Glide's VideoDecoder.MediaInitializer (shrunk name): points a retriever at a video source.
package codec;

import android.media.MediaMetadataRetriever;

public interface ImageDecoder {
    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);
}
