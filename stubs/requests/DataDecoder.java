// Stand-in for Glide's RequestManagerRetriever.RequestManagerFactory (shrunk name): makes request managers.
package requests;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public interface DataDecoder {
    RequestManager createLoader(Glide glide, ManagerLifecycle lifecycle, ManagerTreeNode treeNode, Context context);
}
