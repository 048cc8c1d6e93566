/*
 * Supplies grid cells that show a theme preview, name, premium badge and like counter. getView
 * picks a preview source. Installed themes first get a drawable from their own package through
 * loadPackagePreview. A Glide request, from a URL or a bundled drawable, is used when no local
 * preview file exists or the theme is online. Otherwise bindImage decodes the local file through
 * loadPreview. Decoded bitmaps are sized to one cell and kept in an LRU cache keyed by file path
 * or package name. release() clears context, items and cache, after which getCount reports 0.
 */
package v4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LruCache;

import app.theme.preview.ThemePreviewDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.theme.store.ThemeTabActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

import t1.ItemClickListener;
import u.ThemePreviewDecoder;
import u4.ThemeLikeStore;
import x4.ThemeInfo;
import p1.DeviceInfo;

public final class ThemeGridAdapter extends BaseAdapter {
    /**
     * Fallback drawable names tried in this order when a theme package names no preview of its
     * own.
     */
    public static final String[] previewNames = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};

    /**
     * Cell height keeps a fixed 1.78 height-to-width ratio.
     */
    public final int itemHeight;

    public final int itemWidth;

    // package name -> one-element bitmap holder
    public final LruCache bitmapCache;

    public final ThemePreviewDrawable placeholder;

    public Context context;

    public LayoutInflater inflater;

    public List items;

    /**
     * Scratch state overwritten by every getView call and by LikeClickListener.onClick, so it only
     * describes the most recent row or tap.
     */
    public boolean liked;

    public int likeCount;

    public ThemeGridAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.placeholder = new ThemePreviewDrawable(context);
        // The flag only touches the resources; the returned object is discarded.
        if (ThemeTabActivity.preloadResources) {
            this.context.getResources();
        }
        this.bitmapCache = new LruCache(20);
        this.items = arrayList;
        // Screen width minus one 14dp gap per column plus one, divided by the column count. For
        // example, 1080px, 3 columns and density 3 give (1080 - 4*14*3) / 3 = 304.
        this.itemWidth = (int) ((DeviceInfo.screenWidth - ((context.getResources().getInteger(R.integer.theme_grid_columns_online) + 1) * 14 * DeviceInfo.density)) / context.getResources().getInteger(R.integer.theme_grid_columns_online));
        this.itemHeight = (int) (this.itemWidth * 1.78f);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Decodes the preview file at cell size. The result is cached under the path, apart from the
     * package preview that loadPackagePreview caches under the package name. A null path is never
     * cached.
     */
    public final Bitmap loadPreview(int i, String str) {
        // A null path skips the lookup and gets a fresh uncached holder each call.
        Bitmap[] bitmapArr = str != null ? (Bitmap[]) this.bitmapCache.get(str) : null;
        if (bitmapArr == null) {
            bitmapArr = new Bitmap[1];
            if (str != null) {
                this.bitmapCache.put(str, bitmapArr);
            }
        }
        // An empty slot, new or left by an earlier failed decode, triggers a decode attempt on
        // every call.
        if (bitmapArr[0] == null) {
            bitmapArr[0] = ThemePreviewDecoder.decodeBitmapFile(this.itemWidth, this.itemHeight, str);
            if (bitmapArr[0] == null) {
                // the preview file could not be decoded, so remove it
                try {
                    new File(str).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmapArr[0];
    }

    public final Bitmap loadPackagePreview(String str) {
        Context context2 = null;
        // A cached array whose bitmap is present skips the package lookup, leaving context2 null
        // but unused.
        Bitmap[] bitmapArr = str != null ? (Bitmap[]) this.bitmapCache.get(str) : null;
        if (bitmapArr == null || bitmapArr[0] == null) {
            // A released adapter has null items and yields no preview.
            if (this.items == null) {
                return null;
            }
            try {
                // A package that is not installed falls back to this app's context, so the
                // built-in names below can still resolve bundled drawables.
                context2 = this.context.createPackageContext(str, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                context2 = this.context;
                e.printStackTrace();
            }
            if (context2 == null) {
                return null;
            }
            // A new holder replaces any cached holder whose bitmap was missing.
            bitmapArr = new Bitmap[1];
            if (str != null) {
                this.bitmapCache.put(str, bitmapArr);
            }
        }
        if (bitmapArr[0] == null) {
            Resources resources = context2.getResources();
            int identifier;
            // Built-in package names map to drawables looked up under this app's package name
            // rather than the theme package's.
            if (str.equals("com.oro.launcher.Native")) {
                identifier = resources.getIdentifier("theme_preview_native", "drawable", this.context.getPackageName());
            } else if (str.equals("com.oro.launcher.o")) {
                identifier = resources.getIdentifier("theme_preview_android_o", "drawable", this.context.getPackageName());
            } else if (str.equals("com.oro.launcher.o.round")) {
                identifier = resources.getIdentifier("theme_preview_android_o_round", "drawable", this.context.getPackageName());
            } else if (str.equals("com.oro.launcher.o.teardrop")) {
                identifier = resources.getIdentifier("theme_preview_android_o_teardrop", "drawable", this.context.getPackageName());
            } else if (str.equals("com.oro.launcher.o.square")) {
                identifier = resources.getIdentifier("theme_preview_android_square", "drawable", this.context.getPackageName());
            } else if (str.equals("com.oro.launcher.o.ios")) {
                identifier = resources.getIdentifier("theme_preview_android_ios", "drawable", this.context.getPackageName());
            } else if (str.equals("com.oro.launcher.o.s8")) {
                identifier = resources.getIdentifier("theme_preview_android_s8", "drawable", this.context.getPackageName());
            } else if (str.equals("com.oro.launcher.o.s8_no_unity")) {
                identifier = resources.getIdentifier("theme_preview_android_s8_no_unity", "drawable", this.context.getPackageName());
            } else {
                // a theme package may name its preview drawable in a "theme_preview1" string, else well-known names are tried
                int stringId = resources.getIdentifier("theme_preview1", "string", context2.getPackageName());
                // The string resource holds a drawable name, which is then resolved in the theme
                // package. When the string is absent, the id stays 0 and the name list is tried.
                if (stringId > 0) {
                    identifier = resources.getIdentifier(resources.getString(stringId), "drawable", context2.getPackageName());
                } else {
                    identifier = 0;
                }
                if (identifier == 0) {
                    // The first name that resolves to a positive id wins. If none resolves,
                    // identifier stays 0.
                    for (String previewName : previewNames) {
                        identifier = resources.getIdentifier(previewName, "drawable", context2.getPackageName());
                        if (identifier > 0) {
                            break;
                        }
                    }
                }
            }
            // Decoded at cell size. An id of 0 is passed through as is.
            bitmapArr[0] = ThemePreviewDecoder.decodeBitmapResource(resources, identifier, this.itemWidth, this.itemHeight);
        }
        return bitmapArr[0];
    }

    /**
     * Must be the last call: context and inflater become null. Each ThemeInfo is released before
     * the list is cleared and dropped, and cached bitmaps are evicted.
     */
    public final void release() {
        this.inflater = null;
        this.context = null;
        for (ThemeInfo themeInfo : (List<ThemeInfo>) this.items) {
            themeInfo.release();
        }
        this.items.clear();
        this.items = null;
        if (this.bitmapCache != null) {
            this.bitmapCache.evictAll();
        }
    }

    /**
     * Shows the decoded local preview, or the shared placeholder when decoding fails or runs out
     * of memory.
     */
    public final void bindImage(ImageView imageView, ThemeInfo themeInfo, int i) {
        ThemePreviewDrawable themePreviewDrawable = this.placeholder;
        try {
            Bitmap loadPreview = loadPreview(i, themeInfo.previewPath);
            if (loadPreview == null) {
                imageView.setImageDrawable(themePreviewDrawable);
                // The failed path is reported to the decoder after the placeholder is shown.
                ThemePreviewDecoder.onPreviewDecodeFailed(themeInfo.previewPath);
                return;
            }
            imageView.setImageDrawable(new BitmapDrawable(loadPreview));
        } catch (OutOfMemoryError e) {
            // After an out-of-memory error, a collection is requested and the placeholder shown
            // instead of letting the error escape.
            System.gc();
            imageView.setImageDrawable(themePreviewDrawable);
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return (ThemeInfo) this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled cells are reused as given, so every view in them is reset below.
        View inflate = view == null ? this.inflater.inflate(R.layout.theme_latest_view_item, viewGroup, false) : view;
        ThemeInfo themeInfo = (ThemeInfo) this.items.get(i);
        TextView textView = (TextView) inflate.findViewById(R.id.theme_name);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.prime_icon);
        // The premium badge may be absent from the layout and is only toggled when present.
        if (imageView2 != null) {
            if (themeInfo.isPrime) {
                imageView2.setVisibility(View.VISIBLE);
            } else {
                imageView2.setVisibility(View.GONE);
            }
        }
        // Forces the image to the computed cell size so decoded and loaded previews fill the same
        // box.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemHeight;
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new ItemClickListener(1, this, themeInfo));
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.theme_like_icon);
        TextView textView2 = (TextView) inflate.findViewById(R.id.theme_like_num);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.theme_like);
        ThemePreviewDrawable themePreviewDrawable = this.placeholder;
        try {
            // A recycled cell drops the previous row's image and pending load first.
            Glide.with(this.context).clear(imageView);
            imageView.setImageDrawable(themePreviewDrawable);
            // Installed themes get their package preview at once. A Glide request started below
            // may still replace it.
            if (!themeInfo.isOnline) {
                Bitmap loadPackagePreview = loadPackagePreview(themeInfo.packageName);
                if (loadPackagePreview != null) {
                    imageView.setImageBitmap(loadPackagePreview);
                }
            }
            // Online themes always go through Glide. Offline ones do only when no local preview
            // file exists, otherwise the file is decoded directly.
            if (!ThemePreviewDecoder.fileExists(themeInfo.previewPath) || themeInfo.isOnline) {
                RequestBuilder requestBuilder;
                // A preview URL takes priority over the built-in drawable mapping and is requested
                // at high priority.
                if (themeInfo.previewUrl != null) {
                    requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(themeInfo.previewUrl).placeholder(themePreviewDrawable)).priority(Priority.HIGH);
                } else {
                    // built-in themes use previews bundled with this app; other packages get no request
                    String str = themeInfo.packageName;
                    requestBuilder = str.equals("com.oro.launcher.Native") ? (RequestBuilder) Glide.with(this.context).load(this.context.getResources().getIdentifier("theme_preview_native", "drawable", this.context.getPackageName())).placeholder(themePreviewDrawable) : str.equals("com.oro.launcher.o") ? (RequestBuilder) Glide.with(this.context).load(this.context.getResources().getIdentifier("theme_preview_android_o", "drawable", this.context.getPackageName())).placeholder(themePreviewDrawable) : str.equals("com.oro.launcher.o.round") ? (RequestBuilder) Glide.with(this.context).load(this.context.getResources().getIdentifier("theme_preview_android_o_round", "drawable", this.context.getPackageName())).placeholder(themePreviewDrawable) : str.equals("com.oro.launcher.o.teardrop") ? (RequestBuilder) Glide.with(this.context).load(this.context.getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", this.context.getPackageName())).placeholder(themePreviewDrawable) : str.equals("com.oro.launcher.o.square") ? (RequestBuilder) Glide.with(this.context).load(this.context.getResources().getIdentifier("theme_preview_android_square", "drawable", this.context.getPackageName())).placeholder(themePreviewDrawable) : str.equals("com.oro.launcher.o.ios") ? (RequestBuilder) Glide.with(this.context).load(this.context.getResources().getIdentifier("theme_preview_android_ios", "drawable", this.context.getPackageName())).placeholder(themePreviewDrawable) : str.equals("com.oro.launcher.o.s8") ? (RequestBuilder) Glide.with(this.context).load(this.context.getResources().getIdentifier("theme_preview_android_s8", "drawable", this.context.getPackageName())).placeholder(themePreviewDrawable) : str.equals("com.oro.launcher.o.s8_no_unity") ? (RequestBuilder) Glide.with(this.context).load(this.context.getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", this.context.getPackageName())).placeholder(themePreviewDrawable) : null;
                }
                // Null when there is no URL and the package is not built-in. The image then keeps
                // the package preview, or the placeholder.
                if (requestBuilder != null) {
                    requestBuilder.into(imageView);
                }
            } else {
                bindImage(imageView, themeInfo, i);
            }
        } catch (OutOfMemoryError e) {
            // Memory or other failures leave the placeholder in the cell, and the name and like
            // counter are still bound.
            System.gc();
            imageView.setImageDrawable(themePreviewDrawable);
            e.printStackTrace();
        } catch (Exception e) {
            imageView.setImageDrawable(themePreviewDrawable);
            e.printStackTrace();
        }
        textView.setText(themeInfo.name);
        // The stored count for this theme name is read with the theme's likeNum as its default.
        this.likeCount = ThemeLikeStore.getThemeLikeNum(this.context, themeInfo.likeNum, themeInfo.name);
        this.liked = ThemeLikeStore.getThemeIsLike(this.context, themeInfo.name);
        // A stored count may exceed the theme's own likeNum by at most one, for the local like.
        // For likeNum 10, a stored 11 is kept, while 13 or 9 is reset to 10 and saved back.
        if (this.likeCount - themeInfo.likeNum > 1 || this.likeCount - themeInfo.likeNum < 0) {
            this.likeCount = themeInfo.likeNum;
            ThemeLikeStore.setThemeLikeNum(this.context, themeInfo.likeNum, themeInfo.name);
        }
        textView2.setText(this.likeCount + "");
        // Keeps the ThemeInfo flag in step with the stored flag so later toggles start from the
        // shown state.
        themeInfo.isLiked = this.liked;
        imageView3.setImageResource(this.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        // A new listener per bind ties the tap to this row's theme and views, not to the adapter's
        // shared fields.
        linearLayout.setOnClickListener(new LikeClickListener(this, themeInfo, textView2, imageView3));
        // The tag lets callers get the bound theme back from the cell.
        inflate.setTag(themeInfo);
        return inflate;
    }
}
