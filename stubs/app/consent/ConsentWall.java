// Stand-in for the consent SDK's (UMP) form web view host: its controller and whether its page loaded.
package app.consent;

public final class ConsentWall {
    // Read before each URL check; the wall has no state to set up.
    public static final int initFlag = 0;

    public final ConsentController controller;
    public boolean loaded;

    public ConsentWall(ConsentController controller) {
        this.controller = controller;
    }
}
