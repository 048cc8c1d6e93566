package shape;

/** Options of one shaping call; the default options draw the icon at its source size. */
public final class ShapeOptions {
}
