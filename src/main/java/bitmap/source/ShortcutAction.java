/*
 * Plays two roles, chosen by constructor. Built from a Bitmap, it is the in-memory RegionDecoder
 * that ImageSource falls back to, producing each region by drawing the scaled bitmap onto a
 * Canvas. Built from a menu, an AppInfo and a Context, it handles menu clicks by broadcasting the
 * app's component within the host's own package. Calling a method of the other role fails on its
 * casts.
 */
package bitmap.source;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Toast;

import com.example.search.SearchActivity;

import java.lang.reflect.Method;

import actions.ActionClickListener;
import apps.AppInfo;
import callbacks.ActionCallback;
import launcher.launcher.note.R;
import menu.ItemMenu;

// the three fields hold different objects depending on which constructor was used
public final class ShortcutAction implements RegionDecoder, ActionClickListener {

    public final Object target;
    public Object canvas;
    public Object paint;

    public ShortcutAction(Bitmap bitmap) {
        super();
        target = bitmap;
    }

    public ShortcutAction(Method m, Method method, Method method2) {
        super();
        target = m;
        canvas = method;
        paint = method2;
    }

    public ShortcutAction(Context context) {
        super();
        target = context;
        paint = new ActionCallback(this, 3);
    }

    /**
     * onActionClick reads these fields back as AppInfo, ItemMenu and Context.
     */
    public ShortcutAction(ItemMenu menu, AppInfo entry, Context context) {
        super();
        paint = menu;
        target = entry;
        canvas = context;
    }

    @Override
    public Bitmap decodeRegion(Rect sRect, BitmapFactory.Options options) {
        // Canvas and Paint are created on the first decode and reused after that; filtering
        // smooths the downscale.
        if (canvas == null) {
            canvas = new Canvas();
            Paint paint = new Paint();
            this.paint = paint;
            paint.setFilterBitmap(true);
        }

        // Sample sizes below 1 count as 1; a new bitmap is allocated on every call, and
        // options.inBitmap is ignored.
        int ss = Math.max(options.inSampleSize, 1);
        // For example, region (512,256)-(1024,768) at sample 2 gives a 256x256 bitmap; the canvas
        // is scaled by 0.5 and the image is drawn at (-512,-256), which puts the region's corner
        // at the origin.
        Bitmap bitmap = Bitmap.createBitmap(sRect.width() / ss, sRect.height() / ss, Bitmap.Config.ARGB_8888);
        ((Canvas) canvas).setBitmap(bitmap);

        ((Canvas) canvas).save();
        ((Canvas) canvas).scale(1.f / ss, 1.f / ss);
        ((Canvas) canvas).drawBitmap(((Bitmap) target), -sRect.left, -sRect.top, ((Paint) paint));
        ((Canvas) canvas).restore();

        ((Canvas) canvas).setBitmap(null);
        // The canvas was restored and detached above, so the next call starts unscaled and no
        // reference to this bitmap stays behind.
        return bitmap;
    }

    @Override
    public int getHeight() {
        return ((Bitmap) target).getHeight();
    }

    @Override
    public int getWidth() {
        return ((Bitmap) target).getWidth();
    }

    @Override
    public void onActionClick(int actionId) {
        AppInfo entry = (AppInfo) this.target;
        ItemMenu menu = (ItemMenu) this.paint;
        Context context = (Context) this.canvas;
        Toast makeText;
        switch (actionId) {
            // Id 100 sends the component name as a string and shows a success toast; an entry with
            // no component is ignored without feedback.
            case 100:
                ComponentName component = entry.intent.getComponent();
                if (component == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(context.getPackageName() + ".ACTION_SEND_TO_DESKTOP");
                intent.putExtra("componentName", component.toString());
                intent.setPackage(menu.context.getPackageName());
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                makeText = Toast.makeText(menu.context, R.string.send_to_desktop_success, 0);
                break;
            case 103:
                ComponentName componentName = entry.intent.getComponent();
                // Id 103 needs both a component and a SearchActivity host, otherwise an Error
                // toast is shown. On success the ComponentName itself is sent as the extra and the
                // activity closes without a toast.
                if (componentName == null || !(context instanceof SearchActivity)) {
                    makeText = Toast.makeText(context, "Error", 0);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setAction(context.getPackageName() + ".ACTION_PISITIONING");
                    intent2.putExtra("componentName", componentName);
                    intent2.setPackage(menu.context.getPackageName());
                    intent2.setPackage(context.getPackageName());
                    context.sendBroadcast(intent2);
                    ((SearchActivity) context).finish();
                    return;
                }
                break;
            default:
                return;
        }
        makeText.show();
    }

}
