/*
 * Robolectric tests of several pieces the app builds on: an ad frame's child handling,
 * BillingManager running against the a_2 billing stub, the proxy activity that forwards a billing
 * dialog's result, Glide's disk cache, and the error Pools.obtain reports when a constructor
 * fails. The billing tests share state through a_2's static product, purchase and client lists,
 * which clearClient empties after each test, and through `updates`, which the listener fills.
 * BillingManager calls go through the main looper, so the tests idle it before they assert.
 */
package util.holder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.app.PendingIntent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowActivity;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.s_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import billing.BillingManager;
import billing.BillingUpdateListener;

import support.Pools;

@RunWith(RobolectricTestRunner.class)
public class ObjectHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds each list passed to onPurchasesUpdated, so a test can check whether any update arrived
     * at all.
     */
    private final ArrayList<ArrayList> updates = new ArrayList<>();
    private final BillingUpdateListener listener = new BillingUpdateListener() {
        @Override
        public void onBillingClientSetupFinished() {
        }

        @Override
        public void onPurchasesUpdated(ArrayList purchases) {
            updates.add(purchases);
        }
    };

    @After
    public void clearStore() {
        // a_2 keeps its products, purchases, connected clients and the stopAnswering flag in
        // static fields, so without this the state from one test would carry into the next.
        a_2.clear();
    }

    @Test
    public void adFrameAddsViewsThroughItsParentApi() {
        AdComponentFrameLayout frame = new AdComponentFrameLayout(context);
        View first = new View(context);
        View second = new View(context);
        frame.addView(first);
        frame.addView(second, 20, 10);
        frame.bringChildToFront(second);
        assertEquals(2, frame.getChildCount());
        assertSame(first, frame.getChildAt(0));
        assertSame(second, frame.getChildAt(1));
        assertEquals(20, second.getLayoutParams().width);
    }

    @Test
    public void purchasesQueryTheServiceNeverAnswersTimesOut() {
        BillingManager manager = new BillingManager(context, listener);
        manager.startServiceConnection(null);
        // a_2.startConnection only posts its connect step, so the client counts as connected only
        // after this idle; stopAnswering affects connected clients only.
        shadowOf(Looper.getMainLooper()).idle();
        a_2.stopAnswering();
        manager.queryPurchases();
        // The silent service posts its timeout task 30000 ms after the query, so idling 61 s is
        // enough to run it; the log line expected below is BillingManager's report of j0_2.m, code
        // -3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(updates.isEmpty());
        assertEquals("onPurchasesUpdated() got Response Code: -3, Debug Message: Timeout communicating with service.",
                ShadowLog.getLogsForTag("BillingManager").get(0).msg);
    }

    @Test
    public void productQueryAnswersOneTypeAndRefusesMixedTypes() throws Exception {
        // a_2 matches a query on both productId and type, so only this product can answer the
        // first query below.
        a_2.addProduct(new n_2("{\"productId\":\"note_launcher_subs_per_year\",\"type\":\"subs\"}"));
        BillingManager manager = new BillingManager(context, listener);
        final ArrayList<ArrayList> answers = new ArrayList<>();
        // A list mixing "subs" with "play_pass_subs" is accepted; only the "inapp" entry added
        // later makes the call throw.
        ArrayList products = new ArrayList(Arrays.asList(new s_2("note_launcher_subs_per_year", "subs"),
                new s_2("pass", "play_pass_subs")));
        manager.queryProductDetails(products, new o_2() {
            @Override
            public void b(h_2 result, ArrayList productDetailsList) {
                answers.add(productDetailsList);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("note_launcher_subs_per_year", ((n_2) answers.get(0).get(0)).c);
        products.add(new s_2("note_8_launcher_prime_key_one_time_pay", "inapp"));
        try {
            // fail() checks that the exception is thrown during the call itself, before anything
            // is posted, so the null listener is never used.
            manager.queryProductDetails(products, null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("All products should be of the same product type.", expected.getMessage());
        }
    }

    @Test
    public void billingDialogResultReachesTheReceiverAndFinishes() {
        // 99 is only a starting value; if the assertion sees 7, the receiver really ran.
        final int[] received = {99};
        // A ResultReceiver built with a null Handler runs onReceiveResult on the thread that sends
        // the result, so received[0] is set without idling a looper.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                received[0] = resultCode;
            }
        };
        PendingIntent dialog = PendingIntent.getActivity(context, 0, new Intent("dialog"), PendingIntent.FLAG_IMMUTABLE);
        Intent intent = new Intent(context, ProxyBillingActivityV2.class)
                .putExtra("alternative_billing_only_dialog_result_receiver", receiver)
                .putExtra("ALTERNATIVE_BILLING_ONLY_DIALOG_INTENT", dialog);
        // setup() runs onCreate, which reads both extras and launches the dialog's intent sender,
        // and Robolectric records that launch as the next activity started for a result.
        ProxyBillingActivityV2 proxy = Robolectric.buildActivity(ProxyBillingActivityV2.class, intent).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(proxy).getNextStartedActivityForResult();
        // The activity result code is RESULT_OK (-1), but 7 is expected, so the result callback
        // passes the RESPONSE_CODE extra on to the receiver and then finishes the activity.
        shadowOf(proxy).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 7));
        assertEquals(7, received[0]);
        assertTrue(proxy.isFinishing());
    }

    /**
     * Native graphics give real Bitmap compression, so `body` holds PNG bytes that Glide can
     * decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void glideWritesADownloadToItsDiskCacheAndShowsItFromThere() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port; the URL below reads the actual port back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
        assertNotNull(show(Glide.with(context).load(url)).getDrawable());
        server.stop(0);
        // The first file listed in Glide's disk cache folder must hold the downloaded bytes
        // unchanged.
        File[] cached = new File(context.getCacheDir(), "image_manager_disk_cache").listFiles();
        assertArrayEquals(body, Files.readAllBytes(cached[0].toPath()));
        // another size is decoded again, from the cache
        assertNotNull(show(Glide.with(context).load(url).override(4, 4)).getDrawable());
    }

    /**
     * Polls up to 3000 times, 10 ms apart (about 30 s), and idles the main looper each round so
     * the callback that sets the drawable can run; the view is returned even if it is still empty,
     * which leaves the failure to the caller's assertNotNull.
     */
    private ImageView show(RequestBuilder request) throws InterruptedException {
        ImageView view = new ImageView(context);
        request.into(view);
        for (int i = 0; i < 3000 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    /**
     * Its only constructor always throws, so any reflective construction of it fails.
     */
    public static class FailingComponent {
        public FailingComponent() {
            throw new IllegalStateException("no art");
        }
    }

    @Test
    public void aPooledComponentWhoseConstructorFailsReportsTheReflectionError() {
        try {
            Pools.obtain(FailingComponent.class);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Exception occurred in constructor for class: " + FailingComponent.class.getName(), e.getCause().getMessage());
        }
    }
}
