package com.gn8.launcher;

import java.util.List;

/**
 * Fills the edit screen's template list one row at a time.
 */
public final class TemplateListUtils {

    /** Adds first, second, third and fourth to the list, in that order. */
    public static void addTemplates(int first, List<Integer> list, int second, int third, int fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }
}
