package com.gn8.launcher.setting;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One style preview cell of the QuickAction's grid.
 */
final class QuickAction$TypeHolder extends RecyclerView.ViewHolder {
    final ImageView iv;

    QuickAction$TypeHolder(ImageView iv) {
        super(iv);
        this.iv = iv;
    }
}
