/*
 * Keeps two untyped slots, primary and secondary, whose meaning depends on which constructor
 * filled them and which callback is then invoked. The roles are: launching a purchase from product
 * details, posting a palette to a clock widget, wrapping drawables for a bitmap encoder, filtering
 * source-loader callbacks, keeping a name-ordered registry of class pairs, and handling the
 * adapter's download result. A method called on an instance built for another role fails on its
 * casts. Only the registry methods synchronize on the instance.
 */
package app.livewallpaper.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.palette.graphics.Palette;

import com.google.android.gms.internal.play_billing.zzaa;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.PaletteUpdateTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.StringCallback;
import encode.DataKey;
import encode.EncodeOptions;
import encode.Encoder;
import engine.CacheKey;
import engine.CacheStrategy;
import engine.ResourceHolder;
import engine.SourceLoader;
import fetch.DataListener;
import fetch.Fetcher;
import loader.LoadEntry;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import purchase.PurchaseFlow;
import registry.ClassPair;
import resource.BitmapEncoder;
import resource.BitmapHolder;
import storage.SavedImagesDatabase;
import base.BaseWallpaperRenderer;

public final class StoreResultHandler implements StringCallback, DataListener, com.android.billingclient.api.o_2, Encoder {
    public Object primary;
    public Object secondary;

    /**
     * Kind 8 sets up the name list and the name-to-list map that getOrCreateList and
     * findMatchingClasses use. Kind 4 puts a map in each slot. Any other kind leaves both slots
     * null, which is the state the product-params builder in b starts from.
     */
    public StoreResultHandler(int kind) {
        switch (kind) {
            case 4:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                return;

            case 8:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                return;
            default:
                return;
        }
    }


    public StoreResultHandler(Context context) {
        int version = SavedImagesDatabase.version;
        // a database left in the cache dir is moved to the databases dir
        File file = new File(context.getCacheDir(), "saved_wallpaper_images.db");
        File databasePath = context.getDatabasePath("saved_wallpaper_images.db");
        if (file.exists()) {
            file.renameTo(databasePath);
        }
        this.primary = new SavedImagesDatabase(context);
        this.secondary = context;
    }

    public StoreResultHandler(BitmapPool bitmapPool, BitmapEncoder encoder) {
        this.primary = bitmapPool;
        this.secondary = encoder;
    }

