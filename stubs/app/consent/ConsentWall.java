// Stand-in for the consent SDK's (UMP) form web view host: its controller and whether its page loaded.
package app.consent;

public final class ConsentWall {
    public final ConsentController controller;
    public boolean loaded;

    public ConsentWall(ConsentController controller) {
        this.controller = controller;
    }
}
