package actions;

/** Runs the action of a menu item, by its id. */
public interface ActionClickListener {
    void onActionClick(int actionId);
}
