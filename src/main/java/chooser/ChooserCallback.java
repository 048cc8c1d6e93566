package chooser;

/** What is told of the apps chosen for a FreeStyle widget once the chooser screen returns. */
public interface ChooserCallback {
}
