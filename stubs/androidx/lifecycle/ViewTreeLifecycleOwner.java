// Stand-in for AndroidX's ViewTreeLifecycleOwner: the owner tagged on a view or its nearest ancestor.
package androidx.lifecycle;

import android.view.View;

import com.garmeria.math.R;

public final class ViewTreeLifecycleOwner {
    public static LifecycleOwner a(View view) {
        return (LifecycleOwner) find(view, R.id.view_tree_lifecycle_owner);
    }

    // The tag under id on view or its nearest ancestor that has one; the other view-tree owners use it too.
    public static Object find(View view, int id) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            Object owner = ((View) v).getTag(id);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }
}
