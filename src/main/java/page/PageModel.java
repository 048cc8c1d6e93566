package page;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector3;
import physics.OrthographicCamera;

/** A page of the GL scene: its items, camera and scroll bar; state 2 means ready. */
public final class PageModel {
    public int state;
    public boolean interactive;
    public boolean pushEnabled;
    public boolean scrollable;
    public boolean centered;
    public boolean overflows;
    public final OrthographicCamera camera = new OrthographicCamera();
    public final Vector3 touchPoint = new Vector3();
    public final List<ItemPhysics> items = new ArrayList<ItemPhysics>();
    public final ScrollBar scrollBar = new ScrollBar();
}
