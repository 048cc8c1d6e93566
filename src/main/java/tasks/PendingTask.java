package tasks;

import billing.BillingManager;

/** A billing request held until the client is connected: kind 2 queries the purchases. */
public final class PendingTask implements Runnable {
    public final BillingManager manager;
    public final int kind;

    public PendingTask(BillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            manager.queryPurchases();
        }
    }
}
