// Stand-in for Glide's EngineJob.ResourceCallbacksAndExecutors.
package engine;

import java.util.ArrayList;
import java.util.List;

public final class CallbackList {
    public final List entries = new ArrayList();
}