    public StoreResultHandler(Object secondary, Object primary) {
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Passes primary, and secondary when primary's h is non-null, to zzaa.zzc with a message
     * naming each required value, then builds c_2 from this handler.
     */
    public com.android.billingclient.api.c_2 buildParams() {
        zzaa.zzc((com.android.billingclient.api.n_2) this.primary, "ProductDetails is required for constructing ProductDetailsParams.");
        if (((com.android.billingclient.api.n_2) this.primary).h != null) {
            zzaa.zzc((String) this.secondary, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        return new com.android.billingclient.api.c_2(this);
    }

    @Override
    public void b(com.android.billingclient.api.h_2 result, ArrayList productDetailsList) {
        int responseCode = result.a;
        productDetailsList.size();
        boolean isEmpty = productDetailsList.isEmpty();
        PurchaseFlow purchaseFlow = (PurchaseFlow) this.secondary;
        // With no product details returned, a failure broadcast limited by setPackage to
        // launcher.launcher.note is sent and no purchase starts.
        if (isEmpty) {
            purchaseFlow.manager.context.sendBroadcast(new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT").setPackage("launcher.launcher.note"));
            return;
        }
        ArrayList paramsList = new ArrayList();
        // A fresh kind-1 handler starts with both slots null and only collects the product and its
        // offer token for buildParams.
        StoreResultHandler paramsBuilder = new StoreResultHandler(1);
        com.android.billingclient.api.n_2 productDetails = (com.android.billingclient.api.n_2) productDetailsList.get(0);
        paramsBuilder.setProductDetails(productDetails);
        // Only the first product is used. For a subscription with entries in h, the first entry's
        // token replaces any token that setProductDetails took from a(), and an empty token throws
        // IllegalArgumentException.
        if (TextUtils.equals("subs", productDetails.d) && BaseWallpaperRenderer.isNotEmpty(productDetails.h)) {
            String offerToken = ((com.android.billingclient.api.m_2) productDetails.h.get(0)).a;
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            paramsBuilder.secondary = offerToken;
        }
        paramsList.add(paramsBuilder.buildParams());
        com.android.billingclient.api.b flowParams = (com.android.billingclient.api.b) this.primary;
        flowParams.getClass();
        flowParams.a = new ArrayList(paramsList);
        // client.c receives the context and flowParams.e(). A returned a of 0 ends here, and any
        // other value sends the same failure broadcast as an empty list.
        if (purchaseFlow.manager.client.c(purchaseFlow.manager.context, flowParams.e()).a == 0) {
            return;
        }
        purchaseFlow.manager.context.sendBroadcast(new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT").setPackage("launcher.launcher.note"));
    }


    @Override
    public void back(String str) {
        // The string argument is ignored. The first palette in the array is posted to the clock
        // view, so PaletteUpdateTask runs on that view's UI thread.
        Palette palette = ((Palette[]) this.primary)[0];
        PaletteUpdateTask runnable = new PaletteUpdateTask(this, palette);
        ((LiuDigtalClock) this.secondary).post(runnable);
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        ResourceHolder holder = (ResourceHolder) data;
        // The holder's drawable must be a BitmapDrawable. Its bitmap is wrapped with the pool, the
        // write is delegated to the encoder in secondary, and that encoder's result is returned.
        BitmapHolder bitmapHolder = new BitmapHolder(((BitmapDrawable) holder.get()).getBitmap(), (BitmapPool) this.primary);
        return ((Encoder) this.secondary).encode(bitmapHolder, file, options);
    }

    @Override
    public void onLoadFailed(Exception exc) {
        SourceLoader sourceLoader = (SourceLoader) this.secondary;
        LoadEntry loadEntry = (LoadEntry) this.primary;
        LoadEntry currentLoad = sourceLoader.currentLoad;
        // A callback from an entry that is not the loader's current load is stale and is ignored;
        // the same check guards onDataReady.
        if (currentLoad == null || currentLoad != loadEntry) {
            return;
        }
        CacheKey sourceKey = sourceLoader.sourceKey;
        Fetcher fetcher = loadEntry.fetcher;
        int sourceType = fetcher.getSourceType();
        sourceLoader.listener.onFailed(sourceKey, exc, fetcher, sourceType);
    }

    public synchronized List getOrCreateList(String name) {
        List list;
        // Each name is appended to the ordered list only on first use, and its list is created
        // lazily in the map, so repeated calls return the same list.
        if (!((ArrayList) this.primary).contains(name)) {
            ((ArrayList) this.primary).add(name);
        }
        list = (List) ((HashMap) this.secondary).get(name);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.secondary).put(name, list);
        }
        return list;
    }

    @Override
    public int getStrategy(EncodeOptions options) {
        return ((Encoder) this.secondary).getStrategy(options);
    }

    @Override
    public void onDataReady(Object data) {
        SourceLoader sourceLoader = (SourceLoader) this.secondary;
        LoadEntry loadEntry = (LoadEntry) this.primary;
        LoadEntry currentLoad = sourceLoader.currentLoad;
        if (currentLoad == null || currentLoad != loadEntry) {
            return;
        }
        CacheStrategy cacheStrategy = sourceLoader.helper.cacheStrategy;
        // Non-null data whose source type the cache strategy accepts is stored on the loader, and
        // the listener reschedules instead of receiving it now. Null data, or data from a source
        // the strategy does not accept, goes straight to onReady with both the entry key and the
        // loader's source key.
        if (data != null && cacheStrategy.isCacheable(loadEntry.fetcher.getSourceType())) {
            sourceLoader.cachedData = data;
            sourceLoader.listener.reschedule();
            return;
        }
        DataKey key = loadEntry.key;
        Fetcher fetcher = loadEntry.fetcher;
        int sourceType = fetcher.getSourceType();
        CacheKey sourceKey = sourceLoader.sourceKey;
        sourceLoader.listener.onReady(key, data, fetcher, sourceType, sourceKey);
    }

    public synchronized ArrayList findMatchingClasses(Class sourceClass, Class targetClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String name : (ArrayList<String>) this.primary) {
            List list = (List) ((HashMap) this.secondary).get(name);
            if (list == null) {
                continue;
            } else {
                for (ClassPair pair : (List<ClassPair>) list) {
                    // A pair matches when its fromClass is sourceClass or a supertype of it, and
                    // its toClass is targetClass or a subtype of it. For example, a pair Object to
                    // String matches a query of Integer and CharSequence and adds String once,
                    // even when several names register it.
                    if (pair.fromClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(pair.toClass) && !arrayList.contains(pair.toClass)) {
                        arrayList.add(pair.toClass);
                    }
                }
            }
        }
        return arrayList;
    }


    public void setProductDetails(com.android.billingclient.api.n_2 productDetails) {
        this.primary = productDetails;
        // secondary is overwritten only when a() and its a are both non-null; otherwise any
        // earlier token stays.
        if (productDetails.a() != null) {
            productDetails.a().getClass();
            String offerToken = productDetails.a().a;
            if (offerToken != null) {
                this.secondary = offerToken;
            }
        }
    }

    /** The live wallpaper download's result: the adapter's dialog closes and a success runs the callback. */
    public void onDownloadResult(boolean success) {
        ((LiveWallpaperAdapter) this.secondary).downloadDialog.dismiss();
        if (success) {
            ((Runnable) this.primary).run();
        }
    }
}
