/*
 * Builds the home screen as a stack of same-size pages under a bar of controls, and places app
 * icons and widgets in their cells, finding free cells and adding pages when needed. A long press
 * does one of three things: on an empty page it opens the widget picker, on a widget it opens the
 * widget's menu, and on an icon it starts a drag. The drag runs through this view's own touch
 * handling. Moves pick the target cell and either outline it or arm the folder alarm, and the lift
 * removes the item over the drop target bar or moves it to an empty cell. snapToPage changes pages
 * with a fade; two-finger gestures and the posted home action both go through it.
 */
package com.gn8.launcher;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.search.SearchActivity;
import com.gn8.launcher.folder.FolderIcon$PreviewBackground;
import com.gn8.launcher.gesture.RotateGestureDetector;
import com.gn8.launcher.gesture.ShoveGestureDetector;
import com.gn8.launcher.setting.QuickAction;
import com.gn8.launcher.setting.SettingsActivity;
import com.gn8.launcher.widget.custom.BasicWidget;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.editlib.EditInfoActivity;

import java.util.ArrayList;
import java.util.HashSet;

import util.BitmapUtils;

import launcher.launcher.note.R;

/**
 * The home screen: pages of cells holding app icons and widgets. Icons can be dragged to another cell,
 * onto the remove target, or held over another icon to show the folder preview; two-finger gestures turn pages.
 */
public class Workspace extends FrameLayout implements View.OnLongClickListener {
    /**
     * Delay passed to the folder alarm; the pointer must stay over one icon's cell this long
     * before the listener runs.
     */
    static final int FOLDER_CREATION_TIMEOUT = 150;

    public final Launcher mLauncher;
    /**
     * True while a page fade runs; onAnimatedValueUpdate clears it when the value reaches 1.
     */
    public int mTouchState;
    public boolean mIsPageInTransition;
    public QuickAction mQuickAction;
    /** The bar of controls over the pages; the drop bar takes its place during a drag. */
    public final LinearLayout mBar;
    /**
     * Index into mPages of the page shown, dragged on and filled first by addInScreen.
     */
    int mCurrentPage;
    private final ArrayList<CellLayout> mPages = new ArrayList<>();
    private final RotateGestureDetector mRotateDetector;
    private final ShoveGestureDetector mShoveDetector;
    private final Alarm mFolderCreationAlarm = new Alarm();
    private FolderIcon$PreviewBackground mFolderCreationBg;
    /**
     * Page that runPostedAction should snap to; -1 means nothing is pending.
     */
    private int mPendingPage = -1;
    /**
     * Non-null exactly while an icon is being dragged; the touch methods test it to tell a drag
     * from plain touches.
     */
    private View mDragView;
    /**
     * Last state reported to the delete target, so onDragEnter and onDragExit fire once per
     * crossing and not on every move.
     */
    private boolean mOverDeleteTarget;
    /**
     * Shared out-parameter: findCellForSpan writes a free cell into it, and pointToCell writes the
     * cell under the finger during a drag.
     */
    private final int[] mTargetCell = new int[2];
    /**
     * Cell the folder alarm is armed for; {-1, -1} means none, so the next icon reached always
     * re-arms the alarm.
     */
    private final int[] mAlarmCell = {-1, -1};

