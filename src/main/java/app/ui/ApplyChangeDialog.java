/*
 * Shows a confirm-or-cancel dialog sized to four fifths of the screen width. Cancel dismisses it.
 * OK only calls confirmListener, if one is set, and does not dismiss, so closing after a confirm
 * is left to that listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.billingclient.api.ConfirmListener;

import launcher.launcher.note.R;

final public class ApplyChangeDialog extends Dialog implements View.OnClickListener
{
    /**
     * Stays null until onCreate runs, so the views exist only after the dialog is first shown.
     */
    public TextView cancelButton;
    public ConfirmListener confirmListener;
    
    public ApplyChangeDialog(final Context context) {
        super(context, R.style.quick_option_dialog);
    }
    
    public final void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.tv_cancel) {
            this.dismiss();
        }
        else if (id == R.id.tv_ok) {
            // With no listener set, OK does nothing and the dialog stays open.
            if (this.confirmListener != null) {
                this.confirmListener.onConfirm();
            }
        }
    }
    
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_apply_change_shape);
        this.cancelButton = (TextView)this.findViewById(R.id.tv_cancel);
        final TextView textView3 = (TextView)this.findViewById(R.id.tv_ok);
        textView3.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        final WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // Multiplies before dividing so integer rounding happens once: a 1080 px wide screen gives
        // 4 * 1080 / 5 = 864 px.
        attributes.width = 4 * this.getContext().getResources().getDisplayMetrics().widthPixels / 5;
        this.getWindow().setAttributes(attributes);
    }
}
