// Stand-in for Play Billing's table of fixed BillingResults (shrunk name j0_2).
package com.android.billingclient.api;

public final class j0_2 {
    public static final h_2 OK = new h_2(0, "");
    public static final h_2 DISCONNECTED = new h_2(-1, "Service connection is disconnected.");
    public static final h_2 UNAVAILABLE = new h_2(3, "Billing service unavailable on device.");
    public static final h_2 DEVELOPER_ERROR = new h_2(5, "Invalid arguments.");
    // The result an async call gets when the service does not answer in time.
    public static final h_2 m = new h_2(-3, "Timeout communicating with service.");
}
