/*
 * Implements several unrelated callback interfaces, and only some methods depend on kind. The
 * widget getters switch on kind to describe one of two custom home-screen widgets: kind 1 is the
 * weather and time widget, and kind 0 or any value other than 1 is the parallax wallpaper widget.
 * The image-loading callbacks allocate and recycle bitmaps directly with no pooling, wrap byte
 * arrays and file descriptors, and build request managers. The insets listener pads a view below a
 * display cutout, and toString has special text only for kind 6.
 */
package app.listeners;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gn8.launcher.CustomAppWidget;
import com.gn8.launcher.LauncherApplication;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzhe;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.ByteBuffer;

import launcher.launcher.note.R;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class CustomWidgetSpec implements CustomAppWidget, OnApplyWindowInsetsListener, Transformer, BitmapPool, Downsampler.DecodeCallbacks, VideoDecoder.MediaInitializer, ByteArrayLoader.Converter, RequestManagerRetriever.RequestManagerFactory {


    public final int kind;

    public CustomWidgetSpec(int kind) {
        this.kind = kind;
    }


    /**
     * Byte arrays are turned into ByteBuffer, the same type wrapBytes returns.
     */
    @Override
    public Class getDataClass() {

        return ByteBuffer.class;

    }


    /**
     * The input must be a zzhe; any other type throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {

        return ((zzhe) obj).zzc();

    }


    /**
     * Each call creates a new bitmap of the requested size and config; no bitmap is ever reused.
     */
    @Override
    public Bitmap allocateBitmap(int i, int i2, Bitmap.Config config) {

        return Bitmap.createBitmap(i, i2, config);

    }


    @Override
    public void attachCallback(Bitmap bitmap, BitmapPool bitmapPool) {
        // This is an empty implementation that does nothing
    }


    /**
     * Returned bitmaps are recycled at once rather than kept, so callers must not use a bitmap
     * after handing it back.
     */
    @Override
    public void recycleBitmap(Bitmap bitmap) {

        bitmap.recycle();

    }


    /**
     * Nothing is held, so clearing, trimming and releasing have nothing to free.
     */
    @Override
    public void clearCache() {

        // This is an empty method

    }


    /**
     * Creates a new bitmap in the same way as allocateBitmap.
     */
    @Override
    public Bitmap obtainBitmap(int i, int i2, Bitmap.Config config) {

        return Bitmap.createBitmap(i, i2, config);

    }


    @Override
    public void trimMemory(int i) {

        // This is an empty method

    }


    @Override
    public void release() {

        // This is an empty method

    }


    /**
     * Both kinds use the same icon.
     */
    @Override // CustomAppWidget
    public int getIcon() {
        switch (kind) {
            case 0:
            case 1:
                return R.drawable.weather_update_image;
            default:
                return R.drawable.weather_update_image;
        }
    }

    @Override // CustomAppWidget
    public String getLabel() {
        switch (kind) {
            case 0:
                return LauncherApplication.getContext().getResources().getString(R.string.wallpaper_parallax);
            case 1:
                return "Weather & Time";
            default:
                return LauncherApplication.getContext().getResources().getString(R.string.wallpaper_parallax);
        }
    }

    /**
     * Kind 0 takes 4 by 2 cells both at minimum and by default and cannot be resized; kind 1
     * starts at 4 by 1, can shrink to 1 by 1 and resizes in both directions.
     */
    @Override // CustomAppWidget
    public int getMinSpanX() {
        switch (kind) {
            case 0:
                return 4;
            case 1:
                return 1;
            default:
                return 4;
        }
    }

    @Override // CustomAppWidget
    public int getMinSpanY() {
        switch (kind) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    @Override // CustomAppWidget
    public int getPreviewImage() {
        switch (kind) {
            case 0:
                return R.drawable.digital_clock_preview_icon;
            case 1:
                return R.drawable.weather_preview_icon;
            default:
                return R.drawable.digital_clock_preview_icon;
        }
    }

    @Override // CustomAppWidget
    public int getResizeMode() {
        switch (kind) {
            case 0:
                return AppWidgetProviderInfo.RESIZE_NONE;
            case 1:
                return AppWidgetProviderInfo.RESIZE_BOTH;
            default:
                return AppWidgetProviderInfo.RESIZE_NONE;
        }
    }

    @Override // CustomAppWidget
    public int getSpanX() {
        switch (kind) {
            case 0:
                return 4;
            case 1:
                return 4;
            default:
                return 4;
        }
    }

    @Override // CustomAppWidget
    public int getSpanY() {
        switch (kind) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    @Override // CustomAppWidget
    public int getWidgetLayout() {
        switch (kind) {
            case 0:
                return R.layout.app_custom_paralaxy_wallpaper_display_widget;
            case 1:
                return R.layout.app_custom_weather_widget;
            default:
                return  R.layout.app_custom_paralaxy_wallpaper_display_widget;
        }
    }


    /**
     * The source object must be a ParcelFileDescriptor, and the retriever reads from its file
     * descriptor.
     */
    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {

        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());

    }


    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {

        return new RequestManager(glide, lifecycle, treeNode, context);

    }

    @Override
    public Object wrapBytes(byte[] inputBuffer) {
        return ByteBuffer.wrap(inputBuffer);
    }

    /**
     * Only the top safe inset is applied, and the call sets left, right and bottom padding to 0;
     * the insets are returned unconsumed, so children still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        DisplayCutoutCompat cutout = windowInsets.getDisplayCutout();
        if (cutout != null) {
            view.setPadding(0, cutout.getSafeInsetTop(), 0, 0);
        }
        return windowInsets;
    }

    /**
     * Kind 6 returns fixed text whose speed, pressure, distance and temperature fields are all
     * null; other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 6: {
                return "|speed:null|pressure:null|distance:null|temperature:null";
            }
        }
        return super.toString();
    }
}
