// Stand-in for Taboola's classic page: the units placed on one page of the app.
package com.taboola.android;

import com.taboola.android.listeners.TBLClassicListener;

public final class TBLClassicPage {
    public TBLClassicUnit addUnitToPage(TBLClassicUnit unit, String placement, String mode, int placementType, TBLClassicListener listener) {
        unit.placement = placement;
        unit.listener = listener;
        return unit;
    }
}
