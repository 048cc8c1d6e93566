package ui.prime;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.v_2;
import com.gn8.ad.billing.PrimeActivity;

import launcher.launcher.note.R;

/**
 * The kind picks the work. 0 sets a bitmap background, and any other value fills in the yearly
 * price.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final Object payload;

    public BackgroundTask(FragmentActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Activity activity = this.activity;
                View findViewById = activity.findViewById(R.id.root_view);
                // Without a root view nothing happens.
                if (findViewById != null) {
                    findViewById.setBackgroundDrawable(new BitmapDrawable((Bitmap) this.payload));
                    return;
                }
                return;
            default:
                // Any kind but 0 needs a PrimeActivity and a v_2 payload, or the casts throw.
                PrimeActivity primeActivity = (PrimeActivity) this.activity;
                v_2 details = (v_2) this.payload;
                primeActivity.yearlyPlanText.setText("Yearly plan: " + details.b.optString("price") + "/year");
                return;
        }
    }
}
