/*
 * Groups unrelated static helpers: Kotlin Result and single-element coroutine-context operations,
 * a blocking read of an already finished Future, a cached instant-app check, string interleaving,
 * a small index lookup and zigzag decoding. Only isInstantApp touches the shared static fields.
 */
package app.core;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import platform.ApiLevel;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.android.gms.internal.play_billing.E_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Static helpers. The two static fields form a one-entry cache for isInstantApp, and they are
 * guarded by the class lock.
 */
public abstract class CoroutineHelpers {
    public static Context appContext;
    public static Boolean instantAppCache;

    public static final Result.Failure createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static CoroutineContext.Element getElementByKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A single element answers only its own key: a match returns the element itself, and any
        // other key returns null.
        if (!Intrinsics.areEqual(element.getKey(), key)) {
            return null;
        }
        return element;
    }

    public static void awaitFutureResult(Future future) throws ExecutionException {
        boolean interrupted = false;
        // The future must already be done; otherwise nothing waits, and an IllegalStateException
        // naming the future is thrown.
        if (future.isDone()) {
            while (true) {
                try {
                    future.get();
                    break;
                } catch (InterruptedException e) {
                    // An interrupt during get is remembered and get is retried, so the result is
                    // still read; the thread's interrupt flag is restored afterwards on both the
                    // normal and the throwing path.
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        } else {
            throw new IllegalStateException(E_2.a("Future was expected to be done: %s", future));
        }
    }

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = appContext;
        if (cachedContext != null) {
            Boolean cached = instantAppCache;
            // The cache is reused only when the application context is the same object as last
            // time; a different context clears it and recomputes.
            if (cached != null && cachedContext == applicationContext) {
                return cached.booleanValue();
            }
        }
        instantAppCache = null;
        // On newer API levels the package manager answers directly; otherwise, finding the instant
        // apps runtime class counts as being an instant app.
        if (ApiLevel.isInstantAppApiAvailable()) {
            instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                instantAppCache = Boolean.FALSE;
            }
        }
        appContext = applicationContext;
        return instantAppCache.booleanValue();
    }

    public static String interleaveStrings(String str, String str2) {
        // str must be as long as str2 or one char longer: "abc" and "xy" give "axbyc", "ab" and
        // "xy" give "axby", while "a" and "xyz" throw.
        int length1 = str.length() - str2.length();
        if (length1 < 0 || length1 > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str2.length() + str.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!Intrinsics.areEqual(element.getKey(), key)) {
            return element;
        }
        // Removing the element's own key leaves the empty context; any other key leaves the
        // element unchanged.
        return EmptyCoroutineContext.INSTANCE;
    }

    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContext.DefaultImpls.plus(element, context);
    }

    public static final void throwOnFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            // The stored exception is rethrown as it is, even a checked one; the RuntimeException
            // return type of sneakyThrow only lets this line use throw.
            throw CoroutineHelpers.<RuntimeException>sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    // Maps a zero-based index to its one-based value, falling back to 1.
    public static int findMatchingValue(int i) {
        // Example: 0 gives 1 and 2 gives 3, while -1 or 3 match nothing.
        for (int value : new int[]{1, 2, 3}) {
            if (value - 1 == i) {
                return value;
            }
        }
        return 1;
    }

    public static int decodeZigZagInt(int i) {
        // Zigzag decoding: 0 gives 0, 1 gives -1, 2 gives 1 and 3 gives -2; the unsigned shift
        // keeps the sign bit out of the magnitude.
        return (-(i & 1)) ^ (i >>> 1);
    }

    public static long decodeZigZagLong(long value) {
        return (-(1 & value)) ^ (value >>> 1);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
