package shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import launcher.launcher.note.R;

/**
 * Draws launcher icons in a shape: here, an icon on an edit-screen template.
 */
public class IconShapeEngine {
    public final Context context;
    public final int density;

    /** density: the density the drawn icons are marked with, that of the icons they replace. */
    public IconShapeEngine(Context context, int density) {
        this.context = context;
        this.density = density;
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
