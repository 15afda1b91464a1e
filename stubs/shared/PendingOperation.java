// Stand-in for a Play services pending operation: complete() marks it done.
package shared;

public final class PendingOperation {
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
