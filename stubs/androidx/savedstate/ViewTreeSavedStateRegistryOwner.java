// Stand-in for AndroidX's ViewTreeSavedStateRegistryOwner: a finds the owner tagged on a view or its nearest
// ancestor, b tags a view with one.
package androidx.savedstate;

import android.view.View;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.garmeria.math.R;

public final class ViewTreeSavedStateRegistryOwner {
    public static SavedStateRegistryOwner a(View view) {
        return (SavedStateRegistryOwner) ViewTreeLifecycleOwner.find(view, R.id.view_tree_saved_state_registry_owner);
    }

    public static void b(View view, SavedStateRegistryOwner owner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }
}
