// Stand-in for Taboola's classic unit listener: told whether a fetch brought content.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
    public abstract void onAdReceiveSuccess();

    public abstract void onAdReceiveFail(String error);
}
