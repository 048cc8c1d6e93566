// Stand-in for Glide's Lifecycle (shrunk name) that a request manager follows.
package requests;

import com.bumptech.glide.o_2;

public interface ManagerLifecycle {
    /** Adds a request manager; the lifecycle starts it when it has started itself. */
    void k(o_2 manager);
}
