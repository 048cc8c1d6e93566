package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener;

import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launcher.launcher.note.R;

/**
 * The theme tab with a tag filter: the filter button opens a popup of style, shape, colour and
 * life tags; the chosen tags are kept in selectedTags, shown in the filter button, and the latest
 * themes below are narrowed to those that carry them all.
 */
public class NewThemeTabActivity extends Activity implements View.OnClickListener {
    public static int defaultFilter;
    public FrameLayout filterRoot;
    public ThemeLatestView latestView;
    public Button filterButton;
    public String styleSelection;
    public String shapeSelection;
    public String colorSelection;
    public String lifeSelection;
    public final List<String> selectedTags = new ArrayList<String>();
    public List<String> styleOptions;
    public List<String> shapeOptions;
    public List<String> colorOptions;
    public List<String> lifeOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleOptions = Arrays.asList(getResources().getStringArray(R.array.theme_filter_style));
        shapeOptions = Arrays.asList(getResources().getStringArray(R.array.theme_filter_shape));
        colorOptions = Arrays.asList(getResources().getStringArray(R.array.theme_filter_color));
        lifeOptions = Arrays.asList(getResources().getStringArray(R.array.theme_filter_life));
        filterRoot = new FrameLayout(this);
        filterButton = new Button(this);
        filterButton.setText(R.string.theme_filter);
        filterButton.setOnClickListener(new ActionClickListener(this, 4));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(filterButton);
        latestView = new ThemeLatestView(this, null);
        column.addView(latestView, new LinearLayout.LayoutParams(-1, 0, 1f));
        filterRoot.addView(column);
        setContentView(filterRoot);
        latestView.onCreate();
    }

    @Override
    protected void onDestroy() {
        latestView.onDestroy();
        super.onDestroy();
    }

    /** One chip per option; the chip at selectedIndex (an index string or null) starts selected. */
    public void fillFlowLayout(List<String> options, FlowLayout flowLayout, String selectedIndex) {
        flowLayout.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            TextView chip = new TextView(this);
            chip.setText(options.get(i));
            chip.setPadding(24, 12, 24, 12);
            chip.setBackgroundResource(R.drawable.filter_chip);
            chip.setSelected(String.valueOf(i).equals(selectedIndex));
            chip.setOnClickListener(this);
            flowLayout.addView(chip);
        }
    }

    /** A chip tap selects it, or unselects it, and unselects the others of its group. */
    @Override
    public void onClick(View chip) {
        boolean selected = !chip.isSelected();
        FlowLayout group = (FlowLayout) chip.getParent();
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(false);
        }
        chip.setSelected(selected);
    }
}
