/*
 * Sets up the rounded-corner screen: the overlay switch reflects and changes the stored
 * pref_show_notification flag, the about row opens AboutActivity, and a grid lists the corner
 * drawables in STYLES through a StyleAdapter.
 */
package rounded.corners.roundcorner;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.ScreenOpener;

import app.listeners.ToggleChangeListener;
import corner.style.StyleAdapter;
import launcher.launcher.note.R;

/**
 * The rounded-corner screen: the overlay switch, the about button and the grid of corner styles.
 */
public final class MainActivity extends AppCompatActivity {
    // The corner styles offered, the default first.
    public static final int[] STYLES = { R.drawable.default_style, R.drawable.corner_style_1,
            R.drawable.corner_style_2, R.drawable.corner_style_3, R.drawable.corner_style_4,
            R.drawable.corner_style_5, R.drawable.corner_style_6, R.drawable.corner_style_7 };
    /**
     * Kept as a field so the adapter outlives onCreate.
     */
    public StyleAdapter styleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_corner);
        CompoundButton overlaySwitch = (CompoundButton)findViewById(R.id.switch_corner);
        // Off by default when the flag has never been saved.
        overlaySwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("pref_show_notification", false));
        // Set after setChecked, so the listener doesn't fire for the restored state.
        overlaySwitch.setOnCheckedChangeListener(new ToggleChangeListener(this, 2));
        findViewById(R.id.corner_about).setOnClickListener(new ScreenOpener(AboutActivity.class));

        RecyclerView styleList = (RecyclerView)findViewById(R.id.rv_corner_style);
        styleAdapter = new StyleAdapter(this, STYLES);
        // The adapter supplies its own layout manager and spacing decoration, so the grid layout
        // belongs to StyleAdapter.
        styleList.setLayoutManager(styleAdapter.layoutManager);
        styleList.addItemDecoration(styleAdapter.decoration);
        styleList.setAdapter(styleAdapter);
    }
}
