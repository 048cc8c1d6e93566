/*
 * Fetches a video wallpaper for VideoPreviewActivity off the main thread: the thumbnail first when
 * thumbUrl is given, then the video into activity.videoPath, both through
 * ThumbnailDownloadTask.download. Back on the main thread the button is made clickable again. A
 * successful video download turns it into the apply button and starts playback. Only the video's
 * result decides the outcome; a failed thumbnail is ignored.
 */
package app.videowallpaper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import app.livewallpaper.list.ThumbnailDownloadTask;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import java.io.File;

import launcher.launcher.note.R;

/** Downloads a video wallpaper to the preview's videoPath, and its thumbnail; then the preview plays it. */
public final class VideoDownloadTask extends AsyncTask<String, Void, Boolean> {
    public final VideoPreviewActivity activity;
    public final String videoUrl;
    public final String thumbUrl;
    public final String videoName;
    public final View button;

    public VideoDownloadTask(VideoPreviewActivity activity, String videoUrl, String thumbUrl, String videoName, View button) {
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.thumbUrl = thumbUrl;
        this.videoName = videoName;
        this.button = button;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (thumbUrl != null) {
            // Thumbnails go to .ThemePlay/wallpaper/thumb in the store's download folder; download
            // creates it when missing.
            String thumbDir = KKStoreTabHostActivity.downloadDir + File.separator + ".ThemePlay/wallpaper/thumb";
            // For example, videoName "sea" gives "type_video_wallpapersea.png", with no separator.
            ThumbnailDownloadTask.download(thumbUrl, new File(thumbDir, "type_video_wallpaper" + videoName + ".png"));
        }
        // The execute arguments are not read; all inputs come from the constructor.
        return ThumbnailDownloadTask.download(videoUrl, new File(activity.videoPath));
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // The button is re-enabled whatever the result.
        button.setClickable(true);
        if (done) {
            ((TextView) button).setText(R.string.video_apply);
            // Playback starts only after the whole file is written, from the same path the
            // download used.
            activity.videoView.setVideoPath(activity.videoPath);
            activity.videoView.start();
        }
    }
}
