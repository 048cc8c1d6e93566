// Stand-in for Play Billing's maker of log events (shrunk name h0_2).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzhe;

public final class h0_2 {
    public static Object a(int reason, int operation, h_2 result) {
        return new zzhe(reason, operation, result);
    }
}
