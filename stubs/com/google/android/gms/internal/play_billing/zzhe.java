// Stand-in for Play Billing's log event (shrunk name zzhe): holds the bytes of one logged event.
package com.google.android.gms.internal.play_billing;

public final class zzhe {
    private final byte[] payload;

    public zzhe(byte[] payload) {
        this.payload = payload;
    }

    public byte[] zzc() {
        return payload;
    }
}
