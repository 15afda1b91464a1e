// Stand-in for AndroidX's ComponentActivity: an Activity whose LifecycleRegistry follows onCreate..onDestroy
// and which owns a SavedStateRegistry.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import app.webview.WebViewLifecycleObserver;

/**
 * The AndroidX class also owns a ViewModelStore and an OnBackPressedDispatcher, which this stub
 * lacks.
 */
public class ComponentActivity extends Activity implements LifecycleOwner, SavedStateRegistryOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();

    public ComponentActivity() {
        // The registry follows the activity's start and stop.
        getLifecycle().addObserver(new WebViewLifecycleObserver(savedStateRegistry, 1));
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    // Up events go out after the Activity's own call, down events before it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is never handed to the saved-state registry here, so nothing is
        // restored, unlike AndroidX.
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
