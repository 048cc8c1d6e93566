package shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.PathParser;

import java.util.Map;

import launcher.launcher.note.R;

/** Draws an icon inside a mask outline. */
public final class ShapeRenderer {

    /** Reads every shape's outline from the string array icon_shape_paths, once. */
    public static void initialize(Context context) {
        synchronized (IconShapeEngine.styles) {
            if (IconShapeEngine.styles.isEmpty()) {
                String[] paths = context.getResources().getStringArray(R.array.icon_shape_paths);
                for (ShapeType type : ShapeType.values()) {
                    IconShapeEngine.styles.put(type, PathParser.createPathFromPathData(paths[type.ordinal()]));
                }
            }
        }
    }

    /**
     * Fills the mask of type with the backdrop colour, then draws src scaled by params.scale about
     * its centre, clipped to the mask. Returns null for an excluded icon (flags -1).
     */
    public static Bitmap renderShape(ShapeType type, Bitmap src, Map<ShapeType, Path> styles,
            IconShapeParams params, int flags, ShapeOptions options) {
        if (flags == -1) {
            return null;
        }
        int size = Math.max(src.getWidth(), src.getHeight());
        Bitmap shaped = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shaped);
        Matrix toSize = new Matrix();
        toSize.setScale(size / 100.0f, size / 100.0f);
        Path mask = new Path();
        styles.get(type).transform(toSize, mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(params.style);
        paint.setAlpha(Math.round(params.alpha * 255));
        canvas.drawPath(mask, paint);
        canvas.clipPath(mask);
        canvas.scale(params.scale, params.scale, size / 2.0f, size / 2.0f);
        canvas.drawBitmap(src, (size - src.getWidth()) / 2.0f, (size - src.getHeight()) / 2.0f + params.offset, paint);
        return shaped;
    }
}
