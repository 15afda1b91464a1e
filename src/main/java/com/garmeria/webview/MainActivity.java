/*
 * Hosts a WebView inside Compose content and wires up the app's services before showing it. The
 * constructor fills a ServiceHolder with a default config, an ad manager, an asset pack, and
 * purchase and tracking managers. onCreate then decrypts the bundled asset pack, reads its index,
 * parses the config from it, starts tracking and ads, and installs the composable content.
 * WebViewScreen and registerLifecycleObserver are composable bodies: the first keeps one WebView
 * and attaches its effects, and the second adds the ad manager as a lifecycle observer. The holder
 * is shared by all these steps and only gets its activity reference in onCreate.
 */
package com.garmeria.webview;

import app.webview.ActivityComposable;
import app.webview.DisposableEffectLambda;
import app.webview.FunctionLambda;
import app.webview.ServiceHolder;
import app.webview.WebViewComposable;
import app.webview.WebViewSetupContinuation;

import app.assets.PackEntry;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import com.google.android.gms.internal.ads.cm;
import com.garmeria.math.R;
import com.garmeria.webview.ads.MaxAdManager;
import com.garmeria.webview.iap.PurchaseManager;
import com.garmeria.webview.tracking.FirebaseManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Set;

import parser.ConfigParseException;
import parser.ConfigParser;

@StabilityInferred
public final class MainActivity extends ComponentActivity {
    /**
     * Assigned in onCreate and used in onWindowFocusChanged, so it is null until onCreate has run.
     */
    public WindowInsetsControllerCompat insetsController;
    /**
     * Shared service container, built in the constructor so its fields exist before onCreate; the
     * purchase, tracking and ad managers all receive this same holder.
     */
    public final ServiceHolder components;

    public MainActivity() {
        ServiceHolder holder = new ServiceHolder();
        holder.gameConfig = new GameConfig(null);
        holder.maxAdManager = new MaxAdManager();
        cm assetPack = new cm(1);
        // The index starts as an empty map rather than null, so it stays usable if loading the
        // pack in onCreate is skipped or fails.
        assetPack.d = new HashMap<>();
        holder.assetPack = assetPack;
        // PurchaseManager and FirebaseManager get the holder after its config, ad manager and
        // asset pack are set; its activity field stays unset until onCreate.
        holder.purchaseManager = new PurchaseManager(holder);
        holder.firebaseManager = new FirebaseManager(holder);
        components = holder;
    }

    /**
     * Composable body that keeps one WebView for the composition and hands it, with the current
     * lifecycle, to DisposableEffectLambda. It passes WebViewSetupContinuation to an effect along
     * with the WebView, then embeds the view through the AndroidView helper with FunctionLambda.
     */
    public static final void WebViewScreen(MainActivity activity, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.o(1421143235);
        composerImpl.e(-770283006);
        composerImpl.e(-492369756);
        // Remember a single WebView across recompositions
        Object remembered = composerImpl.d0();
        if (remembered == Composer.Companion.a) {
            // The WebView is created only on the first composition, with the activity as its
            // context; later recompositions reuse the stored instance.
            remembered = new WebView(activity);
            composerImpl.G0(remembered);
        }
        composerImpl.S(false);
        WebView webView = (WebView) remembered;
        Lifecycle lifecycle = ((LifecycleOwner) composerImpl.J(AndroidCompositionLocals_androidKt.d)).getLifecycle();
        EffectsKt.b(lifecycle, webView, new DisposableEffectLambda(lifecycle, webView), composerImpl);
        composerImpl.S(false);
        EffectsKt.c(new WebViewSetupContinuation(activity, webView, null), composerImpl, webView);
        AndroidView_androidKt.a(new FunctionLambda(webView, 0), null, null, composerImpl, 0, 6);
        RecomposeScopeImpl recomposeScope = composerImpl.V();
        if (recomposeScope != null) {
            // Reruns this function with the same activity and flags; tag 0 separates it from
            // registerLifecycleObserver.
            recomposeScope.d = new ActivityComposable(activity, changed, 0);
        }
    }

