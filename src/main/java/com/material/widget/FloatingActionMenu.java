package com.material.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fab.MenuIconAnimator;
import app.ui.ClickDispatcher;

import launcher.launcher.note.R;

/**
 * A floating action menu: its item buttons stay hidden until the menu button opens the menu, and
 * then appear one after another.
 */
public class FloatingActionMenu extends LinearLayout {
    public boolean opened;
    public final Button menuButton;
    public final MenuIconAnimator iconAnimator;
    public int animationDuration = 300;
    public int animationDelayPerItem = 50;
    public int buttonCount;
    public final Handler uiHandler = new Handler();

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        menuButton = new Button(context);
        menuButton.setText("+");
        menuButton.setOnClickListener(new ClickDispatcher(this, 1));
        iconAnimator = new MenuIconAnimator(menuButton);
        addView(menuButton);
        buttonCount = 1;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof FloatingActionButton)) {
            super.addView(child, index, params);
            return;
        }
        // An item goes before the menu button, among the buttonCount children that the menu
        // shows; its label goes after them and appears with the item (tag fab_label).
        super.addView(child, buttonCount - 1, params);
        buttonCount++;
        child.setVisibility(GONE);
        TextView label = new TextView(getContext());
        label.setText(child.getContentDescription());
        label.setVisibility(GONE);
        child.setTag(R.id.fab_label, label);
        super.addView(label, -1, generateDefaultLayoutParams());
    }

    public void close() {
        opened = false;
        uiHandler.removeCallbacksAndMessages(null);
        menuButton.setRotation(iconAnimator.fromValue);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(GONE);
            }
        }
    }
}
