package app.livewallpaper.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.n_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.weather.widget.LiuDigtalClock;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import billing.BillingManager;
import billing.BillingUpdateListener;
import purchase.PurchaseFlow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MergedRolesTest {
    private static void idleFor(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void purchaseWithoutAStoreBroadcastsItsFailure() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        a_2.clear();
        a_2.addProduct(new n_2("{\"productId\":\"prime\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerToken\":\"t\"}]}"));
        BillingManager manager = new BillingManager(activity, new BillingUpdateListener() {
            @Override
            public void onBillingClientSetupFinished() {
            }

            @Override
            public void onPurchasesUpdated(ArrayList purchases) {
            }
        });
        new PurchaseFlow(manager).start("prime", "subs");
        new PurchaseFlow(manager).start("unknown", "inapp");
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        int failures = 0;
        for (Intent intent : sent) {
            if ("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT".equals(intent.getAction())) {
                failures++;
            }
        }
        assertEquals(2, failures);
    }

    @Test
    public void weatherClockTakesTheWallpapersColour() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Bitmap red = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        WallpaperManager.getInstance(activity).setBitmap(red);
        LiuDigtalClock clock = new LiuDigtalClock(activity, null);
        clock.setTextColor(Color.BLACK);
        activity.setContentView(clock);
        for (int i = 0; i < 100 && clock.getCurrentTextColor() == Color.BLACK; i++) {
            idleFor(1);
        }
        int colour = clock.getCurrentTextColor();
        assertTrue(Color.red(colour) > 240 && Color.green(colour) < 10 && Color.blue(colour) < 10);
    }

    @Test
    public void failedImageLoadReachesItsTarget() throws Exception {
        final Object[] failed = new Object[1];
        Glide.with(Robolectric.setupActivity(Activity.class)).load("/no/such/picture.png").into(new Target() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                failed[0] = "failed";
            }
        });
        for (int i = 0; i < 100 && failed[0] == null; i++) {
            idleFor(1);
        }
        assertEquals("failed", failed[0]);
    }
}
