// Stand-in for androidx.profileinstaller's initializer (the served AAR keeps writeInBackground private): with no
// ART to compile for, writing the profile records, off the main thread, the app install it was written for.
package androidx.profileinstaller;

import android.content.Context;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class ProfileInstallerInitializer {
    public static final String MARKER = "profileinstaller_profileWrittenFor_lastUpdateTime.dat";

    private ProfileInstallerInitializer() {
    }

    public static void writeInBackground(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long updated = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
                    DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(context.getFilesDir(), MARKER)));
                    out.writeLong(updated);
                    out.close();
                } catch (Exception e) {
                    Log.w("ProfileInstaller", "profile not written", e);
                }
            }
        }).start();
    }
}
