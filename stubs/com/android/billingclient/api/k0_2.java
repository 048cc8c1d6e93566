// Stand-in for a shrunk callback (name k0_2) of the icon-shape dialog: d() confirms the change.
package com.android.billingclient.api;

public interface k0_2 {
    void d();
}
