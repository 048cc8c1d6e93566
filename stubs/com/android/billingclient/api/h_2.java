// Stand-in for Play Billing's BillingResult (shrunk name h_2): a response code and a debug message.
package com.android.billingclient.api;

public final class h_2 {
    // Response code: 0 is OK.
    public final int a;
    public final String b;

    public h_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
