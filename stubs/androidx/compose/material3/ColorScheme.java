// Stand-in for Material 3's ColorScheme: here only its background colour (ARGB in the low 32 bits).
package androidx.compose.material3;

public final class ColorScheme {
    private final long background;

    public ColorScheme(long background) {
        this.background = background;
    }

    public long a() {
        return background;
    }
}
