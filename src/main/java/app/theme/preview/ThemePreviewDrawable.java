/*
 * Draws a placeholder for a theme preview: a rounded card in the wallpaper background colour that
 * fills the bounds, with a fixed-size preview icon centred on it. The card and icon rectangles are
 * computed from the bounds and cached in fields, and draw() then reads them.
 */
package app.theme.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import launcher.launcher.note.R;

public final class ThemePreviewDrawable extends BitmapDrawable
{
    public final RectF cardRect;
    public final float cornerRadius;
    public final Rect bitmapRect;
    public final Bitmap previewBitmap;
    public final Paint paint;
    public final int iconSize;

    /**
     * Icon size, corner radius, icon bitmap and card colour all come from resources, once, in this
     * constructor.
     */
    public ThemePreviewDrawable(Context context)
    {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        cardRect = new RectF();
        bitmapRect = new Rect();
        iconSize = (int) context.getResources().getDimension(R.dimen.preview_icon_size);
        cornerRadius = context.getResources().getDimension(R.dimen.preview_corner);
        previewBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.theme_preview_ic)).getBitmap();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.wallpaper_bg_color));
    }

    @Override
    public final void draw(Canvas canvas)
    {
        super.draw(canvas);
        Rect rect = getBounds();
        // The rects are filled here only while bitmapRect is still empty; onBoundsChange fills
        // them whenever the bounds change.
        if (rect.width() > 0 && bitmapRect.width() == 0)
        {
            // Centring example: bounds 0,0,200,100 with iconSize 48 give left 76 and top 26, so
            // the icon fills 76,26 to 124,74. Bounds smaller than the icon give negative offsets,
            // and the icon overflows evenly on each side.
            int i = rect.left + (rect.width() - iconSize) / 2;
            int j = rect.top + (rect.height() - iconSize) / 2;
            bitmapRect.set(i, j, iconSize + i, iconSize + j);
            cardRect.set(rect);
        }
        float f = cornerRadius;
        canvas.drawRoundRect(cardRect, f, f, paint);
        // The paint's alpha would also fade the bitmap, so the bitmap is drawn with opaque white
        // and the card colour is restored afterwards for the next frame.
        int i = paint.getColor();
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(previewBitmap, null, bitmapRect, paint);
        paint.setColor(i);
    }

    @Override
    protected final void onBoundsChange(Rect rect)
    {
        super.onBoundsChange(rect);
        // Both rects are recomputed on every bounds change, whichever setBounds form made it.
        cardRect.set(rect);
        int i = rect.left + (rect.width() - iconSize) / 2;
        int j = rect.top + (rect.height() - iconSize) / 2;
        bitmapRect.set(i, j, iconSize + i, iconSize + j);
    }
}
