// Stand-in for Play Billing's internal immutable list (shrunk name zzai).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.List;

public final class zzai extends AbstractList {
    private final Object[] items;

    private zzai(Object[] items) {
        this.items = items;
    }

    // An unchangeable copy of the list.
    public static zzai zzj(List list) {
        return new zzai(list.toArray());
    }

    // The empty list.
    public static zzai zzk() {
        return new zzai(new Object[0]);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
