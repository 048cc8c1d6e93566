/*
 * Builds a rate-or-later dialog in its constructor and wires both buttons with type 0. The rate
 * button calls rateListener and leaves the dialog open; the later button calls laterListener and
 * then dismisses it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import launcher.launcher.note.R;

public final class CloseAdRateDialog extends Dialog
{
    /**
     * Both listeners may be null; a null listener is skipped on click.
     */
    public View.OnClickListener laterListener;
    public View.OnClickListener rateListener;
    
    public CloseAdRateDialog(final Context context) {
        super(context, R.style.HoloLightAlert);
        this.setContentView(R.layout.close_ad_rate_dialog);
        final TextView textView = (TextView)this.findViewById(R.id.rate);
        final View viewById = (TextView)this.findViewById(R.id.latter);
        textView.setOnClickListener(new ClickDispatcher((Object)this, 0));
        viewById.setOnClickListener(new ActionClickListener((Object)this, 0));
    }
}
