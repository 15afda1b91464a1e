/*
 * Robolectric tests for FunctionLambda variants, the flow context fold in WebViewComposable,
 * CoroutineHelpers utilities, saved state across the activity lifecycle, and PackageQuery lookups.
 * Small helpers build coroutine contexts: a continuation that ignores results, bare elements keyed
 * by a given key, and ScopeCoroutine wrappers. These give the fold and context tests inputs with
 * known keys and parents.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import androidx.savedstate.SavedStateRegistry;

import app.webview.FunctionLambda;
import app.webview.WebViewComposable;
import com.garmeria.webview.MainActivity;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RuntimeHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A continuation that discards every result, so a ScopeCoroutine built on it never resumes
     * anything during a test.
     */
    private static final Continuation<Object> NO_RESUME = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    /**
     * Each call returns a new element with no behaviour beyond its key. Two calls with the same
     * key give distinct elements that share that key.
     */
    private static CoroutineContext.Element element(CoroutineContext.Key<?> key) {
        return new AbstractCoroutineContextElement(key) {
        };
    }

    private static ScopeCoroutine<Object> scoped(CoroutineContext parent) {
        return new ScopeCoroutine<>(parent, NO_RESUME);
    }

    @Test
    public void functionLambdaVariants() {
        WebView webView = new WebView(context);
        // Variant 0 ignores its argument and returns the captured WebView.
        assertSame(webView, new FunctionLambda(webView, 0).invoke(context));

        AbstractCollection<Object> collection = new AbstractCollection<Object>() {
            @Override
            public int getSize() {
                return 0;
            }

            @Override
            public Iterator<Object> iterator() {
                return Collections.emptyIterator();
            }
        };
        FunctionLambda printElement = new FunctionLambda(collection, 1);
        // Variant 1 prints the captured collection as "(this Collection)" and any other element as
        // its string.
        assertEquals("(this Collection)", printElement.invoke(collection));
        assertEquals("a", printElement.invoke("a"));

        AbstractMap<Object, Object> map = new AbstractMap<Object, Object>() {
            @Override
            public Set getEntries() {
                return Set.of();
            }
        };
        FunctionLambda printEntry = new FunctionLambda(map, 2);
        // Variant 2 does the same for the captured map on both the key and the value side of an
        // entry.
        assertEquals("(this Map)=(this Map)", printEntry.invoke(Map.entry(map, map)));
        assertEquals("k=v", printEntry.invoke(Map.entry("k", "v")));

        // Variant 3 takes the substring over an inclusive range. For example, 2..4 of "abcdef"
        // gives "cde", and the empty range 2..1 gives "".
        assertEquals("cde", new FunctionLambda("abcdef", 3).invoke(new IntRange(2, 4)));
        assertEquals("", new FunctionLambda("abcdef", 3).invoke(new IntRange(2, 1)));

        CompletableDeferred<Object> pending = CompletableDeferredKt.CompletableDeferred((Job) null);
        // Variant 4 completes the deferred with Unit and returns Unit.
        assertSame(Unit.INSTANCE, new FunctionLambda(pending, 4).invoke(null));
        assertSame(Unit.INSTANCE, pending.getCompleted());

        Semaphore semaphore = SemaphoreKt.Semaphore(1, 1);
        // Semaphore(1, 1) starts with 0 of 1 permits available. Variant 5 releases one, making 1
        // available.
        new FunctionLambda(semaphore, 5).invoke(null);
        assertEquals(1, semaphore.getAvailablePermits());
    }

    @Test
    public void flowContextFoldCountsOnlyTheCollectorsOwnElements() {
        CoroutineContext.Key<CoroutineContext.Element> nameKey = new CoroutineContext.Key<>() {
        };
        CoroutineContext.Element name = element(nameKey);
        Job task = JobKt.Job(null);
        WebViewComposable fold = new WebViewComposable(new SafeCollector<>((value, completion) -> Unit.INSTANCE, name.plus(task)), 2);

        // An element equal to the collector's own adds one to the count: 0 becomes 1.
        assertEquals(1, fold.invoke(0, name));
        // A different element under the same key gives Integer.MIN_VALUE, which marks a mismatch.
        assertEquals(Integer.MIN_VALUE, fold.invoke(0, element(nameKey)));
        // A task nested in two scope coroutines is accepted as the collector's own task and adds
        // one: 2 becomes 3.
        assertEquals(3, fold.invoke(2, scoped(scoped(task))));
        Job other = JobKt.Job(null);
        // A job unrelated to the collector's task violates the flow invariant and throws
        // IllegalStateException.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> fold.invoke(0, other));
        assertTrue(e.getMessage().startsWith("Flow invariant is violated"));
        // Neither side has a task: the count stays.
        assertEquals(4, new WebViewComposable(new SafeCollector<>((value, completion) -> Unit.INSTANCE, EmptyCoroutineContext.INSTANCE), 2).invoke(4, scoped(EmptyCoroutineContext.INSTANCE)));
    }

    @Test
    public void coroutineHelpers() throws Exception {
        IllegalStateException boom = new IllegalStateException("boom");
        Result.Failure failure = CoroutineHelpers.createFailure(boom);
        // A failure result rethrows the very exception it holds, and a plain value passes without
        // throwing.
        assertSame(boom, assertThrows(IllegalStateException.class, () -> CoroutineHelpers.throwOnFailure(failure)));
        CoroutineHelpers.throwOnFailure("value");

        CoroutineContext.Key<CoroutineContext.Element> key = new CoroutineContext.Key<>() {
        };
        CoroutineContext.Element lone = element(key);
        // A lone element answers only its own key. minusKey of that key leaves the empty context,
        // and any other key leaves the element unchanged.
        assertSame(lone, CoroutineHelpers.getElementByKey(lone, key));
        assertNull(CoroutineHelpers.getElementByKey(lone, Job.Key));
        assertSame(EmptyCoroutineContext.INSTANCE, CoroutineHelpers.minusKey(lone, key));
        assertSame(lone, CoroutineHelpers.minusKey(lone, Job.Key));
        Job task = JobKt.Job(null);
        CoroutineContext both = CoroutineHelpers.plusContext(lone, task);
        assertSame(lone, both.get(key));
        assertSame(task, both.get(Job.Key));
        // Adding the empty context returns the same element, and adding null throws
        // NullPointerException.
        assertSame(lone, CoroutineHelpers.plusContext(lone, EmptyCoroutineContext.INSTANCE));
        assertThrows(NullPointerException.class, () -> CoroutineHelpers.plusContext(lone, null));

        CoroutineHelpers.awaitFutureResult(CompletableFuture.completedFuture("done"));
        assertThrows(ExecutionException.class, () -> CoroutineHelpers.awaitFutureResult(CompletableFuture.failedFuture(boom)));
        // The first get throws InterruptedException. awaitFutureResult keeps waiting, gets the
        // result and sets the interrupt flag again. Thread.interrupted both checks and clears that
        // flag so it does not leak into later tests.
        FutureTask<String> interrupted = new FutureTask<>(() -> "late") {
            boolean first = true;

            @Override
            public String get() throws InterruptedException, ExecutionException {
                if (first) {
                    first = false;
                    throw new InterruptedException();
                }
                return super.get();
            }
        };
        interrupted.run();
        CoroutineHelpers.awaitFutureResult(interrupted);
        assertTrue(Thread.interrupted());
        CompletableFuture<String> notDone = new CompletableFuture<>();
        IllegalStateException early = assertThrows(IllegalStateException.class, () -> CoroutineHelpers.awaitFutureResult(notDone));
        // A future that is not done is rejected at once, with a message that includes the future's
        // string form.
        assertEquals("Future was expected to be done: " + notDone, early.getMessage());

        assertFalse(CoroutineHelpers.isInstantApp(context));
        // The cached true is returned for the same context. Setting appContext to a new wrapper
        // makes the result false again, so the cached value stops applying.
        CoroutineHelpers.instantAppCache = Boolean.TRUE;
        assertTrue(CoroutineHelpers.isInstantApp(context));
        CoroutineHelpers.appContext = new android.content.ContextWrapper(context);
        assertFalse(CoroutineHelpers.isInstantApp(context));

        // Characters alternate starting with the first string, which must be as long as the second
        // or one character longer. For example, "ace" and "bd" give "abcde", and any other length
        // difference throws IllegalArgumentException.
        assertEquals("abcde", CoroutineHelpers.interleaveStrings("ace", "bd"));
        assertEquals("ab", CoroutineHelpers.interleaveStrings("a", "b"));
        assertThrows(IllegalArgumentException.class, () -> CoroutineHelpers.interleaveStrings("ab", "abc"));
        assertThrows(IllegalArgumentException.class, () -> CoroutineHelpers.interleaveStrings("abc", "a"));

        assertEquals(1, CoroutineHelpers.findMatchingValue(0));
        assertEquals(3, CoroutineHelpers.findMatchingValue(2));
        assertEquals(1, CoroutineHelpers.findMatchingValue(7));
        // Zigzag decoding: 0→0, 1→-1, 2→1, and all bits set gives the minimum value. For example,
        // for long 5, (5>>>1) is 2, and XOR with -1 gives -3.
        assertEquals(0, CoroutineHelpers.decodeZigZagInt(0));
        assertEquals(-1, CoroutineHelpers.decodeZigZagInt(1));
        assertEquals(1, CoroutineHelpers.decodeZigZagInt(2));
        assertEquals(Integer.MIN_VALUE, CoroutineHelpers.decodeZigZagInt(-1));
        assertEquals(2L, CoroutineHelpers.decodeZigZagLong(4L));
        assertEquals(-3L, CoroutineHelpers.decodeZigZagLong(5L));
        assertEquals(Long.MIN_VALUE, CoroutineHelpers.decodeZigZagLong(-1L));
    }

    @Test
    public void savedStateFollowsStartAndStop() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        SavedStateRegistry registry = controller.get().getSavedStateRegistry();
        // The f flag is read after create, start and stop in turn and is expected to be false,
        // true, false.
        assertFalse(registry.f);
        controller.start();
        assertTrue(registry.f);
        controller.resume().pause().stop();
        assertFalse(registry.f);
    }

    @Test
    public void packageQueries() throws Exception {
        Context activityContext = new android.content.ContextWrapper(context);
        // Mode 0 keeps the context as given, even null. Mode 1 keeps the given context, and mode 2
        // switches to its application context, so a null context throws NullPointerException in
        // mode 2.
        assertNull(new PackageQuery(null, 0).context);
        assertSame(activityContext, new PackageQuery(activityContext, 1).context);
        assertSame(context, new PackageQuery(activityContext, 2).context);
        assertThrows(NullPointerException.class, () -> new PackageQuery(null, 2));

        PackageQuery query = new PackageQuery(context, 0);
        String own = context.getPackageName();
        // The app's own package is found by both lookups. An unknown package throws
        // NameNotFoundException, and the caller is not an instant app.
        assertEquals(own, query.getApplicationInfo(0, own).packageName);
        assertEquals(own, query.getPackageInfo(0, own).packageName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> query.getApplicationInfo(0, "no.such.app"));
        assertThrows(PackageManager.NameNotFoundException.class, () -> query.getPackageInfo(0, "no.such.app"));
        assertFalse(query.isCallerInstantApp());

        // Two different wrapper contexts get the same PackageQuery instance from the holder.
        PackageQuery first = PackageQueryHolder.getInstance(activityContext);
        assertSame(first, PackageQueryHolder.getInstance(new android.content.ContextWrapper(context)));
    }
}
