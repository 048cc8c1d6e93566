package sort;

import java.util.Comparator;

import x4.ThemeInfo;

/** Orders themes: mode 1 by likes, most first; other modes by id, newest first. */
public final class ThemeComparator implements Comparator<ThemeInfo> {
    public final int mode;

    public ThemeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(ThemeInfo a, ThemeInfo b) {
        return mode == 1 ? b.likeNum - a.likeNum : b.id - a.id;
    }
}
