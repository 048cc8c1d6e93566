package m5;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import launcher.launcher.note.R;

/**
 * The dialog shown while a store item downloads: the given layout, with a spinner (style 0) or a bar.
 */
public class DownloadProgressDialog extends Dialog {
    public final int layoutRes;
    public int progressStyle;

    public DownloadProgressDialog(Context context, int themeRes, int layoutRes) {
        super(context, themeRes);
        this.layoutRes = layoutRes;
    }

    public void setProgressStyle(int style) {
        this.progressStyle = style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        ((ProgressBar) findViewById(R.id.download_progress)).setIndeterminate(progressStyle == 0);
    }
}
