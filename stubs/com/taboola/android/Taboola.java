// Stand-in for the Taboola ad SDK's entry point: hands out classic pages; no ad server stands behind them.
package com.taboola.android;

public final class Taboola {
    private Taboola() {
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage();
    }
}
