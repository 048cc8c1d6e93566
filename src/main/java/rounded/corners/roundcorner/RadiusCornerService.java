/*
 * Puts a full-screen, untouchable overlay window over other apps and draws the chosen corner style
 * into all four screen corners. The first start adds the view; later starts reload the style only
 * when asked; destroying the service removes the window.
 */
package rounded.corners.roundcorner;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import launcher.launcher.note.R;

/**
 * Draws the applied corner style over the four corners of the screen while it runs.
 */
public final class RadiusCornerService extends Service {
    public static final String EXTRA_REDRAW = "redraw";
    public CornerView cornerView;

    /** Starts the overlay; with redraw, a running overlay reloads the applied style. */
    public static void start(Context context, boolean redraw) {
        // Each call goes to onStartCommand of the one running service; redraw only matters once
        // the view exists.
        context.startService(new Intent(context, RadiusCornerService.class).putExtra(EXTRA_REDRAW, redraw));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without overlay permission on API 23 and up, the service stops itself and asks not to be
        // restarted.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (cornerView == null) {
            cornerView = new CornerView(this);
            // TYPE_APPLICATION_OVERLAY is required from API 26; older releases use the system
            // overlay type.
            int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            // Not focusable and not touchable, so keys and touches pass to the apps beneath;
            // layout in screen lets it cover the whole display.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            ((WindowManager)getSystemService(WINDOW_SERVICE)).addView(cornerView, params);
        } else if (intent != null && intent.getBooleanExtra(EXTRA_REDRAW, false)) {
            cornerView.loadStyle();
        }
        // Sticky, so the system restarts the service after killing it, possibly with a null
        // intent, which the redraw check allows for.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Nulling the view means a later start builds and adds a fresh window.
        if (cornerView != null) {
            ((WindowManager)getSystemService(WINDOW_SERVICE)).removeView(cornerView);
            cornerView = null;
        }
        super.onDestroy();
    }

    /** Draws the style drawable (a top-left corner) mirrored into each corner. */
    public static final class CornerView extends View {
        public int style;
        public Drawable corner;

        public CornerView(Context context) {
            super(context);
            loadStyle();
        }

        public void loadStyle() {
            // The stored value is a drawable resource id, with the default style as fallback.
            style = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getInt("pref_style_selected", R.drawable.default_style);
            corner = ContextCompat.getDrawable(getContext(), style);
            // Bounds at the drawable's own size, anchored at the top-left.
            corner.setBounds(0, 0, corner.getIntrinsicWidth(), corner.getIntrinsicHeight());
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < 4; i++) {
                canvas.save();
                // Mirrors about the view's centre: i 0 gives (1, 1) top-left, 1 gives (-1, 1)
                // top-right, 2 gives (1, -1) bottom-left, 3 gives (-1, -1) bottom-right; save and
                // restore keep each flip from stacking.
                canvas.scale(i % 2 == 0 ? 1 : -1, i < 2 ? 1 : -1, getWidth() / 2f, getHeight() / 2f);
                corner.draw(canvas);
                canvas.restore();
            }
        }
    }
}
