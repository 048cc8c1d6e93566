// Stand-in for Play Billing's log event (shrunk name h0_2): why and where a call failed.
package com.android.billingclient.api;

public final class h0_2 {
    public final int reason;
    public final int operation;
    public final h_2 result;

    private h0_2(int reason, int operation, h_2 result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static Object a(int reason, int operation, h_2 result) {
        return new h0_2(reason, operation, result);
    }

    @Override
    public String toString() {
        return "reason " + reason + ", operation " + operation + ": " + result;
    }
}
