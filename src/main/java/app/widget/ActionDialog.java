package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.ui.ClickDispatcher;

/** A dialog with one action button: the button runs clickListener, then closes the dialog. */
public class ActionDialog extends Dialog {
    public View.OnClickListener clickListener;
    public final Button button;

    public ActionDialog(Context context, CharSequence text) {
        super(context);
        button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new ClickDispatcher(this, 5));
        setContentView(button);
    }
}
