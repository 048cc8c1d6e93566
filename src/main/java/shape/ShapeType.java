package shape;

/**
 * The icon masks. Their outlines are the path data of the string array icon_shape_paths, in this
 * order; DEFAULT is the launcher's own shape and FALLBACK the plain square.
 */
public enum ShapeType {
    DEFAULT, CIRCLE, SQUIRCLE, TEARDROP, FALLBACK
}
