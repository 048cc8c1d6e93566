package util;

import java.util.ArrayList;

public final class StringUtils {
    /** The non-empty lines of text, trimmed. */
    public static ArrayList parseList(String text) {
        ArrayList<String> items = new ArrayList<String>();
        for (String line : text.split("\n")) {
            if (line.trim().length() > 0) {
                items.add(line.trim());
            }
        }
        return items;
    }

    /** One site per line, "title,url"; a line without a title is its own title. Gives {title, url} pairs. */
    public static ArrayList parseTopSites(String text) {
        ArrayList<String[]> sites = new ArrayList<String[]>();
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.length() > 0) {
                int comma = line.indexOf(',');
                sites.add(comma < 0 ? new String[]{line, line}
                        : new String[]{line.substring(0, comma).trim(), line.substring(comma + 1).trim()});
            }
        }
        return sites;
    }
}
