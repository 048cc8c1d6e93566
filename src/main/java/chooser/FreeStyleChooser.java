package chooser;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * The app slots of a FreeStyle widget. In mode 0 a slot tap chooses the widget's apps; in mode 1
 * a slot holding an app (its view tag) launches it.
 */
public class FreeStyleChooser {
    public final Context activity;
    public final String selectionKey;
    public final List apps = new ArrayList();
    public ChooserCallback callback;
    public int mode;
    public int selectedId;

    public FreeStyleChooser(Context activity, String selectionKey) {
        this.activity = activity;
        this.selectionKey = selectionKey;
    }

    public String getSelectionKey() {
        return selectionKey;
    }
}
