// Stands in for the shrunk Play Billing name that the app uses as its "apply the confirmed change" callback.
package com.android.billingclient.api;

public interface k0_2 {
    void d();
}
