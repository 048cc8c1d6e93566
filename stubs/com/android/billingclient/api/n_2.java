// Stand-in for Play Billing's ProductDetails (shrunk name n_2), read from the product's JSON.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    public final String json;
    public final String c;
    // Product type: "inapp" or "subs".
    public final String d;
    // Subscription offers (m_2), or null for a one-time product.
    public final List h;
    private final m_2 oneTimeOffer;

    public n_2(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.json = json;
        this.c = object.getString("productId");
        this.d = object.getString("type");
        JSONObject oneTime = object.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = oneTime == null ? null : new m_2(oneTime.optString("offerToken", null));
        JSONArray offers = object.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.h = null;
        } else {
            this.h = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                this.h.add(new m_2(offers.getJSONObject(i).optString("offerToken")));
            }
        }
    }

    // The one-time purchase offer, or null.
    public m_2 a() {
        return oneTimeOffer;
    }
}
