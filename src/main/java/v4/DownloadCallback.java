package v4;

import java.io.File;

/** Told when a theme download starts and when it ends: the file, or null when it failed. */
public interface DownloadCallback {
    void onDownloadStarted();

    void onDownloadFinished(File file);
}
