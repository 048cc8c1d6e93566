// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (shrunk name c_2). No purchase flow starts
// here, so nothing reads the product or the offer token that the params builder checked.
package com.android.billingclient.api;

import app.livewallpaper.list.StoreResultHandler;

public final class c_2 {
    public c_2(StoreResultHandler builder) {
    }
}
