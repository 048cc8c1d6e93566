/*
 * Shows a Taboola news unit under a themed toolbar, with a loading bar while content is fetched
 * and a fail view if setup throws. The unit is registered with a TaboolaUnitListener that gets
 * this activity; that listener receives the unit's callbacks, and the view fields are public.
 * Leaving the screen by back or the toolbar's up arrow can open the Prime upgrade dialog. onResume
 * and onPause report the session to the analytics agent.
 */
package com.gn8.ad;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.gn8.launcher.Utilities;
import com.taboola.android.TBLClassicPage;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.umeng.analytics.MobclickAgent;

import newsad.TaboolaUnitListener;

import launcher.launcher.note.R;

public class NewsAdActivity extends AppCompatActivity
{

    public TBLClassicUnit taboolaUnit;
    public ProgressBar loadingBar;
    public View loadFailView;
    public TBLClassicPage taboolaPage;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.news_ad_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        loadFailView = findViewById(R.id.loading_fail);

        setSupportActionBar(toolbar);

        // Below Lollipop the window cannot colour its status bar itself, so a helper sets it
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            Utilities.setStatusColor(this, ContextCompat.getColor(this, R.color.theme_color_primary));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            // The status bar colour only takes effect once translucency is cleared and the window
            // draws the system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color_primary_dark));
            toolbar.setBackgroundColor(getResources().getColor(R.color.theme_color_primary_dark));
        }

        // A Taboola failure shows the fail view, as a failed fetch does.
        try
        {
            taboolaPage = Taboola.getClassicPage("public-web-url-which-reflects-the-current-content", "homepage");

            taboolaUnit = (TBLClassicUnit) findViewById(R.id.taboola_view);
            // The unit is added to the page with its listener before fetchContent runs, so the
            // listener is in place for the fetch's callbacks.
            taboolaPage.addUnitToPage(taboolaUnit, "Below Homepage Thumbnails App", "alternating-thumbnails-a", 2, new TaboolaUnitListener(this));

            // The unit starts hidden with the loading bar showing; nothing in this class shows the
            // unit again.
            taboolaUnit.setVisibility(View.INVISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            loadFailView.setVisibility(View.INVISIBLE);
            taboolaUnit.fetchContent();
            taboolaUnit.setHapticFeedbackEnabled(false);

        } catch (Exception e)
        {
            loadingBar.setVisibility(View.GONE);
            loadFailView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow goes through onBackPressed, so it finishes the screen and may
        // offer Prime just like the back key.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /** Closing the news offers Prime, unless the user is Prime or asked not to see the offer again. */
    @Override
    public void onBackPressed()
    {
        // The activity finishes first; the dialog is then started from the finishing activity.
        super.onBackPressed();
        // Any one of the three flags (purchased, subscribed, or the opt-out in the named
        // preferences) suppresses the dialog; missing keys count as false.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs.getBoolean("is_purchased", false) && !prefs.getBoolean("is_sub_user", false)
                && !getSharedPreferences("launcher_extra_pre_name", MODE_PRIVATE).getBoolean("no_show_popup_prime", false))
            startActivity(new Intent(this, UpgradePrimeDialogActivity.class));
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Pairs with onResume so the analytics agent can time how long this screen is shown.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        MobclickAgent.onResume(this);
    }
}
