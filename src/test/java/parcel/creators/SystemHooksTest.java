/*
 * Checks several hooks into Android system services. A connectivity listener is told about network
 * changes by broadcast, and three Parcelable creators must survive a write and read. A startup
 * task fetches a remote config and stores it with a 12-hour throttle; the same task also writes a
 * profile marker in the background. The remaining tests cover activity use-time logging on resume
 * and pause, and the dialog that sends the user to grant usage access. The remote endpoint is a
 * static field that the config test sets and then resets.
 */
package parcel.creators;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.profileinstaller.StartupTask;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.example.application.usetime.PermissionHelperActivity;
import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.ironsource.sdk.service.Connectivity.BroadcastReceiverStrategy;
import com.liblauncher.clean.model.ControlGroup;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import remote.RequestHelper;
import storage.UseTimeLog;

@RunWith(RobolectricTestRunner.class)
public class SystemHooksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void connectivityBroadcastTellsIronSourceListener() {
        final List<String> heard = new ArrayList<String>();
        // The listener's no-argument a is expected for no network, and the two-argument form for a
        // typed network.
        new BroadcastReceiverStrategy(new BroadcastReceiverStrategy.Listener() {
            public void a() {
                heard.add("none");
            }

            public void a(String networkType, JSONObject info) {
                heard.add(networkType);
            }
        }).startListening(app);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // A null active network makes the first broadcast report "none".
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // A connected Wi-Fi network makes the second broadcast report "wifi".
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("none", "wifi"), heard);
    }

    // Reads the values through the creator, writes the result and reads it back.
    private static Object roundTrip(Parcelable.Creator creator, Object... values) {
        // Values are written in the order given, each by its runtime type. Anything that is
        // neither a String nor a byte array is taken as a list of strings.
        Parcel in = Parcel.obtain();
        for (Object value : values) {
            if (value instanceof String) {
                in.writeString((String) value);
            } else if (value instanceof byte[]) {
                in.writeByteArray((byte[]) value);
            } else {
                in.writeStringList((List<String>) value);
            }
        }
        // Rewinds so the creator reads from the start rather than from the end of the data just
        // written.
        in.setDataPosition(0);
        Parcel out = Parcel.obtain();
        ((Parcelable) creator.createFromParcel(in)).writeToParcel(out, 0);
        // The first object is written out and read back again, which exercises both the creator's
        // read and the object's write.
        out.setDataPosition(0);
        return creator.createFromParcel(out);
    }

    @Test
    public void parcelablesComeBackEqual() {
        WallpaperItem item = (WallpaperItem) roundTrip(WallpaperItem.CREATOR, "Rain", "/sdcard/rain");
        // Name and path are joined so one assert checks both fields.
        assertEquals("Rain/sdcard/rain", item.name + item.path);
        assertArrayEquals(new byte[] {1, 2}, ((WrappedParcelable) roundTrip(WrappedParcelable.CREATOR, new byte[] {1, 2})).bytes);
        ControlGroup group = (ControlGroup) roundTrip(ControlGroup.CREATOR, "games", Arrays.asList("a.b"));
        // Compares name and package list together as "games[a.b]".
        assertEquals("games" + Arrays.asList("a.b"), group.name + group.packageNames);
    }

    @Test
    public void startUpRequestRunsAtMostOnceIn12Hours() throws Exception {
        // An array, so the anonymous handler can increment the count.
        final int[] hits = new int[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                hits[0]++;
                // Length 9 matches the 9-byte body written next.
                exchange.sendResponseHeaders(200, 9);
                exchange.getResponseBody().write("{\"ads\":1}".getBytes());
                exchange.close();
            }
        });
        server.start();
        // Points the config request at the local server.
        RequestHelper.endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
        try {
            new StartupTask(app, 1).run();
            // The second run falls within the throttle window, so it must not reach the server.
            new StartupTask(app, 1).run();
            assertEquals(1, hits[0]);
            // The response body is stored under the "config" key.
            assertEquals("{\"ads\":1}", app.getSharedPreferences("damixgg_pref", 0).getString("config", null));
            long last = app.getSharedPreferences("damixgg_pref", 0).getLong("last_req_times", 0);
            // Moving the last request time back by 43200000 ms, which is 12 hours, reopens the
            // window. The third run must therefore make a second request.
            app.getSharedPreferences("damixgg_pref", 0).edit().putLong("last_req_times", last - 43200000).commit();
            new StartupTask(app, 1).run();
            assertEquals(2, hits[0]);
        } finally {
            // Reset in finally, so no later test sends requests to the stopped server.
            RequestHelper.endpoint = null;
            server.stop(0);
        }
    }

    @Test
    public void profileIsWrittenInBackground() throws Exception {
        File marker = new File(app.getFilesDir(), ProfileInstallerInitializer.MARKER);
        new StartupTask(app, 0).run();
        // Polls every 20 ms for up to 20 seconds, because the marker is written off the calling
        // thread; 8 bytes is the expected full length.
        for (int i = 0; i < 1000 && marker.length() < 8; i++) {
            Thread.sleep(20);
        }
        assertEquals(8, marker.length());
    }

    /**
     * The class name as it appears in the log entries and in the started component.
     */
    private static final String HELPER = PermissionHelperActivity.class.getName();

    @Test
    public void pauseLogsTimeSinceThatActivitysResume() throws Exception {
        ActivityController<PermissionHelperActivity> helper = Robolectric.buildActivity(PermissionHelperActivity.class).setup();
        // Keeps the activity resumed for at least 30 ms, so the logged pause duration is
        // measurable.
        Thread.sleep(30);
        helper.pause();
        // Another activity's resume in between: the pause counts no time.
        helper = Robolectric.buildActivity(PermissionHelperActivity.class).setup();
        Robolectric.buildActivity(AppStatsApplicationActivity.class).setup();
        helper.pause();
        // Each line: time, class, duration, type (1 resume, 2 pause).
        List<String> log = Files.readAllLines(new File(app.getFilesDir(), UseTimeLog.USE_TIME_LOG).toPath());
        // The pause duration must equal the difference between the pause and resume timestamps.
        long spent = Long.parseLong(log.get(1).split(",")[0]) - Long.parseLong(log.get(0).split(",")[0]);
        assertTrue(spent >= 30);
        assertEquals(HELPER + ",0,1", log.get(0).split(",", 2)[1]);
        assertEquals(HELPER + "," + spent + ",2", log.get(1).split(",", 2)[1]);
        // Log entries 2 and 3 are the resumes of the second helper and the stats activity. Entry 4
        // is then the helper pause, with duration 0.
        assertEquals(HELPER + ",0,2", log.get(4).split(",", 2)[1]);
    }

    @Test
    public void usageAccessDialogOpensPermissionHelper() {
        // Mode IGNORED denies usage stats access, which makes the stats activity show its dialog.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Robolectric.buildActivity(AppStatsApplicationActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle lets the click's work finish before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HELPER, started.getComponent().getClassName());
        // The flags must equal NEW_TASK alone, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }
}
