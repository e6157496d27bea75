package app.window;

/**
 * The windows the assistant shows, with the overlay settings they are drawn with.
 */
public class WindowEvent {

    private final OverlaySettings settings;

    public WindowEvent(OverlaySettings settings) {
        this.settings = settings;
    }
}
