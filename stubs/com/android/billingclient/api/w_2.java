// Stand-in for a shrunk pair holder (name w_2) that landed in Play Billing's package: a context and the screen it serves.
package com.android.billingclient.api;

public final class w_2 {
    public final Object b;
    public final Object c;

    public w_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
