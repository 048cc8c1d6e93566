package purchase;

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
}
