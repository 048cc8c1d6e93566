// Stand-in for Play Billing's SkuDetailsResponseListener (shrunk name x_2); also told the end of setup.
package com.android.billingclient.api;

import java.util.List;

public interface x_2 {
    void a(h_2 result, List list);
}
