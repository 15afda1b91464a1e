// Stand-in for AndroidX's ViewTreeViewModelStoreOwner: the owner tagged on a view or its nearest ancestor.
package androidx.lifecycle;

import android.view.View;

import com.garmeria.math.R;

public final class ViewTreeViewModelStoreOwner {
    public static Object a(View view) {
        return ViewTreeLifecycleOwner.find(view, R.id.view_tree_view_model_store_owner);
    }
}
