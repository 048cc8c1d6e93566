package app.iconpack;

import com.welrovan.editlib.EditInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawable ids shown in the edit screen's template grid; the list is filled in place.
 */
public final class TemplateListHolder {
    public final List<Integer> templateIds = new ArrayList<Integer>();

    public TemplateListHolder(EditInfoActivity activity) {
    }
}
