// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (shrunk name c_2).
package com.android.billingclient.api;

import app.livewallpaper.list.StoreResultHandler;

public final class c_2 {
    public final n_2 a;
    public final String b;

    public c_2(n_2 productDetails, String offerToken) {
        this.a = productDetails;
        this.b = offerToken;
    }

    /** From the params builder: its product (primary) and offer token (secondary). */
    public c_2(StoreResultHandler builder) {
        this((n_2) builder.primary, (String) builder.secondary);
    }
}
