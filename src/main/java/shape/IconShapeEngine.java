package shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import launcher.launcher.note.R;

/** Reshapes app icons: measures the visible part of an icon and draws it inside a mask. */
public final class IconShapeEngine {
    /** Bitmaps that already are shaped icons; render hands them back unchanged. */
    public static final Map<Bitmap, Boolean> cache = Collections.synchronizedMap(new WeakHashMap<Bitmap, Boolean>());
    /** Packages whose icons are never shaped. */
    public static final Set<String> excluded = new HashSet<String>();
    /** Mask outlines by shape in a 100 x 100 box, filled by ShapeRenderer.initialize. */
    public static final Map<ShapeType, Path> styles = new EnumMap<ShapeType, Path>(ShapeType.class);
    /** Set for the edit screen's engine, which draws icons on templates. */
    public final Context context;
    /** The density the templated icons are marked with, that of the icons they replace. */
    public final int density;

    public IconShapeEngine() {
        this(null, Bitmap.DENSITY_NONE);
    }

    public IconShapeEngine(Context context, int density) {
        this.context = context;
        this.density = density;
    }

    /**
     * Fills out[0] for src: the scale that makes its visible pixels fill the mask, and the colour
     * of its left edge (made opaque) as the backdrop that shows where the icon is transparent.
     */
    public static void extractParams(Bitmap src, IconShapeParams[] out) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) > 40) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        float scale = 1.0f;
        int backdrop = Color.WHITE;
        if (right >= 0) {
            int contentSize = Math.max(right - left + 1, bottom - top + 1);
            scale = Math.min(2.0f, (float) Math.max(width, height) / contentSize);
            backdrop = pixels[((top + bottom) / 2) * width + left] | 0xFF000000;
        }
        out[0] = new IconShapeParams(scale, 0.0f, 0.0f, ShapeType.DEFAULT, backdrop);
    }

    /** Returns src drawn inside the mask of type; a bitmap this engine already shaped comes back as it is. */
    public Bitmap render(Bitmap src, ShapeType type, ShapeOptions options) {
        if (cache.containsKey(src)) {
            return src;
        }
        IconShapeParams[] params = new IconShapeParams[1];
        extractParams(src, params);
        Bitmap shaped = ShapeRenderer.renderShape(type, src, styles, params[0], 0, options);
        cache.put(shaped, Boolean.TRUE);
        return shaped;
    }

    /** The template at icon size with the icon centred on it at two thirds of that size. */
    public Bitmap applyTemplate(Drawable template, Bitmap icon) {
        int size = (int) context.getResources().getDimension(R.dimen.app_icon_size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.setDensity(density);
        Canvas canvas = new Canvas(result);
        template.setBounds(0, 0, size, size);
        template.draw(canvas);
        int inset = size / 6;
        canvas.drawBitmap(icon, null, new Rect(inset, inset, size - inset, size - inset),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
