// Stand-in for Play Billing's ProductDetailsResponseListener (shrunk name o_2).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface o_2 {
    void b(h_2 result, ArrayList productDetailsList);
}
