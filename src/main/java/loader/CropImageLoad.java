package loader;

import bitmap.source.ImageSource;
import bitmap.source.RegionTileProvider;

/** One load of an image into the crop screen: the source, what runs after it, and its tiles. */
public final class CropImageLoad {
    public final ImageSource source;
    public final Runnable onLoad;
    public RegionTileProvider tiles;

    public CropImageLoad(ImageSource source, Runnable onLoad) {
        this.source = source;
        this.onLoad = onLoad;
    }
}
