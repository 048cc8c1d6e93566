// Stand-in for Glide's RequestManagerTreeNode: a request manager's place among its parents.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
