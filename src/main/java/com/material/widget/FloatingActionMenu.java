package com.material.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.fab.MenuIconAnimator;
import app.ui.ClickDispatcher;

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
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        buttonCount = getChildCount();
        if (child != menuButton) {
            child.setVisibility(GONE);
            // the menu button stays last
            bringChildToFront(menuButton);
        }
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
