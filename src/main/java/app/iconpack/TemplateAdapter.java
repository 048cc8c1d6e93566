/*
 * Feeds the edit screen's template grid from the activity's templateHolder ids and handles taps on
 * it. Each cell is a plain ImageView built here. A tap resolves its adapter position: 0, 1 and 2
 * are fixed entries, and later positions are templates. Every choice that yields a bitmap goes
 * through showIcon, which updates the activity's icon fields, preview and reset box together.
 */
package app.iconpack;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.EditInfoActivity;

import launcher.launcher.note.R;

/**
 * The edit screen's template grid: the default icon, an icon-pack icon (request 17), a picture
 * (storage permission request 1, then the picker), then the templates the icon is drawn on.
 */
public final class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> implements View.OnClickListener {
    /** The icon-pack apps' "pick an icon" action. */
    public static final String ACTION_PICK_ICON = "org.adw.launcher.icons.ACTION_PICK_ICON";
    public final EditInfoActivity activity;

    public TemplateAdapter(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The grid size is the length of the shared id list, so the three fixed entries must sit
        // at its head for the position checks in onClick to match.
        return activity.templateHolder.templateIds.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = (int) activity.getResources().getDimension(R.dimen.app_icon_size);
        // With an icon size of 48 px, each cell is 72 px tall, with 12 px of padding above and
        // below, leaving 48 px for the image.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size * 3 / 2));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setPadding(0, size / 4, 0, size / 4);
        // One listener serves all cells; onClick tells them apart by adapter position, not by a
        // tag.
        image.setOnClickListener(this);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(activity.templateHolder.templateIds.get(position));
    }

    @Override
    public void onClick(View v) {
        // A view that is no longer bound gives RecyclerView.NO_POSITION (-1), which matches no
        // branch, so the tap is ignored.
        int position = activity.templateList.getChildAdapterPosition(v);
        if (position == 0) {
            showIcon(activity.originBitmap, true);
        } else if (position == 1) {
            try {
                // The result comes back to the activity under request code 17; when no app handles
                // the intent, the exception is swallowed and the tap does nothing.
                activity.startActivityForResult(new Intent(ACTION_PICK_ICON), 17);
            } catch (Exception e) {
            }
        } else if (position == 2) {
            // From API 33 images need READ_MEDIA_IMAGES; older versions use the storage
            // permission.
            String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                    : Manifest.permission.READ_EXTERNAL_STORAGE;
            // Without the permission the picker is not opened here; the activity gets the user's
            // answer under request code 1.
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
                activity.pickImage();
            else
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        } else if (position > 2) {
            int templateId = activity.templateHolder.templateIds.get(position);
            // The template is combined with the original bitmap, not the current one, so templates
            // never stack on each other.
            showIcon(activity.iconStyleManager.applyTemplate(
                    ContextCompat.getDrawable(activity, templateId), activity.originBitmap), false);
        }
    }

    private void showIcon(Bitmap icon, boolean isDefault) {
        activity.iconBitmap = icon;
        activity.currentBitmap = icon;
        activity.iconPreview.setImageBitmap(icon);
        // The box is cleared before isDefaultIcon is assigned, so any change listener on it runs
        // first and the value set below is the one that stays.
        if (activity.resetCheck.isChecked())
            activity.resetCheck.setChecked(false);
        activity.isDefaultIcon = isDefault;
    }

    /**
     * Holder adds nothing; the item view is the ImageView itself.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
