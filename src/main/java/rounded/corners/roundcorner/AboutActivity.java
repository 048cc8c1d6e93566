/*
 * Builds the about screen in code as a single button that fills the activity; a tap runs
 * ActionClickListener action 9 with this activity.
 */
package rounded.corners.roundcorner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.ui.ActionClickListener;

import launcher.launcher.note.R;

/** The about screen; its button rates the app in the store. */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button rateButton = new Button(this);
        rateButton.setText(R.string.about_rate);
        rateButton.setOnClickListener(new ActionClickListener(this, 9));
        setContentView(rateButton);
    }
}
