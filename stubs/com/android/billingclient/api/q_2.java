// Stand-in for Play Billing's PurchasesUpdatedListener and PurchasesResponseListener (shrunk name q_2).
package com.android.billingclient.api;

import java.util.List;

public interface q_2 {
    void d(h_2 result, List purchases);
}
