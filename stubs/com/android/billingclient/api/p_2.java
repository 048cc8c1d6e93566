// Stand-in for Play Billing's Purchase (shrunk name p_2), read from the purchase's JSON.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class p_2 {
    private final ArrayList productIds = new ArrayList();

    public p_2(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONArray ids = object.optJSONArray("productIds");
        if (ids == null) {
            productIds.add(object.getString("productId"));
        } else {
            for (int i = 0; i < ids.length(); i++) {
                productIds.add(ids.getString(i));
            }
        }
    }

    // The ids of the products bought in this purchase.
    public ArrayList a() {
        return productIds;
    }
}
