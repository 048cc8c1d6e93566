// Stand-in for Play Billing's internal log event message (shrunk name zzhe): why and where a billing call failed.
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.h_2;

import java.nio.charset.Charset;

public final class zzhe {
    public final int reason;
    public final int operation;
    public final h_2 result;

    public zzhe(int reason, int operation, h_2 result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    // The event as the bytes a log transport sends.
    public byte[] zzc() {
        return toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public String toString() {
        return "reason " + reason + ", operation " + operation + ": " + result;
    }
}
