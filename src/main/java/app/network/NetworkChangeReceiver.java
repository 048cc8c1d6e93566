/*
 * Reads a network-type string for the context on each broadcast and hands it to the strategy's
 * handler. The value "none" takes the no-argument call, and any other value is passed on with an
 * empty JSONObject.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.l2_2;
import com.ironsource.sdk.service.Connectivity.BroadcastReceiverStrategy;

import org.json.JSONObject;

final public class NetworkChangeReceiver extends BroadcastReceiver
{
    public final BroadcastReceiverStrategy strategy;
    
    public NetworkChangeReceiver(final BroadcastReceiverStrategy strategy) {
        this.strategy = strategy;
    }
    
    public void onReceive(final Context context, final Intent intent) {
        final String networkType = l2_2.b(context);
        // The match is exact and case-sensitive, so only the literal "none" takes the no-argument
        // branch.
        if (networkType.equals("none")) {
            this.strategy.a.a();
        }
        else {
            this.strategy.a.a(networkType, new JSONObject());
        }
    }
}
