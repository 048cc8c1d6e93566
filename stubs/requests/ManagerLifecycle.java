// Stand-in for Glide's Lifecycle (shrunk name) that a request manager follows.
package requests;

public interface ManagerLifecycle {
}