    /**
     * Composable body that registers the shared MaxAdManager as an observer of the lifecycle taken
     * from the composition, so the ad manager receives that owner's lifecycle events.
     */
    public static final void registerLifecycleObserver(MainActivity activity, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.o(22853453);
        Lifecycle lifecycle = ((LifecycleOwner) composerImpl.J(AndroidCompositionLocals_androidKt.d)).getLifecycle();
        lifecycle.addObserver(activity.components.maxAdManager);
        RecomposeScopeImpl recomposeScope = composerImpl.V();
        if (recomposeScope != null) {
            // Same restart hook as WebViewScreen, but with tag 1.
            recomposeScope.d = new ActivityComposable(activity, changed, 1);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ServiceHolder holder = this.components;
        holder.activity = this;
        cm assetPack = holder.assetPack;
        AssetManager assets = getAssets();
        // IV: package name padded to 16 characters
        String ivText = (getPackageName() + "123456").substring(0, 16);
        // A labelled block lets a failure while deriving the key material break out, skip reading
        // the pack, and still go on to load the config below.
        loadPack:
        {
            byte[] keyBytes;
            byte[] ivBytes;
            try {
                // Key: first 32 Base64 characters of the passphrase's SHA-256 digest
                String keyText = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest("ASSET_PACK_PASSPHRASE".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT).substring(0, 32);
                // The key text is Base64 and package names are ASCII, so 32 characters give a
                // 32-byte key and the IV is 16 bytes.
                keyBytes = keyText.getBytes("UTF8");
                ivBytes = ivText.getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                // Leaves assetPack.c unset and assetPack.d as the empty map from the constructor.
                break loadPack;
            }
            try {
                InputStream input = assets.open("pack.data");
                byte[] packBytes = new byte[input.available()];
                input.read(packBytes);
                input.close();
                // The whole file is decrypted with the derived key and IV and the result is kept
                // in c; the index parsed below describes entries by offset and length.
                byte[] decrypted = cm.f(packBytes, keyBytes, ivBytes);
                assetPack.c = decrypted;
                // Little-endian length of the index that follows the header
                int i = decrypted[3] & 255;
                // For example, header bytes 0x10 0x01 0x00 0x00 give 0x110 = 272, so the index
                // text spans bytes 4 through 275.
                int indexLength = ((decrypted[2] & 255) << 16) | (i << 24) | ((decrypted[1] & 255) << 8) | (decrypted[0] & 255);
                // indexLength + 4 is the first byte after the header and the index, which is 276
                // in the example above; cm.j also receives the index text decoded as UTF-8.
                HashMap index = cm.j(indexLength + 4, new String(decrypted, 4, indexLength, "UTF-8"));
                assetPack.d = index;
                // Prints each entry's name, offset and length to standard output; the lookup reads
                // assetPack.d, which now holds the same map as index.
                for (String name : (Set<String>) index.keySet()) {
                    PackEntry assetEntry = (PackEntry) ((HashMap) assetPack.d).get(name);
                    System.out.println("key: " + name + ", offset: " + assetEntry.offset + ", length: " + assetEntry.length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("AssetPackLoader", "Error loading asset pack: " + e.getMessage());
            }
        }
        // Runs whether or not the pack loaded; a null result skips parsing and selects the default
        // config.
        String configText = assetPack.h("config/config.json");
        GameConfig config;
        if (configText != null) {
            ConfigParser configParser = new ConfigParser();
            try {
                config = configParser.parse(configText);
            } catch (ConfigParseException parseException) {
                parseException.printStackTrace();
                Log.e("GameConfig", "Failed to parse GameConfig");
                config = null;
            }
        } else {
            config = null;
        }
        // Missing text and a parse failure both end here with new GameConfig(null), so gameConfig
        // is never null when the managers below start.
        holder.gameConfig = config == null ? new GameConfig(null) : config;
        // Tracking and ads start only after gameConfig is final, since both can reach it through
        // the holder.
        holder.firebaseManager.init();
        holder.maxAdManager.initMaxAd(holder);
        WindowCompat.a(getWindow(), false);
        this.insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // Keeps the display awake while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The root content wraps WebViewComposable(this, 1), and the same lambda is used whether a
        // ComposeView is reused or created.
        ComposableLambdaImpl content = ComposableLambdaKt.c(-531849257, true, new WebViewComposable(this, 1));
        ViewGroup.LayoutParams defaultParams = ComponentActivityKt.a;
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        // Reuses a ComposeView that is already the first child of the content root instead of
        // adding another.
        if (childAt instanceof ComposeView) {
            existingView = (ComposeView) childAt;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decorView = getWindow().getDecorView();
            // Each owner tag is set only when none is found on the decor view, so owners that are
            // already installed are kept.
            if (ViewTreeLifecycleOwner.a(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewTreeViewModelStoreOwner.a(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (ViewTreeSavedStateRegistryOwner.a(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.b(decorView, this);
            }
            setContentView(composeView, ComponentActivityKt.a);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Repeats each time the window gains focus, for example after a dialog or another app
        // returns focus; losing focus does nothing.
        if (hasFocus) {
            this.insetsController.a();
        }
    }
}
