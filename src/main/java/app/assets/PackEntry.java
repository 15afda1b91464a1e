/*
 * Immutable pair that cm.j builds for each index entry, holding an absolute offset into the
 * decrypted pack.
 */
package app.assets;

/**
 * One file of the asset pack: where its bytes start in the decrypted pack, and how many there are.
 */
public final class PackEntry {
    public final int offset;
    public final int length;

    public PackEntry(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }
}
