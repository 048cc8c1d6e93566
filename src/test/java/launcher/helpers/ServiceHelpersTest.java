/*
 * Checks small service helpers. The transport queries run on a network capabilities object that
 * has only the Bluetooth transport. The seek-back drawable is looked up with the app's resources
 * and theme. The launcher activity list for the current user is expected to be empty under
 * Robolectric.
 */
package launcher.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.net.NetworkCapabilities;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ServiceHelpersTest {
    @Test
    public void transportsAreTold() {
        // Only Bluetooth is added, so each other transport query must answer false.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        assertTrue(ServiceHelpers.hasBluetooth(capabilities));
        assertFalse(ServiceHelpers.hasEthernet(capabilities));
        assertFalse(ServiceHelpers.hasWifiAware(capabilities));
        assertFalse(ServiceHelpers.hasLowPan(capabilities));
    }

    @Test
    public void seekBackDrawableAndLauncherActivities() {
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(ServiceHelpers.getSeekBackDrawable(context.getResources(), context.getTheme()));
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // No launcher activities are registered in the test environment, so the list must have
        // size 0.
        assertEquals(0, ServiceHelpers.getLauncherActivities(launcherApps, Process.myUserHandle()).size());
    }
}
