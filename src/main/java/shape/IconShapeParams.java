package shape;

/** How one icon is placed in its mask: scale, offset, outline width and backdrop colour. */
public final class IconShapeParams {
    public float scale;
    public float offset;
    public float strokeWidth;
    public int style;
    public int flag;
    public float alpha = 1.0f;

    public IconShapeParams(float scale, float offset, float strokeWidth, ShapeType shapeType, int style) {
        this.scale = scale;
        this.offset = offset;
        this.strokeWidth = strokeWidth;
        this.style = style;
    }
}
