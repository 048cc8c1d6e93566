// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (shrunk name c_2).
package com.android.billingclient.api;

public final class c_2 {
    public final n_2 a;
    public final String b;

    public c_2(n_2 productDetails, String offerToken) {
        this.a = productDetails;
        this.b = offerToken;
    }
}
