// Stand-in for IronSource's connectivity watcher: registers the app's NetworkChangeReceiver for
// connectivity broadcasts and tells its listener when the network goes or comes.
package com.ironsource.sdk.service.Connectivity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.json.JSONObject;

import app.network.NetworkChangeReceiver;

public final class BroadcastReceiverStrategy {
    public final Listener a;

    public BroadcastReceiverStrategy(Listener listener) {
        this.a = listener;
    }

    public void startListening(Context context) {
        context.registerReceiver(new NetworkChangeReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // The SDK's connectivity listener: a() when disconnected, a(type, info) when connected.
    public interface Listener {
        void a();

        void a(String networkType, JSONObject info);
    }
}
