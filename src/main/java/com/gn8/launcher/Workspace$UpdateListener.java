/*
 * Has two roles. As a billing listener it turns a purchase list into prime and subscription flags
 * on a weakly held Launcher. As an item operator, evaluate refreshes the workspace views that
 * match. What updates holds depends on kind: a WeakReference to the Launcher for kind 1, a HashSet
 * of shortcuts for kind 0, a list of widget infos for kind 2, and a deferred widget refresh for
 * the other kinds.
 */
package com.gn8.launcher;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.billingclient.api.p_2;
import com.gn8.launcher.graphics.PreloadIconDrawable;
import com.gn8.launcher.setting.LauncherPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import billing.BillingUpdateListener;

final class Workspace$UpdateListener implements BillingUpdateListener, Workspace$ItemOperator {
    public final int kind;
    final Object updates;

    public Workspace$UpdateListener(Launcher launcher) {
		this.kind = 1;
        // The weak reference lets the Launcher be collected while billing is pending, and
        // onPurchasesUpdated then returns early.
        updates = new WeakReference<>(launcher);
    }
    public Workspace$UpdateListener(final Object updates, final int kind) {
        this.kind = kind;
		this.updates = updates;
	}

	@Override
    public void onBillingClientSetupFinished() {

    }

    @Override
    public void onPurchasesUpdated(final ArrayList list) {
        Launcher launcher = ((WeakReference<Launcher>) updates).get();
        if (launcher == null) return;
        if (list != null) {
            boolean isSub = false;
            // Each purchase can set both flags, and the prime flag is only ever set true here.
            // is_sub_user is written again on each non-null list, so a list with no subscription
            // id stores false; a null list changes nothing.
            for (int i = 0, n = list.size(); i < n; i++) {
                p_2 purchase = ((p_2) list.get(i));
                if (purchase.a().contains("note_8_launcher_prime_key_one_time_pay")) {
                    LauncherPrefs.putBoolean(launcher, "is_purchased", true);
                    launcher.mIsPrimeUser = true;
                }
                if (purchase.a().contains("note_launcher_subs_per_month") ||
                        purchase.a().contains("note_launcher_subs_per_half_year") ||
                        purchase.a().contains("note_launcher_subs_per_year") ||
                        purchase.a().contains("note_8_launcher_prime_key")) {
                    isSub = true;
                    launcher.mIsPrimeUser = true;
                }
            }
            LauncherPrefs.putBoolean(launcher, "is_sub_user", isSub);
        }
    }

    @Override
    public boolean evaluate(final View view, final ItemInfo itemInfo) {
        switch (kind) {
            case 0:
                if (itemInfo instanceof ShortcutInfo && view instanceof BubbleTextView) {
                    if (((HashSet) updates).contains(itemInfo)) {
                        ShortcutInfo si = (ShortcutInfo) itemInfo;
                        BubbleTextView tv = (BubbleTextView) view;
                        Drawable icon = Workspace.getTextViewIcon(tv);
                        // The second argument is true only when progress state changed: an
                        // unfinished preload icon together with hasStatusFlag(3) now false gives
                        // true, and both in progress gives false.
                        boolean oldInProgress = icon instanceof PreloadIconDrawable
                                && ((PreloadIconDrawable) icon).hasNotCompleted();
                        boolean newInProgress = si.hasStatusFlag(3);
                        tv.applyFromShortcutInfo(si, newInProgress != oldInProgress);
                    }
                }
                break;
            case 2:
                if (view instanceof PendingAppWidgetHostView &&
                        ((ArrayList<LauncherAppWidgetInfo>) updates).contains(itemInfo)) {
                    ((LauncherAppWidgetInfo) itemInfo).installProgress = 100;
                    ((PendingAppWidgetHostView) view).applyState();
                }
                break;
            default:
                if (view instanceof PendingAppWidgetHostView &&
                        Workspace$DeferredWidgetRefresh.getPendingInfos(
                                (Workspace$DeferredWidgetRefresh) updates).contains(itemInfo)) {
                    final Workspace workspace = ((Workspace$DeferredWidgetRefresh) updates).owner;
                    // The pending view is removed first, and the widget is then bound again from
                    // the same info.
                    workspace.mLauncher.removeItem(view, itemInfo, false);
                    workspace.mLauncher.bindAppWidget((LauncherAppWidgetInfo) itemInfo);
                }
                break;
        }

        return false;
    }
}
