// Stands in for libGDX's SnapshotArray of a group's children.
package support;

import java.util.ArrayList;

public final class SnapshotArray extends ArrayList<Object> {
    public int size;

    @Override
    public boolean add(Object item) {
        super.add(item);
        size = size();
        return true;
    }
}
