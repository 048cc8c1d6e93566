// Stand-in for Play Billing's SkuDetails (shrunk name v_2): the product's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class v_2 {
    public final JSONObject b;

    public v_2(String json) throws JSONException {
        this.b = new JSONObject(json);
    }
}
