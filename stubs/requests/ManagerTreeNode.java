// Stand-in for Glide's RequestManagerTreeNode (shrunk name): a request manager's place among its parents.
package requests;

public interface ManagerTreeNode {
}
