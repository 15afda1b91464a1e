// Stand-in for Compose's StabilityInferred: the compiler's stability mark on a class.
package androidx.compose.runtime.internal;

public @interface StabilityInferred {
}
