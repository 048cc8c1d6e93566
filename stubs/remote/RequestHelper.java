// Stand-in for the remote config service the app asks at start: endpoint is the setting that points it at a
// server (on this machine); a response must be a JSON object and is kept in the app's prefs.
package remote;

import android.content.Context;

import org.json.JSONObject;

public final class RequestHelper {
    public static String endpoint;

    private RequestHelper() {
    }

    public static void handleResponse(Context context, String response) throws Exception {
        JSONObject config = new JSONObject(response);
        context.getSharedPreferences("damixgg_pref", 0).edit().putString("config", config.toString()).commit();
    }
}
