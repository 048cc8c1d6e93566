// Stand-in for a shrunk holder class (name u_2) that keeps one object for several callers (an animator, a decoder).
package com.android.billingclient.api;

public final class u_2 {
    public final Object b;
    public final int kind;

    public u_2(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }
}
