// Stand-in for Play Billing's Purchase (shrunk name): the products one purchase bought.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    private final ArrayList<String> products = new ArrayList<>();

    public p_2(List<String> products) {
        this.products.addAll(products);
    }

    /** The product ids of this purchase. */
    public List<String> a() {
        return products;
    }
}
