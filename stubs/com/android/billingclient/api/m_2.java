// Stand-in for Play Billing's offer details (shrunk name m_2): the offer token.
package com.android.billingclient.api;

public final class m_2 {
    public final String a;

    public m_2(String offerToken) {
        this.a = offerToken;
    }
}
