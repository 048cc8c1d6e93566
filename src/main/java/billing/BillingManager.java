package billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.x_2;

import java.util.ArrayList;
import java.util.List;

import purchase.BillingClientHolder;
import util.holder.ObjectHolder;

/**
 * The app's wrapper of the billing client: connects, queries the purchases of both product types
 * and hands them to its listener.
 */
public class BillingManager {
    public final Context context;
    public final a_2 client;
    public final BillingUpdateListener listener;
    public boolean isServiceConnected;

    public BillingManager(Context context, BillingUpdateListener listener) {
        this.context = context;
        this.listener = listener;
        this.client = new a_2(context, new ObjectHolder(new BillingClientHolder(this), 4));
    }

    public void startServiceConnection(final Runnable onConnected) {
        client.startConnection(new x_2() {
            @Override
            public void a(h_2 result, List list) {
                if (result.a == 0) {
                    isServiceConnected = true;
                    if (onConnected != null) {
                        onConnected.run();
                    }
                }
            }
        });
    }

    // Runs the request at once when connected, else after connecting.
    public void executeServiceRequest(Runnable request) {
        if (isServiceConnected) {
            request.run();
        } else {
            startServiceConnection(request);
        }
    }

    // In-app purchases first, then subscriptions; both go to the listener in one list.
    public void queryPurchases() {
        client.queryPurchases("inapp", new q_2() {
            @Override
            public void d(h_2 result, List inAppPurchases) {
                final ArrayList all = new ArrayList(inAppPurchases);
                client.queryPurchases("subs", new q_2() {
                    @Override
                    public void d(h_2 result, List subscriptions) {
                        all.addAll(subscriptions);
                        dispatchPurchasesUpdated(BillingManager.this, result, all);
                    }
                });
            }
        });
    }

    // Asks for the details of products of one type; a list of mixed types is refused.
    public void queryProductDetails(ArrayList products, final o_2 listener) {
        final ObjectHolder params = new ObjectHolder(5, false);
        params.setProductList(products);
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                client.queryProductDetails((List) params.value, listener);
            }
        });
    }

    public static void dispatchPurchasesUpdated(BillingManager manager, h_2 result, List purchases) {
        if (result.a == 0 && purchases != null) {
            manager.listener.onPurchasesUpdated(new ArrayList(purchases));
        } else {
            Log.w("BillingManager", "onPurchasesUpdated() got " + result);
        }
    }
}
