package purchase;

/**
 * Carries the BillingManager to the purchases-updated listener of its billing client.
 */
public final class BillingClientHolder {
    public final Object billingManager;

    public BillingClientHolder(Object billingManager) {
        this.billingManager = billingManager;
    }
}
