/*
 * Lists the launcher activities once in onCreate, then filters that fixed list by label on each
 * text change. afterTextChanged removes any pending searchTask before posting it again, so a burst
 * of edits queued on the main loop collapses into one search. run() works on its own thread: it
 * reads the preference URLs, saves the hot-word text to a file, posts a task to the UI thread, and
 * hands the top-sites text to a DelegatingHandler. App rows and hot-word chips share onClick,
 * which tells them apart by their parent view.
 */
package com.example.search;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import adapter.TopSitesAdapter;
import app.livewallpaper.list.DelegatingHandler;
import app.prefs.ActionTask;
import app.prefs.DeferredTask;
import apps.AppInfo;
import com.facebook.ads.PostedTask;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.util.FlowLayout;
import launcher.launcher.note.R;
import menu.ItemMenu;

/**
 * The search screen: the launchable apps whose label holds the query; a long press opens an app's menu.
 * Above them, the top sites served at the "top_sites_url" setting.
 */
public class SearchActivity extends Activity implements TextWatcher, View.OnClickListener, View.OnLongClickListener,
        AdapterView.OnItemClickListener, Runnable {
    /**
     * Filled only in onCreate, so apps installed or removed while the screen is open are not
     * reflected.
     */
    public final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    public EditText searchInput;
    public LinearLayout results;
    public final Binding binding = new Binding();
    public final Header topSitesHeader = new Header();
    public Animator showAnimation;
    public ArrayList topSites = new ArrayList();
    /**
     * A raw list: showHotWords casts each element to String, so any other type fails there.
     */
    public ArrayList hotWords = new ArrayList();
    public final TopSitesAdapter topSitesAdapter = new TopSitesAdapter();
    /**
     * Queued at most once at a time, because afterTextChanged removes it before posting.
     */
    public final Runnable searchTask = new ActionTask(this, 9);

    public static final class Binding {
        public View contentView;
        public View placeholderView;
        public FlowLayout hotWordView;
    }

    public static final class Header {
        public View container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        searchInput = (EditText) findViewById(R.id.search_input);
        results = (LinearLayout) findViewById(R.id.search_results);
        binding.contentView = findViewById(R.id.search_content);
        binding.placeholderView = findViewById(R.id.search_placeholder);
        binding.hotWordView = (FlowLayout) findViewById(R.id.hot_words);
        // Fades contentView from fully transparent to opaque over 200 ms.
        showAnimation = ObjectAnimator.ofFloat(binding.contentView, "alpha", 0f, 1f).setDuration(200);
        topSitesHeader.container = findViewById(R.id.top_sites_header);
        GridView topSitesGrid = (GridView) findViewById(R.id.top_sites);
        topSitesGrid.setAdapter(topSitesAdapter);
        topSitesGrid.setOnItemClickListener(this);
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // Copies the main/launcher intent and adds an explicit component, so the row launches
            // exactly that activity.
            Intent intent = new Intent(main).setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            apps.add(new AppInfo(info.loadLabel(pm), intent));
        }
        searchInput.addTextChangedListener(this);
        // At start the query is "", and every label contains "", so all apps are listed.
        updateSearch();
        binding.contentView.post(new DeferredTask(this, 8));
        // Runs run() below, which reads over the network, off the UI thread.
        new Thread(this).start();
    }

    /** Shows the hot words; tapping one searches for it. */
    public void showHotWords() {
        binding.hotWordView.removeAllViews();
        for (Object word : hotWords) {
            TextView chip = (TextView) getLayoutInflater().inflate(R.layout.search_result_item, binding.hotWordView, false);
            chip.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            chip.setText((String) word);
            chip.setOnClickListener(this);
            binding.hotWordView.addView(chip);
        }
    }

    /** Fetches the hot words (saved to HotWord.txt) and the top sites; the handler saves and shows these. */
    @Override
    public void run() {
        // With no URL saved, text stays null and nothing is written, but the UI task on the next
        // lines is still posted.
        String hotWordsUrl = PreferenceManager.getDefaultSharedPreferences(this).getString("hot_words_url", null);
        String text = hotWordsUrl == null ? null : ThemeConfigService.readText(hotWordsUrl);
        if (text != null) {
            util.FileUtils.saveToFile(this, text, "HotWord.txt");
        }
        runOnUiThread(new PostedTask(new Pair(this, this), 7));
        String url = PreferenceManager.getDefaultSharedPreferences(this).getString("top_sites_url", null);
        // A missing top_sites_url passes null to the handler instead of skipping it.
        new DelegatingHandler(this, 0).back(url == null ? null : ThemeConfigService.readText(url));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each top-site item is a String[] whose index 1 is the URL that is opened; an item with
        // fewer than two entries throws here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((String[]) topSitesAdapter.getItem(position))[1])));
    }

    /** Lists the apps whose label contains the query, ignoring case. */
    public void updateSearch() {
        // For example, "  Cam " becomes "cam", which matches the label "Camera".
        String query = searchInput.getText().toString().trim().toLowerCase(Locale.ROOT);
        results.removeAllViews();
        for (AppInfo app : apps) {
            if (app.label.toString().toLowerCase(Locale.ROOT).contains(query)) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.search_result_item, results, false);
                row.setText(app.label);
                row.setTag(app);
                row.setOnClickListener(this);
                row.setOnLongClickListener(this);
                results.addView(row);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Setting the chip's text into the input fires afterTextChanged, which in turn queues a
        // new search.
        if (v.getParent() == binding.hotWordView) {
            searchInput.setText(((TextView) v).getText());
            return;
        }
        // App rows carry their AppInfo as the tag, which updateSearch set.
        startActivity(((AppInfo) v.getTag()).intent);
        searchInput.post(new PostedTask(this, 8));
    }

    @Override
    public boolean onLongClick(View v) {
        new ItemMenu(this, (AppInfo) v.getTag()).show(v);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchInput.removeCallbacks(searchTask);
        searchInput.post(searchTask);
    }
}
