package app.iconpack;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.editlib.EditInfoActivity;

/**
 * The default template spans two columns, so the three fixed entries fill the first row of four
 * and each group of four templates fills a row of its own.
 */
public final class TemplateSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public TemplateSpanLookup(EditInfoActivity activity) {
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
