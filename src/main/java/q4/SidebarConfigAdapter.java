/*
 * Lists the names in sidebar_tools, one plain TextView row each, and on each bind gives the row a
 * click listener for its tool, or none while the sidebar is off. Rows at positions 0 to 3 act
 * through a fresh OverlayPermissionHost; 4 and 5 open screens.
 */
package q4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.ScreenOpener;
import com.welrovan.sidebar.CleanerActivity;
import com.welrovan.sidebar.StorageManageActivity;

import app.listeners.ActionClickListener2;
import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;
import l2.ListenerHolder;
import launcher.launcher.note.R;
import overlay.OverlayPermissionHost;

/**
 * The sidebar's tools on its settings screen; while the sidebar is enabled a tap tries the tool.
 */
public final class SidebarConfigAdapter extends RecyclerView.Adapter<ListenerHolder> {
    public final Context context;
    public final String[] tools;
    /**
     * Read only during binding, so after changing it the rows must be bound again to pick it up.
     */
    public boolean sidebarEnabled;

    public SidebarConfigAdapter(Context context, boolean sidebarEnabled) {
        this.context = context;
        this.tools = context.getResources().getStringArray(R.array.sidebar_tools);
        this.sidebarEnabled = sidebarEnabled;
    }

    @Override
    public ListenerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.sidebar_row_height));
        return new ListenerHolder(row);
    }

    @Override
    public void onBindViewHolder(ListenerHolder holder, int position) {
        ((TextView) holder.itemView).setText(tools[position]);
        // A disabled row has a null listener, so its tap leads nowhere.
        holder.itemView.setEnabled(sidebarEnabled);
        holder.clickListener = sidebarEnabled ? toolListener(position) : null;
    }

    /** The tools in the order of sidebar_tools: camera, music, calculator, ring, cleaner, storage. */
    private View.OnClickListener toolListener(int position) {
        // A new host for each bind, so each row keeps its own overlayRequested flag.
        OverlayPermissionHost host = new OverlayPermissionHost(context);
        switch (position) {
            case 0:
                return new ActionClickListener2(host, 7);
            case 1:
                return new app.listeners.ActionClickListener(host, 2);
            case 2:
                return new ClickDispatcher(host, 9);
            case 3:
                return new ActionClickListener(host, 10);
            case 4:
                return new ScreenOpener(CleanerActivity.class);
            // Every position from 5 up opens the storage screen; the row count is the array's
            // length.
            default:
                return new ScreenOpener(StorageManageActivity.class);
        }
    }

    @Override
    public int getItemCount() {
        return tools.length;
    }
}
