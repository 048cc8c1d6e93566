// Stand-in for Play Billing's QueryProductDetailsParams.Product (shrunk name s_2).
package com.android.billingclient.api;

public final class s_2 {
    public final String a;
    // Product type: "inapp", "subs" or "play_pass_subs".
    public final String b;

    public s_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
