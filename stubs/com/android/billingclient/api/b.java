// Stand-in for Play Billing's BillingFlowParams.Builder (shrunk name b).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public List a = new ArrayList();

    // Builds the flow params: an unchangeable copy of the product params.
    public zzai e() {
        return zzai.zzj(a);
    }
}