    public Workspace(Launcher launcher) {
        super(launcher);
        mLauncher = launcher;
        mRotateDetector = new RotateGestureDetector(new Workspace$RotateListener(this));
        mShoveDetector = new ShoveGestureDetector(new Workspace$ShoveListener(this));
        // The first page is added before the bar. Because FrameLayout draws later children on top,
        // the bar is drawn over this page.
        addPage();
        // the bar over the pages: search, themes, settings and Prime
        mBar = new LinearLayout(launcher);
        mBar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(Color.argb(160, 0, 0, 0));
        addControl(R.string.bar_search, new ScreenOpener(SearchActivity.class));
        addControl(R.string.play_theme_tab_title, new ScreenOpener(KKStoreTabHostActivity.class));
        addControl(R.string.bar_settings, new ScreenOpener(SettingsActivity.class));
        addControl(R.string.prime, new Workspace$ClickListener(this, 0));
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, launcher.getDeviceProfile().barHeightPx, Gravity.TOP));
    }

    private void addControl(int text, View.OnClickListener listener) {
        TextView control = new TextView(getContext());
        control.setText(text);
        control.setPadding(12, 12, 12, 12);
        control.setTextColor(Color.WHITE);
        control.setOnClickListener(listener);
        mBar.addView(control);
    }

    public CellLayout getPage(int index) {
        return mPages.get(index);
    }

    /**
     * Every page gets the grid size from the device profile. Only the very first page starts
     * visible; later ones stay invisible until snapToPage shows them.
     */
    private CellLayout addPage() {
        DeviceProfile grid = mLauncher.getDeviceProfile();
        CellLayout page = new CellLayout(getContext(), grid.numColumns, grid.numRows);
        // A long press on an empty part of a page reaches onLongClick with the CellLayout itself,
        // which opens the widget picker.
        page.setOnLongClickListener(this);
        page.setVisibility(mPages.isEmpty() ? VISIBLE : INVISIBLE);
        mPages.add(page);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // the pages start below the bar
        lp.topMargin = grid.barHeightPx;
        addView(page, lp);
        return page;
    }

    /** Adds the item at its cell of the current page, or in the first free cells, adding a page when all are full. */
    public CellLayout addInScreen(View child, ItemInfo info) {
        // An item keeps its saved cell on the current page when cellX is set and that cell is
        // empty. Otherwise the pages are searched in order, and the first page with room for the
        // whole span wins. If no page has room, a new page is added. For example, a 1x1 item with
        // cellX -1, page 0 full and (2,0) free on page 1 goes to page 1 at (2,0), and info gets
        // those coordinates.
        CellLayout page = mPages.get(mCurrentPage);
        if (info.cellX < 0 || page.getChildAt(info.cellX, info.cellY) != null) {
            page = null;
            for (int i = 0; i < mPages.size() && page == null; i++) {
                if (mPages.get(i).findCellForSpan(mTargetCell, info.spanX, info.spanY)) {
                    page = mPages.get(i);
                }
            }
            if (page == null) {
                page = addPage();
                page.findCellForSpan(mTargetCell, info.spanX, info.spanY);
            }
            info.cellX = mTargetCell[0];
            info.cellY = mTargetCell[1];
        }
        // Every item placed here gets this long-click listener, so it can be dragged or show its
        // menu.
        child.setOnLongClickListener(this);
        page.addViewToCellLayout(child, info);
        return page;
    }

    /** Shows a newly dropped widget with its resize frame. */
    public void addWidgetInScreen(LauncherAppWidgetHostView hostView, LauncherAppWidgetInfo info) {
        CellLayout page = addInScreen(hostView, info);
        // BindTask is posted, so it runs later on the UI thread after the host view is in the
        // page; it gets the page the widget landed on.
        post(new Workspace$BindTask(this, hostView, 0, page));
    }

    /** Shows the apps loaded, in place of those shown before. */
    void bindApps(ArrayList<AppInfo> apps) {
        for (CellLayout page : mPages) {
            // The loop runs backwards because removeViewAt shifts the later children down. Only
            // views tagged AppInfo are removed; shortcuts and widgets stay.
            for (int i = page.getChildCount() - 1; i >= 0; i--) {
                if (page.getChildAt(i).getTag() instanceof AppInfo) {
                    page.removeViewAt(i);
                }
            }
        }
        for (AppInfo app : apps) {
            bindApp(app);
        }
    }

    /** Shows one app more, in the first free cell. */
    void bindApp(AppInfo app) {
        BubbleTextView icon = new BubbleTextView(mLauncher);
        icon.applyFromApplicationInfo(app);
        icon.setOnClickListener(mLauncher);
        addInScreen(icon, app);
        // The icon is added first with whatever image applyFromApplicationInfo set, and the cache
        // then refreshes it in the background.
        mLauncher.mIconCache.updateIconInBackground(icon, app);
    }

    /** Calls op on each item of every page until it returns true. */
    public void mapOverItems(Workspace$ItemOperator op) {
        for (CellLayout page : mPages) {
            // The order is page by page, last child first. Each child's tag is cast to ItemInfo,
            // so every child view must carry one. A true from evaluate stops the walk across all
            // pages.
            for (int i = page.getChildCount() - 1; i >= 0; i--) {
                View child = page.getChildAt(i);
                if (op.evaluate(child, (ItemInfo) child.getTag())) {
                    return;
                }
            }
        }
    }

    public void updateShortcuts(HashSet<ShortcutInfo> updates) {
        mapOverItems(new Workspace$UpdateListener(updates, 0));
    }

    /** Marks the restored widgets installed now, and rebinds them once their app is up. */
    public void widgetsRestored(ArrayList<LauncherAppWidgetInfo> infos) {
        // The infos are marked first, and the refresh is posted so that it runs after this call
        // returns.
        mapOverItems(new Workspace$UpdateListener(infos, 2));
        post(new Workspace$DeferredWidgetRefresh(this, infos));
    }

    /** Restores the pending widgets and finishes the installing shortcuts of a package just added. */
    public void onPackageAdded(String packageName) {
        ArrayList<LauncherAppWidgetInfo> widgets = new ArrayList<>();
        HashSet<ShortcutInfo> shortcuts = new HashSet<>();
        for (CellLayout page : mPages) {
            for (int i = 0; i < page.getChildCount(); i++) {
                Object tag = page.getChildAt(i).getTag();
                // Only pending widget views from this package are collected. Widgets already bound
                // are skipped.
                if (tag instanceof LauncherAppWidgetInfo && page.getChildAt(i) instanceof PendingAppWidgetHostView
                        && packageName.equals(((LauncherAppWidgetInfo) tag).providerName.getPackageName())) {
                    widgets.add((LauncherAppWidgetInfo) tag);
                } else if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).hasStatusFlag(3)
                        && packageName.equals(((ShortcutInfo) tag).intent.getPackage())) {
                    ShortcutInfo shortcut = (ShortcutInfo) tag;
                    // The status is cleared for every matching shortcut. The intent and icon
                    // change only when the package manager has a launch intent for the package.
                    shortcut.status = 0;
                    shortcuts.add(shortcut);
                    Intent launch = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launch != null) {
                        shortcut.intent = launch;
                        mLauncher.mIconCache.updateIconInBackground((BubbleTextView) page.getChildAt(i), shortcut);
                    }
                }
            }
        }
        // Each follow-up runs only when something matched, so an unrelated package triggers no map
        // pass.
        if (!widgets.isEmpty()) {
            widgetsRestored(widgets);
        }
        if (!shortcuts.isEmpty()) {
            updateShortcuts(shortcuts);
        }
    }

    void snapToPageOf(View child) {
        // A view that is not directly on a page gives index -1, which snapToPage ignores.
        snapToPage(mPages.indexOf(child.getParent()));
    }

    public void snapToPage(int page) {
        // Out-of-range indexes and the current page are ignored, so edge gestures and repeated
        // calls do nothing.
        if (page < 0 || page >= mPages.size() || page == mCurrentPage) {
            return;
        }
        // The target is made visible and set as current before the animator starts, so that each
        // frame fades it in and fades every other page out.
        mPages.get(page).setVisibility(VISIBLE);
        mCurrentPage = page;
        mIsPageInTransition = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new Workspace$AnimatorUpdateListener(0, this));
        animator.setDuration(250);
        animator.start();
    }

    /** Fades the current page in and the others out; value runs from 0 to 1. */
    static void onAnimatedValueUpdate(Workspace workspace, float value) {
        for (int i = 0; i < workspace.mPages.size(); i++) {
            CellLayout page = workspace.mPages.get(i);
            boolean current = i == workspace.mCurrentPage;
            // At value 0.4, the current page has alpha 0.4 and every other page has 0.6. At 1, the
            // others are hidden so that they stop taking touches.
            page.setAlpha(current ? value : 1f - value);
            if (!current && value >= 1f) {
                page.setVisibility(INVISIBLE);
            }
        }
        workspace.mIsPageInTransition = value < 1f;
    }

    /** Goes back to the first page once the posted action runs (the home button on the home screen). */
    public void moveToDefaultScreen() {
        mPendingPage = 0;
        post(new Workspace$PostedTask(this, 0));
    }

    static void runPostedAction(Workspace workspace) {
        // The pending page is used once and reset to -1, so a second run does nothing.
        if (workspace.mPendingPage >= 0) {
            workspace.snapToPage(workspace.mPendingPage);
            workspace.mPendingPage = -1;
        }
    }

    /** 10 and 11: two fingers shoved up or down; 12 and 13: turned back or forward. Up and back go a page back. */
    public void handleTwoFingersGesture(int command) {
        if (command == 10 || command == 12) {
            // On the first page, command 10 asks for page -1, which snapToPage ignores. The last
            // page ignores 11 the same way.
            snapToPage(mCurrentPage - 1);
        } else if (command == 11 || command == 13) {
            snapToPage(mCurrentPage + 1);
        }
    }

    static Drawable getTextViewIcon(BubbleTextView view) {
        // Index 1 of a TextView's compound drawables is the top one, where the icon image sits.
        return view.getCompoundDrawables()[1];
    }

    static void setFolderCreationBackground(Workspace workspace, FolderIcon$PreviewBackground bg) {
        workspace.mFolderCreationBg = bg;
    }

    static FolderIcon$PreviewBackground getFolderCreationBackground(Workspace workspace) {
        return workspace.mFolderCreationBg;
    }

    /** 0: plain drag; 1: the dragged icon would make a folder with the one under it. */
    public void setDragMode(int dragMode) {
        // Only mode 0 acts here. It drops the folder preview from the current page and redraws it
        // without the preview. Mode 1 changes nothing in this method.
        if (dragMode == 0 && mFolderCreationBg != null) {
            CellLayout page = mPages.get(mCurrentPage);
            page.mFolderBackground = null;
            page.invalidate();
            mFolderCreationBg = null;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof CellLayout) {
            mLauncher.pickAppWidget();
        } else if (v.getTag() instanceof LauncherAppWidgetInfo) {
            showWidgetMenu(v);
        } else {
            // The icon stays in its cell at half alpha while it is dragged. The top bar gives way
            // to the drop target bar until endDrag swaps them back.
            mDragView = v;
            v.setAlpha(0.5f);
            mBar.setVisibility(INVISIBLE);
            mLauncher.mDragLayer.mDropTargetBar.showBar(true);
            showIconMenu(v);
        }
        // Returning true consumes the long press in every case.
        return true;
    }

    /** An icon's menu: its Edit row opens the edit screen (Workspace$ItemMenuListener). */
    private void showIconMenu(View icon) {
        mQuickAction = new QuickAction(getContext(), icon.getTag(), anchorOf(icon), this,
                new Workspace$ItemMenuListener(this, null, icon, null, null));
        mQuickAction.addItem(106, android.R.drawable.ic_menu_edit, R.string.quickmenu_edit_dialog_title);
        mQuickAction.show();
    }

    /** Opens the edit screen with the icon's image, title, app and id, and whether it is a shortcut. */
    void startEditInfo(View icon) {
        ItemInfoWithIcon info = (ItemInfoWithIcon) icon.getTag();
        Drawable own = info.icon != null ? info.icon : getContext().getPackageManager().getDefaultActivityIcon();
        mLauncher.startActivity(new Intent(mLauncher, EditInfoActivity.class)
                .putExtra("icon_id", info.id)
                .putExtra("icon_title", ((TextView) icon).getText().toString())
                .putExtra("icon_bitmap", bitmapOf(getTextViewIcon((BubbleTextView) icon)))
                .putExtra("origin_bitmap", bitmapOf(own))
                .putExtra("component_name", info.intent.getComponent())
                .putExtra("is_shortcut", info instanceof ShortcutInfo));
    }

    private Bitmap bitmapOf(Drawable icon) {
        // The drawable's bounds are saved and restored around the bitmap helper, so the icon on
        // screen keeps the size and position it had.
        Rect bounds = icon.copyBounds();
        Bitmap bitmap = BitmapUtils.createIconBitmap(mLauncher, icon);
        icon.setBounds(bounds);
        return bitmap;
    }

    /** The widget's menu: remove, and the style of a clock or weather widget or else its settings. */
    private void showWidgetMenu(View child) {
        LauncherAppWidgetInfo item = (LauncherAppWidgetInfo) child.getTag();
        View first = ((ViewGroup) child).getChildAt(0);
        // A one-element array holding the widget's first child when it is a BasicWidget, or null
        // otherwise. That choice decides whether the second item is the style menu (110) or the
        // settings menu (105).
        View[] clockViews = {first instanceof BasicWidget ? first : null};
        mQuickAction = new QuickAction(getContext(), item, anchorOf(child), this,
                new Workspace$ItemMenuListener(this, item.providerName.getClassName(), child, item, clockViews));
        mQuickAction.setItemNum(2);
        mQuickAction.addItem(102, android.R.drawable.ic_menu_delete, R.string.remove_drop_target_label);
        if (clockViews[0] != null) {
            mQuickAction.addItem(110, android.R.drawable.ic_menu_edit, R.string.clock_settings);
        } else {
            mQuickAction.addItem(105, android.R.drawable.ic_menu_preferences, R.string.widget_settings);
        }
        mLauncher.blurWorkspace();
        mQuickAction.show();
    }

    /**
     * The styles of a clock or weather widget; the one tapped is applied and kept
     * (Workspace$WidgetTypeListener).
     */
    static void onClockSettingClick(Workspace workspace, View clockView) {
        // The anchor is the widget's host view, the clock view's parent. WidgetTypeListener later
        // reads the same first child back from that parent.
        View child = (View) clockView.getParent();
        workspace.mQuickAction = new QuickAction(workspace.getContext(), clockView, anchorOf(child), workspace,
                new Workspace$WidgetTypeListener(workspace, child));
        workspace.mQuickAction.addColorSelect(clockView);
        workspace.mQuickAction.show();
    }

    private static Rect anchorOf(View view) {
        Rect anchor = new Rect();
        // The rect is filled in screen coordinates, which the QuickAction uses to place itself
        // beside the view.
        view.getGlobalVisibleRect(anchor);
        return anchor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both detectors see every event before interception and before children handle it, so
        // two-finger gestures are tracked even over icons.
        mRotateDetector.onTouchEvent(ev);
        mShoveDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The workspace takes the touch stream during a drag, or as soon as a second finger is
        // down, so icons don't get multi-finger touches.
        boolean intercept = mDragView != null || ev.getPointerCount() > 1;
        if (mDragView != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // a lift with no move since the long press: the icon still holds the touch, so the drop is here
            onTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a drag, every event is still consumed, so the rest of the stream keeps coming
        // here.
        if (mDragView == null) {
            return true;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onDragOver(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The last position is processed before the drop, so onDrop uses the cell and
                // delete state under the lift point.
                onDragOver(x, y);
                onDrop();
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag without a drop, so the item stays where it was.
                endDrag();
                break;
        }
        return true;
    }

    private void onDragOver(int x, int y) {
        DeleteDropTarget deleteTarget = mLauncher.mDragLayer.mDropTargetBar.mDeleteTarget;
        // The drop target bar sits at the top, so any y above its height counts as over the delete
        // target.
        boolean overDelete = y < mLauncher.mDragLayer.mDropTargetBar.getHeight();
        if (overDelete != mOverDeleteTarget) {
            mOverDeleteTarget = overDelete;
            if (overDelete) {
                deleteTarget.onDragEnter();
            } else {
                deleteTarget.onDragExit();
            }
        }
        CellLayout page = mPages.get(mCurrentPage);
        // The page sits below the top bar because of its top margin, so y is shifted into page
        // coordinates before the cell lookup.
        page.pointToCell(x, y - page.getTop(), mTargetCell);
        View under = page.getChildAt(mTargetCell[0], mTargetCell[1]);
        // The icon's menu stays only while the finger is still over the icon's own cell; moving
        // off it or onto the delete bar dismisses it.
        if (overDelete || under != mDragView) {
            mQuickAction.dismiss();
        }
        if (!overDelete && under instanceof BubbleTextView && under != mDragView) {
            page.clearDragOutlines();
            // The alarm is re-armed only when the cell changes, so hovering on one icon lets the
            // timer run out. For example, moving from (1,2) onto an icon at (3,0) arms the alarm
            // once, and later moves inside (3,0) leave it running.
            if (mTargetCell[0] != mAlarmCell[0] || mTargetCell[1] != mAlarmCell[1]) {
                mAlarmCell[0] = mTargetCell[0];
                mAlarmCell[1] = mTargetCell[1];
                mFolderCreationAlarm.setAlarm(FOLDER_CREATION_TIMEOUT,
                        new Workspace$FolderCreationAlarmListener(this, page, mTargetCell[0], mTargetCell[1]));
            }
            return;
        }
        // Leaving an icon resets the armed cell and drops any folder preview, so coming back to
        // the same icon arms the alarm again.
        mAlarmCell[0] = -1;
        mFolderCreationAlarm.cancelAlarm();
        setDragMode(0);
        // Only an empty cell gets an outline; an occupied cell or the delete bar shows none.
        if (!overDelete && under == null) {
            page.setDragOutline(mTargetCell[0], mTargetCell[1]);
        } else {
            page.clearDragOutlines();
        }
    }

    private void onDrop() {
        ItemInfo info = (ItemInfo) mDragView.getTag();
        CellLayout page = mPages.get(mCurrentPage);
        // Over the delete bar, the item is removed. Otherwise it moves only when the target cell
        // is empty and the view belongs to the current page. A drop on an occupied cell, including
        // another icon, leaves the item where it was.
        if (mOverDeleteTarget) {
            DeleteDropTarget.removeWorkspaceOrFolderItem(mDragView, info, mLauncher);
        } else if (page.getChildAt(mTargetCell[0], mTargetCell[1]) == null && mDragView.getParent() == page) {
            info.cellX = mTargetCell[0];
            info.cellY = mTargetCell[1];
            // Only the item's cell coordinates change; requestLayout makes the page place the view
            // at the new cell.
            page.requestLayout();
        }
    }

    private void endDrag() {
        // Undoes everything onLongClick and onDragOver set up: the alpha, the delete target state,
        // the swapped bars, the folder alarm and preview, and the outlines.
        mDragView.setAlpha(1f);
        mDragView = null;
        if (mOverDeleteTarget) {
            mLauncher.mDragLayer.mDropTargetBar.mDeleteTarget.onDragExit();
            mOverDeleteTarget = false;
        }
        mLauncher.mDragLayer.mDropTargetBar.showBar(false);
        mBar.setVisibility(VISIBLE);
        mAlarmCell[0] = -1;
        mFolderCreationAlarm.cancelAlarm();
        setDragMode(0);
        mPages.get(mCurrentPage).clearDragOutlines();
    }
}
