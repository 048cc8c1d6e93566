package purchase;

import com.android.billingclient.api.b;
import com.android.billingclient.api.s_2;

import java.util.ArrayList;

import app.livewallpaper.list.StoreResultHandler;
import billing.BillingManager;

/**
 * One purchase under way: the manager whose client launches the flow once the product's details
 * are known.
 */
public final class PurchaseFlow {
    public final BillingManager manager;

    public PurchaseFlow(BillingManager manager) {
        this.manager = manager;
    }

    /** Asks for the product's details; the answer launches the purchase, or broadcasts its failure. */
    public void start(String productId, String productType) {
        ArrayList products = new ArrayList();
        products.add(new s_2(productId, productType));
        manager.queryProductDetails(products, new StoreResultHandler(this, new b()));
    }
}
