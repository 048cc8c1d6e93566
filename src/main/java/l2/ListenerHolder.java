package l2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionClickListener2;

/**
 * A list row whose click goes to an optional listener.
 */
public final class ListenerHolder extends RecyclerView.ViewHolder {
    public View.OnClickListener clickListener;

    public ListenerHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new ActionClickListener2(this, 4));
    }
}
