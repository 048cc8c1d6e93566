package billing;

import java.util.ArrayList;

public interface BillingUpdateListener {
    void onBillingClientSetupFinished();

    void onPurchasesUpdated(ArrayList purchases);
}
