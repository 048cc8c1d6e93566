// Stand-in for a StringBuilder helper the shrinker outlined into appcompat's package (shrunk name a_2).
package androidx.appcompat.view;

public final class a_2 {
    private a_2() {
    }

    /** Appends both strings and builds. */
    public static String b(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
