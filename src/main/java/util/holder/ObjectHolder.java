/*
 * Wraps one untyped value plus an int type tag, and implements many unrelated callback, view,
 * encoder, factory and billing interfaces by casting that value to whatever the called method
 * expects. A caller must build the holder with a value of the matching type before invoking the
 * corresponding method; a mismatched value fails with ClassCastException at the cast. The type tag
 * changes behaviour only in rewindAndGet, onComplete and the int-only constructor. getInstance
 * lazily creates a process-wide instance that holds an empty SparseArray.
 */
package util.holder;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.os.UserManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.s_2;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import billing.BillingManager;

import callback.ActivityCallback;

import encode.EncodeOptions;
import encode.Encoder;

import factory.FactoryProduct;
import factory.ObjectFactory;
import factory.RequestKey;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import purchase.BillingClientHolder;

import com.bumptech.glide.load.data.DataRewinder;

import v4.LoadCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ObjectHolder implements ActivityResultCallback, AdComponentViewParentApi, DataRewinder, ActivityCallback, Encoder, q_2, ObjectFactory, LoadCompleteListener {
    /**
     * Volatile so that, under the double-checked locking in getInstance, a thread that sees a
     * non-null reference also sees the holder's constructed fields.
     */
    public static volatile ObjectHolder instance;

    /**
     * The wrapped object; the interface methods cast it to their own expected type, so which
     * methods are usable depends on what was stored here.
     */
    public Object value;
    /**
     * Variant tag: 6 makes rewindAndGet skip the rewind, 15 selects MineTabActivity in onComplete,
     * 17 makes the int-only constructor start with an ArrayList, and 12 is set by the Context
     * constructor.
     */
    public int type;

    private void clearPending() {
    }

    private void releasePending() {
    }

    /**
     * Lazily creates one shared holder; the second null check inside the lock stops two racing
     * threads from each creating an instance.
     */
    public static ObjectHolder getInstance() {
        if (instance == null) {
            synchronized (ObjectHolder.class) {
                if (instance == null) {
                    // Type 0 takes the int-only constructor's default branch, so the shared
                    // instance wraps an empty SparseArray.
                    instance = new ObjectHolder(0);
                }
            }
        }
        return instance;
    }

    /**
     * Expects value to be a WallpaperPickerActivity; on success it reports -1 (Activity.RESULT_OK)
     * before finishing, otherwise it finishes without setting a result, so the default result
     * stays.
     */
    @Override
    public void finishActivity(boolean success) {
        WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) this.value;
        if (success) {
            wallpaperPickerActivity.setResult(-1);
            wallpaperPickerActivity.finish();
            return;
        }
        wallpaperPickerActivity.finish();
    }

    /**
     * This addView overload, the other addView overloads and the remaining view callbacks each
     * forward to a static helper on the AdComponentFrameLayout stored in value, passing their
     * arguments through unchanged.
     */
    @Override
    public void addView(View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) this.value, view);
    }

    @Override
    public void addView(View view, int index) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) this.value, view, index);
    }

    @Override
    public void addView(View view, int width, int height) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) this.value, view, width, height);
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) this.value, view, index, layoutParams);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) this.value, view, layoutParams);
    }

    @Override
    public void cleanup() {
        int currentType = this.type;
    }

    @Override
    public void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) this.value, view);
    }

    /**
     * Builds a type-12 holder around the system UserManager; chaining to the (int, boolean)
     * constructor leaves value unset until the service lookup assigns it.
     */
    public ObjectHolder(Context context) {
        this(12, false);
        this.value = (UserManager) context.getSystemService("user");
    }

    /**
     * Resets a ByteBuffer value to position 0 so it can be read again from the start, then returns
     * the same object; for type 6 the value is returned untouched and need not be a ByteBuffer.
     */
    @Override
    public Object rewindAndGet() {
        int currentType = this.type;
        if (currentType != 6) {
            ((Buffer) ((ByteBuffer) this.value)).position(0);
            return this.value;
        }
        return this.value;
    }

    public ObjectHolder(Object obj, int type) {
        this.type = type;
        this.value = obj;
    }

    /**
     * Copies the whole InputStream into file through a byte array of size 65536 borrowed from the
     * ArrayPool held in value. The array goes back to the pool on every exit path. An IOException
     * yields false, any other Throwable is rethrown after the stream is closed, and a full copy
     * yields true.
     */
    @Override
    public boolean encode(Object input, File file, EncodeOptions encodeOptions) {
        InputStream inputStream = (InputStream) input;
        ArrayPool arrayPool = (ArrayPool) this.value;
        byte[] buffer = (byte[]) arrayPool.get(byte[].class, 65536);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 only at end of stream; a partial read writes just the bytes
                // actually read.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try sends any close error to the IOException branch, so the call
            // returns false; the close after the try block is then a repeat whose error is
            // ignored.
            outputStream.close();
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer is returned to the pool even on failure, so a failed copy does not take
            // an array out of the pool.
            arrayPool.put(buffer);
            return success;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.put(buffer);
            throw th;
        }
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
        arrayPool.put(buffer);
        return true;
    }

    /**
     * Ignores the request key and returns the stored product, so every request gets the same
     * object.
     */
    @Override
    public FactoryProduct create(RequestKey requestKey) {
        return (FactoryProduct) this.value;
    }

    /**
     * Passes the billing result and list to the BillingManager reached through the billingManager
     * field of the BillingClientHolder stored in value.
     */
    @Override
    public void d(h_2 billingResult, List list) {
        BillingManager.dispatchPurchasesUpdated((BillingManager) ((BillingClientHolder) this.value).billingManager, billingResult, list);
    }

    /**
     * Sets only the tag; value stays null until a caller or a chaining constructor assigns it, and
     * the boolean is not read.
     */
    public ObjectHolder(int type, boolean ignored) {
        this.type = type;
    }

    /**
     * Calls the stored Constructor with an empty argument array, so a constructor that needs
     * arguments fails with IllegalArgumentException. Each of the four reflective failures is
     * rethrown as ReflectionException naming the declaring class, with the cause kept.
     */
    public Object newInstance() throws ReflectionException {
        Constructor constructor = (Constructor) this.value;
        try {
            return constructor.newInstance(new Object[0]);
        } catch (IllegalArgumentException e) {
            throw new ReflectionException("Illegal argument(s) supplied to constructor for class: " + constructor.getDeclaringClass().getName(), e);
        } catch (InstantiationException e) {
            throw new ReflectionException("Could not instantiate instance of class: " + constructor.getDeclaringClass().getName(), e);
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Could not instantiate instance of class: " + constructor.getDeclaringClass().getName(), e);
        } catch (InvocationTargetException e) {
            throw new ReflectionException("Exception occurred in constructor for class: " + constructor.getDeclaringClass().getName(), e);
        }
    }

    /**
     * Accepts a non-empty list of s_2 entries whose b values, ignoring "play_pass_subs", are all
     * equal, then stores zzai.zzj of the list as value. For example, b values A, A and
     * play_pass_subs give a set of size 1 and pass, while A and B give size 2 and throw; an empty
     * list throws before any scan.
     */
    public void setProductList(ArrayList arrayList) {
        if (!arrayList.isEmpty()) {
            HashSet set = new HashSet();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                s_2 product = (s_2) it.next();
                if (!"play_pass_subs".equals(product.b)) {
                    set.add(product.b);
                }
            }
            if (set.size() <= 1) {
                this.value = zzai.zzj(arrayList);
                return;
            }
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        throw new IllegalArgumentException("Product list cannot be empty.");
    }

    /**
     * Reads a response code from the result Intent through zzb.zze. The code and the Intent's
     * extras (null when there is no Intent) go to the activity's c receiver if one is set. A log
     * entry is written when the result code is not -1 (RESULT_OK) or the response code is not 0,
     * and the activity is finished in every case.
     */
    @Override
    public void onActivityResult(Object resultObject) {
        ActivityResult activityResult = (ActivityResult) resultObject;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.value;
        Intent data = activityResult.getData();
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.c;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        if (activityResult.getResultCode() != -1 || responseCode != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Alternative billing only dialog finished with resultCode ");
            sb.append(activityResult.getResultCode());
            sb.append(" and billing's responseCode: ");
            sb.append(responseCode);
            String message = sb.toString();
            String str = "ProxyBillingActivityV2";
            zzb.zzk(str, message);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) this.value);
    }

    /**
     * Type 15 means value is a MineTabActivity, refreshed with 1; any other type means a
     * WallpaperTabActivity, refreshed with 2.
     */
    @Override
    public void onComplete() {
        int currentType = this.type;
        if (currentType != 15) {
            ((WallpaperTabActivity) this.value).refreshTab(2);
        } else {
            ((MineTabActivity) this.value).refreshTab(1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) this.value);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) this.value, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View view, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) this.value, view, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) this.value, hasWindowFocus);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) this.value, layoutParams);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) this.value, measuredWidth, measuredHeight);
    }

    /**
     * Starts the holder with an empty container: an ArrayList for type 17, and a SparseArray for
     * every other type, including the 0 used by getInstance.
     */
    public ObjectHolder(int type) {
        this.type = type;
        switch (type) {
            case 17:
                this.value = new ArrayList();
                return;
            default:
                this.value = new SparseArray();
                return;
        }
    }
}
