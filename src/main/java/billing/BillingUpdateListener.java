package billing;

import java.util.ArrayList;

/**
 * Told by BillingManager when the billing client is set up and when the purchases are known.
 */
public interface BillingUpdateListener {
    void onBillingClientSetupFinished();

    void onPurchasesUpdated(ArrayList purchases);
}
