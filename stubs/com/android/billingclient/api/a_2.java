// Stand-in for Play Billing's BillingClient (shrunk name a_2): no store behind it, so nothing is paid for
// unless a test records a purchase, and products are only those a test adds.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.livewallpaper.list.BillingAndWallpaperTask;
import app.livewallpaper.list.PurchaseAndCropTask;
import app.prefs.ThemeLoadTask;

public final class a_2 {
    private static final ArrayList products = new ArrayList();
    private static final ArrayList purchases = new ArrayList();
    private static final ArrayList purchaseTypes = new ArrayList();
    private static final ArrayList clients = new ArrayList();
    // An async query gets a timeout after this long without an answer.
    private static final long QUERY_TIMEOUT_MS = 30000;
    private static boolean serviceSilent;

    public final Broadcasts d;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public a_2(Context context, q_2 purchasesListener) {
        this.d = new Broadcasts();
        this.d.b = purchasesListener == null ? null : new Receiver(purchasesListener);
    }

    // For tests: a product the queries answer with.
    public static void addProduct(n_2 productDetails) {
        products.add(productDetails);
    }

    // For tests: a purchase of the given product type ("inapp" or "subs") is made. The queries report
    // it from now on, and the purchases-updated listeners of the connected clients are told of it.
    public static void recordPurchase(String productType, p_2 purchase) {
        purchaseTypes.add(productType);
        purchases.add(purchase);
        final ArrayList bought = new ArrayList();
        bought.add(purchase);
        for (int i = 0; i < clients.size(); i++) {
            final a_2 client = (a_2) clients.get(i);
            client.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (client.d.b != null) {
                        client.d.b.c(j0_2.OK, bought);
                    }
                }
            });
        }
    }

    // For tests: the connected service answers no query from now on, so the queries time out.
    public static void stopAnswering() {
        serviceSilent = true;
    }

    public static void clear() {
        serviceSilent = false;
        clients.clear();
        products.clear();
        purchases.clear();
        purchaseTypes.clear();
    }

    // Connects and tells the listener on the main thread.
    public void startConnection(final x_2 setupListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                clients.add(a_2.this);
                setupListener.a(j0_2.OK, null);
            }
        });
    }

    public void endConnection() {
        connected = false;
        clients.remove(this);
    }

    // Answers with the known products whose id and type are asked for.
    public void queryProductDetails(List queryProducts, final o_2 listener) {
        final h_2 result = status(7);
        final ArrayList found = new ArrayList();
        for (int i = 0; connected && i < queryProducts.size(); i++) {
            s_2 wanted = (s_2) queryProducts.get(i);
            for (int j = 0; j < products.size(); j++) {
                n_2 product = (n_2) products.get(j);
                if (product.c.equals(wanted.a) && product.d.equals(wanted.b)) {
                    found.add(product);
                }
            }
        }
        answer(new Runnable() {
            @Override
            public void run() {
                listener.b(result, found);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // an unanswered query times out with no products
                listener.b(j0_2.m, new ArrayList());
            }
        });
    }

    // Answers with the recorded purchases of one product type.
    public void queryPurchases(String productType, final q_2 listener) {
        final h_2 result = status(9);
        final ArrayList found = new ArrayList();
        for (int i = 0; connected && i < purchases.size(); i++) {
            if (productType.equals(purchaseTypes.get(i))) {
                found.add(purchases.get(i));
            }
        }
        answer(new Runnable() {
            @Override
            public void run() {
                listener.d(result, found);
            }
        }, new PurchaseAndCropTask(1, listener, this));
    }

    // Answers with the JSON of the known products whose ids are asked for.
    public void querySkuDetails(List productIds, final x_2 listener) throws JSONException {
        final h_2 result = status(8);
        final ArrayList found = new ArrayList();
        for (int j = 0; connected && j < products.size(); j++) {
            n_2 product = (n_2) products.get(j);
            if (productIds.contains(product.c)) {
                found.add(new v_2(product.json));
            }
        }
        answer(new Runnable() {
            @Override
            public void run() {
                listener.a(result, found);
            }
        }, new BillingAndWallpaperTask(1, listener, this));
    }

    // Posts the service's answer; a connected service that does not answer gets the timeout task instead.
    private void answer(Runnable reply, Runnable timeout) {
        if (connected && serviceSilent) {
            handler.postDelayed(timeout, QUERY_TIMEOUT_MS);
        } else {
            handler.post(reply);
        }
    }

    private h_2 status(int operation) {
        if (connected) {
            return j0_2.OK;
        }
        l(h0_2.a(2, operation, j0_2.DISCONNECTED));
        return j0_2.DISCONNECTED;
    }

    // Launches the purchase flow. No store stands behind this client, so no flow starts.
    public h_2 c(Context activity, List productParams) {
        if (!connected) {
            return status(2);
        }
        h_2 result = productParams.isEmpty() ? j0_2.DEVELOPER_ERROR : j0_2.UNAVAILABLE;
        l(h0_2.a(2, 2, result));
        // the purchases listener hears of the failed flow too
        handler.post(new ThemeLoadTask(1, this, result));
        return result;
    }

    // Logs a billing event.
    public void l(Object logEvent) {
        Log.w("BillingClient", String.valueOf(logEvent));
    }

    // The client's broadcast manager: b passes purchase updates to the listener.
    public static final class Broadcasts {
        public Receiver b;
    }

    public static final class Receiver {
        private final q_2 listener;

        Receiver(q_2 listener) {
            this.listener = listener;
        }

        public void c(h_2 result, List purchases) {
            listener.d(result, purchases);
        }
    }
}
