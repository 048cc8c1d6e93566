package page;

/** The horizontal scroll of a page and how far a drag has run past its end. */
public final class ScrollState {
    public final PageModel page;
    public float overscroll;
    public float position;
    public float contentSize;
    public float overscrollLimit;

    public ScrollState(PageModel page) {
        this.page = page;
    }
}
