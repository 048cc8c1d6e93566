// Stands in for libGDX's InputAdapter: the touch callbacks of an input processor.
package core;

public abstract class InputAdapter {
    public abstract boolean touchDown(int x, int y, int pointer);

    public abstract boolean touchDragged(int x, int y, int pointer);

    public abstract boolean touchUp(int x, int y, int pointer, int button);
}
